// Stand-in for the ad SDK's native video render listener: completes the render result once the web view
// reports the video rendered.
package ads.core.impl;

public final class VideoRenderCallback {
    private final SettableResult<?> result;

    public VideoRenderCallback(NativeVideoLoader loader, AdWebView webView, SettableResult<?> result) {
        this.result = result;
    }

    public void onVideoRendered() {
        result.set();
    }
}
