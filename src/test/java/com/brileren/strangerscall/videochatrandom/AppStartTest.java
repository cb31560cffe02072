/*
 * Starts from the launcher intent the manifest declares and checks that it opens the splash screen
 * with both texts shown, non-empty, and set in the muli_bold font. Legacy graphics mode is what
 * gives the shadow typeface a font description to check.
 */
package com.brileren.strangerscall.videochatrandom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.brileren.strangerscall.videochatrandom.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class AppStartTest {

    @Test
    public void splashComesUpFromTheManifestWithItsTextsInMuliBold() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof MainApp);
        // getLaunchIntentForPackage finds the activity with the MAIN and LAUNCHER filter in the
        // manifest.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // Passing the launch intent gives the activity the same intent it would get from the
        // launcher.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        for (TextView text : new TextView[] {splash.upperText, splash.lowerText}) {
            // isShown also needs the view attached and every parent visible.
            assertTrue(text.isShown() && text.getText().length() > 0);
            assertEquals("muli_bold.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
        }
    }
}
