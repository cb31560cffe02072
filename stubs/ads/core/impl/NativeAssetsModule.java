// Stand-in for the ad SDK's native-assets injection module: provides the assets it was made with.
package ads.core.impl;

public class NativeAssetsModule {
    private final NativeAdAssets assets;

    public NativeAssetsModule(NativeAdAssets assets) {
        this.assets = assets;
    }

    public NativeAdAssets provideAssets() {
        return assets;
    }
}
