package app.chat;

import com.brileren.strangerscall.videochatrandom.chatsdata.SearchChatUserActivity;

/**
 * A failed request changes nothing: the screen keeps its state and the user can search again.
 */
public class SearchStopErrorListener extends SearchStartErrorListener {

    public SearchStopErrorListener(SearchChatUserActivity activity) {
        super(activity);
    }
}
