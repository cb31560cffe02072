package app.activity;

import com.brileren.strangerscall.videochatrandom.activities.SearchScreen;

import org.json.JSONObject;

/**
 * Handler used to ignore received responses without handling
 */
public class IgnoringResponseHandler implements d.b.b.q.b_2 {

    public final SearchScreen screen;

    public IgnoringResponseHandler(final SearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a(Object response) {
        JSONObject responseObject = (JSONObject) response;
    }
}
