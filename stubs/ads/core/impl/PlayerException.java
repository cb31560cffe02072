// Stand-in for ExoPlayer's playback exception (shaded in the ad SDK).
package ads.core.impl;

public class PlayerException extends Exception {
    public PlayerException(String message) {
        super(message);
    }
}
