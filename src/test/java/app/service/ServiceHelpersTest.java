/*
 * Checks the small helpers around a service connection one at a time: value equality and text of a
 * config, the outcome made from an error code and extras, the dialog button that starts a
 * resolving intent, and how a binder becomes an accessor. The nested Task records what
 * ResolutionTask delivers and lets each case choose shouldFinish, which decides whether anything
 * is delivered at all. Robolectric supplies the application, activity and PendingIntent these
 * need.
 */
package app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import app.ConnectionOutcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ServiceHelpersTest {

    @Test
    public void serviceConfigEqualityAndText() {
        ServiceConfig config = new ServiceConfig("org.example.host", "org.example.host.DataService", 3, true);
        ServiceConfig same = new ServiceConfig("org.example.host", "org.example.host.DataService", 3, true);
        assertEquals(config, same);
        assertEquals(config.hashCode(), same.hashCode());
        // Version takes part in equality; this config differs from the first only in version.
        assertNotEquals(config, new ServiceConfig("org.example.host", "org.example.host.DataService", 4, true));
        // The boolean flag takes part in equality as well.
        assertNotEquals(config, new ServiceConfig("org.example.host", "org.example.host.DataService", 3, false));
        // toString gives only the package name, leaving out the other fields.
        assertEquals("org.example.host", config.toString());
        // An empty package name is refused in the constructor.
        assertThrows(IllegalArgumentException.class, () -> new ServiceConfig("", "org.example.host.DataService", 3, true));

        // The helper starts with the simple class name of the object given, not its toString, and
        // prints a null value as null.
        assertEquals("ServiceConfig{version=3, enabled=null}", new ToStringHelper(config).add("version", 3).add("enabled", null).toString());
        assertThrows(NullPointerException.class, () -> new StatusCodeMapper(null));
    }

    static final class Task extends ResolutionTask {
        ConnectionOutcome outcome;
        /**
         * Value returned by shouldFinish; true makes onResult deliver nothing.
         */
        final boolean finish;

        Task(ServiceClient client, int errorCode, Bundle extras, boolean finish) {
            super(client, errorCode, extras);
            this.finish = finish;
        }

        @Override
        public void deliverResult(ConnectionOutcome outcome) {
            this.outcome = outcome;
        }

        @Override
        public boolean shouldFinish() {
            return finish;
        }
    }

    @Test
    public void resolutionTaskMapsCodesToOutcomes() {
        ServiceClient client = new ServiceClient();
        Task finished = new Task(client, 0, null, true);
        finished.onResult(Boolean.TRUE);
        assertNull(finished.outcome);
        // A task that reports itself finished ignores the result: no outcome, and client state
        // stays 0.
        assertEquals(0, client.state);

        Task success = new Task(client, 0, null, false);
        success.onResult(Boolean.TRUE);
        // Code 0 with no extras counts as success: the client's state moves to 1, the outcome code
        // is 8, and there is no resolution.
        assertEquals(1, client.state);
        assertEquals(8, success.outcome.code);
        assertNull(success.outcome.resolution);

        // Recent Android levels require a mutability flag when a PendingIntent is created.
        PendingIntent fix = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("fix"), PendingIntent.FLAG_IMMUTABLE);
        Bundle extras = new Bundle();
        // The PendingIntent stored under the key pendingIntent must come back as the outcome's
        // resolution, the same object.
        extras.putParcelable("pendingIntent", fix);
        Task failure = new Task(client, 4, extras, false);
        failure.onResult(Boolean.TRUE);
        // A failure code passes through unchanged: 4 in, 4 out.
        assertEquals(4, failure.outcome.code);
        assertSame(fix, failure.outcome.resolution);
    }

    @Test
    public void redirectStartsTheIntentForResultAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An array, so the anonymous dialog can count its dismiss calls.
        int[] dismissed = {0};
        DialogInterface dialog = new DialogInterface() {
            @Override
            public void cancel() {
            }

            @Override
            public void dismiss() {
                dismissed[0]++;
            }
        };
        // A positive click with an intent starts it for result on the activity with request code
        // 7.
        new RedirectRequest(new Intent("fix"), activity, 7).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("fix", started.intent.getAction());
        assertEquals(7, started.requestCode);
        new RedirectRequest(null, activity, 7).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // The click with a null intent starts nothing, yet still dismisses, so both clicks count.
        assertEquals(2, dismissed[0]);
    }

    @Test
    public void accountAccessorAsInterface() {
        AccountAccessor.AccountAccessorStub local = new AccountAccessor.AccountAccessorStub() {
            @Override
            public Account getAccount() {
                return null;
            }
        };
        // A null binder gives a null accessor.
        assertNull(AccountAccessor.AccountAccessorStub.asInterface(null));
        // A binder that is itself a stub comes back as the same object instead of being wrapped.
        assertSame(local, AccountAccessor.AccountAccessorStub.asInterface(local));
        Binder remote = new Binder();
        AccountAccessor proxy = AccountAccessor.AccountAccessorStub.asInterface(remote);
        assertTrue(proxy instanceof AccountAccessorProxy);
        // Any other binder is wrapped in a proxy that keeps that binder for asBinder.
        assertSame(remote, proxy.asBinder());
    }
}
