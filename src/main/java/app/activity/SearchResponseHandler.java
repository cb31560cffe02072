package app.activity;

import android.app.AlertDialog;

import com.brileren.strangerscall.videochatrandom.activities.SearchScreen;

import k.a.a_2;
import k.a.c_2;

/**
 * Response handler for searches of {@link SearchScreen}. Starts a call
 * in case a partner was found.
 */
public class SearchResponseHandler implements d.b.b.q.b_2 {

    public final SearchScreen screen;

    public SearchResponseHandler(final SearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a(Object jsonObject) {
        c_2 response = (c_2) jsonObject;
        try {
            a_2 jsonArray = response.e("data");
            if (jsonArray.h() == 0) {
                screen.sendOnPause = true;
            } else {
                c_2 jsonObject1 = jsonArray.e(0);
                String quid = jsonObject1.a("quid").toString();
                String quname = jsonObject1.a("quname").toString();
                if (!quid.equalsIgnoreCase(String.valueOf(screen.currentUser.getId()))) {
                    screen.startConferenceCall(true, quid, quname);
                } else {
                    new AlertDialog.Builder(screen)
                            .setMessage("Right Now We didn't find any online user please try in sometime.")
                            .setPositiveButton("OK", new NoUserDialogListener(screen)).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
