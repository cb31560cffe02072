// Stand-in for the ad SDK's app-event listener binder type: no members are used.
package ads.core.impl;

public interface AppEventListener {
}
