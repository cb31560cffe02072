// Stand-in for the ad SDK's web view size spec: a mode and a size.
package ads.core.impl;

public final class ViewSizeSpec {
    public final int mode;
    public final int width;
    public final int height;

    public ViewSizeSpec(int mode, int width, int height) {
        this.mode = mode;
        this.width = width;
        this.height = height;
    }
}
