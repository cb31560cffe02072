package app.activity;

import com.brileren.strangerscall.videochatrandom.activities.SearchActivity;

import d.b.b.q.a_2;
import d.b.b.u;

/**
 * Failure listener for SearchActivity requests; receives the error and takes no action.
 */
public class SearchFailureListener implements a_2 {
    public final SearchActivity activity;

    public SearchFailureListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(u error) {

    }
}
