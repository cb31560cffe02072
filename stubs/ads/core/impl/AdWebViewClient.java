// Stand-in for the ad SDK's web view client: holds the listener for a rendered native video.
package ads.core.impl;

import android.webkit.WebViewClient;

public class AdWebViewClient extends WebViewClient {
    public VideoRenderCallback videoRenderListener;
}
