/*
 * Shares one service binding among many ServiceConnection callers, keyed by ServiceConfig.
 * bindService creates a ConnectionRecord on first use or joins an existing one. The handler built
 * here drives delayed release and timeouts through ConnectionHandlerCallback. The connections map
 * is the lock for all record access.
 */
package app.service;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;

import app.stats.BindingTracker;
import base.os.CallbackHandler;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;

import java.util.HashMap;

import javax.annotation.concurrent.GuardedBy;

public final class ConnectionManager extends ConnectionBroker {
    public final Context context;
    public final BindingTracker clock;
    public final Handler handler;
    public final long retryDelay;
    public final long cleanupDelay;
    @GuardedBy("connectionStatus")
    public final HashMap<ServiceConfig, ConnectionRecord> connections;

    public ConnectionManager(Context context) {
        this.connections = new HashMap<>();
        this.context = context.getApplicationContext();
        // The handler runs on the main looper, so release and timeout messages are handled there.
        this.handler = new CallbackHandler(context.getMainLooper(), new ConnectionHandlerCallback(this));
        this.clock = BindingTracker.getInstance();
        this.retryDelay = 5000L;
        this.cleanupDelay = 300000L;
    }

    @Override
    public final boolean bindService(ServiceConfig config, ServiceConnection connection, String tag) {
        boolean bound;
        TransferThreadPool.n(connection, "ServiceConnection must not be null");
        synchronized (connections) {
            ConnectionRecord record = connections.get(config);
            if (record == null) {
                record = new ConnectionRecord(this, config);
                record.callers.put(connection, connection);
                record.bind(tag);
                connections.put(config, record);
            } else {
                // Cancels a pending release from an earlier unbind so the shared record is reused.
                handler.removeMessages(0, config);
                if (record.callers.containsKey(connection)) {
                    String configText = String.valueOf(config);
                    throw new IllegalStateException(new StringBuilder(String.valueOf(configText).length() + 81).append("Trying to bind a GmsServiceConnection that was already connected before.  config=").append(configText).toString());
                }
                record.callers.put(connection, connection);
                int i = record.state;
                // In state 1 the cached component name and binder go straight to the new caller.
                // In state 2 a new bind starts. Any other state leaves the caller waiting for the
                // pending callback.
                if (i != 1) {
                    if (i == 2) {
                        record.bind(tag);
                    }
                } else {
                    connection.onServiceConnected(record.componentName, record.binder);
                }
            }
            // The record's bound flag is read inside the lock, so a joining caller gets true when
            // the record is already bound.
            bound = record.bound;
        }
        return bound;
    }
}
