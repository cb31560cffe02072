/*
 * Process-wide entry point for binding and unbinding services that share connections. getInstance
 * lazily creates one ConnectionManager on the application context. unbindService removes one
 * caller from that manager's shared record and schedules release of the connection once no callers
 * remain. All record changes happen while holding the manager's connections map.
 */
package app.service;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Message;

import androidx.annotation.RecentlyNonNull;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;

public abstract class ConnectionBroker {
    public static final Object  LOCK = new Object();
    public static ConnectionBroker instance;

    @RecentlyNonNull
    public static ConnectionBroker getInstance(@RecentlyNonNull Context context) {
        // The lock makes concurrent first calls create only one manager.
        synchronized (LOCK) {
            if (instance == null) {
                instance = new ConnectionManager(context.getApplicationContext());
            }
        }
        return instance;
    }

    public static int getVersion() {
        return 4225;
    }

    public abstract boolean bindService(ServiceConfig serviceConfig, ServiceConnection serviceConnection, String str);

    public final void unbindService(@RecentlyNonNull String packageName, @RecentlyNonNull String className, int version, @RecentlyNonNull ServiceConnection serviceConnection, @RecentlyNonNull String tag, boolean enabled) {
        // The key must equal the one used when binding, all four values plus a null component, or
        // the lookup below finds no record and throws.
        ServiceConfig config = new ServiceConfig(packageName, className, version, enabled);
        // The cast matches what getInstance creates.
        ConnectionManager manager = (ConnectionManager) this;
        TransferThreadPool.n(serviceConnection, "ServiceConnection must not be null");
        synchronized (manager.connections) {
            ConnectionRecord record = manager.connections.get(config);
            if (record == null) {
                String configText = String.valueOf(config);
                throw new IllegalStateException(new StringBuilder(configText.length() + 50).append("Nonexistent connection status for service config: ").append(configText).toString());
            }
            if (!record.callers.containsKey(serviceConnection)) {
                String configText = String.valueOf(config);
                throw new IllegalStateException(new StringBuilder(configText.length() + 76).append("Trying to unbind a GmsServiceConnection  that was not bound before.  config=").append(configText).toString());
            }
            record.callers.remove(serviceConnection);
            if (record.callers.isEmpty()) {
                // Release the connection later unless it gets bound again meanwhile
                Message message = manager.handler.obtainMessage(0, config);
                manager.handler.sendMessageDelayed(message, manager.retryDelay);
            }
        }
    }
}
