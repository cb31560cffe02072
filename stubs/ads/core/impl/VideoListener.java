// Stand-in for the ad SDK's native video listener binder type: no members are used.
package ads.core.impl;

public interface VideoListener {
}
