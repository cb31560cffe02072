/*
 * Volley success listener for JSON responses tied to a SearchActivity; onResponse has an empty
 * body, so the returned JSONObject is dropped.
 */
package app.activity;

import com.android.volley.Response;
import com.brileren.strangerscall.videochatrandom.activities.SearchActivity;

import org.json.JSONObject;

public class SearchResponseListener implements Response.Listener<JSONObject> {
    public final SearchActivity activity;

    public SearchResponseListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
    }
}
