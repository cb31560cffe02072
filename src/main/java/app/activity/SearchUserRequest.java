/*
 * Request whose form parameters are the current user's id and qUsername. Both are read from the
 * SearchScreen only when getParams is called.
 */
package app.activity;

import common.http.toolbox.BaseRequest;
import com.android.volley.Response;
import com.android.volley.AuthFailureError;
import com.brileren.strangerscall.videochatrandom.activities.SearchScreen;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends the current user's id and name from {@link SearchScreen}.
 */
public class SearchUserRequest extends BaseRequest {

    public final SearchScreen screen;

    public SearchUserRequest(final SearchScreen screen, int method,
                             String url, JSONObject jsonRequest,
                             Response.Listener listener, Response.ErrorListener errorListener) {
        // jsonRequest is never forwarded; the base always receives null instead.
        super(method, url, null, listener, errorListener);
        this.screen = screen;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<>();
        // currentUser must be non-null when the params are built, or this throws.
        params.put("quid", String.valueOf(screen.currentUser.getId()));
        params.put("quname", screen.qUsername);
        return params;
    }
}
