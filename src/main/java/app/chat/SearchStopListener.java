package app.chat;

import com.brileren.strangerscall.videochatrandom.chatsdata.SearchChatUserActivity;

import d.b.b.q.b_2;

/**
 * The server has taken this user out of the queue.
 */
public class SearchStopListener implements b_2 {

    public final SearchChatUserActivity activity;

    public SearchStopListener(SearchChatUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        activity.isSearching = false;
    }
}
