// Stand-in for the ad SDK's settings: hold the SDK's util.
package ads.core.impl;

import com.google.android.gms.ads.internal.util.zzg;

public class AdsSettings {
    private final zzg util;

    public AdsSettings(zzg util) {
        this.util = util;
    }

    public zzg getUtil() {
        return util;
    }
}
