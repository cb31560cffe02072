/*
 * Adds nothing to SearchStartErrorListener, so a failed stop request runs the inherited handling,
 * with the same search screen passed up.
 */
package app.chat;

import com.brileren.strangerscall.videochatrandom.chatsdata.SearchChatUserActivity;

/**
 * A failed stop request (sent from onPause) is only dropped; onPause has already restored the
 * idle state.
 */
public class SearchStopErrorListener extends SearchStartErrorListener {

    public SearchStopErrorListener(SearchChatUserActivity activity) {
        super(activity);
    }
}
