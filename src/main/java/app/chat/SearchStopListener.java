/*
 * Volley success listener for the stop-search request; on any successful response it marks the
 * screen as no longer searching.
 */
package app.chat;

import com.android.volley.Response;
import com.brileren.strangerscall.videochatrandom.chatsdata.SearchChatUserActivity;


/**
 * The server has taken this user out of the queue.
 */
public class SearchStopListener implements Response.Listener {

    public final SearchChatUserActivity activity;

    public SearchStopListener(SearchChatUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The response body is never read; reaching this method is all that matters.
        activity.isSearching = false;
    }
}
