/*
 * Holds one ad request as public final fields and writes them into an Android Parcel. The
 * constructor stores each argument as given, except that blacklist and categories become read-only
 * views, or empty lists when null. writeToParcel emits every field under a numeric id, in
 * ascending id order, with sizeCodes written only when it is non-null. Object-valued fields go
 * through TransferThreadPool calls that receive the id as their second argument. Ints, booleans,
 * floats and longs are written inline as a header int followed by the value. Instances are rebuilt
 * through the static CREATOR field that Android's Parcelable contract looks up.
 */
package ads.core.impl;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.service.parcel.ParcelableBase;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Ad request information
 */
@ParametersAreNonnullByDefault
public final class AdRequestInfo extends ParcelableBase {
    /**
     * Android finds this public static field by the name CREATOR when rebuilding an AdRequestInfo
     * from a Parcel, so the name must stay.
     */
    public static final Parcelable.Creator<AdRequestInfo> CREATOR = new AdRequestInfoCreator();
    public final int adType;
    public final int versionCode;
    public final Bundle extras;
    public final MediaInfoParcel mediaInfo;
    public final boolean isCached;
    public final int screenWidth;
    public final String adUnitId;
    public final String userAgent;
    public final String locale;
    public final boolean isTestMode;
    public final Bundle extraData;
    public final float scale;
    public final String placementId;
    public final AdSizeParcel adSize;
    public final int maxAdCount;
    public final String sessionId;
    public final String adUnitPath;
    public final Bundle customTargeting;
    public final String signature;
    /**
     * Kept as passed with no null check, unlike blacklist and categories.
     */
    public final List<Integer> sizeCodes;
    public final String callingPackage;
    public final String countryCode;
    public final boolean allowBackground;
    public final String carrier;
    public final ApplicationInfo applicationInfo;
    public final long creationTime;
    public final String referrer;
    public final List<String> hints;
    public final int retryCount;
    public final VersionInfoParcel versionInfo;
    public final boolean isLandscape;
    public final ConnectionInfoParcel connectionInfo;
    public final boolean isPrivacyRestricted;
    public final List<String> categories;
    public final int timeoutMs;
    public final List<String> keywords;
    public final Bundle sessionData;
    public final String mediationId;
    public final String requestId;
    public final Bundle adExtras;
    public final String deviceInfo;
    public final boolean isDebuggable;
    /**
     * Typed as ArrayList, so the caller's concrete list object itself is stored.
     */
    public final ArrayList<String> segments;
    public final boolean isTablet;
    public final SlotConfigParcel slotConfig;
    public final int displayRotation;
    public final String contentRating;
    public final int orientation;
    public final long timestamp;
    public final String networkType;
    public final Bundle requestData;
    /**
     * Set from the constructor's token parameter and written under id 8.
     */
    public final String queryId;
    public final float density;
    public final RequestInfoParcel requestInfo;
    public final PackageInfo packageInfo;
    /**
     * Never null once constructed: a null argument becomes Collections.emptyList(), and any other
     * value becomes a read-only view of the caller's list.
     */
    public final List<String> blacklist;
    public final boolean isFullscreen;
    public final boolean isPreview;

