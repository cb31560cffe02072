/*
 * Callback for a user request started from LoginScreen. On success it either hands the returned
 * QBUser straight to onLoggedIn, or, when the device is online, opens SearchScreen with the typed
 * username and closes the login screen. On failure it closes the progress dialog if present and
 * shows a retry alert.
 */
package app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.quickblox.users.model.QBUser;
import com.brileren.strangerscall.videochatrandom.MainApp;
import com.brileren.strangerscall.videochatrandom.activities.LoginScreen;
import com.brileren.strangerscall.videochatrandom.activities.SearchScreen;

import app.support.EmptyCallback;
import d.i.c.k.a_2;

public class SearchNavigationCallback extends EmptyCallback {
    public final LoginScreen loginScreen;
    /**
     * LoginResultCallback passes true after a 422 error; true selects the onLoggedIn path in b.
     */
    public final boolean directToCall;

    public SearchNavigationCallback(LoginScreen loginScreen,
                                    boolean directToCall) {
        this.loginScreen = loginScreen;
        this.directToCall = directToCall;
    }

    @Override
    public void b(Object obj, Bundle bundle) {
        QBUser u2 = (QBUser) obj;
        if (directToCall) {
            loginScreen.onLoggedIn(u2);
        } else {
            // The network check is made only on the search path; when offline it shows an alert
            // and stays on the login screen.
            if (!MainApp.instance.isNetworkConnected()) {
                MainApp.instance.showAlertDialog(loginScreen, "Internet Requires!",
                        "Internet requires to get connected..", "Ok");
                return;
            }
            Intent intent = new Intent(loginScreen, SearchScreen.class);
            // REORDER_TO_FRONT brings an already running SearchScreen forward instead of creating
            // a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // SearchScreen receives isRunForCall false and the username as typed in the input
            // field at this moment.
            intent.putExtra("isRunForCall", false);
            intent.putExtra("qusername", loginScreen.usernameInput.getText().toString());
            loginScreen.startActivity(intent);
            // Finishing LoginScreen removes it from the back stack, so Back from SearchScreen does
            // not return to it.
            loginScreen.finish();
        }
    }

    @Override
    public void a(a_2 err) {
        if (loginScreen.progressDialog != null) {
            loginScreen.progressDialog.dismiss();
        }
        MainApp.instance.showAlertDialog(loginScreen, "Something went wrong!",
                "Please try again to get connected", "Try Again");
    }
}
