// Stand-in for AndroidX AppCompat's ActionBar, under its shrunk name: wraps the platform ActionBar.
package c.b.k;

import android.app.ActionBar;

public class a_2 {
    public final ActionBar bar;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void h(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setDisplayShowHomeEnabled */
    public void i(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    /** setSubtitle */
    public void k(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }

    /** setTitle */
    public void l(CharSequence title) {
        bar.setTitle(title);
    }
}
