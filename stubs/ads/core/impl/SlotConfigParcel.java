// Stand-in for the ad SDK's slot config parcel: its values as a Bundle.
package ads.core.impl;

import android.os.Bundle;
import android.os.Parcel;

import app.service.parcel.ParcelableBase;

public final class SlotConfigParcel extends ParcelableBase {
    public static final Creator<SlotConfigParcel> CREATOR = new Creator<SlotConfigParcel>() {
        @Override
        public SlotConfigParcel createFromParcel(Parcel in) {
            return new SlotConfigParcel(in.readBundle(SlotConfigParcel.class.getClassLoader()));
        }

        @Override
        public SlotConfigParcel[] newArray(int size) {
            return new SlotConfigParcel[size];
        }
    };
    public final Bundle values;

    public SlotConfigParcel(Bundle values) {
        this.values = values;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(values);
    }
}
