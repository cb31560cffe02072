// Stand-in for the ad SDK's execution handler type: no members are used.
package ads.core.impl;

public class ExecutionHandler {
}
