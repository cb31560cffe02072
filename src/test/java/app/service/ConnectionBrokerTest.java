/*
 * Drives the connection broker against Robolectric's shadow application, which answers bindService
 * for one component with a fixed Binder and records bound and unbound connections. The broker is a
 * singleton, so the @Before step clears its instance for each test. The single test follows one
 * config through its first bind, sharing with a second caller, release after a delay, a rebind
 * within that delay, the final unbind, and the errors for callers or configs that are not bound.
 */
package app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ConnectionBrokerTest {
    private static final String PKG = "org.example.host";
    private static final String CLS = "org.example.host.DataService";

    /**
     * Keeps the binder it was last given, so the test can see whether and when the broker called
     * it back.
     */
    static final class Caller implements ServiceConnection {
        IBinder binder;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    }

    @Before
    public void freshBroker() {
        // Without clearing the static instance, bindings made by an earlier test would still be
        // held by the broker.
        ConnectionBroker.instance = null;
    }

    @Test
    public void bindsSharesAndReleasesOneConnectionPerConfig() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        Binder service = new Binder();
        // A bind to this component succeeds and delivers this Binder; the connection callback is
        // posted to the main looper.
        shadowApp.setComponentNameAndServiceForBindService(new ComponentName(PKG, CLS), service);
        ConnectionBroker broker = ConnectionBroker.getInstance(app);
        Caller first = new Caller();
        Caller second = new Caller();

        assertTrue(broker.bindService(new ServiceConfig(PKG, CLS, 1, false), first, "test"));
        // The first caller is only called back once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(service, first.binder);
        // A second caller on an equal config joins the binding and is called back at once.
        assertTrue(broker.bindService(new ServiceConfig(PKG, CLS, 1, false), second, "test"));
        assertSame(service, second.binder);
        // Both callers share one system binding; its connection object is kept to compare with
        // later unbinds.
        assertEquals(1, shadowApp.getBoundServiceConnections().size());
        ServiceConnection record = shadowApp.getBoundServiceConnections().get(0);
        // Binding the same caller twice on one config throws.
        assertThrows(IllegalStateException.class, () -> broker.bindService(new ServiceConfig(PKG, CLS, 1, false), first, "test"));

        broker.unbindService(PKG, CLS, 1, first, "test", false);
        broker.unbindService(PKG, CLS, 1, second, "test", false);
        // With both callers gone the binding is held for a delay: 4900 ms stays inside it, and the
        // 5000 ms idles below show it is at most five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        // Binding again within the delay keeps the connection.
        second.binder = null;
        assertTrue(broker.bindService(new ServiceConfig(PKG, CLS, 1, false), second, "test"));
        assertSame(service, second.binder);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        // The rebind cancelled the pending release, so even after 5000 ms more nothing was
        // unbound.
        assertTrue(shadowApp.getUnboundServiceConnections().isEmpty());
        broker.unbindService(PKG, CLS, 1, second, "test", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        // After the last caller leaves and the full delay passes, the original binding is unbound
        // exactly once.
        assertEquals(Collections.singletonList(record), shadowApp.getUnboundServiceConnections());

        // Released: the config is gone, and a new bind binds afresh.
        assertThrows(IllegalStateException.class, () -> broker.unbindService(PKG, CLS, 1, first, "test", false));
        assertTrue(broker.bindService(new ServiceConfig(PKG, CLS, 1, false), first, "test"));
        // The new binding is a different connection from the one released.
        assertNotSame(record, shadowApp.getBoundServiceConnections().get(0));
        // A config differing only in version was never bound, nor was second on the live one.
        assertThrows(IllegalStateException.class, () -> broker.unbindService(PKG, CLS, 2, first, "test", false));
        assertThrows(IllegalStateException.class, () -> broker.unbindService(PKG, CLS, 1, second, "test", false));
    }
}
