/*
 * Error side of the start request. It holds the search screen but leaves its state untouched on
 * any Volley error, neither logging nor retrying.
 */
package app.chat;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.brileren.strangerscall.videochatrandom.chatsdata.SearchChatUserActivity;


/**
 * A failed start request is only dropped: the screen stays on "Searching..." with Start disabled
 * until it is left, when onPause restores the idle state.
 */
public class SearchStartErrorListener implements Response.ErrorListener {

    public final SearchChatUserActivity activity;

    public SearchStartErrorListener(SearchChatUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
