// Stand-in for the ad SDK's handler of events an ad's web view sends.
package ads.core.impl;

import java.util.Map;

public interface AdEventHandler {
    void onEvent(Object target, Map params);
}
