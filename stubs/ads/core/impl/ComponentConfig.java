// Stand-in for the ad SDK's component config type: no members are used.
package ads.core.impl;

public class ComponentConfig {
}
