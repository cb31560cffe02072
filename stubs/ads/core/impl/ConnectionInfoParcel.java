// Stand-in for the ad SDK's connection info parcel: its values as a Bundle.
package ads.core.impl;

import android.os.Bundle;
import android.os.Parcel;

import app.service.parcel.ParcelableBase;

public final class ConnectionInfoParcel extends ParcelableBase {
    public static final Creator<ConnectionInfoParcel> CREATOR = new Creator<ConnectionInfoParcel>() {
        @Override
        public ConnectionInfoParcel createFromParcel(Parcel in) {
            return new ConnectionInfoParcel(in.readBundle(ConnectionInfoParcel.class.getClassLoader()));
        }

        @Override
        public ConnectionInfoParcel[] newArray(int size) {
            return new ConnectionInfoParcel[size];
        }
    };
    public final Bundle values;

    public ConnectionInfoParcel(Bundle values) {
        this.values = values;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(values);
    }
}
