/*
 * Handles the delayed messages posted to the ConnectionManager handler on the main looper. Both
 * branches look up the record for the ServiceConfig carried in message.obj while holding the
 * connections map, so they cannot interleave with bindService or unbindService. A record that is
 * gone, or whose state has changed, is left alone.
 */
package app.service;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;

public final class ConnectionHandlerCallback implements Handler.Callback {
    public final ConnectionManager manager;

    public ConnectionHandlerCallback(ConnectionManager manager) {
        this.manager = manager;
    }

    // what 0 releases an unused connection, what 1 handles a binding timeout
    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        int i = message.what;
        if (i != 0) {
            if (i != 1) {
                // Any other what value is reported as not handled.
                return false;
            }
            synchronized (manager.connections) {
                ServiceConfig obj = (ServiceConfig) message.obj;
                ConnectionRecord record = manager.connections.get(obj);
                // Only a record still in state 3 is treated as timed out.
                if (record != null && record.state == 3) {
                    String configText = String.valueOf(obj);
                    Log.e("GmsClientSupervisor", new StringBuilder(String.valueOf(configText).length() + 47).append("Timeout waiting for ServiceConnection callback ").append(configText).toString(), new Exception());
                    // The component name falls back from the record, to the config, to one built
                    // from the config's class name and "unknown", so onServiceDisconnected gets a
                    // non-null name.
                    ComponentName componentName = record.componentName;
                    if (componentName == null) {
                        componentName = obj.componentName;
                    }
                    if (componentName == null) {
                        String str = obj.className;
                        TransferThreadPool.m(str);
                        componentName = new ComponentName(str, "unknown");
                    }
                    record.onServiceDisconnected(componentName);
                }
            }
        } else {
            synchronized (manager.connections) {
                ServiceConfig config = (ServiceConfig) message.obj;
                ConnectionRecord record = manager.connections.get(config);
                // A caller added after the release was scheduled leaves callers non-empty, and the
                // record is kept.
                if (record != null && record.callers.isEmpty()) {
                    if (record.bound) {
                        // Pending what-1 timeout messages for this config are dropped before
                        // unbinding so they cannot fire on a released record; state 2 then marks
                        // the record as unbound.
                        record.manager.handler.removeMessages(1, record.config);
                        ConnectionManager connectionManager = record.manager;
                        connectionManager.clock.unbind(connectionManager.context, record);
                        record.bound = false;
                        record.state = 2;
                    }
                    manager.connections.remove(config);
                }
            }
        }
        return true;
    }
}
