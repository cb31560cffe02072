/*
 * Handles the reply to the start request. It sets the screen's isSearching flag or hands the first
 * waiting peer's uuid to sendNewRequest.
 */
package app.chat;

import com.android.volley.Response;
import com.brileren.strangerscall.videochatrandom.chatsdata.SearchChatUserActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads {"data":[{"uuid"}]}. An empty list means this user now waits in the queue until a peer
 * sends "new"; otherwise the first waiting peer is sent "new" and answers with "ack".
 */
public class SearchStartListener implements Response.Listener {

    public final SearchChatUserActivity activity;

    public SearchStartListener(SearchChatUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        try {
            // A reply that isn't a JSONObject, or has no data array, throws; the catch below
            // prints it and the screen is left unchanged.
            JSONArray data = ((JSONObject) response).getJSONArray("data");
            if (data.length() == 0) {
                activity.isSearching = true;
            } else {
                // Only the first entry is used, and toString() also accepts a uuid that arrives as
                // a number.
                activity.sendNewRequest(data.getJSONObject(0).get("uuid").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
