// Stand-in for the ad SDK's native-ad engine: keeps the views and video state NativeAdBinder hands on,
// and records the clicks it is given; nothing is shown, so listeners, impressions and touches are not kept.
package ads.core.impl;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class NativeAdImpl {
    public final AtomicReference<VideoControllerProxy> videoControllerSource = new AtomicReference<>();
    public AdViewProxy adView;
    public AdViewHolder adViewHolder;
    public final Listeners listeners = new Listeners();
    public final MediaState mediaState = new MediaState();
    public final Executor executor;
    /** Clicks, as the Bundles given. */
    public final List<Bundle> clicks = new ArrayList<>();
    /** Custom click gestures performed, each as whether the ad view was tracked. */
    public final List<Boolean> customClicks = new ArrayList<>();

    public NativeAdImpl(Executor executor) {
        this.executor = executor;
    }

    public void trackImpression() {
    }

    public void recordClick(Bundle bundle) {
        clicks.add(bundle);
    }

    /** Takes the touch while the ad is shown in an ad view. */
    public boolean handleTouch(Bundle bundle) {
        return adViewHolder != null;
    }

    public void reportImpression(Bundle bundle) {
    }

    /** The ad's listeners (no events are sent here) and video playback. */
    public static final class Listeners {
        public boolean video;
        public boolean destroyed;

        public void setVideoListener(VideoListener listener) {
        }

        public void setAppEventListener(AppEventListener listener) {
        }

        public void setAdListener(AdEventListener listener) {
        }

        public boolean hasVideoContent() {
            return video && !destroyed;
        }

        public void pauseVideo() {
        }

        /** The ad has no video any more. */
        public void destroy() {
            destroyed = true;
        }
    }

    public static final class MediaState {
        public final AtomicReference<VideoControllerCallback> videoCallback = new AtomicReference<>();
    }
}
