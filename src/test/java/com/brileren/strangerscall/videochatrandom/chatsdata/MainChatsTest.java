/*
 * Robolectric tests of MainChats, the text chat's list screen. Two conversations are stored
 * through ChatPeer before the activity is built. The rows are then read back through its adapter,
 * and each click is followed through the shadow's queue of started activities. A live message sent
 * by a ChatPeer must then reorder the list, which needs ChatPeer.start, the app's chat client
 * connected and a polling wait. The only state shared with tearDown is bob.
 */
package com.brileren.strangerscall.videochatrandom.chatsdata;

import static com.brileren.strangerscall.videochatrandom.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brileren.strangerscall.videochatrandom.R;

import ads.core.impl.js;
import app.chat.ChatSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The text chat's home: the stored conversations, the profile and a new search. */
@RunWith(RobolectricTestRunner.class)
public class MainChatsTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null when the test fails before it creates the peer; tearDown hands it to
     * ChatPeer.stop either way.
     */
    ChatPeer bob;

    @After
    public void tearDown() throws Exception {
        ChatPeer.stop(bob);
    }

    /** Name, last message and time shown in a row. */
    static String row(MainChats chats, int position) {
        // Builds a fresh row with a null convertView, so the text read reflects the adapter's
        // current data; e.g. position 0 reads "Cleo|Bonjour|" followed by js.G("2000").
        View row = chats.adapter.getView(position, null, chats.chatList);
        return ((TextView) row.findViewById(R.id.mainchats_name)).getText() + "|" + ((TextView) row.findViewById(R.id.mainchats_message)).getText()
                + "|" + ((TextView) row.findViewById(R.id.mainchats_time)).getText();
    }

    String next(MainChats chats, int view) {
        chats.findViewById(view).performClick();
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // launches; if the click started nothing this fails with a null pointer.
        return shadowOf(chats).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theConversationsAreListedNewestFirstAndLeadToTheChatTheProfileAndASearch() throws Exception {
        // The later checks show the argument order: uuid, name, gender, country, a time value
        // whose row text is js.G of it, then the last message.
        ChatPeer.store(app, "b0b5eed", "Bob", "1", "DE", "1000", "See you");
        ChatPeer.store(app, "c1e0", "Cleo", "0", "FR", "2000", "Bonjour");
        MainChats chats = Robolectric.buildActivity(MainChats.class).setup().get();
        assertEquals(2, chats.adapter.getCount());
        // Cleo, stored with 2000, comes before Bob with 1000, so the list is ordered by that
        // value, largest first.
        assertEquals("Cleo|Bonjour|" + js.G("2000"), row(chats, 0));
        assertEquals("Bob|See you|" + js.G("1000"), row(chats, 1));

        // Clicking position 1 opens Bob's chat, and its extras carry exactly the stored uuid,
        // name, gender and country.
        shadowOf(chats.chatList).performItemClick(1);
        Intent chat = shadowOf(chats).getNextStartedActivity();
        assertEquals(MainChatScreenActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("b0b5eed Bob 1 DE", chat.getStringExtra("uuid") + " " + chat.getStringExtra("nm") + " "
                + chat.getStringExtra("gndr") + " " + chat.getStringExtra("ctr"));

        // With the chat client connected (as a search leaves it), a message from Bob moves him to the top.
        ChatPeer.start();
        bob = new ChatPeer("b0b5eed");
        // Connected by hand, as the search screen would leave it, and awaited before Bob sends.
        ChatSession.connection.connect(true);
        ChatPeer.waitForAppClient();
        bob.send(ChatSession.userUuid, ChatPeer.message("ch", "ms", "Hello again", "uuid", "b0b5eed"));
        // Polled rather than asserted at once, because the message reaches the list
        // asynchronously; Bob moving from position 1 to 0 is what is checked.
        waitFor("Bob's message in the list", () -> row(chats, 0).startsWith("Bob|Hello again|"));

        // The item click's intent was already taken from the queue, so each next call sees only
        // its own click's launch.
        assertEquals(ChatUserInfo.class.getName(), next(chats, R.id.mainchats_profile));
        assertEquals(SearchChatUserActivity.class.getName(), next(chats, R.id.mainchats_new));
    }
}
