/*
 * Holds an AvailabilityHelper and an int-to-int SparseIntArray that starts empty.
 */
package app.service;

import android.util.SparseIntArray;

import app.AvailabilityHelper;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;

public class StatusCodeMapper {
    public final SparseIntArray codeMap;
    public AvailabilityHelper helper;

    public StatusCodeMapper(AvailabilityHelper gmsAvailabilityHelper) {
        this.codeMap = new SparseIntArray();
        TransferThreadPool.m(gmsAvailabilityHelper);
        this.helper = gmsAvailabilityHelper;
    }
}
