// Stand-in for the ad SDK's ad listener binder type: no members are used.
package ads.core.impl;

public interface AdEventListener {
}
