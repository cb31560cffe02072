// Stand-in for the ad SDK's rewarded-ad load info parcel: its values as a Bundle.
package ads.core.impl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class AdLoadInfo implements Parcelable {
    public static final Creator<AdLoadInfo> CREATOR = new Creator<AdLoadInfo>() {
        @Override
        public AdLoadInfo createFromParcel(Parcel in) {
            return new AdLoadInfo(in.readBundle(AdLoadInfo.class.getClassLoader()));
        }

        @Override
        public AdLoadInfo[] newArray(int size) {
            return new AdLoadInfo[size];
        }
    };
    public final Bundle values;

    public AdLoadInfo(Bundle values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(values);
    }
}
