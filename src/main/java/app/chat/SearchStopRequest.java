package app.chat;

import org.json.JSONObject;
import com.brileren.strangerscall.videochatrandom.chatsdata.SearchChatUserActivity;

/**
 * Takes this user out of the server's chat queue; it sends the same uuid parameter as SearchStartRequest.
 */
public class SearchStopRequest extends SearchStartRequest {

    public SearchStopRequest(final SearchChatUserActivity activity, int method,
                             String url, JSONObject jsonRequest,
                             d.b.b.q.b_2 listener, d.b.b.q.a_2 errorListener) {
        super(activity, method, url, jsonRequest, listener, errorListener);
    }
}
