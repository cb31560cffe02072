/*
 * Handler that, on each event, treats the source object as an AdWebView, makes its view visible
 * and sets overlayShown in the controller's state.
 */
package ads.core.impl;

import android.view.View;

import java.util.Map;

public final class NativeOverlayListener implements AdEventHandler {
    public final OverlayController controller;

    public NativeOverlayListener(OverlayController controller) {
        this.controller = controller;
    }

    @Override
  public final void onEvent(Object obj, Map map) {
        AdWebView webView = (AdWebView) obj;
        AdLog.info("Showing native ads overlay.");
        webView.getView().setVisibility(View.VISIBLE);
        this.controller.state.overlayShown = true;
    }
}
