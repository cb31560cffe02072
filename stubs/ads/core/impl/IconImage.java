// Stand-in for the ad SDK's native-ad icon image: no members are used.
package ads.core.impl;

public class IconImage {
}
