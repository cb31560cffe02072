/*
 * Runnable that hands its PlayerMessage to PlayerInternals.deliverMessage; on a PlayerException it
 * passes a tag, text and the exception to Q0, then rethrows it wrapped in an unchecked
 * RuntimeException.
 */
package ads.core.impl;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;

public final class MessageDeliveryTask implements Runnable {
    public final PlayerMessage message;

    @Override
    public final void run() {
        PlayerMessage message = this.message;
        try {
            PlayerInternals.deliverMessage(message);
        } catch (PlayerException e) {
            TransferThreadPool.Q0("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
            throw new RuntimeException(e);
        }
    }

    public MessageDeliveryTask(PlayerInternals internals, PlayerMessage message) {
        this.message = message;
    }
}
