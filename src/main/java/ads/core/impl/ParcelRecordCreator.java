/*
 * Parcelable.Creator for ParcelRecord: createFromParcel delegates all reading to ParcelRecord's
 * Parcel constructor, and newArray returns a typed array.
 */
package ads.core.impl;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelRecordCreator implements Parcelable.Creator {

    @Override
  public final Object createFromParcel(Parcel parcel) {
        return new ParcelRecord(parcel);
    }

    @Override
  public final Object[] newArray(int size) {
        return new ParcelRecord[size];
    }
}
