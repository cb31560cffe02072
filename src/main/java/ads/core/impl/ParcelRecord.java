/*
 * Sends a name and a Bundle through a Parcel with no field ids. Because nothing tags the fields,
 * the read order in the Parcel constructor must stay the write order in writeToParcel.
 */
package ads.core.impl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named Bundle of values, written as the name and then the Bundle; ParcelRecordCreator reads it
 * back through the Parcel constructor.
 */
public final class ParcelRecord implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<ParcelRecord> CREATOR = new ParcelRecordCreator();
    public final String name;
    public final Bundle values;

    public ParcelRecord(String name, Bundle values) {
        this.name = name;
        this.values = values;
    }

    public ParcelRecord(Parcel parcel) {
        this.name = parcel.readString();
        // The bundle is read with this class's loader so that Parcelable values inside it can be
        // resolved; without a loader, app classes stored in values may fail to load.
        this.values = parcel.readBundle(ParcelRecord.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeBundle(values);
    }
}
