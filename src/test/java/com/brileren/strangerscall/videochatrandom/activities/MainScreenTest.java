/*
 * Robolectric tests drive the home activity through its two cards, the permission request for
 * calls, the back-press exit dialog, the blocked-device check, the service and update dialogs, and
 * the interstitial and banner paths chosen by stored preferences. Each test builds a fresh
 * activity through home() and asserts on what it started. State is shared through the
 * package-named SharedPreferences, the Backend server and the static ads test-fill switches.
 * tearDown resets the server and the fill switches after every test.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.brileren.strangerscall.videochatrandom.TestSupport;
import com.brileren.strangerscall.videochatrandom.chatsdata.MainChats;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.chat.ChatSession;
import backend.Backend;
import net.idik.lib.cipher.so.CipherClient;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Order matters: assertArrayEquals compares element by element, so this must list the
     * permissions in the order the activity requests them.
     */
    private static final String[] CALL_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @After
    public void tearDown() throws Exception {
        // Both switches are static, so without this reset one test's server and ad fill would
        // carry into the next.
        Backend.stop();
        MobileAds.setTestFill(false);
        AudienceNetworkAds.setTestFill(false);
    }

    /**
     * The same file the tests seed with flags before building an activity, so values written here
     * are seen by the next home().
     */
    private static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    private static MainScreenActivity home() {
        // setup() runs create, start, postCreate, resume and visible; the idle then runs tasks
        // queued during those steps, such as ad loads and dialog shows.
        MainScreenActivity home = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static String next(MainScreenActivity home) {
        // getNextStartedActivity removes the intent it returns, so each call sees only starts made
        // since the previous read; null means nothing was started.
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void grantCallPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL_PERMISSIONS);
    }

    @Test
    public void callCardAsksForPermissionsAndOpensTheAgeScreenOnceGranted() {
        MainScreenActivity home = home();
        home.callCard.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The same code 3 is passed back to onRequestPermissionsResult below, as the system's
        // reply would carry it.
        assertEquals(3, request.requestCode);
        assertArrayEquals(CALL_PERMISSIONS, request.requestedPermissions);
        // Under Robolectric the permission request appears as a started activity with this action;
        // reading it also takes it off the queue before the settings intent is read.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());

        // Denied: the dialog's Grant opens this app's settings page.
        home.onRequestPermissionsResult(3, CALL_PERMISSIONS, new int[] {-1, -1, -1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permissions Access", shadowOf(dialog).getTitle());
        // The idle drains work posted by the button handler before the settings intent is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", home.getPackageName(), null), settings.getData());

        // Granted in the shadow application as well as in the result array, so the next card click
        // finds the permissions already held.
        grantCallPermissions();
        // Clearing the denial dialog makes the null check below prove that a granted result shows
        // none.
        ShadowAlertDialog.reset();
        home.onRequestPermissionsResult(3, CALL_PERMISSIONS, new int[] {0, 0, 0});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        home.callCard.performClick();
        assertEquals(VCallAgeActivity.class.getName(), next(home));
    }

    @Test
    public void theCardsKeepTheirRoomAboveTheBannerFilledOrNot() {
        // Runs unfilled and then filled: the banner is 0 px high without an ad and equals the ad
        // size in pixels with one, while both cards keep a positive height either way.
        for (boolean fill : new boolean[] {false, true}) {
            MobileAds.setTestFill(fill);
            MainScreenActivity home = home();
            assertSame(home.admobBanner, home.adContainer.getChildAt(0));
            assertTrue(home.callCard.getHeight() > 0 && home.chatCard.getHeight() > 0);
            assertEquals(fill ? home.getAdSize().getHeightInPixels(home) : 0, home.admobBanner.getHeight());
        }
    }

    @Test
    public void chatCardOpensTheChatsAndBackAsksBeforeLeaving() {
        MainScreenActivity home = home();
        home.chatCard.performClick();
        assertEquals(MainChats.class.getName(), next(home));

        // Back opens a confirmation instead of finishing; the negative button only dismisses it.
        home.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(ask).getMessage());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing() || home.isFinishing());
        home.onBackPressed();
        // The second back press builds a new dialog, so the latest one is fetched again rather
        // than reusing ask.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theBlockedFlagIsStoredFromTheBackendsAnswerForThisDevice() throws Exception {
        // The server must be running before home() so the check gets an answer; the key is stored
        // only once that request completes, hence the wait.
        Backend.start();
        home();
        TestSupport.waitFor("blocked check", () -> prefs().contains(CipherClient.blckedcheck()));
        // Default true makes the assertion fail if the flag is missing rather than stored as
        // false.
        assertFalse(prefs().getBoolean(CipherClient.blckedcheck(), true));

        // waitFor tests only for the key's presence, so a leftover false would end the second wait
        // before the new answer arrives.
        prefs().edit().remove(CipherClient.blckedcheck()).apply();
        // Adding this device's uuid to the blocked set flips the answer for the second activity.
        Backend.blocked.add(ChatSession.userUuid);
        home();
        TestSupport.waitFor("blocked check", () -> prefs().contains(CipherClient.blckedcheck()));
        assertTrue(prefs().getBoolean(CipherClient.blckedcheck(), false));
    }

    @Test
    public void theServiceFlagAndANewerVersionBringTheirDialogs() {
        // Set before creation, the service flag opens a dialog that back or an outside touch
        // cannot cancel.
        prefs().edit().putBoolean(CipherClient.servicefg(), true).apply();
        home();
        Dialog service = ShadowDialog.getLatestDialog();
        assertTrue(service instanceof MainScreenActivity.ServiceDialog && service.isShowing());
        assertFalse(shadowOf(service).isCancelable());

        // With the service flag off, a stored version code of 1000 brings the optional update
        // dialog, whose visible close button dismisses it.
        prefs().edit().putBoolean(CipherClient.servicefg(), false).putInt(CipherClient.version_cd(), 1000).apply();
        home();
        MainScreenActivity.UpdateRequiredDialog update = (MainScreenActivity.UpdateRequiredDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, update.close.getVisibility());
        update.close.performClick();
        assertFalse(update.isShowing());

        // The priority flag makes the update mandatory: no close button and not cancelable.
        prefs().edit().putBoolean(CipherClient.up_priority(), true).apply();
        home();
        update = (MainScreenActivity.UpdateRequiredDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals(View.GONE, update.close.getVisibility());
        assertFalse(shadowOf(update).isCancelable());
    }

    @Test
    public void adxInterstitialShowsOnTheCardsWithAnAdxBanner() {
        MobileAds.setTestFill(true);
        grantCallPermissions();
        MainScreenActivity home = home();
        assertSame(home.admobBanner, home.adContainer.getChildAt(0));

        // Keeping the reference lets the test see the reload: after show and dismiss the field
        // must hold a different instance.
        Object ad = home.admobInterstitialAd;
        assertNotNull(ad);
        home.callCard.performClick();
        // The target screen is started at click time, before the idle that runs the ad's show and
        // dismiss callbacks.
        assertEquals(VCallAgeActivity.class.getName(), next(home));
        shadowOf(Looper.getMainLooper()).idle();
        // Shown, dismissed, and the next one loaded.
        assertNotSame(ad, home.admobInterstitialAd);
        assertNotNull(ad = home.admobInterstitialAd);

        home.chatCard.performClick();
        assertEquals(MainChats.class.getName(), next(home));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(ad, home.admobInterstitialAd);
    }

    @Test
    public void mediationInterstitialShowsAfterTheLoadingViewWithAMediationBanner() {
        // The ad-type keys must be written before home() so the activity reads them when it is
        // created.
        prefs().edit().putInt("ad_type_full", 2).putInt("ad_type_banner", 2).apply();
        MobileAds.setTestFill(true);
        grantCallPermissions();
        MainScreenActivity home = home();
        assertSame(home.admobBanner, home.adContainer.getChildAt(0));

        for (View card : new View[] {home.callCard, home.chatCard}) {
            Object ad = home.mediationInterstitialAd;
            assertNotNull(ad);
            card.performClick();
            // Unlike the default path, the click first shows the loading view and starts nothing
            // until the delay has run.
            assertTrue(home.loadingHelper.isShowing());
            assertNull(next(home));
            // idleFor advances the main looper clock, running delayed tasks due within 2250 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2250));
            assertFalse(home.loadingHelper.isShowing());
            assertEquals(card == home.callCard ? VCallAgeActivity.class.getName() : MainChats.class.getName(), next(home));
            assertNotSame(ad, home.mediationInterstitialAd);
        }
    }

    @Test
    public void fanInterstitialLeadsOnOnlyWhenDismissedWithAFanBanner() {
        prefs().edit().putInt("ad_type_full", 0).putInt("ad_type_banner", 0).apply();
        AudienceNetworkAds.setTestFill(true);
        grantCallPermissions();
        MainScreenActivity home = home();
        assertSame(home.facebookBanner, home.adContainer.getChildAt(0));
        assertTrue(home.callCard.getHeight() > 0);
        // The banner is 90 dp high, so its pixel height is 90 × density rounded: 90 px at density
        // 1.0, 180 px at 2.0.
        assertEquals(Math.round(90 * home.getResources().getDisplayMetrics().density), home.facebookBanner.getHeight());

        for (View card : new View[] {home.callCard, home.chatCard}) {
            // Checked on each pass, so the second card also proves the interstitial was loaded
            // again after the first dismissal.
            assertTrue(home.facebookInterstitial.isAdLoaded());
            card.performClick();
            assertTrue(home.loadingHelper.isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2250));
            assertEquals(card == home.callCard ? VCallAgeActivity.class.getName() : MainChats.class.getName(), next(home));
        }
    }

    @Test
    public void aFailedMediationLoadFallsBackToTheAdxUnit() {
        prefs().edit().putInt("ad_type_full", 2).apply();
        grantCallPermissions();
        // Not made visible yet, so the loads wait on the main looper: the mediation unit has no fill, the AdX unit asked next fills.
        MainScreenActivity home = Robolectric.buildActivity(MainScreenActivity.class).create().start().resume().get();
        // Runs queued tasks one at a time, at most 20, until the activity has installed its load
        // callback, so fill can be switched on before the later request is answered.
        for (int task = 0; task < 20 && home.admobLoadCallback == null; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(home.admobLoadCallback instanceof AdmobFallbackAdLoadCallback);
        assertTrue(home.admobAdCallback instanceof AdmobFallbackFullScreenCallback);
        // Fill goes on only after the fallback callbacks exist, so the earlier request stays
        // unfilled while the next one fills.
        MobileAds.setTestFill(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.mediationInterstitialAd);
        Object ad = home.admobInterstitialAd;
        assertNotNull(ad);

        // After the fallback the call card behaves like the default path: immediate start, then a
        // new ad once the shown one is dismissed.
        home.callCard.performClick();
        assertEquals(VCallAgeActivity.class.getName(), next(home));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(ad, home.admobInterstitialAd);
        assertNotNull(home.admobInterstitialAd);
    }
}
