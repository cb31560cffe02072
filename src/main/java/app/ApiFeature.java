/*
 * Carries a feature name and version through a Parcel as a plain string followed by a long, with
 * no field ids.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named service feature and its version, as a connection request lists them.
 */
public class ApiFeature implements Parcelable {
    public static final Parcelable.Creator<ApiFeature> CREATOR = new Parcelable.Creator<ApiFeature>() {
        @Override
        public ApiFeature createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the name is read before the version,
            // mirroring writeToParcel. Swapping either side would make a long read string data.
            return new ApiFeature(in.readString(), in.readLong());
        }

        @Override
        public ApiFeature[] newArray(int size) {
            return new ApiFeature[size];
        }
    };
    public final String name;
    public final long version;

    public ApiFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(version);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
