// Stand-in for the ad SDK's native-ad AdChoices info: no members are used.
package ads.core.impl;

public class AdChoicesInfo {
}
