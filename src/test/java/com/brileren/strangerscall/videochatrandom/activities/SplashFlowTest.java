/*
 * Drives SplashActivity under Robolectric against the local Backend and the test-controllable
 * MobileAds. The tests check three things: the remote config it fetches is written into the app's
 * shared preferences, even when the first config address fails; without an ad it leaves after its
 * 4 s window for the privacy screen or, once privacy is accepted, for home; and app open ads that
 * show or fail still lead it on. nextScreen advances both the main looper and real time until the
 * splash starts another activity. tearDown resets the static backend and ad flags that the tests
 * set.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.brileren.strangerscall.videochatrandom.AppOpenManager;
import com.brileren.strangerscall.videochatrandom.TestSupport;
import com.google.android.gms.ads.MobileAds;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.lifecycle.ProcessLifecycleHolder;
import app.support.CipherUtil;
import backend.Backend;
import net.idik.lib.cipher.so.CipherClient;

@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {

    @After
    public void tearDown() throws Exception {
        // The backend and the ad flags are static, so they are reset after each test to keep a
        // fill, a show error or a showing-ad mark from carrying into the next one.
        Backend.stop();
        MobileAds.setTestFill(false);
        MobileAds.setTestShowError(false);
        AppOpenManager.isShowingAd = false;
    }

    /**
     * The preferences file named after the package, the one whose keys assertStored checks.
     */
    private static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    private static ActivityController<SplashActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher's intent for the package, so the splash starts the way a home screen launch
        // would start it.
        return Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private static AppOpenManager manager() {
        // Depends on the AppOpenManager being the first observer registered on the process
        // lifecycle; any earlier observer would make this cast fail.
        return (AppOpenManager) ProcessLifecycleHolder.instance.registry.observers.get(0);
    }

    /** Runs the app's own delays, in step with real time (the splash's 4 s window reads the wall clock), until the splash opens a screen. */
    private static Intent nextScreen(Activity splash, long maxMillis) throws InterruptedException {
        // The deadline is in wall-clock time because the splash measures its window with the real
        // clock.
        long end = System.currentTimeMillis() + maxMillis;
        Intent next;
        while ((next = shadowOf(splash).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            // Each round advances the looper's virtual clock by 100 ms and then sleeps 100 ms of
            // real time, so both clocks move together; an 8000 ms limit allows about 80 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // Null when nothing was started before the deadline; callers then fail on getComponent.
        return next;
    }

    /** Every setting the splash's handler writes holds the value of the served config. */
    private static void assertStored(JSONObject config) throws Exception {
        SharedPreferences p = prefs();
        // flag_which 1 must be stored as true under callty, and any other value as false.
        assertEquals(config.getInt("flag_which") == 1, p.getBoolean(CipherClient.callty(), false));
        // The chat and RTC addresses only need to be one of the served list's entries, and they
        // are compared after CipherUtil.decrypt of the stored string.
        assertTrue(contains(config.getJSONArray("info_chat"), CipherUtil.decrypt(p.getString(CipherClient.livetalk(), null))));
        assertTrue(contains(config.getJSONArray("info_rtc"), CipherUtil.decrypt(p.getString(CipherClient.vcptcc(), null))));
        JSONObject qb = config.getJSONObject("info_qb");
        // The four info_qb values are stored encrypted and compared after CipherUtil.decrypt.
        assertEquals(qb.getString("qu_app_id_key"), CipherUtil.decrypt(p.getString(CipherClient.key_appid(), null)));
        assertEquals(qb.getString("qu_authorization_key_key"), CipherUtil.decrypt(p.getString(CipherClient.key_auth_key(), null)));
        assertEquals(qb.getString("qu_authorization_secret_key"), CipherUtil.decrypt(p.getString(CipherClient.key_auth_secret(), null)));
        assertEquals(qb.getString("qu_account_key_key"), CipherUtil.decrypt(p.getString(CipherClient.key_acck(), null)));
        JSONArray up = config.getJSONArray("up_info");
        // up_info is [version code, priority flag, service flag]; -1 as the default makes a
        // missing version key fail.
        assertEquals(up.getInt(0), p.getInt(CipherClient.version_cd(), -1));
        // The default is the opposite of the expected value, so a missing key fails; for example
        // up_info[1] = 1 expects true with a default of false.
        assertEquals(up.getInt(1) == 1, p.getBoolean(CipherClient.up_priority(), !(up.getInt(1) == 1)));
        assertEquals(up.getInt(2) == 1, p.getBoolean(CipherClient.servicefg(), !(up.getInt(2) == 1)));
        // Each network's config object maps to a preference prefix, for example
        // mediation_platform.placement_full to MED_FULL; only AdX also stores an open-ad
        // placement.
        String[][] placements = {{"mediation_platform", "MED"}, {"fan_platform", "WFAud"}, {"adx_platform", "ADX"}};
        for (String[] network : placements) {
            JSONObject ids = config.getJSONObject(network[0]);
            assertEquals(ids.getString("placement_full"), p.getString(network[1] + "_FULL", null));
            assertEquals(ids.getString("placement_banner"), p.getString(network[1] + "_BANNER", null));
        }
        assertEquals(config.getJSONObject("adx_platform").getString("placement_open"), p.getString("ADX_APPOPEN", null));
        // ads_type is [full, banner]; for example [0, 2] must give ad_type_full 0 and
        // ad_type_banner 2.
        assertEquals(config.getJSONArray("ads_type").getInt(0), p.getInt("ad_type_full", -1));
        assertEquals(config.getJSONArray("ads_type").getInt(1), p.getInt("ad_type_banner", -1));
    }

    /**
     * Copies the JSON array into a list so that List.contains can compare the Strings by equals.
     */
    private static boolean contains(JSONArray values, String value) throws Exception {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < values.length(); i++) {
            list.add(values.getString(i));
        }
        return list.contains(value);
    }

    @Test
    public void splashStoresTheRemoteConfigServedFromTheDataFile() throws Exception {
        Backend.start();
        launch().setup();
        // The ad_type_banner key is taken as the sign that the handler has written; every other
        // key is then checked against the served config.
        TestSupport.waitFor("config stored", () -> prefs().contains("ad_type_banner"));
        assertStored(new JSONObject(Backend.config));
    }

    @Test
    public void whenTheFirstAddressFailsTheOldAddressServesAnotherConfig() throws Exception {
        Backend.start();
        // Replaces the served config with a different one, so the assertions prove these values
        // came from the backend and not from anything stored earlier.
        Backend.config = "{\"flag_which\": 1, \"info_chat\": [\"http://127.0.0.1:8089/\", \"http://localhost:8089/\"],"
                + " \"info_rtc\": [\"http://localhost:8090\"], \"info_qb\": {\"qu_app_id_key\": \"7\", \"qu_authorization_key_key\": \"k2\","
                + " \"qu_authorization_secret_key\": \"s2\", \"qu_account_key_key\": \"a2\"}, \"up_info\": [42, 1, 1],"
                + " \"mediation_platform\": {\"placement_full\": \"med-full\", \"placement_banner\": \"med-banner\"},"
                + " \"fan_platform\": {\"placement_full\": \"fan-full\", \"placement_banner\": \"fan-banner\"},"
                + " \"adx_platform\": {\"placement_full\": \"adx-full\", \"placement_banner\": \"adx-banner\", \"placement_open\": \"adx-open\"},"
                + " \"ads_type\": [0, 2]}";
        // Makes the backend fail the path of the adtype address, so the splash can only store this
        // config through another address.
        Backend.failing.add(URI.create(CipherUtil.decrypt(CipherClient.adtype())).getPath());
        launch().setup();
        TestSupport.waitFor("config stored", () -> prefs().contains("ad_type_banner"));
        assertStored(new JSONObject(Backend.config));
    }

    @Test
    public void withoutAnAdTheSplashOpensPrivacyUntilAcceptedThenHome() throws Exception {
        // Taken before setup so that the measured time covers the whole splash.
        long started = System.currentTimeMillis();
        ActivityController<SplashActivity> first = launch().setup();
        Intent next = nextScreen(first.get(), 8000);
        // No backend was started and no ad fills, so the splash only leaves after its full 4 s
        // window.
        assertTrue(System.currentTimeMillis() - started >= 4000);
        assertEquals(PrivacyAcceptanceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.get().isFinishing());
        // The first splash is destroyed before the second launch so that only one splash is alive.
        first.pause().stop().destroy();

        // With tcondpar set, the same launch goes to home instead of privacy.
        prefs().edit().putBoolean(CipherClient.tcondpar(), true).apply();
        SplashActivity second = launch().setup().get();
        assertEquals(MainScreenActivity.class.getName(), nextScreen(second, 8000).getComponent().getClassName());
    }

    @Test
    public void anAppOpenAdThatFailsToShowStillLeavesTheSplash() throws Exception {
        // With fill on and show error on, the ad loads but every attempt to show it fails.
        MobileAds.setTestFill(true);
        MobileAds.setTestShowError(true);
        // The ad loads while the splash polls (AppOpenShowTask) and fails to show.
        ActivityController<SplashActivity> first = launch().setup();
        // The 1000 ms limit is below the 4 s window, so leaving this early proves the failed show
        // moved the splash on.
        assertEquals(PrivacyAcceptanceActivity.class.getName(), nextScreen(first.get(), 1000).getComponent().getClassName());
        first.pause().stop().destroy();

        // Launched again with the reloaded ad ready, it fails as the splash comes to the front (AppOpenSplashCallback).
        ActivityController<SplashActivity> second = launch().create();
        // Only create has run, and the reloaded ad must already be in the manager before start
        // brings the splash to the front.
        assertNotNull(manager().appOpenAd);
        second.start();
        assertEquals(PrivacyAcceptanceActivity.class.getName(), nextScreen(second.get(), 1000).getComponent().getClassName());
    }

    @Test
    public void aFilledAppOpenAdShowsAndItsDismissalLeavesTheSplash() throws Exception {
        // With only fill on, ads load and show.
        MobileAds.setTestFill(true);
        // The ad loads and shows while the splash polls (AppOpenShowTask); its dismissal opens privacy at once.
        ActivityController<SplashActivity> first = launch().setup();
        // Within 1000 ms, so the ad's dismissal, not the timer, opened privacy.
        Intent next = nextScreen(first.get(), 1000);
        assertEquals(PrivacyAcceptanceActivity.class.getName(), next.getComponent().getClassName());
        first.pause().stop().destroy();

        // Launched again with the reloaded ad ready: it shows as the splash comes to the front (AppOpenSplashCallback).
        prefs().edit().putBoolean(CipherClient.tcondpar(), true).apply();
        ActivityController<SplashActivity> second = launch().create();
        // The ad reloaded after the first one was shown is ready before the second splash is
        // started.
        assertNotNull(manager().appOpenAd);
        second.start();
        assertEquals(MainScreenActivity.class.getName(), nextScreen(second.get(), 1000).getComponent().getClassName());

        // Home comes back to the foreground with a loaded ad: it shows and the next one loads (AppOpenDismissCallback).
        ActivityController<MainScreenActivity> home = Robolectric.buildActivity(MainScreenActivity.class).setup();
        // The splash is destroyed and home is stopped, so the app goes to the background with the
        // loaded ad kept.
        second.pause().stop().destroy();
        home.pause().stop();
        // Kept to prove, after home returns, that a different ad object replaced it.
        Object shown = manager().appOpenAd;
        assertNotNull(shown);
        // Starting home again brings the app to the foreground, which shows the kept ad; idling
        // lets its dismissal load the next one.
        home.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(manager().appOpenAd);
        assertNotSame(shown, manager().appOpenAd);
    }
}
