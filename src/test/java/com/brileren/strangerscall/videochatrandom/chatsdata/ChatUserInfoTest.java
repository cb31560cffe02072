/*
 * Tests ChatUserInfo, the text chat's profile screen, under Robolectric. The first test walks
 * through validation, the country picker, saving and reopening. The second opens a saved profile
 * with each ad_type_full value and checks that a rename is saved and the screen closes. Profiles
 * are read back from the package-named preferences under nm, gndr and ctr. Ad fills are static
 * switches, so tearDown turns them all off again.
 */
package com.brileren.strangerscall.videochatrandom.chatsdata;

import static com.brileren.strangerscall.videochatrandom.TestSupport.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brileren.strangerscall.videochatrandom.R;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import d.q.a.a_2;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The text chat's profile: name, gender and country, saved on each ad network's path. */
@RunWith(RobolectricTestRunner.class)
public class ChatUserInfoTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * The same package-named file the activity writes, with mode 0, which is private.
     */
    SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);

    @After
    public void tearDown() {
        MobileAds.setTestFill(false);
        AudienceNetworkAds.setTestFill(false);
        AudienceNetworkAds.setTestShowError(false);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    String profile() {
        // Joins name, gender and country with spaces; an absent key shows up as "null", for
        // example "null null null" before any save.
        return prefs.getString("nm", null) + " " + prefs.getString("gndr", null) + " " + prefs.getString("ctr", null);
    }

    @Test
    public void theProfileIsCheckedPickedSavedAndShownAgain() {
        ChatUserInfo info = Robolectric.buildActivity(ChatUserInfo.class).setup().get();
        TextView country = info.findViewById(R.id.counrty);
        ImageView flag = info.findViewById(R.id.flag);
        // A fresh profile starts with an empty name, the select-country text and a hidden flag.
        assertEquals("", info.nameInput.getText().toString());
        assertEquals(app.getString(R.string.select_country), country.getText().toString());
        assertEquals(View.GONE, flag.getVisibility());

        // Saving with an empty name shows a dialog and saves nothing.
        info.saveProfileButton.performClick();
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("Enter Name"));
        info.nameInput.setText("Ann");
        // With a name but no country, saving is refused again with its own dialog, and the screen
        // stays open.
        info.saveProfileButton.performClick();
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("Select Country"));
        assertFalse(info.isFinishing());
        assertNull(prefs.getString("nm", null));

        info.findViewById(R.id.country).performClick();
        idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        a_2[] countries = a_2.a();
        // Finds the picker position whose entry has the a field "IN", the item clicked below.
        int india = 0;
        while (!countries[india].a.equals("IN")) {
            india++;
        }
        shadowOf(picker).clickOnItem(india);
        idle();
        assertFalse(picker.isShowing());
        assertEquals("IN", info.countryCode);
        assertEquals(countries[india].b, country.getText().toString());
        assertEquals(View.VISIBLE, flag.getVisibility());
        assertEquals(countries[india].d_4, shadowOf(flag.getDrawable()).getCreatedFromResId());

        // The female option is stored as gender "0", as the "Ann 0 IN" check shows.
        info.femaleOption.performClick();
        info.saveProfileButton.performClick();
        assertTrue(info.isFinishing());
        assertEquals("Ann 0 IN", profile());

        // A second instance reads the saved values back into the name field, the gender and the
        // country views.
        ChatUserInfo again = Robolectric.buildActivity(ChatUserInfo.class).setup().get();
        assertEquals("Ann", again.nameInput.getText().toString());
        assertEquals(0, again.gender);
        assertEquals(countries[india].b, ((TextView) again.findViewById(R.id.counrty)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.flag).getVisibility());
    }

    /** Opens the profile of Ann (male, India) with this interstitial setting and renames her to name. */
    ChatUserInfo open(int adTypeFull, String name) {
        // commit writes synchronously, so the activity built next reads these values; the stored
        // gender "1" carries through to every expected profile below.
        prefs.edit().putInt("ad_type_full", adTypeFull).putString("nm", "Ann").putString("gndr", "1").putString("ctr", "IN").commit();
        ChatUserInfo info = Robolectric.buildActivity(ChatUserInfo.class).setup().get();
        // Idling lets the interstitial load before save is tapped.
        idle();
        info.nameInput.setText(name);
        info.saveProfileButton.performClick();
        return info;
    }

    @Test
    public void saveStoresTheProfileAndClosesOnEachAdNetworksPath() {
        MobileAds.setTestFill(true);
        // Mediation: a loaded ad is shown behind a loading dialog 2250 ms after the tap, then the profile is saved.
        ChatUserInfo mediation = open(2, "Mia");
        // With ad_type_full 2 the tap shows a loading dialog and defers the save, so the profile
        // still holds the old name.
        assertTrue(mediation.loadingDialog.isShowing());
        assertFalse(mediation.isFinishing());
        assertEquals("Ann 1 IN", profile());
        // After 2250 ms the ad shows, the new name is saved and the activity finishes; the ad
        // reference is then cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2250));
        assertEquals("Mia 1 IN", profile());
        assertTrue(mediation.isFinishing());
        assertNull(mediation.adMobInterstitialAd);

        // AdX: saved and closed at once, with its loaded ad shown.
        ChatUserInfo adx = open(1, "Ada");
        // With ad_type_full 1 the save and the finish happen on the tap itself.
        assertEquals("Ada 1 IN", profile());
        assertTrue(adx.isFinishing());
        // The shown ad's reference is only cleared once the looper runs.
        idle();
        assertNull(adx.adMobFallbackInterstitialAd);

        // Audience Network: the ad shows 2250 ms after the tap; the profile is saved as it is dismissed.
        AudienceNetworkAds.setTestFill(true);
        // MobileAds fill is still on here, but ad_type_full 0 takes the Audience Network path.
        ChatUserInfo fan = open(0, "Fay");
        assertTrue(fan.loadingDialog.isShowing());
        // As with mediation, nothing is saved until the delayed ad is dismissed.
        assertEquals("Ann 1 IN", profile());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2250));
        assertEquals("Fay 1 IN", profile());
        assertTrue(fan.isFinishing());
        // Once dismissed, the interstitial no longer counts as loaded.
        assertFalse(fan.fanInterstitialAd.isAdLoaded());

        // An ad that fails to show saves and closes the same way.
        AudienceNetworkAds.setTestShowError(true);
        ChatUserInfo failed = open(0, "Fox");
        // Fill stays on and the show fails; the save still happens once the 2250 ms delay has
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2250));
        assertEquals("Fox 1 IN", profile());
        assertTrue(failed.isFinishing());
    }
}
