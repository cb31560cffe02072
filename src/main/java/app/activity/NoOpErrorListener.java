/*
 * Single shared Volley error listener that drops every error. The private constructor makes
 * INSTANCE the only way to obtain it.
 */
package app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoOpErrorListener implements Response.ErrorListener {

    public static final NoOpErrorListener INSTANCE = new NoOpErrorListener();

    private NoOpErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // NO-OP
    }
}
