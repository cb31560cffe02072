// Stand-in for the ad SDK's native video loader: adConfig.videoSettings is set for ads with video settings.
package ads.core.impl;

public class NativeVideoLoader {
    public final AdConfig adConfig = new AdConfig();

    public static final class AdConfig {
        public Object videoSettings;
    }
}
