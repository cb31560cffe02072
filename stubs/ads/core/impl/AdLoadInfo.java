// Stand-in for the ad SDK's rewarded-ad load info parcel: its values as a Bundle.
package ads.core.impl;

import android.os.Bundle;

public final class AdLoadInfo extends BundleParcel {
    public static final Creator<AdLoadInfo> CREATOR = creator(AdLoadInfo::new, AdLoadInfo[]::new);

    public AdLoadInfo(Bundle values) {
        super(values);
    }
}
