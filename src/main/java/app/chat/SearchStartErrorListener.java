package app.chat;

import com.brileren.strangerscall.videochatrandom.chatsdata.SearchChatUserActivity;

import d.b.b.q.a_2;
import d.b.b.u;

/**
 * A failed start request is only dropped: the screen stays on "Searching..." with Start disabled
 * until it is left, when onPause restores the idle state.
 */
public class SearchStartErrorListener implements a_2 {

    public final SearchChatUserActivity activity;

    public SearchStartErrorListener(SearchChatUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(u error) {
    }
}
