package app.chat;

import org.json.JSONObject;
import com.brileren.strangerscall.videochatrandom.chatsdata.SearchChatUserActivity;

import d.b.b.a_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for a chat partner: it answers with a waiting user, or queues this one.
 */
public class SearchStartRequest extends d.b.b.w.h_2 {

    public final SearchChatUserActivity activity;

    public SearchStartRequest(final SearchChatUserActivity activity, int method,
                             String url, JSONObject jsonRequest,
                             d.b.b.q.b_2 listener, d.b.b.q.a_2 errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> e() throws a_2 {
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", ChatSession.userUuid);
        return params;
    }
}
