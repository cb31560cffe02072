/*
 * Rebuilds a NativeConfig from a Parcel by reading id-tagged fields while the parcel position is
 * below the end value obtained from p0. Ids 2 and 3 are strings; 4, 5, 7 and 8 are booleans; 6 and
 * 9 are string lists. Fields absent from the parcel keep their defaults, null or false.
 */
package ads.core.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;

import java.util.ArrayList;

public final class NativeConfigCreator implements Parcelable.Creator {

    @Override
  public final Object[] newArray(int size) {
        return new NativeConfig[size];
    }

    @Override
  public final Object createFromParcel(Parcel parcel) {
        int end = TransferThreadPool.p0(parcel);
        String firstString = null;
        String secondString = null;
        ArrayList<String> firstList = null;
        ArrayList<String> secondList = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        boolean fourthFlag = false;
        // Fields may come in any order; each header int is read first, then its value is read
        // according to the id.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) header) {
                case 2:
                    firstString = TransferThreadPool.C(parcel, header);
                    break;
                case 3:
                    secondString = TransferThreadPool.C(parcel, header);
                    break;
                case 4:
                    firstFlag = TransferThreadPool.d0(parcel, header);
                    break;
                case 5:
                    secondFlag = TransferThreadPool.d0(parcel, header);
                    break;
                case 6:
                    firstList = TransferThreadPool.E(parcel, header);
                    break;
                case 7:
                    thirdFlag = TransferThreadPool.d0(parcel, header);
                    break;
                case 8:
                    fourthFlag = TransferThreadPool.d0(parcel, header);
                    break;
                // '\t' is char 9, so this case handles id 9.
                case '\t':
                    secondList = TransferThreadPool.E(parcel, header);
                    break;
                default:
                    // Ids with no case are passed to m0 together with their header rather than
                    // stored.
                    TransferThreadPool.m0(parcel, header);
                    break;
            }
        }
        TransferThreadPool.L(parcel, end);
        // Arguments run in id order 2 to 9, which differs from the order of the local
        // declarations.
        return new NativeConfig(firstString, secondString, firstFlag, secondFlag, firstList, thirdFlag, fourthFlag, secondList);
    }
}
