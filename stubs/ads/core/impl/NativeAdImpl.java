// Stand-in for the ad SDK's native-ad engine: keeps the listeners, views and video state NativeAdBinder
// hands on, and records the impressions, clicks and touches it is given.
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
    public int impressions;
    /** Clicks, touches and reported impressions, as the Bundles given. */
    public final List<Bundle> clicks = new ArrayList<>();
    public final List<Bundle> touches = new ArrayList<>();
    public final List<Bundle> reportedImpressions = new ArrayList<>();
    /** Custom click gestures performed, each as whether the ad view was tracked. */
    public final List<Boolean> customClicks = new ArrayList<>();

    public NativeAdImpl(Executor executor) {
        this.executor = executor;
    }

    public void trackImpression() {
        impressions++;
    }

    public void recordClick(Bundle bundle) {
        clicks.add(bundle);
    }

    /** Takes the touch while the ad is shown in an ad view. */
    public boolean handleTouch(Bundle bundle) {
        touches.add(bundle);
        return adViewHolder != null;
    }

    public void reportImpression(Bundle bundle) {
        reportedImpressions.add(bundle);
    }

    /** The ad's listeners and video playback. */
    public static final class Listeners {
        public VideoListener videoListener;
        public AppEventListener appEventListener;
        public AdEventListener adListener;
        public boolean video;
        public boolean paused;
        public boolean destroyed;

        public void setVideoListener(VideoListener listener) {
            videoListener = listener;
        }

        public void setAppEventListener(AppEventListener listener) {
            appEventListener = listener;
        }

        public void setAdListener(AdEventListener listener) {
            adListener = listener;
        }

        public boolean hasVideoContent() {
            return video && !destroyed;
        }

        public void pauseVideo() {
            paused = true;
        }

        /** Drops the listeners; the ad has no video any more. */
        public void destroy() {
            destroyed = true;
            videoListener = null;
            appEventListener = null;
            adListener = null;
        }
    }

    public static final class MediaState {
        public final AtomicReference<VideoControllerCallback> videoCallback = new AtomicReference<>();
    }
}
