/*
 * Carries a native ad config across a Parcel. writeToParcel first takes a start value from
 * TransferThreadPool.d. It then writes each field under its id: strings and lists through
 * TransferThreadPool, booleans through the local writeFlag. At the end it passes the start value
 * to a1. All fields are final and set only by the constructor.
 */
package ads.core.impl;

import android.os.Parcel;
import android.os.Parcelable;

import app.service.parcel.ParcelableBase;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;

import java.util.ArrayList;

/**
 * Native ad config written as tagged fields: strings 2 and 3, flags 4, 5, 7 and 8, string lists
 * 6 and 9, read back by NativeConfigCreator.
 */
public final class NativeConfig extends ParcelableBase {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<NativeConfig> CREATOR = new NativeConfigCreator();
    public final String firstString;
    public final String secondString;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final ArrayList<String> firstList;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final ArrayList<String> secondList;

    public NativeConfig(String firstString, String secondString, boolean firstFlag, boolean secondFlag,
                        ArrayList<String> firstList, boolean thirdFlag, boolean fourthFlag, ArrayList<String> secondList) {
        this.firstString = firstString;
        this.secondString = secondString;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstList = firstList;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.secondList = secondList;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // start is held until the last line, where a1 receives it, so every field write has to sit
        // between these two calls.
        int start = TransferThreadPool.d(parcel);
        TransferThreadPool.u0(parcel, 2, firstString, false);
        TransferThreadPool.u0(parcel, 3, secondString, false);
        // Ids must stay the ones NativeConfigCreator reads. Booleans use writeFlag rather than a
        // library call; for example, firstFlag true writes 262148 and then 1.
        writeFlag(parcel, 4, firstFlag);
        writeFlag(parcel, 5, secondFlag);
        TransferThreadPool.w0(parcel, 6, firstList, false);
        writeFlag(parcel, 7, thirdFlag);
        writeFlag(parcel, 8, fourthFlag);
        TransferThreadPool.w0(parcel, 9, secondList, false);
        TransferThreadPool.a1(parcel, start);
    }

    // A 4-byte value: size 4 in the header's upper half, the id in the lower.
    private static void writeFlag(Parcel parcel, int id, boolean value) {
        // For id 7 this gives 4 << 16 | 7 = 262151. The shift binds tighter than |, so no
        // parentheses are needed. An id of 65536 or more would run into the size bits.
        parcel.writeInt(4 << 16 | id);
        // The payload is a full int, 1 or 0, matching the size 4 given in the header.
        parcel.writeInt(value ? 1 : 0);
    }
}
