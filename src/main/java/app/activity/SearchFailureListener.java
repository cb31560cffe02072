/*
 * Volley error listener bound to a SearchActivity; its onErrorResponse body is empty, so the
 * VolleyError is dropped without effect.
 */
package app.activity;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.brileren.strangerscall.videochatrandom.activities.SearchActivity;


public class SearchFailureListener implements Response.ErrorListener {
    public final SearchActivity activity;

    public SearchFailureListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
