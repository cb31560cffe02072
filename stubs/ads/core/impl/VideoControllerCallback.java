// Stand-in for the ad SDK's video controller callback binder type: no members are used.
package ads.core.impl;

public interface VideoControllerCallback {
}
