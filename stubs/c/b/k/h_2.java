// Stand-in for AndroidX AppCompat's AppCompatActivity, under its shrunk name (androidx's
// AppCompatActivity is this same class): a plain Activity whose action bar is the platform one.
package c.b.k;

import android.app.Activity;
import android.app.ActionBar;
import android.app.FragmentManager;

import androidx.activity.OnBackPressedDispatcher;

import com.karumi.dexter.Dexter;

public class h_2 extends Activity {

    /** Back-press dispatcher; its a() runs the Activity's default back action, not an override. */
    public final OnBackPressedDispatcher g = new OnBackPressedDispatcher(super::onBackPressed);

    /** The action bar (getSupportActionBar), or null when the window has none. Touches the window decor. */
    public a_2 V() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a_2(bar);
    }

    /** The fragment manager (getSupportFragmentManager); the platform one here. */
    public FragmentManager Q() {
        return getFragmentManager();
    }

    /** Results of permission requests made by Dexter for this Activity are handed back to it. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Dexter.onRequestPermissionsResult(this, requestCode);
    }
}
