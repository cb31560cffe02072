/*
 * Reads the first entry of the reply's "data" array. An empty array only sets sendOnPause. A quid
 * that differs from the current user's id starts a conference call with that quid and quname.
 * Seeing the user's own id shows the no-user dialog, whose OK button is handled by
 * NoUserDialogListener. Errors, including missing keys, are printed and ignored.
 */
package app.activity;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.brileren.strangerscall.videochatrandom.activities.SearchScreen;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Response handler for searches of {@link SearchScreen}. Starts a call
 * in case a partner was found.
 */
public class SearchResponseHandler implements Response.Listener<JSONObject> {

    public final SearchScreen screen;

    public SearchResponseHandler(final SearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray jsonArray = response.getJSONArray("data");
            if (jsonArray.length() == 0) {
                screen.sendOnPause = true;
            } else {
                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                String quid = jsonObject1.get("quid").toString();
                String quname = jsonObject1.get("quname").toString();
                // The comparison is on strings, so quid "42" matches a current id of 42. That case
                // counts as finding oneself, not a partner.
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
