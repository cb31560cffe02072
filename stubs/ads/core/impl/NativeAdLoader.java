// Stand-in for the ad SDK's native-ad loader: loads the ad of the assets given.
package ads.core.impl;

public class NativeAdLoader {
    public final NativeAdAssets assets;

    public NativeAdLoader(NativeAdAssets assets) {
        this.assets = assets;
    }
}
