/*
 * Mutable record of one receiver's registration settings; the filter starts empty and is filled in
 * place.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;

/**
 * What registering a receiver needs: its intent filter, the broadcaster permission (none by
 * default), whether the component is enabled, and the handler to run it on (null: main thread).
 * MainApp fills it from the receiver's annotations.
 */
public class ReceiverRegistration {
    public final BroadcastReceiver receiver;
    /**
     * Final, so actions and data are added to this same IntentFilter rather than replacing it.
     */
    public final IntentFilter filter = new IntentFilter();
    public String permission;
    /**
     * Enabled unless something sets it to false.
     */
    public boolean enabled = true;
    public Handler handler;

    public ReceiverRegistration(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }
}
