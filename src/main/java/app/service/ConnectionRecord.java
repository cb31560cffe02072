/*
 * Shared ServiceConnection for one ServiceConfig. bind starts the binding through the manager's
 * context and posts a timeout message. The connect and disconnect callbacks cancel that timeout,
 * store the binder and name, and forward to every registered caller while holding the manager's
 * connections lock.
 */
package app.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One binding per ServiceConfig, shared by every ServiceConnection of its callers: the record binds
 * through the manager's Context and passes each callback on to all callers. Called under
 * manager.connections. state: 1 connected, 2 released or disconnected, 3 binding.
 */
public final class ConnectionRecord implements ServiceConnection {
    /**
     * Keyed by each caller's connection; only the values receive the forwarded callbacks.
     */
    public final Map<ServiceConnection, ServiceConnection> callers = new HashMap<>();
    public final ConnectionManager manager;
    public final ServiceConfig config;
    /**
     * Starts at 2, the not-connected state.
     */
    public int state = 2;
    /**
     * Result of the last bindService call.
     */
    public boolean bound;
    public IBinder binder;
    public ComponentName componentName;

    public ConnectionRecord(ConnectionManager manager, ServiceConfig config) {
        this.manager = manager;
        this.config = config;
    }

    /** Binds the service; unless the bind fails, a timeout (what 1) waits for the callback. */
    public void bind(String tag) {
        state = 3;
        // An explicit ComponentName takes precedence; otherwise the package and class names build
        // the explicit intent.
        Intent intent = config.componentName != null ? new Intent().setComponent(config.componentName) : new Intent().setClassName(config.packageName, config.className);
        bound = manager.context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        if (bound) {
            // The message carries config as its object, so removeMessages(1, config) cancels only
            // this record's timeout. The timeout fires after cleanupDelay milliseconds.
            manager.handler.sendMessageDelayed(manager.handler.obtainMessage(1, config), manager.cleanupDelay);
        } else {
            // A failed bind returns straight to 2 and posts no timeout.
            state = 2;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (manager.connections) {
            manager.handler.removeMessages(1, config);
            binder = service;
            componentName = name;
            // Iterates over a copy, so a caller that changes the callers map inside its callback
            // cannot break the loop.
            for (ServiceConnection caller : new ArrayList<>(callers.values())) {
                caller.onServiceConnected(name, service);
            }
            // The state becomes 1 only after every caller has been told.
            state = 1;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (manager.connections) {
            manager.handler.removeMessages(1, config);
            binder = null;
            // The component name is kept on disconnect too, while the binder is cleared.
            componentName = name;
            for (ServiceConnection caller : new ArrayList<>(callers.values())) {
                caller.onServiceDisconnected(name);
            }
            state = 2;
        }
    }
}
