// Stand-in for the ad SDK's ad view binder type: no members are used.
package ads.core.impl;

public class AdViewProxy {
}
