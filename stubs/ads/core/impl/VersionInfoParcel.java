// Stand-in for the ad SDK's version info parcel: its values as a Bundle.
package ads.core.impl;

import android.os.Bundle;
import android.os.Parcel;

import app.service.parcel.ParcelableBase;

public final class VersionInfoParcel extends ParcelableBase {
    public static final Creator<VersionInfoParcel> CREATOR = new Creator<VersionInfoParcel>() {
        @Override
        public VersionInfoParcel createFromParcel(Parcel in) {
            return new VersionInfoParcel(in.readBundle(VersionInfoParcel.class.getClassLoader()));
        }

        @Override
        public VersionInfoParcel[] newArray(int size) {
            return new VersionInfoParcel[size];
        }
    };
    public final Bundle values;

    public VersionInfoParcel(Bundle values) {
        this.values = values;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(values);
    }
}
