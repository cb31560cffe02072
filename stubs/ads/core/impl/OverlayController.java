// Stand-in for the ad SDK's native-ads overlay controller: state.overlayShown tells whether the overlay shows.
package ads.core.impl;

public class OverlayController {
    public final State state = new State();

    public static final class State {
        public boolean overlayShown;
    }
}
