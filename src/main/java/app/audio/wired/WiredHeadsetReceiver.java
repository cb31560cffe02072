/*
 * Turns each HEADSET_PLUG broadcast into a connect or disconnect call on its listener; stop()
 * clears the listener and unregisters the receiver.
 */
package app.audio.wired;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives HEADSET_PLUG (registered by the call screen) and tells the listener whether a wired
 * headset is plugged in ("state" 1) or out.
 */
public class WiredHeadsetReceiver extends BroadcastReceiver {
    public Context context;
    public WiredDeviceListener listener;

    public WiredHeadsetReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts are dropped while no listener is set, before one is assigned and after
        // stop().
        if (listener == null) {
            return;
        }
        // Only state 1 counts as plugged in. A missing extra reads as 0 and is reported as
        // unplugged.
        if (intent.getIntExtra("state", 0) == 1) {
            listener.onDeviceConnected();
        } else {
            listener.onDeviceDisconnected();
        }
    }

    public void stop() {
        listener = null;
        context.unregisterReceiver(this);
    }
}
