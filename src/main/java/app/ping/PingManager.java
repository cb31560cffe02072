/*
 * Keeps the chat connection alive with periodic pings. LoginCallback fills in the static context,
 * alarm manager, pending intent and failure listener, and schedules the alarm. Each alarm
 * broadcast reaches the static receiver, which, when enabled, gets or creates the chat pinger and
 * sends one ping. A failed ping is forwarded to pingFailedListener; a successful one is ignored.
 */
package app.ping;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import d.i.b.i_2;
import d.i.b.t;
import d.i.b.u;
import d.i.c.c_2;
import d.i.c.k.a_2;

import java.util.concurrent.TimeUnit;

import org.jivesoftware.smackx.ping.PingFailedListener;

public class PingManager {

    /**
     * Ping interval is 60 seconds.
     */
    public static final long PING_INTERVAL_MS = TimeUnit.SECONDS.toMillis(60);
    public static AlarmManager alarmManager;
    public static PendingIntent pendingIntent;

    public static PingManager instance;
    public static Context context;
    /**
     * Setting this to false makes the receiver ignore alarm broadcasts, while the alarm itself
     * keeps firing.
     */
    public static boolean enabled = true;
    public static PingFailedListener pingFailedListener;

    public static final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (enabled) {
                i_2 chat = i_2.j();
                u pinger;
                // the pinger is created lazily once the chat side is ready
                synchronized (chat) {
                    // Locking on chat stops two broadcasts from creating two pingers. When o() is
                    // false and no pinger exists yet, pinger stays null and this tick sends
                    // nothing.
                    if (chat.o() && chat.h == null) {
                        chat.h = u.c(chat.b);
                    }
                    pinger = chat.h;
                }
                if (pinger != null) {
                    final c_2 calls = new c_2() {
                        @Override
                        public void b(Object result, Bundle params) {
                        }

                        @Override
                        public void a(a_2 exception) {
                            if (pingFailedListener != null) {
                                pingFailedListener.pingFailed();
                            }
                        }
                    };

                    new t(pinger, null, pinger.c, calls);
                }
            }
        }
    };
}
