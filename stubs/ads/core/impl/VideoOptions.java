// Stand-in for the ad SDK's native video options: no members are used.
package ads.core.impl;

public class VideoOptions {
}
