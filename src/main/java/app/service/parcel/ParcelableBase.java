/*
 * Abstract Parcelable base that answers describeContents with 0, so each subclass only supplies
 * its own writeToParcel and creator.
 */
package app.service.parcel;

import android.os.Parcelable;

/**
 * Base of the parcelables written as tagged fields (each subclass writes its own fields in
 * writeToParcel and reads them in its creator). They carry no file descriptors.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
