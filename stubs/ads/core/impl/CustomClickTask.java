// Stand-in for the ad SDK's custom click gesture: performs it on the ad when run.
package ads.core.impl;

public class CustomClickTask implements Runnable {
    private final NativeAdImpl adImpl;
    private final boolean tracked;

    public CustomClickTask(NativeAdImpl adImpl, boolean tracked) {
        this.adImpl = adImpl;
        this.tracked = tracked;
    }

    @Override
    public void run() {
        adImpl.customClicks.add(tracked);
    }
}
