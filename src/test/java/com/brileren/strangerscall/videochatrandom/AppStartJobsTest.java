/*
 * Checks two jobs the application starts when Robolectric creates it from the manifest. One
 * registers a phone-state receiver whose ringing broadcast sets a busy flag in shared preferences.
 * The other is an app-open ad manager, observing the process lifecycle, that tracks the current
 * activity and loads an ad when the app comes to the foreground. Test fill of the ad library is
 * switched on for the ad test and turned off after every test.
 */
package com.brileren.strangerscall.videochatrandom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.brileren.strangerscall.videochatrandom.activities.PrivacyAcceptanceActivity;
import com.brileren.strangerscall.videochatrandom.activities.RulesActivity;
import com.brileren.strangerscall.videochatrandom.naughtbroadcastreceiver.utils.MyReceiver;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import app.lifecycle.ProcessLifecycleHolder;

@RunWith(RobolectricTestRunner.class)
public class AppStartJobsTest {

    @After
    public void tearDown() {
        // Reset so that test fill set by one test cannot reach the next.
        MobileAds.setTestFill(false);
    }

    @Test
    public void mainAppRegistersThePhoneStateReceiverFromItsAnnotations() {
        // Robolectric creates the Application class named in the manifest, so the cast to MainApp
        // holds.
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        // The receiver declared in the manifest must be enabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, MyReceiver.class)));
        IntentFilter filter = null;
        // The receivers registered at runtime are searched for the app's own instance to get its
        // filter; if it was never registered, filter stays null and the count below fails.
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            if (registered.broadcastReceiver == app.receiver) {
                filter = registered.intentFilter;
            }
        }
        assertEquals(1, filter.countActions());
        assertEquals(TelephonyManager.ACTION_PHONE_STATE_CHANGED, filter.getAction(0));

        // A ringing phone state is what should mark the user busy.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        // Broadcasts are delivered through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getSharedPreferences("VideoChatApp", Context.MODE_PRIVATE).getBoolean("BUSY", false));
    }

    @Test
    public void appOpenManagerFollowsActivitiesAndLoadsWhenTheAppComesToTheForeground() {
        MobileAds.setTestFill(true);
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        // The manager is the first observer on the process lifecycle registry.
        AppOpenManager manager = (AppOpenManager) ProcessLifecycleHolder.instance.registry.observers.get(0);
        assertSame(app, manager.application);

        // Starting the first activity brings the process to the foreground, which starts the ad
        // load; test fill lets that load succeed here.
        RulesActivity rules = Robolectric.buildActivity(RulesActivity.class).setup().get();
        assertSame(rules, manager.currentActivity);
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull(loaded);

        // A second screen while the app is already in front is no new ON_START: the ad is kept, not shown.
        PrivacyAcceptanceActivity privacy = Robolectric.buildActivity(PrivacyAcceptanceActivity.class).setup().get();
        assertSame(privacy, manager.currentActivity);
        assertSame(loaded, manager.appOpenAd);
    }
}
