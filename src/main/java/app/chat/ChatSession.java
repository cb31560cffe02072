/*
 * Holds the chat identity as statics shared across the app: name, gender and country, the uuid,
 * and one ChatService_End connection. The uuid is made when the class first loads, from the prefs
 * of MainApp.instance.
 */
package app.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.brileren.strangerscall.videochatrandom.MainApp;
import com.brileren.strangerscall.videochatrandom.chatsdata.ChatService_End;

import java.util.UUID;

/**
 * Chat state of this device: its own profile as sent to peers, its uuid (its MQTT topic and the id
 * the server knows it by) and the connection to the chat broker.
 */
public class ChatSession {
    public static String userName;
    public static String userGender;
    public static String userCountry;
    /**
     * Runs when the class first loads, so MainApp.instance must already be set; deviceUuid calls
     * methods on the context it is given.
     */
    public static String userUuid = deviceUuid(MainApp.instance);
    public static final ChatService_End connection = new ChatService_End();

    /**
     * Made once per install and kept in the package prefs, so the device keeps one identity. Hex
     * digits only: peers name their message tables "user" + uuid, unquoted in the chat screen's SQL.
     */
    public static String deviceUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            // Removing the dashes turns the 36-character UUID string into 32 hex digits.
            uuid = UUID.randomUUID().toString().replace("-", "");
            // apply() writes to disk in the background, but the value is already in the in-memory
            // prefs, so later reads in this process see it.
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
