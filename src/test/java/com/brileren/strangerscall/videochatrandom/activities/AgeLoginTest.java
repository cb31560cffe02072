/*
 * Drives the age picker and the signaling-server login screen under Robolectric, checking which
 * screen each tap starts, what lands in the package-named shared preferences, and how the rating
 * dialog decides whether a tap enters the server. Tests share process-wide state: the ad test-fill
 * switches, the call manager's socket and the Backend server. tearDown resets all of it so the
 * next test starts clean. idle moves the main looper's clock forward so delayed work, such as the
 * moves after an ad or after entering, actually runs. nextScreen consumes the started intent it
 * reads, so each call sees only what was started since the last one.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import static com.brileren.strangerscall.videochatrandom.TestSupport.dialogText;
import static com.brileren.strangerscall.videochatrandom.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.brileren.strangerscall.videochatrandom.R;
import com.brileren.strangerscall.videochatrandom.calling.CallManager;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import backend.Backend;

import java.time.Duration;

import net.idik.lib.cipher.so.CipherClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AgeLoginTest {
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // This is the file the activities read and write: the package name opened with
        // MODE_PRIVATE. The tests read ageofuser and ratedialog from it and put the call-type flag
        // into it.
        prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() throws Exception {
        // Test fill is switched back off so a later test doesn't find interstitials loaded that it
        // never asked for.
        MobileAds.setTestFill(false);
        AudienceNetworkAds.setTestFill(false);
        // Reuses CallActivityTest's teardown of the single CallManager, since two of the login
        // tests enter the signaling server too.
        CallActivityTest.closeCallManager();
        Backend.stop();
    }

    /**
     * Runs main-looper work that falls due within millis of fake time. idle(0) runs only what is
     * already due, for example callbacks posted while the activity was set up.
     */
    static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    String nextScreen(android.app.Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // started activity, or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void letsGoStoresThePickedAgeAndOpensTheLoginThatTheCallTypeFlagPicks() {
        // 22 is the picker's value when no age has been stored yet.
        VCallAgeActivity age = Robolectric.buildActivity(VCallAgeActivity.class).setup().get();
        assertEquals(22, age.agePicker.getValue());
        age.agePicker.setValue(30);
        age.findViewById(R.id.ivLetsGO).performClick();
        assertEquals(30, prefs.getInt("ageofuser", 0));
        // With the call-type flag unset, the tap leads to LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextScreen(age));

        // commit is used rather than apply, so the flag is on disk before the next activity reads
        // it.
        prefs.edit().putBoolean(CipherClient.callty(), true).commit();
        age = Robolectric.buildActivity(VCallAgeActivity.class).setup().get();
        // The new activity shows the age the previous tap stored (30), not the default of 22.
        assertEquals(30, age.agePicker.getValue());
        age.findViewById(R.id.ivLetsGO).performClick();
        // With the flag true, the same button opens LoginScreen instead.
        assertEquals(LoginScreen.class.getName(), nextScreen(age));
    }

    @Test
    public void eachAdNetworksInterstitialEndsOnTheSameScreens() {
        // Both SDKs fill test interstitials, so each network's ad can load during setup.
        MobileAds.setTestFill(true);
        AudienceNetworkAds.setTestFill(true);
        // Each pass sets ad_type_full to 0, 1 or 2 and picks age 40 + network (40, 41, 42), so an
        // age left over from the previous pass would fail the check.
        for (int network = 0; network < 3; network++) {
            prefs.edit().putInt("ad_type_full", network).commit();
            VCallAgeActivity age = Robolectric.buildActivity(VCallAgeActivity.class).setup().get();
            // Lets the ad callbacks posted during setup run before readiness is checked.
            idle(0);
            assertTrue(adLoaded(age, network));
            age.agePicker.setValue(40 + network);
            age.findViewById(R.id.ivLetsGO).performClick();
            // Advances 3000 ms so the work the tap delays runs before the age and the next screen
            // are checked.
            idle(3000);
            assertEquals(40 + network, prefs.getInt("ageofuser", 0));
            assertEquals(LoginActivity.class.getName(), nextScreen(age));

            // An interstitial is loaded again here, before the back press.
            assertTrue(adLoaded(age, network));
            age.onBackPressed();
            idle(3000);
            // Back must end the activity whichever network served the ad; the message names the
            // network that failed.
            assertTrue("network " + network, age.isFinishing());
        }
    }

    /** Whether the interstitial of ad_type_full network (0 FAN, 1 ADX, 2 mediation) is ready. */
    static boolean adLoaded(VCallAgeActivity age, int network) {
        // Network 0 asks the ad object whether it has loaded. Networks 1 and 2 count as ready as
        // soon as their field is non-null.
        return network == 0 ? age.fanInterstitialAd.isAdLoaded() : (network == 1 ? age.admobInterstitialAd : age.medInterstitialAd) != null;
    }

    @Test
    public void letsGoEntersTheSignalingServerUnderTheNameAndOpensTheSearch() throws Exception {
        // The login enters the signaling server that Backend runs, so the server must be up before
        // the tap.
        Backend.start();
        // Marks the rating as already asked, so the tap enters at once instead of opening
        // RateDialog.
        prefs.edit().putBoolean("ratedialog", true).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.usernameField.setText("Alice");
        login.letsGoButton.performClick();
        // While entering, the loading view shows and the button is disabled, so a second tap can't
        // start a second enter.
        assertTrue(login.loadingController.isShowing());
        assertFalse(login.letsGoButton.isEnabled());
        // The enter completes over the socket rather than on the looper, so the test waits on the
        // success flag before it advances time.
        waitFor("Alice entering", () -> CallManager.instance.entering.success);
        // 1500 ms of fake time lets the delayed move to the search screen run.
        idle(1500);
        Intent search = shadowOf(login).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Alice", search.getStringExtra("self_username"));

        // A second client checks that the name reached the server. Bob sends the CipherClient.nc()
        // event with Alice's user_id from the default preferences, and the CipherClient.rfc()
        // reply must carry "Alice" under CipherClient.onam().
        SignalingPeer bob = new SignalingPeer("Bob");
        try {
            bob.send(CipherClient.nc(), PreferenceManager.getDefaultSharedPreferences(app).getInt("user_id", 0));
            assertEquals("Alice", bob.next(CipherClient.rfc()).getString(CipherClient.onam()));
        } finally {
            // Closed in finally, so a failed assertion doesn't leave Bob's socket open into the
            // next test.
            bob.close();
        }
    }

    @Test
    public void theLoginChecksTheNameAndTheNetworkThenAsksForARatingOnce() throws Exception {
        Backend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With an empty name, the tap only shows a dialog.
        login.letsGoButton.performClick();
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("Username Requires"));

        login.usernameField.setText("Alice");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the tap shows the internet dialog. The saved network is restored
        // afterwards so the later taps get past this check.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        login.letsGoButton.performClick();
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("Internet Requires!"));
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // ratedialog is still false here, so a valid tap opens RateDialog.
        LoginActivity.RateDialog rate = rate(login);
        // Yes with no smile picked keeps the dialog open and animates rateFirstText.
        rate.yesButton.performClick();
        assertNotNull(rate.rateFirstText.getAnimation());
        assertTrue(rate.isShowing());
        // Rating 3 followed by yes opens the store page for this package, records ratedialog and
        // closes the dialog without starting the login.
        smile(rate, 3);
        rate.yesButton.performClick();
        Intent store = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(prefs.getBoolean("ratedialog", false));
        assertFalse(rate.isShowing());
        assertFalse(login.loginInProgress);

        // The flag is cleared each time so that the next valid tap opens the dialog again.
        prefs.edit().putBoolean("ratedialog", false).commit();
        rate = rate(login);
        // No also records ratedialog and closes the dialog without starting the login.
        rate.noButton.performClick();
        assertTrue(prefs.getBoolean("ratedialog", false));
        assertFalse(rate.isShowing() || login.loginInProgress);

        prefs.edit().putBoolean("ratedialog", false).commit();
        rate = rate(login);
        // Unlike rating 3, a rating of 1 followed by yes goes on to enter the server and then
        // opens the search screen.
        smile(rate, 1);
        rate.yesButton.performClick();
        assertTrue(prefs.getBoolean("ratedialog", false));
        assertTrue(login.loadingController.isShowing());
        waitFor("Alice entering", () -> CallManager.instance.entering.success);
        idle(1500);
        assertEquals(SearchActivity.class.getName(), nextScreen(login));
    }

    /** A valid tap before any rating opens the rating dialog. */
    static LoginActivity.RateDialog rate(LoginActivity login) {
        // idle(0) runs anything the click posted, so the dialog it opens is the latest one.
        login.letsGoButton.performClick();
        idle(0);
        return (LoginActivity.RateDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the smile with this rating (0 to 4) on the dialog's row of five. */
    static void smile(LoginActivity.RateDialog rate, int smile) {
        // Each of the five smiles takes a fifth of the width, and x is the centre of the chosen
        // one. For example, smile 3 on a 500 px row gives 500 * 3.5 / 5 = 350.
        float x = rate.smileRating.getWidth() * (smile + 0.5f) / 5;
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at y 1 is enough for the view to select a smile; the assertion checks
        // that it picked the intended one.
        rate.smileRating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
        assertEquals(smile, rate.smileRating.getSelectedSmile());
    }

    @Test
    public void genderClearIconAndEnterKeyDoWhatTheLoginSays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // gender starts at 1. Tapping the female layout sets 0 and swaps the selected and
        // unselected drawables; tapping the male layout sets 1 again.
        assertEquals(1, login.gender);
        login.femaleLayout.performClick();
        assertEquals(0, login.gender);
        assertEquals(R.drawable.ic_genderselected, shadowOf(login.femaleImage.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_gendernotselected, shadowOf(login.maleImage.getDrawable()).getCreatedFromResId());
        login.maleLayout.performClick();
        assertEquals(1, login.gender);
        assertEquals(R.drawable.ic_genderselected, shadowOf(login.maleImage.getDrawable()).getCreatedFromResId());

        login.usernameField.setText("Alice");
        // The end icon of textFieldBoxes empties the name field.
        login.textFieldBoxes.getEndIconImageButton().performClick();
        assertEquals("", login.usernameField.getText().toString());

        InputMethodManager keyboard = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first, so that the enter key hiding it can be observed.
        keyboard.showSoftInput(login.usernameField, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // Enter is consumed (dispatchKeyEvent returns true) and hides the keyboard. Because the
        // name is empty, the field stays empty.
        assertTrue(login.usernameField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertEquals("", login.usernameField.getText().toString());
    }
}
