// Stand-in for the ad SDK's media info parcel: its values as a Bundle.
package ads.core.impl;

import android.os.Bundle;
import android.os.Parcel;

import app.service.parcel.ParcelableBase;

public final class MediaInfoParcel extends ParcelableBase {
    public static final Creator<MediaInfoParcel> CREATOR = new Creator<MediaInfoParcel>() {
        @Override
        public MediaInfoParcel createFromParcel(Parcel in) {
            return new MediaInfoParcel(in.readBundle(MediaInfoParcel.class.getClassLoader()));
        }

        @Override
        public MediaInfoParcel[] newArray(int size) {
            return new MediaInfoParcel[size];
        }
    };
    public final Bundle values;

    public MediaInfoParcel(Bundle values) {
        this.values = values;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(values);
    }
}
