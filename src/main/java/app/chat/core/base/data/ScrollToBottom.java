/*
 * Runnable meant to be posted until the message list has laid out; it then selects the last row so
 * the newest message shows.
 */
package app.chat.core.base.data;

import com.brileren.strangerscall.videochatrandom.chatsdata.MainChatScreenActivity;

/**
 * Shows the newest message once the list has laid out its rows.
 */
public class ScrollToBottom implements Runnable {
    public final MainChatScreenActivity activity;

    public ScrollToBottom(MainChatScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Index count minus one is the last row; with 5 messages, row 4 is selected.
        activity.chatList.setSelection(activity.messageAdapter.getCount() - 1);
    }
}
