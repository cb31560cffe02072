// Stand-in for the ad SDK's slot config parcel: its values as a Bundle.
package ads.core.impl;

import android.os.Bundle;

public final class SlotConfigParcel extends BundleParcel {
    public static final Creator<SlotConfigParcel> CREATOR = creator(SlotConfigParcel::new, SlotConfigParcel[]::new);

    public SlotConfigParcel(Bundle values) {
        super(values);
    }
}
