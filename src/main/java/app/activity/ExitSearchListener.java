/*
 * Dialog button handler that ends a search by clearing the SearchActivity's searchPending flag and
 * then finishing that activity.
 */
package app.activity;

import android.content.DialogInterface;

import com.brileren.strangerscall.videochatrandom.activities.SearchActivity;

public class ExitSearchListener implements DialogInterface.OnClickListener {
    public final SearchActivity activity;

    public ExitSearchListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The flag is cleared before finish(), so it already reads false while the activity
        // closes.
        activity.searchPending = false;
        activity.finish();
    }
}
