/*
 * Parcelable request describing a client connection: protocol version, uid, API level, package and
 * class names, scopes, extras, account and feature lists. Parceling goes through
 * ConfigParcelCreator in both directions. The creator uses the full constructor, and the
 * two-argument constructor builds a new outgoing request.
 */
package app.service;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import app.ApiFeature;
import app.AvailabilityHelper;
import app.service.parcel.ParcelableBase;

import com.google.android.gms.common.api.Scope;

public class ConnectionInfo extends ParcelableBase {

    @RecentlyNonNull
    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new ConfigParcelCreator();
    public Account account;
    public int apiLevel;
    public IBinder binder;
    public final String className;
    public Bundle extras;
    public boolean fromService;
    public boolean hasAuth;
    public ApiFeature[] features;
    public final int protocolVersion;
    public ApiFeature[] requiredFeatures;
    public String packageName;
    public int serverVersion;
    public final int uid;
    public Scope[] scopes;

    public ConnectionInfo(int protocolVersion, int uid, int apiLevel, String packageName, IBinder binder, Scope[] scopes, Bundle bundle, Account account, ApiFeature[] featureArr, ApiFeature[] requiredFeatureArr, boolean hasAuth, int serverVersion, boolean fromService, String className) {
        this.protocolVersion = protocolVersion;
        this.uid = uid;
        this.apiLevel = apiLevel;
        // A value equal to the literal is replaced by the literal itself; the text of packageName
        // is the same either way.
        if ("com.google.android.gms".equals(packageName)) {
            this.packageName = "com.google.android.gms";
        } else {
            this.packageName = packageName;
        }
        // Below protocol 2, the binder argument is turned into the account and the binder field
        // stays null, and a null binder leaves account null. From protocol 2 on, both values are
        // kept as given.
        if (protocolVersion < 2) {
            // Older requests carry an account accessor binder instead of the account
            this.account = binder != null ? AccountHelper.accountOf(AccountAccessor.AccountAccessorStub.asInterface(binder)) : null;
        } else {
            this.binder = binder;
            this.account = account;
        }
        this.scopes = scopes;
        this.extras = bundle;
        this.features = featureArr;
        this.requiredFeatures = requiredFeatureArr;
        this.hasAuth = hasAuth;
        this.serverVersion = serverVersion;
        this.fromService = fromService;
        this.className = className;
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
        ConfigParcelCreator.writeConfig(this, out, flags);
    }

    public ConnectionInfo(int uid, String className) {
        // Fields not set here keep their defaults: packageName, binder, scopes, extras, account
        // and both feature arrays stay null, serverVersion stays 0 and fromService stays false.
        this.protocolVersion = 6;
        this.apiLevel = AvailabilityHelper.versionCode;
        this.uid = uid;
        this.hasAuth = true;
        this.className = className;
    }
}
