// Stand-in for the ad SDK's native-ad injection module: no members are used.
package ads.core.impl;

public class NativeAdModule {
}
