// Stand-in for the ad SDK's settings injection module: no members are used.
package ads.core.impl;

public class AdsSettingsModule {
}
