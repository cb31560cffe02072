package app.activity;

import org.json.JSONObject;
import com.brileren.strangerscall.videochatrandom.activities.SearchScreen;

import d.b.b.a_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends the current user's id and name from {@link SearchScreen}.
 */
public class SearchUserRequest extends d.b.b.w.h_2 {

    public final SearchScreen screen;

    public SearchUserRequest(final SearchScreen screen, int method,
                             String url, JSONObject jsonRequest,
                             d.b.b.q.b_2 listener, d.b.b.q.a_2 errorListener) {
        super(method, url, null, listener, errorListener);
        this.screen = screen;
    }

    @Override
    public Map<String, String> e() throws a_2 {
        HashMap<String, String> params = new HashMap<>();
        params.put("quid", String.valueOf(screen.currentUser.getId()));
        params.put("quname", screen.qUsername);
        return params;
    }
}
