/*
 * Tests the QuickBlox sign-in. LoginScreen signs up a user whose login and password come from
 * ANDROID_ID, starts CallService with that user, and once the service has logged in, LoginScreen
 * opens SearchScreen. Two shadows, registered in @Config here and in CallScreenTest, turn
 * createPendingResult into a PendingIntent whose send reaches onActivityResult. The static helpers
 * are shared with CallScreenTest, whose setup runs tapLogin and runCallService through logIn.
 * Every test starts from resetQuickBlox, because the state it clears lives in statics for the
 * whole process.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.brileren.strangerscall.videochatrandom.R;
import com.brileren.strangerscall.videochatrandom.TestSupport;
import com.brileren.strangerscall.videochatrandom.services.CallService;
import com.quickblox.users.model.QBUser;

import app.activity.LoginResultCallback;
import app.call.e0;
import app.ping.PingManager;
import app.support.CallSessionManager;
import app.support.CipherUtil;
import d.i.a.b.q;
import d.i.a.b.s;
import d.i.b.i_2;
import d.i.c.k.a_2;

import java.util.HashMap;
import java.util.Map;

import net.idik.lib.cipher.so.CipherClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The QuickBlox path's sign-in: LoginScreen and CallService. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LoginScreenTest.ResultActivity.class, LoginScreenTest.ResultPendingIntent.class})
public class LoginScreenTest {

    /** Robolectric makes no activity-result PendingIntent: here, as on Android, what is sent through one reaches onActivityResult. */
    @Implements(Activity.class)
    public static class ResultActivity extends ShadowActivity {
        @Implementation
        protected PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
            // An activity PendingIntent recorded in results, so send can tell it apart from other
            // PendingIntents. The flags passed in are not used.
            PendingIntent result = PendingIntent.getActivity(realActivity, requestCode, data, PendingIntent.FLAG_MUTABLE);
            ResultPendingIntent.results.put(result, realActivity);
            return result;
        }
    }

    @Implements(PendingIntent.class)
    public static class ResultPendingIntent extends ShadowPendingIntent {
        /**
         * Static and shared by every shadow instance; resetQuickBlox clears it so activities don't
         * carry over between tests.
         */
        static final Map<PendingIntent, Activity> results = new HashMap<>();
        @RealObject PendingIntent self;

        @Implementation
        protected void send(Context context, int code, Intent intent) throws PendingIntent.CanceledException {
            Activity activity = results.get(self);
            // PendingIntents not made by createPendingResult go through Robolectric's normal send.
            if (activity == null) {
                super.send(context, code, intent);
                return;
            }
            // The request code given to createPendingResult is read back from the shadow, and the
            // result code is send's own code.
            int requestCode = shadowOf(self).getRequestCode();
            // Posted rather than called directly, so onActivityResult runs on the main looper at
            // the next idle. It is called through reflection because Activity declares it
            // protected.
            new Handler(Looper.getMainLooper()).post(() -> ReflectionHelpers.callInstanceMethod(activity, "onActivityResult",
                    ClassParameter.from(int.class, requestCode), ClassParameter.from(int.class, code), ClassParameter.from(Intent.class, intent)));
        }
    }

    /** The QuickBlox stand-in's process-wide state, as at a fresh start. */
    static void resetQuickBlox() {
        s.users.clear();
        s.sessionUser = null;
        q.d().appId = null;
        i_2.j().h();
        // Set through ReflectionHelpers instead of direct assignment, unlike the
        // CallSessionManager statics below.
        ReflectionHelpers.setStaticField(e0.class, "instance", null);
        CallSessionManager.instance = null;
        CallSessionManager.currentSession = null;
        d.i.d.a_2.sent.clear();
        // Drops the activities recorded by the previous test's PendingIntents.
        ResultPendingIntent.results.clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens LoginScreen on a device with this ANDROID_ID, the rating already given, and taps on with the name. */
    static LoginScreen tapLogin(String androidId, String name) {
        Application app = RuntimeEnvironment.getApplication();
        // The sign-up login and password come from ANDROID_ID: a1b2 gives UNa1b2 and UPa1b2, as
        // the first test checks.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        // ratedialog true skips the rating dialog, so the tap goes straight to sign-up.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putBoolean("ratedialog", true).commit();
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        login.userNameField.setText(name);
        login.findViewById(R.id.ivLetsGO).performClick();
        // Runs the sign-up work the tap posted, up to the point where CallService is started.
        idle();
        return login;
    }

    /** Runs the call service the login started, as Android would. */
    static void runCallService() {
        // Robolectric only records started services, so the test builds CallService from the
        // recorded intent and delivers one start command to it.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CallService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(CallService.class, service).create().startCommand(0, 1);
        idle();
    }

    /** Signs in through LoginScreen and CallService; returns the SearchScreen intent the login screen started. */
    static Intent logIn(String androidId, String name) {
        LoginScreen login = tapLogin(androidId, name);
        runCallService();
        // Read from login, which starts SearchScreen once the service has logged in; null would
        // mean the login never got that far.
        return shadowOf(login).getNextStartedActivity();
    }

    @Before
    public void setUp() {
        resetQuickBlox();
    }

    @Test
    public void ageScreenWithCallTypeOpensLoginScreenWhoseTapSignsUpAndLogsIntoTheCallService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        // Both flags go in one commit. The call-type flag sends the age screen to LoginScreen, and
        // ratedialog skips the rating.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putBoolean(CipherClient.callty(), true).putBoolean("ratedialog", true).commit();
        VCallAgeActivity age = Robolectric.buildActivity(VCallAgeActivity.class).setup().get();
        age.findViewById(R.id.ivLetsGO).performClick();
        Intent next = shadowOf(age).getNextStartedActivity();
        assertEquals(LoginScreen.class.getName(), next.getComponent().getClassName());

        LoginScreen login = Robolectric.buildActivity(LoginScreen.class, next).setup().get();
        login.userNameField.setText("Sam");
        login.findViewById(R.id.ivLetsGO).performClick();
        idle();
        TestSupport.waitFor("chat credentials", () -> q.d().n != null);
        // Both stored values equal CipherUtil.decrypt applied to the matching CipherClient value.
        assertEquals(CipherUtil.decrypt(CipherClient.qu_app_id()), q.d().appId);
        assertEquals(CipherUtil.decrypt(CipherClient.qu_account_key()), q.d().n);
        QBUser stored = s.users.values().iterator().next();
        // Login and full name both come from ANDROID_ID a1b2, not from the typed name Sam. The
        // password, checked below, is UPa1b2.
        assertEquals("UNa1b2", stored.getLogin());
        assertEquals("UNa1b2", stored.getFullName());
        assertEquals("LiveChatRoom", stored.getTags().c());
        // The tap starts CallService and hands it the new user, password included, through
        // CallService.userToLogin.
        assertEquals(CallService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(stored.getId(), CallService.userToLogin.getId());
        assertEquals("UPa1b2", CallService.userToLogin.getPassword());
    }

    @Test
    public void callServiceLogsIntoChatStartsPingsReadiesCallsAndLoginScreenOpensSearch() {
        LoginScreen login = tapLogin("c3d4", "Kim");
        runCallService();
        Integer id = s.users.keySet().iterator().next();
        // After the service has run, i_2.j().o() holds and i_2.j().user is the signed-up user.
        assertTrue(i_2.j().o());
        assertEquals(id, i_2.j().user.getId());
        // A repeating alarm is scheduled every PingManager.PING_INTERVAL_MS, and its PendingIntent
        // must be immutable.
        ShadowAlarmManager.ScheduledAlarm ping = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(PingManager.PING_INTERVAL_MS, ping.getIntervalMs());
        assertTrue((shadowOf(ping.operation).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        e0 client = e0.k(login);
        // e0.k(login) is processing and has the CallSessionManager instance in n.
        assertTrue(client.processing);
        assertTrue(client.n.contains(CallSessionManager.getInstance(login)));

        // Login, room name and user id are saved through s.a, and s.b() returns the signed-in
        // user.
        assertEquals("UNc3d4", s.a.getString("qb_user_login", null));
        assertEquals("LiveChatRoom", s.a.getString("current_room_name", null));
        assertEquals(id.intValue(), s.a.getInt("qb_user_id", 0));
        assertEquals(id, s.b().getId());
        Intent search = shadowOf(login).getNextStartedActivity();
        assertEquals(SearchScreen.class.getName(), search.getComponent().getClassName());
        // SearchScreen receives the typed name Kim as qusername, and LoginScreen finishes.
        assertEquals("Kim", search.getStringExtra("qusername"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void tapChecksNameAndNetworkAndAsksForARatingFirst() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "e5f6");
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        View go = login.findViewById(R.id.ivLetsGO);
        // ratedialog is unset here, so once the name and network checks pass, the tap opens
        // RatingDialog.
        go.performClick();
        assertTrue(TestSupport.dialogText(ShadowDialog.getLatestDialog()).contains("Username Requires"));

        login.userNameField.setText("Ann");
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        go.performClick();
        assertTrue(TestSupport.dialogText(ShadowDialog.getLatestDialog()).contains("Internet Requires!"));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        go.performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof LoginScreen.RatingDialog && rating.isShowing());
        // No closes the dialog and sets ratedialog but signs up nobody. Only the next tap signs up
        // one user.
        rating.findViewById(R.id.nobutton).performClick();
        idle();
        assertFalse(rating.isShowing());
        assertTrue(login.prefs.getBoolean("ratedialog", false));
        assertTrue(s.users.isEmpty());
        go.performClick();
        idle();
        assertEquals(1, s.users.size());
    }

    @Test
    public void signUpWithoutSessionMakesOneAndRetriesAnExistingLoginSignsInOtherErrorsAlert() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "g7h8");
        app.getSharedPreferences(app.getPackageName(), 0).edit().putBoolean("ratedialog", true).commit();
        LoginScreen again = Robolectric.buildActivity(LoginScreen.class).setup().get();
        // Building LoginScreen is enough for q.d().n to be set, with no tap.
        TestSupport.waitFor("chat credentials", () -> q.d().n != null);
        // The session has gone (no app credentials): the sign-up makes a new one and tries again.
        q.d().appId = null;
        again.userNameField.setText("Lee");
        View go = again.findViewById(R.id.ivLetsGO);
        go.performClick();
        idle();
        // appId is set again and one user exists, yet s.b() is still null. The sign-up made the
        // user without signing in and handed it to CallService.userToLogin.
        assertNotNull(q.d().appId);
        assertEquals(1, s.users.size());
        assertNull(s.b());
        Integer id = CallService.userToLogin.getId();
        assertEquals(s.users.keySet().iterator().next(), id);

        // The login exists now (422): signed in instead, and on to the call service.
        CallService.userToLogin = null;
        // The same ANDROID_ID gives the same login, so this second tap signs in the existing user
        // instead of adding another.
        go.performClick();
        idle();
        assertEquals(1, s.users.size());
        assertEquals(id, s.b().getId());
        assertEquals(id, CallService.userToLogin.getId());

        // The loading view is shown first, so the callback hiding it can be observed.
        again.progressDialog.showLoading();
        // A 500 error passed to LoginResultCallback.a hides the loading view and shows the generic
        // error dialog.
        new LoginResultCallback(again, null).a(new a_2(500, "Internal Server Error"));
        assertFalse(again.progressDialog.isShowing());
        assertTrue(TestSupport.dialogText(ShadowDialog.getLatestDialog()).contains("Something went wrong!"));
    }
}
