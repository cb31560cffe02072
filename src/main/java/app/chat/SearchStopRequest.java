/*
 * Volley request for leaving the server's chat queue; it adds nothing to SearchStartRequest, so
 * the method, URL, body and parameters are handled entirely by the parent.
 */
package app.chat;

import com.android.volley.Response;
import com.brileren.strangerscall.videochatrandom.chatsdata.SearchChatUserActivity;

import org.json.JSONObject;

/**
 * Takes this user out of the server's chat queue; it sends the same uuid parameter as SearchStartRequest.
 */
public class SearchStopRequest extends SearchStartRequest {

    public SearchStopRequest(final SearchChatUserActivity activity, int method,
                             String url, JSONObject jsonRequest,
                             Response.Listener listener, Response.ErrorListener errorListener) {
        // All arguments, including both listeners, pass straight to SearchStartRequest unchanged.
        super(activity, method, url, jsonRequest, listener, errorListener);
    }
}
