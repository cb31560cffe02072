package app.common.ui.base;

import android.os.Bundle;

import c.b.k.a_2;
import c.b.k.h_2;

/**
 * Base of the call-flow screens: keeps the screen's action bar (null without one) in actionBar.
 */
public abstract class AppCompatBaseActivity extends h_2 {
    public a_2 actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = V();
    }
}
