// Stand-in for the ad SDK's web view size spec: its mode (the size is not needed here).
package ads.core.impl;

public final class ViewSizeSpec {
    public final int mode;

    public ViewSizeSpec(int mode, int width, int height) {
        this.mode = mode;
    }
}
