/*
 * Handles the JSON reply of a partner search started from SearchActivity by reading the first
 * entry of its "data" array. An empty array only sets searchPending. A uid that differs from the
 * stored user id opens CallActivity with that partner's id and name. A uid equal to the user's own
 * id shows a no-user dialog that exits through ExitSearchListener. Any parsing error is printed
 * and ignored.
 */
package app.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.android.volley.Response;
import com.brileren.strangerscall.videochatrandom.activities.CallActivity;
import com.brileren.strangerscall.videochatrandom.activities.SearchActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import net.idik.lib.cipher.so.CipherClient;

public class CallResponseHandler implements Response.Listener<JSONObject> {

    public final SearchActivity activity;

    public CallResponseHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray jsonArray = response.getJSONArray("data");
            if (jsonArray.length() == 0) {
                activity.searchPending = true;
            } else {
                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                // Values are read with get(...).toString(), so both numeric and string ids work. A
                // missing key throws and ends in the catch.
                String quid = jsonObject1.get("uid").toString();
                String quname = jsonObject1.get("uname").toString();
                // Compared as strings against the user_id preference, which defaults to 0 when
                // unset. For example, uid "42" against a stored 42 counts as equal, so the dialog
                // is shown instead of a call.
                if (!quid.equalsIgnoreCase(
                        String.valueOf(
                                PreferenceManager.getDefaultSharedPreferences(
                                        activity
                                ).getInt(
                                        "user_id",
                                        0
                                )
                        )
                )
                ) {
                    Intent intent = new Intent(activity, CallActivity.class);
                    intent.putExtra(CipherClient.init(), true);
                    // parseInt throws for a non-numeric uid; the outer catch swallows it and no
                    // call starts.
                    int id = Integer.parseInt(quid);
                    intent.putExtra(CipherClient.cuid(), id);
                    intent.putExtra(CipherClient.cuname(), quname);
                    intent.putExtra(CipherClient.cuimg(), "");
                    intent.putExtra(CipherClient.ivcall(), true);
                    activity.startActivity(intent);
                } else {
                    new AlertDialog.Builder(activity)
                            .setMessage("Right Now We didn't find any online user please try in sometime.")
                            .setPositiveButton("OK", new ExitSearchListener(activity)).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
