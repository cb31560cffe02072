// Stand-in for AndroidX AppCompat's AppCompatActivity: a plain Activity whose action bar is the
// platform one.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.FragmentManager;

import androidx.activity.OnBackPressedDispatcher;

import com.karumi.dexter.Dexter;

public class AppCompatActivity extends Activity {

    /** Back-press dispatcher; its onBackPressed() runs the Activity's default back action, not an override. */
    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(super::onBackPressed);

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    /** The action bar, or null when the window has none. Touches the window decor. */
    public ActionBar getSupportActionBar() {
        // Each call wraps the platform bar in a new ActionBar, so two calls never return the same
        // object; AppCompat keeps and returns one ActionBar for the Activity.
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    /** The fragment manager; the platform one here. */
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }

    /** Results of permission requests made by Dexter for this Activity are handed back to it. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Dexter.onRequestPermissionsResult(this, requestCode);
    }
}
