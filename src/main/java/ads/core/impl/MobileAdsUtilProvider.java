/*
 * Factory whose provide call asks settingsProvider for an AdsSettings each time and returns that
 * object's getUtil() result; the module argument is not stored.
 */
package ads.core.impl;

import com.google.android.gms.ads.internal.util.zzg;

public final class MobileAdsUtilProvider implements InstanceFactory<zzg> {
    public final InstanceProvider<AdsSettings> settingsProvider;

    @Override
  public final zzg provide() {
        return this.settingsProvider.provide().getUtil();
    }

    public MobileAdsUtilProvider(AdsSettingsModule module, InstanceProvider<AdsSettings> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }
}
