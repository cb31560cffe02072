/*
 * Starts native video rendering in a web view. It sizes the view, installs a VideoRenderCallback
 * on the view's client and sends the renderVideo message with the stored JSON, then returns the
 * result object at once.
 */
package ads.core.impl;

import org.json.JSONObject;

public final class NativeVideoRenderer implements AsyncTransform {
    public final NativeVideoLoader loader;
    public final JSONObject videoData;

    public NativeVideoRenderer(NativeVideoLoader loader, JSONObject videoData) {
        this.loader = loader;
        this.videoData = videoData;
    }

    @Override
  public final PendingResult render(final Object obj) {
        final NativeVideoLoader loader = this.loader;
        final JSONObject videoData = this.videoData;
        AdWebView webView = (AdWebView) obj;

        SettableResult result = new SettableResult<>(webView);
        if (loader.adConfig.videoSettings != null) {
            webView.setSizeSpec(new ViewSizeSpec(5, 0, 0));
        } else {
            webView.setSizeSpec(new ViewSizeSpec(4, 0, 0));
        }
        ((AdWebViewClient) webView.getWebViewClient()).videoRenderListener = new VideoRenderCallback(loader, webView, result);
        webView.sendMessage("google.afma.nativeAds.renderVideo", videoData);
        return result;
    }
}
