// Stand-in for the ad SDK's request info parcel: its values as a Bundle.
package ads.core.impl;

import android.os.Bundle;
import android.os.Parcel;

import app.service.parcel.ParcelableBase;

public final class RequestInfoParcel extends ParcelableBase {
    public static final Creator<RequestInfoParcel> CREATOR = new Creator<RequestInfoParcel>() {
        @Override
        public RequestInfoParcel createFromParcel(Parcel in) {
            return new RequestInfoParcel(in.readBundle(RequestInfoParcel.class.getClassLoader()));
        }

        @Override
        public RequestInfoParcel[] newArray(int size) {
            return new RequestInfoParcel[size];
        }
    };
    public final Bundle values;

    public RequestInfoParcel(Bundle values) {
        this.values = values;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(values);
    }
}
