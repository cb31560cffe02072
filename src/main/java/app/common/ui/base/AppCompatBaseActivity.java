/*
 * Base activity that caches the support action bar after super.onCreate.
 */
package app.common.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the call-flow screens: keeps the screen's action bar (null without one) in actionBar.
 */
public abstract class AppCompatBaseActivity extends AppCompatActivity {
    public ActionBar actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read only once here; a toolbar set later through setSupportActionBar is not reflected in
        // this field.
        actionBar = getSupportActionBar();
    }
}
