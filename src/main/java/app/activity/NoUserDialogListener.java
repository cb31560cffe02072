/*
 * Clears the screen's sendOnPause flag and then finishes SearchScreen, in that order, so the flag
 * is already false by the time the finishing screen pauses. Neither the dialog nor the pressed
 * button is inspected.
 */
package app.activity;

import android.content.DialogInterface;

import com.brileren.strangerscall.videochatrandom.activities.SearchScreen;

/**
 * Handles the OK button of the "no online user" alert shown on
 * {@link SearchScreen} and closes the screen.
 */
public class NoUserDialogListener implements DialogInterface.OnClickListener {

    public final SearchScreen screen;

    public NoUserDialogListener(final SearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.sendOnPause = false;
        screen.finish();
    }
}