    /**
     * Parameters follow the ascending id order used by writeToParcel, with one exception:
     * isDebuggable comes right after scale but is written as id 40, between userAgent and
     * referrer. Many neighbouring parameters share a type (String, boolean, int), so swapping two
     * arguments still compiles and silently stores values in the wrong fields.
     */
    public AdRequestInfo(
            final int versionCode,
            final Bundle extras,
            final RequestInfoParcel requestInfo,
            final SlotConfigParcel slotConfig,
            final String callingPackage,
            final ApplicationInfo applicationInfo,
            final PackageInfo packageInfo,
            final String token,
            final String adUnitId,
            final String deviceInfo,
            final AdSizeParcel adSize,
            final Bundle customTargeting,
            final int adType,
            final List<String> keywords,
            final Bundle requestData,
            final boolean isTestMode,
            final int timeoutMs,
            final int retryCount,
            final float density,
            final String locale,
            final long timestamp,
            final String mediationId,
            final List<String> categories,
            final String requestId,
            final VersionInfoParcel versionInfo,
            final List<String> blacklist,
            final long creationTime,
            final String adUnitPath,
            final float scale,
            final boolean isDebuggable,
            final int orientation,
            final int screenWidth,
            final boolean isFullscreen,
            final String userAgent,
            final String referrer,
            final boolean isTablet,
            final int displayRotation,
            final Bundle extraData,
            final String placementId,
            final MediaInfoParcel mediaInfo,
            final boolean isLandscape,
            final Bundle adExtras,
            final String countryCode,
            final String carrier,
            final String networkType,
            final boolean isPrivacyRestricted,
            final List<Integer> sizeCodes,
            final String contentRating,
            final List<String> hints,
            final int maxAdCount,
            final boolean allowBackground,
            final boolean isCached,
            final boolean isPreview,
            final ArrayList<String> segments,
            final String signature,
            final ConnectionInfoParcel connectionInfo,
            final String sessionId,
            final Bundle sessionData
    ) {
        this.versionCode = versionCode;
        this.extras = extras;
        this.requestInfo = requestInfo;
        this.slotConfig = slotConfig;
        this.callingPackage = callingPackage;
        this.applicationInfo = applicationInfo;
        this.packageInfo = packageInfo;
        this.queryId = token;
        this.adUnitId = adUnitId;
        this.deviceInfo = deviceInfo;
        this.adSize = adSize;
        this.customTargeting = customTargeting;
        this.adType = adType;
        // keywords, sizeCodes, hints and segments are stored by reference with no wrapping, so
        // later changes the caller makes to those lists show up here and in anything written
        // afterwards.
        this.keywords = keywords;
        // unmodifiableList returns a view, not a copy: this object cannot change the list, but the
        // caller still can, and those changes are visible through blacklist.
        this.blacklist = blacklist == null ?
                Collections.emptyList() :
                Collections.unmodifiableList(blacklist);
        this.requestData = requestData;
        this.isTestMode = isTestMode;
        this.timeoutMs = timeoutMs;
        this.retryCount = retryCount;
        this.density = density;
        this.locale = locale;
        this.timestamp = timestamp;
        this.mediationId = mediationId;
        // categories gets the same treatment, so it too is never null when written under id 27.
        this.categories = categories == null ?
                Collections.emptyList() :
                Collections.unmodifiableList(categories);
        this.requestId = requestId;
        this.versionInfo = versionInfo;
        this.creationTime = creationTime;
        this.adUnitPath = adUnitPath;
        this.scale = scale;
        this.isDebuggable = isDebuggable;
        this.orientation = orientation;
        this.screenWidth = screenWidth;
        this.isFullscreen = isFullscreen;
        this.userAgent = userAgent;
        this.referrer = referrer;
        this.isTablet = isTablet;
        this.displayRotation = displayRotation;
        this.extraData = extraData;
        this.placementId = placementId;
        this.mediaInfo = mediaInfo;
        this.isLandscape = isLandscape;
        this.adExtras = adExtras;
        this.countryCode = countryCode;
        this.carrier = carrier;
        this.networkType = networkType;
        this.isPrivacyRestricted = isPrivacyRestricted;
        this.sizeCodes = sizeCodes;
        this.contentRating = contentRating;
        this.hints = hints;
        this.maxAdCount = maxAdCount;
        this.allowBackground = allowBackground;
        this.isCached = isCached;
        this.isPreview = isPreview;
        this.segments = segments;
        this.signature = signature;
        this.connectionInfo = connectionInfo;
        this.sessionId = sessionId;
        this.sessionData = sessionData;
    }

