// Stand-in for the ad SDK's ad web view: a WebView with an AdWebViewClient that sends messages to its page.
package ads.core.impl;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

public class AdWebView extends WebView {
    public ViewSizeSpec sizeSpec;

    public AdWebView(Context context) {
        super(context);
        setWebViewClient(new AdWebViewClient());
    }

    public View getView() {
        return this;
    }

    public void setSizeSpec(ViewSizeSpec sizeSpec) {
        this.sizeSpec = sizeSpec;
    }

    /** Hands an event and its data to the page's receiveMessage function. */
    public void sendMessage(String event, JSONObject data) {
        evaluateJavascript("receiveMessage(" + JSONObject.quote(event) + ", " + data + ")", null);
    }
}
