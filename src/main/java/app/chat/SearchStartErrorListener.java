package app.chat;

import com.brileren.strangerscall.videochatrandom.chatsdata.SearchChatUserActivity;

import d.b.b.q.a_2;
import d.b.b.u;

/**
 * A failed request changes nothing: the screen keeps its state and the user can search again.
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
