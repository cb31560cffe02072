// Stand-in for the ad SDK's ad size parcel: its values as a Bundle.
package ads.core.impl;

import android.os.Bundle;
import android.os.Parcel;

import app.service.parcel.ParcelableBase;

public final class AdSizeParcel extends ParcelableBase {
    public static final Creator<AdSizeParcel> CREATOR = new Creator<AdSizeParcel>() {
        @Override
        public AdSizeParcel createFromParcel(Parcel in) {
            return new AdSizeParcel(in.readBundle(AdSizeParcel.class.getClassLoader()));
        }

        @Override
        public AdSizeParcel[] newArray(int size) {
            return new AdSizeParcel[size];
        }
    };
    public final Bundle values;

    public AdSizeParcel(Bundle values) {
        this.values = values;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(values);
    }
}
