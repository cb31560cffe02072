/*
 * Robolectric tests cover the terms acceptance screen and the rules screen it links to. The accept
 * button proceeds only when both checkboxes are ticked; it then stores the acceptance flag, starts
 * the home screen and finishes. The single link in the terms text starts the rules screen, which
 * is built here from that same intent. The rules screen loads a bundled HTML asset and finishes
 * from the action bar's up item.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;

import com.brileren.strangerscall.videochatrandom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import net.idik.lib.cipher.so.CipherClient;

@RunWith(RobolectricTestRunner.class)
public class PrivacyRulesTest {

    @Test
    public void bothBoxesTickedStoreTheAcceptanceAndOpenHome() {
        PrivacyAcceptanceActivity privacy = Robolectric.buildActivity(PrivacyAcceptanceActivity.class).setup().get();
        Button accept = privacy.findViewById(R.id.randomvc);

        // With only the first box ticked, the accept click shows a toast and starts nothing.
        privacy.firstcb.performClick();
        accept.performClick();
        assertEquals("Select Above Options to Continue", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(privacy).getNextStartedActivity());

        privacy.secondcb.performClick();
        accept.performClick();
        // Read with default false, so only a stored true passes.
        assertTrue(privacy.getSharedPreferences(privacy.getPackageName(), Context.MODE_PRIVATE).getBoolean(CipherClient.tcondpar(), false));
        assertEquals(MainScreenActivity.class.getName(), shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void theTermsLinkOpensTheRulesWhichShowTheAssetAndCloseOnUp() throws Exception {
        PrivacyAcceptanceActivity privacy = Robolectric.buildActivity(PrivacyAcceptanceActivity.class).setup().get();
        Spanned text = (Spanned) privacy.termsText.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // Calling the span's onClick does what a tap on the link would.
        links[0].onClick(privacy.termsText);
        Intent next = shadowOf(privacy).getNextStartedActivity();
        assertEquals(RulesActivity.class.getName(), next.getComponent().getClassName());
        // The acceptance screen stays open under the rules, unlike after accepting.
        assertFalse(privacy.isFinishing());

        RulesActivity rules = Robolectric.buildActivity(RulesActivity.class, next).setup().get();
        assertEquals("Terms", rules.getActionBar().getTitle());
        assertEquals("file:///android_asset/rules.html", shadowOf(rules.webView).getLastLoadedUrl());
        // Opening the asset proves the loaded URL names a file that exists among the app's assets
        // and holds HTML.
        try (InputStream page = rules.getAssets().open("rules.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<html"));
        }
        shadowOf(rules).clickMenuItem(android.R.id.home);
        assertTrue(rules.isFinishing());
    }
}
