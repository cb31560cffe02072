package app.activity;

import com.android.volley.Response;
import com.brileren.strangerscall.videochatrandom.activities.SearchActivity;

import org.json.JSONObject;

/**
 * Response listener for SearchActivity requests.
 */
public class SearchResponseListener implements Response.Listener {
    public final SearchActivity activity;

    public SearchResponseListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Object response) {
        // A response that is not a JSONObject throws ClassCastException here.
        JSONObject jsonObject = (JSONObject) response;
    }
}
