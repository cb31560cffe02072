package app.ads.common.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the splash screen: an AppCompat screen with no behaviour of its own; the app-open ad
 * logic recognises the splash by its class.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
