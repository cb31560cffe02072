/*
 * Keeps a SearchScreen reference that its empty onErrorResponse never reads. A failed request
 * therefore changes nothing on the screen and is not logged.
 */
package app.activity;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.brileren.strangerscall.videochatrandom.activities.SearchScreen;

/**
 * Error listener for requests of {@link SearchScreen}; errors are ignored.
 */
public class SearchErrorHandler implements Response.ErrorListener {

    public final SearchScreen screen;

    public SearchErrorHandler(final SearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
