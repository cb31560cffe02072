// Stand-in for ExoPlayer's PlayerMessage (shaded in the ad SDK): a payload for a target.
package ads.core.impl;

public final class PlayerMessage {
    public final Target target;
    public final Object payload;

    public interface Target {
        /**
         * Takes only the payload, unlike ExoPlayer's PlayerMessage.Target, whose handleMessage
         * also takes the message type.
         */
        void handleMessage(Object payload) throws PlayerException;
    }

    public PlayerMessage(Target target, Object payload) {
        this.target = target;
        this.payload = payload;
    }
}
