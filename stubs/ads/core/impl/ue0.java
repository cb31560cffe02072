// Stand-in for the ad SDK's executors holder: f runs each task at once on the calling thread.
package ads.core.impl;

public final class ue0 {
    public static final jp2 f = Runnable::run;
}