    // Each inline header packs the value size in the upper 16 bits and the field id in the lower 16 bits.
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // start is handed back to a1 as the very last step, so every field write must stay between
        // this line and that call.
        int start = TransferThreadPool.d(parcel);
        int version = this.versionCode;
        // Worked header: 262145 is 0x40001, that is 4 << 16 | 1, a four-byte value for field id 1,
        // which writeInt(version) then supplies.
        parcel.writeInt(262145);
        parcel.writeInt(version);
        TransferThreadPool.q0(parcel, 2, this.extras, false);
        // The caller's flags are passed on only to the t0 calls, which carry nested objects; the
        // calls given strings, Bundles and lists get no flags.
        TransferThreadPool.t0(parcel, 3, this.requestInfo, flags, false);
        TransferThreadPool.t0(parcel, 4, this.slotConfig, flags, false);
        TransferThreadPool.u0(parcel, 5, this.callingPackage, false);
        TransferThreadPool.t0(parcel, 6, this.applicationInfo, flags, false);
        TransferThreadPool.t0(parcel, 7, this.packageInfo, flags, false);
        TransferThreadPool.u0(parcel, 8, this.queryId, false);
        TransferThreadPool.u0(parcel, 9, this.adUnitId, false);
        TransferThreadPool.u0(parcel, 10, this.deviceInfo, false);
        TransferThreadPool.t0(parcel, 11, this.adSize, flags, false);
        TransferThreadPool.q0(parcel, 12, this.customTargeting, false);
        int type = this.adType;
        // 262157 is 0x4000D: size 4, id 13, placing adType between customTargeting (12) and
        // keywords (14).
        parcel.writeInt(262157);
        parcel.writeInt(type);
        TransferThreadPool.w0(parcel, 14, this.keywords, false);
        TransferThreadPool.q0(parcel, 15, this.requestData, false);
        boolean testMode = this.isTestMode;
        // 262160 is 0x40010, id 16. Booleans take a whole int, 1 for true and 0 for false, to
        // match the declared size of 4.
        parcel.writeInt(262160);
        parcel.writeInt(testMode ? 1 : 0);
        int timeout = this.timeoutMs;
        parcel.writeInt(262162);
        parcel.writeInt(timeout);
        int retries = this.retryCount;
        parcel.writeInt(262163);
        parcel.writeInt(retries);
        float densityValue = this.density;
        // 262164 is 0x40014, id 20; writeFloat fills exactly the four bytes the header announces.
        parcel.writeInt(262164);
        parcel.writeFloat(densityValue);
        TransferThreadPool.u0(parcel, 21, this.locale, false);
        long time = this.timestamp;
        // 524313 is 0x80019, that is 8 << 16 | 25: the size half is 8 because a long follows. Ids
        // need not be contiguous, since 21 is followed directly by 25.
        parcel.writeInt(524313);
        parcel.writeLong(time);
        TransferThreadPool.u0(parcel, 26, this.mediationId, false);
        TransferThreadPool.w0(parcel, 27, this.categories, false);
        TransferThreadPool.u0(parcel, 28, this.requestId, false);
        TransferThreadPool.t0(parcel, 29, this.versionInfo, flags, false);
        TransferThreadPool.w0(parcel, 30, this.blacklist, false);
        long created = this.creationTime;
        // 524319 is 0x8001F, an eight-byte value under id 31; 8 << 16 is 524288, and adding 31
        // gives the header.
        parcel.writeInt(524319);
        parcel.writeLong(created);
        TransferThreadPool.u0(parcel, 33, this.adUnitPath, false);
        float scaleValue = this.scale;
        parcel.writeInt(262178);
        parcel.writeFloat(scaleValue);
        int orient = this.orientation;
        parcel.writeInt(262179);
        parcel.writeInt(orient);
        int width = this.screenWidth;
        parcel.writeInt(262180);
        parcel.writeInt(width);
        boolean fullscreen = this.isFullscreen;
        parcel.writeInt(262181);
        parcel.writeInt(fullscreen ? 1 : 0);
        TransferThreadPool.u0(parcel, 39, this.userAgent, false);
        boolean debuggable = this.isDebuggable;
        // 262184 is 0x40028, id 40: isDebuggable is written here in id order, although its
        // constructor parameter comes earlier.
        parcel.writeInt(262184);
        parcel.writeInt(debuggable ? 1 : 0);
        TransferThreadPool.u0(parcel, 41, this.referrer, false);
        boolean tablet = this.isTablet;
        parcel.writeInt(262186);
        parcel.writeInt(tablet ? 1 : 0);
        int rotation = this.displayRotation;
        parcel.writeInt(262187);
        parcel.writeInt(rotation);
        TransferThreadPool.q0(parcel, 44, this.extraData, false);
        TransferThreadPool.u0(parcel, 45, this.placementId, false);
        TransferThreadPool.t0(parcel, 46, this.mediaInfo, flags, false);
        boolean landscape = this.isLandscape;
        parcel.writeInt(262191);
        parcel.writeInt(landscape ? 1 : 0);
        TransferThreadPool.q0(parcel, 48, this.adExtras, false);
        TransferThreadPool.u0(parcel, 49, this.countryCode, false);
        TransferThreadPool.u0(parcel, 50, this.carrier, false);
        TransferThreadPool.u0(parcel, 51, this.networkType, false);
        boolean privacyRestricted = this.isPrivacyRestricted;
        parcel.writeInt(262196);
        parcel.writeInt(privacyRestricted ? 1 : 0);
        // sizeCodes, the only List<Integer>, is written by hand: when it is null nothing at all is
        // emitted for id 53; otherwise M0 opens the block, the count comes first, then one int per
        // element.
        List<Integer> list = this.sizeCodes;
        if (list != null) {
            int listStart = TransferThreadPool.M0(parcel, 53);
            int size = list.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                // Each Integer is unboxed with intValue(), so a null element throws
                // NullPointerException partway through writing.
                parcel.writeInt(list.get(index).intValue());
            }
            // Closes the id 53 block with the position from M0, mirroring the outer start and a1
            // pair.
            TransferThreadPool.a1(parcel, listStart);
        }
        TransferThreadPool.u0(parcel, 54, this.contentRating, false);
        TransferThreadPool.w0(parcel, 55, this.hints, false);
        int maxAds = this.maxAdCount;
        // 262200 to 262203 are consecutive headers for ids 56 to 59, each with size 4.
        parcel.writeInt(262200);
        parcel.writeInt(maxAds);
        boolean background = this.allowBackground;
        parcel.writeInt(262201);
        parcel.writeInt(background ? 1 : 0);
        boolean cached = this.isCached;
        parcel.writeInt(262202);
        parcel.writeInt(cached ? 1 : 0);
        boolean preview = this.isPreview;
        parcel.writeInt(262203);
        parcel.writeInt(preview ? 1 : 0);
        TransferThreadPool.w0(parcel, 60, this.segments, false);
        TransferThreadPool.u0(parcel, 61, this.signature, false);
        TransferThreadPool.t0(parcel, 63, this.connectionInfo, flags, false);
        TransferThreadPool.u0(parcel, 64, this.sessionId, false);
        TransferThreadPool.q0(parcel, 65, this.sessionData, false);
        // Appending a field means adding its write above this line, keeping the ids in the order
        // used so far.
        TransferThreadPool.a1(parcel, start);
    }
}
