/*
 * A lazily created process singleton whose unbind passes the connection straight to the given
 * context's unbindService.
 */
package app.stats;

import android.content.Context;
import android.content.ServiceConnection;

/**
 * Process-wide helper through which service connections are released.
 */
public class BindingTracker {
    private static BindingTracker instance;

    /**
     * Synchronized, so two threads asking at the same moment still get one shared instance.
     */
    public static synchronized BindingTracker getInstance() {
        if (instance == null) {
            instance = new BindingTracker();
        }
        return instance;
    }

    public void unbind(Context context, ServiceConnection connection) {
        context.unbindService(connection);
    }
}
