/*
 * A Volley request whose form parameters hold only this device's uuid; the method, URL, JSON body
 * and listeners all come from the caller.
 */
package app.chat;

import common.http.toolbox.BaseRequest;
import com.android.volley.Response;
import com.android.volley.AuthFailureError;
import com.brileren.strangerscall.videochatrandom.chatsdata.SearchChatUserActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for a chat partner: it answers with a waiting user, or queues this one.
 */
public class SearchStartRequest extends BaseRequest {

    public final SearchChatUserActivity activity;

    public SearchStartRequest(final SearchChatUserActivity activity, int method,
                             String url, JSONObject jsonRequest,
                             Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", ChatSession.userUuid);
        return params;
    }
}
