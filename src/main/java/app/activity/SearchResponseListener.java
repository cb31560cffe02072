package app.activity;

import com.brileren.strangerscall.videochatrandom.activities.SearchActivity;

import d.b.b.q.b_2;
import org.json.JSONObject;

/**
 * Response listener for SearchActivity requests.
 */
public class SearchResponseListener implements b_2 {
    public final SearchActivity activity;

    public SearchResponseListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final Object response) {
        // A response that is not a JSONObject throws ClassCastException here.
        JSONObject jsonObject = (JSONObject) response;
    }
}
