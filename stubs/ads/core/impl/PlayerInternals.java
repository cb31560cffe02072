// Stand-in for ExoPlayer's internal player (shaded in the ad SDK): delivers messages to their targets.
package ads.core.impl;

public final class PlayerInternals {
    public static void deliverMessage(PlayerMessage message) throws PlayerException {
        message.target.handleMessage(message.payload);
    }
}
