/*
 * Volley error listener tied to a SearchScreen whose callback does nothing, so a failed request
 * leaves the screen unchanged and is not reported.
 */
package app.activity;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.brileren.strangerscall.videochatrandom.activities.SearchScreen;

public class CallSearchErrorHandler implements Response.ErrorListener {

    public final SearchScreen screen;

    public CallSearchErrorHandler(final SearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
