/*
 * Rebuilds an AdRequestInfo from a Parcel of tagged fields. createFromParcel takes an end bound
 * from the parcel and then loops, reading one int header per field. The field id in that header
 * picks the TransferThreadPool reader to call, and the reader's result goes into a local. When the
 * loop reaches the bound, every local is passed by position to the AdRequestInfo constructor.
 * newArray serves the array half of the Parcelable.Creator contract.
 */
package ads.core.impl;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads back the field ids AdRequestInfo.writeToParcel writes. Ids may come in any order, an id
 * that is absent leaves its value null, 0 or false, and an unknown id is skipped.
 */
public final class AdRequestInfoCreator implements Parcelable.Creator<AdRequestInfo> {

    /**
     * Keeps no state between calls: every value lives in locals, so one creator instance can read
     * any number of objects.
     */
    @Override
    public AdRequestInfo createFromParcel(Parcel parcel) {
        // end is the parcel position where this object's fields stop; headers are read only while
        // dataPosition() is below it.
        int end = TransferThreadPool.p0(parcel);
        // These starting values are what the object gets for any id the parcel doesn't carry. For
        // example, a parcel holding only id 1 yields an object whose numbers are 0, flags false
        // and references null, apart from versionCode.
        int versionCode = 0, adType = 0, timeoutMs = 0, retryCount = 0, orientation = 0, screenWidth = 0;
        int displayRotation = 0, maxAdCount = 0;
        boolean isTestMode = false, isDebuggable = false, isFullscreen = false, isTablet = false, isLandscape = false;
        boolean isPrivacyRestricted = false, allowBackground = false, isCached = false, isPreview = false;
        float density = 0, scale = 0;
        long timestamp = 0, creationTime = 0;
        Bundle extras = null, customTargeting = null, requestData = null, extraData = null, adExtras = null, sessionData = null;
        RequestInfoParcel requestInfo = null;
        SlotConfigParcel slotConfig = null;
        ApplicationInfo applicationInfo = null;
        PackageInfo packageInfo = null;
        AdSizeParcel adSize = null;
        VersionInfoParcel versionInfo = null;
        MediaInfoParcel mediaInfo = null;
        ConnectionInfoParcel connectionInfo = null;
        String callingPackage = null, token = null, adUnitId = null, deviceInfo = null, locale = null, mediationId = null;
        String requestId = null, adUnitPath = null, userAgent = null, referrer = null, placementId = null, countryCode = null;
        String carrier = null, networkType = null, contentRating = null, signature = null, sessionId = null;
        List<String> keywords = null, categories = null, blacklist = null, hints = null;
        ArrayList<String> segments = null;
        List<Integer> sizeCodes = null;
        // Each pass reads one header and hands its payload to a reader, so the position moves
        // forward. If a payload were left unread, the next readInt() would take payload bytes as a
        // header.
        while (parcel.dataPosition() < end) {
            // The header holds the payload size in its upper 16 bits and the field id in the lower
            // 16, the layout NativeConfig.writeFlag builds with 4 << 16 | id.
            int header = parcel.readInt();
            // The cast to char keeps only the lower 16 bits, which is the id. A header of 4 << 16
            // | 16 (262160) becomes 16 and lands on isTestMode.
            switch ((char) header) {
                case 1: versionCode = TransferThreadPool.h0(parcel, header); break;
                case 2: extras = TransferThreadPool.u(parcel, header); break;
                // Each nested object is read with its own class's CREATOR, including the
                // platform's ApplicationInfo.CREATOR and PackageInfo.CREATOR at ids 6 and 7.
                case 3: requestInfo = TransferThreadPool.y(parcel, header, RequestInfoParcel.CREATOR); break;
                case 4: slotConfig = TransferThreadPool.y(parcel, header, SlotConfigParcel.CREATOR); break;
                case 5: callingPackage = TransferThreadPool.C(parcel, header); break;
                case 6: applicationInfo = TransferThreadPool.y(parcel, header, ApplicationInfo.CREATOR); break;
                case 7: packageInfo = TransferThreadPool.y(parcel, header, PackageInfo.CREATOR); break;
                case 8: token = TransferThreadPool.C(parcel, header); break;
                case 9: adUnitId = TransferThreadPool.C(parcel, header); break;
                case 10: deviceInfo = TransferThreadPool.C(parcel, header); break;
                case 11: adSize = TransferThreadPool.y(parcel, header, AdSizeParcel.CREATOR); break;
                case 12: customTargeting = TransferThreadPool.u(parcel, header); break;
                case 13: adType = TransferThreadPool.h0(parcel, header); break;
                case 14: keywords = TransferThreadPool.E(parcel, header); break;
                case 15: requestData = TransferThreadPool.u(parcel, header); break;
                case 16: isTestMode = TransferThreadPool.d0(parcel, header); break;
                // Ids jump from 16 to 18 here. Id 17, like 22 to 24, 32, 38 and 62 further down,
                // has no case and reaches the default branch.
                case 18: timeoutMs = TransferThreadPool.h0(parcel, header); break;
                case 19: retryCount = TransferThreadPool.h0(parcel, header); break;
                case 20: density = TransferThreadPool.readFloat(parcel, header); break;
                case 21: locale = TransferThreadPool.C(parcel, header); break;
                case 25: timestamp = TransferThreadPool.readLong(parcel, header); break;
                case 26: mediationId = TransferThreadPool.C(parcel, header); break;
                case 27: categories = TransferThreadPool.E(parcel, header); break;
                case 28: requestId = TransferThreadPool.C(parcel, header); break;
                case 29: versionInfo = TransferThreadPool.y(parcel, header, VersionInfoParcel.CREATOR); break;
                case 30: blacklist = TransferThreadPool.E(parcel, header); break;
                case 31: creationTime = TransferThreadPool.readLong(parcel, header); break;
                case 33: adUnitPath = TransferThreadPool.C(parcel, header); break;
                case 34: scale = TransferThreadPool.readFloat(parcel, header); break;
                case 35: orientation = TransferThreadPool.h0(parcel, header); break;
                case 36: screenWidth = TransferThreadPool.h0(parcel, header); break;
                case 37: isFullscreen = TransferThreadPool.d0(parcel, header); break;
                case 39: userAgent = TransferThreadPool.C(parcel, header); break;
                case 40: isDebuggable = TransferThreadPool.d0(parcel, header); break;
                case 41: referrer = TransferThreadPool.C(parcel, header); break;
                case 42: isTablet = TransferThreadPool.d0(parcel, header); break;
                case 43: displayRotation = TransferThreadPool.h0(parcel, header); break;
                case 44: extraData = TransferThreadPool.u(parcel, header); break;
                case 45: placementId = TransferThreadPool.C(parcel, header); break;
                case 46: mediaInfo = TransferThreadPool.y(parcel, header, MediaInfoParcel.CREATOR); break;
                case 47: isLandscape = TransferThreadPool.d0(parcel, header); break;
                case 48: adExtras = TransferThreadPool.u(parcel, header); break;
                case 49: countryCode = TransferThreadPool.C(parcel, header); break;
                case 50: carrier = TransferThreadPool.C(parcel, header); break;
                case 51: networkType = TransferThreadPool.C(parcel, header); break;
                case 52: isPrivacyRestricted = TransferThreadPool.d0(parcel, header); break;
                // sizeCodes is the only Integer list. Ids 14, 27, 30, 55 and 60 are string lists
                // read by one reader, and only id 60 is held as an ArrayList.
                case 53: sizeCodes = TransferThreadPool.readIntegerList(parcel, header); break;
                case 54: contentRating = TransferThreadPool.C(parcel, header); break;
                case 55: hints = TransferThreadPool.E(parcel, header); break;
                case 56: maxAdCount = TransferThreadPool.h0(parcel, header); break;
                case 57: allowBackground = TransferThreadPool.d0(parcel, header); break;
                case 58: isCached = TransferThreadPool.d0(parcel, header); break;
                case 59: isPreview = TransferThreadPool.d0(parcel, header); break;
                case 60: segments = TransferThreadPool.E(parcel, header); break;
                case 61: signature = TransferThreadPool.C(parcel, header); break;
                case 63: connectionInfo = TransferThreadPool.y(parcel, header, ConnectionInfoParcel.CREATOR); break;
                case 64: sessionId = TransferThreadPool.C(parcel, header); break;
                case 65: sessionData = TransferThreadPool.u(parcel, header); break;
                // An id without a case comes here with its header, and whatever it carries never
                // reaches the constructor.
                default: TransferThreadPool.m0(parcel, header); break;
            }
        }
        // Runs once, after the loop, with the same end bound the loop used.
        TransferThreadPool.L(parcel, end);
        // Arguments are positional and follow AdRequestInfo's constructor, not the id order:
        // isDebuggable (id 40) comes before orientation (35) and screenWidth (36). Many neighbours
        // share a type, such as the Strings token, adUnitId and deviceInfo, so a swapped pair
        // still compiles and puts values in the wrong fields.
        return new AdRequestInfo(versionCode, extras, requestInfo, slotConfig, callingPackage, applicationInfo, packageInfo,
                token, adUnitId, deviceInfo, adSize, customTargeting, adType, keywords, requestData, isTestMode, timeoutMs,
                retryCount, density, locale, timestamp, mediationId, categories, requestId, versionInfo, blacklist, creationTime,
                adUnitPath, scale, isDebuggable, orientation, screenWidth, isFullscreen, userAgent, referrer, isTablet,
                displayRotation, extraData, placementId, mediaInfo, isLandscape, adExtras, countryCode, carrier, networkType,
                isPrivacyRestricted, sizeCodes, contentRating, hints, maxAdCount, allowBackground, isCached, isPreview, segments,
                signature, connectionInfo, sessionId, sessionData);
    }

    @Override
    public AdRequestInfo[] newArray(int size) {
        // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
        // asks; the slots are filled by whoever asked for the array.
        return new AdRequestInfo[size];
    }
}
