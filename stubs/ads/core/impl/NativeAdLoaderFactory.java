// Stand-in for the ad SDK's native-ad loader factory: a loader for the assets of its module.
package ads.core.impl;

public class NativeAdLoaderFactory implements InstanceProvider<NativeAdLoader> {
    public final NativeAssetsModule assetsModule;

    public NativeAdLoaderFactory(NativeAssetsModule assetsModule) {
        this.assetsModule = assetsModule;
    }

    @Override
    public NativeAdLoader provide() {
        return new NativeAdLoader(assetsModule.provideAssets());
    }
}
