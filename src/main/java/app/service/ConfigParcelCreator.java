/*
 * Serializes a ConnectionInfo into a Parcel as a sequence of tagged fields and rebuilds one from
 * such a Parcel. writeConfig writes each field as a header int followed by its value.
 * createFromParcel loops over headers until the recorded end and dispatches on the field id, so
 * fields may arrive in any order and missing ones keep their defaults. ConnectionInfo.CREATOR is
 * an instance of this class and ConnectionInfo.writeToParcel delegates to writeConfig, so the
 * field ids on both sides must stay in step.
 */
package app.service;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.ApiFeature;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;
import com.google.android.gms.common.api.Scope;

public final class ConfigParcelCreator implements Parcelable.Creator {
    public static void writeConfig(ConnectionInfo connectionInfo, Parcel parcel, int i) {
        int start = TransferThreadPool.d(parcel);
        int protocolVersion = connectionInfo.protocolVersion;
        // 262145 is 0x40001: the low 16 bits give field id 1, matched by case 1 when reading, and
        // the high 16 bits hold 4, the byte size of the int that follows. The later literals
        // 262146, 262147, 262156, 262157 and 262158 follow the same pattern for ids 2, 3, 12, 13
        // and 14.
        parcel.writeInt(262145);
        parcel.writeInt(protocolVersion);
        int uid = connectionInfo.uid;
        parcel.writeInt(262146);
        parcel.writeInt(uid);
        int apiLevel = connectionInfo.apiLevel;
        parcel.writeInt(262147);
        parcel.writeInt(apiLevel);
        TransferThreadPool.u0(parcel, 4, connectionInfo.packageName, false);
        TransferThreadPool.s0(parcel, 5, connectionInfo.binder, false);
        TransferThreadPool.x0(parcel, 6, connectionInfo.scopes, i, false);
        TransferThreadPool.q0(parcel, 7, connectionInfo.extras, false);
        TransferThreadPool.t0(parcel, 8, connectionInfo.account, i, false);
        // Field id 9 is never written, so the ids jump from 8 to 10.
        TransferThreadPool.x0(parcel, 10, connectionInfo.features, i, false);
        TransferThreadPool.x0(parcel, 11, connectionInfo.requiredFeatures, i, false);
        boolean hasAuth = connectionInfo.hasAuth;
        parcel.writeInt(262156);
        // Booleans travel as the int 1 or 0.
        parcel.writeInt(hasAuth ? 1 : 0);
        int serverVersion = connectionInfo.serverVersion;
        parcel.writeInt(262157);
        parcel.writeInt(serverVersion);
        boolean fromService = connectionInfo.fromService;
        parcel.writeInt(262158);
        parcel.writeInt(fromService ? 1 : 0);
        TransferThreadPool.u0(parcel, 15, connectionInfo.className, false);
        TransferThreadPool.a1(parcel, start);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = TransferThreadPool.p0(parcel);
        // Every field starts at null, 0 or false, and that is what the ConnectionInfo receives for
        // any id absent from the parcel.
        String packageName = null;
        IBinder binder = null;
        Scope[] scopes = null;
        Bundle extras = null;
        Account account = null;
        ApiFeature[] features = null;
        ApiFeature[] requiredFeatures = null;
        String className = null;
        int protocolVersion = 0;
        int uid = 0;
        int apiLevel = 0;
        boolean hasAuth = false;
        int serverVersion = 0;
        boolean fromService = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch ((char) header) {
                // The char literals stand for field ids: '\b' is 8, '\t' is 9, '\n' is 10, '\f' is
                // 12 and '\r' is 13.
                case '\b':
                    account = TransferThreadPool.y(parcel, header, Account.CREATOR);
                    break;
                // Id 9, which writeConfig never emits, shares the default branch with any unknown
                // id.
                case '\t':
                default:
                    TransferThreadPool.m0(parcel, header);
                    break;
                case '\n':
                    features = TransferThreadPool.F(parcel, header, ApiFeature.CREATOR);
                    break;
                case '\f':
                    hasAuth = TransferThreadPool.d0(parcel, header);
                    break;
                case '\r':
                    serverVersion = TransferThreadPool.h0(parcel, header);
                    break;
                case 14:
                    fromService = TransferThreadPool.d0(parcel, header);
                    break;
                case 15:
                    className = TransferThreadPool.C(parcel, header);
                    break;
                case 4:
                    packageName = TransferThreadPool.C(parcel, header);
                    break;
                case 5:
                    binder = TransferThreadPool.g0(parcel, header);
                    break;
                case 6:
                    scopes = TransferThreadPool.F(parcel, header, Scope.CREATOR);
                    break;
                case 7:
                    extras = TransferThreadPool.u(parcel, header);
                    break;
                case 11:
                    requiredFeatures = TransferThreadPool.F(parcel, header, ApiFeature.CREATOR);
                    break;
                case 1:
                    protocolVersion = TransferThreadPool.h0(parcel, header);
                    break;
                case 2:
                    uid = TransferThreadPool.h0(parcel, header);
                    break;
                case 3:
                    apiLevel = TransferThreadPool.h0(parcel, header);
                    break;
            }
        }
        TransferThreadPool.L(parcel, end);
        // When protocolVersion is below 2, the constructor reads the binder as an account accessor
        // instead of storing it.
        return new ConnectionInfo(protocolVersion, uid, apiLevel, packageName, binder, scopes, extras, account, features, requiredFeatures, hasAuth, serverVersion, fromService, className);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Sized for Parcelable array creation; the entries start null.
        return new ConnectionInfo[i];
    }
}
