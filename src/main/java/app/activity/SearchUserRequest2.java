/*
 * Volley request bound to a SearchActivity whose parameter map carries the stored user id as "uid"
 * and the activity's selfUsername as "uname". BaseRequest gets a null body.
 */
package app.activity;

import android.preference.PreferenceManager;

import com.android.volley.Response;
import com.android.volley.AuthFailureError;
import com.brileren.strangerscall.videochatrandom.activities.SearchActivity;

import common.http.toolbox.BaseRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SearchUserRequest2 extends BaseRequest {

    public final SearchActivity activity;

    public SearchUserRequest2(SearchActivity activity, int method,String url, JSONObject requestJsonObject, Response.Listener successListener,
                      Response.ErrorListener failureListener) {
        super(method, url, null, successListener,failureListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> headerMap = new HashMap<String, String>();
        // A missing "user_id" preference falls back to 0, sent as "0".
        headerMap.put("uid", String.valueOf(PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("user_id", 0)));
        // selfUsername is read each time getParams runs, not at construction, so its value at that
        // moment is the one used.
        headerMap.put("uname", activity.selfUsername);
        return headerMap;
    }
}
