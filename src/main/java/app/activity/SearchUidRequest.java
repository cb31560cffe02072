package app.activity;

import android.preference.PreferenceManager;

import com.brileren.strangerscall.videochatrandom.activities.SearchActivity;

import d.b.b.a_2;
import d.b.b.q.b_2;
import d.b.b.w.h_2;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Request whose map carries only the stored user id, without a username.
 */
public class SearchUidRequest extends h_2 {

    public final SearchActivity activity;

    public SearchUidRequest(SearchActivity activity, int method, String url, JSONObject requestJsonObject, b_2 successListener,
                            d.b.b.q.a_2 failureListener) {
        super(method, url, null, successListener,failureListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> e() throws a_2 {
        // A new map is built on every call, so each one reads the stored id afresh.
        Map<String, String> headerMap = new HashMap<String, String>();
        // A user_id that was never stored is sent as "0".
        headerMap.put("uid", String.valueOf(PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("user_id", 0)));
        return headerMap;
    }
}
