/*
 * Parcelable set of five service options, written as tagged fields with ids 1 to 5 in declaration
 * order.
 */
package app.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import app.service.parcel.ParcelableBase;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;

public class ServiceOptions extends ParcelableBase {

    @RecentlyNonNull
    public static final Parcelable.Creator<ServiceOptions> CREATOR = new ServiceOptionsCreator();
    public final boolean allowDynamic;
    public final boolean allowRemote;
    public final int maxRetries;
    public final int minVersion;
    public final int timeoutMs;

    public ServiceOptions(int minVersion, boolean allowDynamic, boolean allowRemote, int maxRetries, int timeoutMs) {
        this.minVersion = minVersion;
        this.allowDynamic = allowDynamic;
        this.allowRemote = allowRemote;
        this.maxRetries = maxRetries;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int i) {
        int start = TransferThreadPool.d(parcel);
        int minVersion = this.minVersion;
        // 262145 is 0x40001: field id 1 in the low 16 bits, and 4 in the high 16 bits, the byte
        // size of the int that follows. 262146 through 262149 give ids 2 to 5.
        parcel.writeInt(262145);
        parcel.writeInt(minVersion);
        boolean allowDynamic = this.allowDynamic;
        parcel.writeInt(262146);
        // Booleans are written as the int 1 or 0.
        parcel.writeInt(allowDynamic ? 1 : 0);
        boolean allowRemote = this.allowRemote;
        parcel.writeInt(262147);
        parcel.writeInt(allowRemote ? 1 : 0);
        int maxRetries = this.maxRetries;
        parcel.writeInt(262148);
        parcel.writeInt(maxRetries);
        int timeoutMs = this.timeoutMs;
        parcel.writeInt(262149);
        parcel.writeInt(timeoutMs);
        TransferThreadPool.a1(parcel, start);
    }
}
