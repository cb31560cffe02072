/*
 * Volley response listener whose onResponse discards the JSON reply. The SearchScreen reference is
 * kept in a field but is never read by this class.
 */
package app.activity;

import com.android.volley.Response;
import com.brileren.strangerscall.videochatrandom.activities.SearchScreen;

import org.json.JSONObject;

/**
 * Handler used to ignore received responses without handling
 */
public class IgnoringResponseHandler implements Response.Listener<JSONObject> {

    public final SearchScreen screen;

    public IgnoringResponseHandler(final SearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(JSONObject response) {
    }
}
