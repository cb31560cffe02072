/*
 * Builds a TaskRunner from a fresh NativeAdLoader and an executor on each provide call.
 */
package ads.core.impl;

import java.util.concurrent.Executor;

public final class TaskRunnerFactory implements InstanceFactory {
    public final InstanceProvider<NativeAdLoader> adLoaderProvider;
    public final InstanceProvider<Executor> executorProvider;

    @Override
    public final Object provide() {
        // Instead of calling adLoaderProvider.provide(), this reaches through it to the assets
        // module, so the provider must be a NativeAdLoaderFactory whose assetsModule is a
        // NativeAssetsModule, or a ClassCastException is thrown.
        NativeAdAssets ad = ((NativeAssetsModule) ((NativeAdLoaderFactory) adLoaderProvider).assetsModule).provideAssets();
        NativeAdLoader adLoader = new NativeAdLoader(ad);

        Executor executor = this.executorProvider.provide();
        return new TaskRunner<>(adLoader, executor);
    }

    public TaskRunnerFactory(NativeAdModule module, InstanceProvider<NativeAdLoader> adLoaderProvider, InstanceProvider<Executor> executorProvider) {
        this.adLoaderProvider = adLoaderProvider;
        this.executorProvider = executorProvider;
    }
}
