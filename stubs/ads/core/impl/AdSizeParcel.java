// Stand-in for the ad SDK's ad size parcel: its values as a Bundle.
package ads.core.impl;

import android.os.Bundle;

public final class AdSizeParcel extends BundleParcel {
    public static final Creator<AdSizeParcel> CREATOR = creator(AdSizeParcel::new, AdSizeParcel[]::new);

    public AdSizeParcel(Bundle values) {
        super(values);
    }
}
