/*
 * Handles the outcome of a login request for LoginScreen. Success passes the returned QBUser to
 * onLoggedIn. Failure is split three ways: code 422 starts a w request on the held user, a
 * missing-session message makes the screen create a session, and any other error closes the
 * progress dialog and shows a retry alert.
 */
package app.activity;

import android.os.Bundle;

import com.quickblox.users.model.QBUser;
import com.brileren.strangerscall.videochatrandom.MainApp;
import com.brileren.strangerscall.videochatrandom.activities.LoginScreen;

import d.i.a.b.w;
import d.i.c.c_2;
import d.i.c.k.a_2;

public class LoginResultCallback implements c_2 {
    public final LoginScreen loginScreen;
    public final QBUser user;

    public LoginResultCallback(LoginScreen loginScreen, QBUser user) {
        this.loginScreen = loginScreen;
        this.user = user;
    }

    @Override
    public void b(Object obj, Bundle bundle) {
        loginScreen.onLoggedIn((QBUser) obj);
    }

    @Override
    public void a(a_2 err) {
        // On 422 the user given at construction (not a result) goes to w, and directToCall true
        // makes a successful w call onLoggedIn directly.
        if(err.d == 422) {
            new w(user).performAsync(new SearchNavigationCallback(loginScreen, true));
        } else {
            // Exact string match, so any other wording of a session error falls through to the
            // generic alert.
            if(err.getMessage().equals("base Required session does not exist")) {
                loginScreen.createSession();
            } else {
                if (loginScreen.progressDialog != null) {
                    loginScreen.progressDialog.dismiss();
                }
                MainApp.instance.showAlertDialog(loginScreen, "Something went wrong!",
                        "Please try again to get connected", "Try Again");
            }
        }
    }
}
