/*
 * Parcelable.Creator that rebuilds ServiceOptions. It reads int headers until the parcel position
 * reaches the end returned by p0, uses each header's low 16 bits to pick one of five fields, and
 * after the loop passes end to L before constructing the object.
 */
package app.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;

/**
 * Reads the ids 1 to 5 that ServiceOptions.writeToParcel writes; other ids are skipped.
 */
public final class ServiceOptionsCreator implements Parcelable.Creator<ServiceOptions> {
    @Override
    public ServiceOptions createFromParcel(Parcel parcel) {
        int end = TransferThreadPool.p0(parcel);
        // A field absent from the parcel keeps this default of 0 or false.
        int minVersion = 0;
        boolean allowDynamic = false;
        boolean allowRemote = false;
        int maxRetries = 0;
        int timeoutMs = 0;
        // Each pass reads one header, then one field's value or the skip of an unknown id.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits; for example, a header of 0x00080002 selects
            // case 2.
            switch ((char) header) {
                case 1:
                    minVersion = TransferThreadPool.h0(parcel, header);
                    break;
                case 2:
                    allowDynamic = TransferThreadPool.d0(parcel, header);
                    break;
                case 3:
                    allowRemote = TransferThreadPool.d0(parcel, header);
                    break;
                case 4:
                    maxRetries = TransferThreadPool.h0(parcel, header);
                    break;
                case 5:
                    timeoutMs = TransferThreadPool.h0(parcel, header);
                    break;
                default:
                    // An id outside 1 to 5 is passed to m0 with its header, so the loop can
                    // continue to later fields.
                    TransferThreadPool.m0(parcel, header);
                    break;
            }
        }
        TransferThreadPool.L(parcel, end);
        // The arguments follow id order: 1 minVersion, 2 allowDynamic, 3 allowRemote, 4
        // maxRetries, 5 timeoutMs.
        return new ServiceOptions(minVersion, allowDynamic, allowRemote, maxRetries, timeoutMs);
    }

    @Override
    public ServiceOptions[] newArray(int size) {
        // Returns an array of nulls of the requested size.
        return new ServiceOptions[size];
    }
}
