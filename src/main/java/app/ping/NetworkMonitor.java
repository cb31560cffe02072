/*
 * Tracks network connectivity for an Application. The constructor registers a receiver for
 * connectivity broadcasts. On each broadcast the receiver queries the active network again and
 * pushes the resulting boolean to every listener. Listeners sit in a copy-on-write set, so they
 * can be added or removed while a notification loop is iterating.
 */
package app.ping;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class NetworkMonitor {
    public Set<NetworkListener> listeners = new CopyOnWriteArraySet<NetworkListener>();
    public final ConnectivityManager connectivityManager;

    public interface NetworkListener {
        void onConnectivityChanged(boolean newState);
    }

    public NetworkMonitor(Application context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(new NetworkReceiver(), filter);
    }

    public boolean isNetworkConnected() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        return activeNetwork != null && activeNetwork.isConnected();
    }

    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The state is read once per broadcast and the same value goes to every listener, even
            // when it has not changed since the last broadcast.
            boolean isConnected = isNetworkConnected();
            for (NetworkListener listener : listeners) {
                listener.onConnectivityChanged(isConnected);
            }
        }
    }
}
