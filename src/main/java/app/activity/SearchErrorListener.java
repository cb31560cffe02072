/*
 * Volley error listener tied to a SearchActivity; onErrorResponse has an empty body, so a failed
 * request changes nothing in the activity.
 */
package app.activity;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.brileren.strangerscall.videochatrandom.activities.SearchActivity;


public class SearchErrorListener implements Response.ErrorListener {

    public final SearchActivity activity;

    public SearchErrorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
