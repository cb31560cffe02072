// Stand-in for the ad SDK's version info parcel: its values as a Bundle.
package ads.core.impl;

import android.os.Bundle;

public final class VersionInfoParcel extends BundleParcel {
    public static final Creator<VersionInfoParcel> CREATOR = creator(VersionInfoParcel::new, VersionInfoParcel[]::new);

    public VersionInfoParcel(Bundle values) {
        super(values);
    }
}
