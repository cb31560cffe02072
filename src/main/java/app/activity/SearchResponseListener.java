package app.activity;

import com.brileren.strangerscall.videochatrandom.activities.SearchActivity;

import d.b.b.q.b_2;
import k.a.c_2;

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
        // A response that is not a c_2 throws ClassCastException here.
        c_2 jsonObject = (c_2) response;
    }
}
