package com.brileren.strangerscall.videochatrandom.chatsdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brileren.strangerscall.videochatrandom.TestSupport;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import app.chat.core.base.data.UserDatabaseHelper;
import app.support.CipherUtil;
import backend.Backend;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.idik.lib.cipher.so.CipherClient;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;

/** The second user of the text chat: an MQTT client on its own uuid topic and an HTTP caller of the same backend. */
final class ChatPeer {
    final String uuid;
    final MqttClient client;
    /**
     * Filled on the MQTT callback thread and drained on the test thread, so a thread-safe blocking
     * queue is used.
     */
    final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();

    ChatPeer(String uuid) throws Exception {
        this.uuid = uuid;
        // The uuid also serves as the MQTT client id; message persistence is kept in memory only.
        client = new MqttClient("tcp://127.0.0.1:1883", uuid, new MemoryPersistence());
        client.connect();
        // QoS 1 on the peer's own topic; each payload is decoded as UTF-8 and parsed as JSON
        // before it is queued.
        client.subscribe(uuid, 1, (topic, message) -> received.add(new JSONObject(new String(message.getPayload(), StandardCharsets.UTF_8))));
    }

    /**
     * Starts with the command under "c", then adds alternating key and value; for example
     * message("ch", "ms", "Hi") gives {"c":"ch","ms":"Hi"}. An odd pairs count throws
     * ArrayIndexOutOfBoundsException.
     */
    static JSONObject message(String c, String... pairs) throws Exception {
        JSONObject json = new JSONObject().put("c", c);
        for (int i = 0; i < pairs.length; i += 2) {
            json.put(pairs[i], pairs[i + 1]);
        }
        return json;
    }

    void send(String to, JSONObject json) throws Exception {
        // QoS 1 and not retained, so only a subscriber present at that moment gets the message.
        client.publish(to, json.toString().getBytes(StandardCharsets.UTF_8), 1, false);
    }

    /** The next message sent to this peer, running the app's main looper meanwhile. */
    JSONObject next() throws Exception {
        TestSupport.waitFor("a message to " + uuid, () -> !received.isEmpty());
        // The wait ends only once the queue is non-empty, so poll returns a message here.
        return received.poll();
    }

    /** Calls the backend's chat queue on this path (e.g. cturlg) as the app does; returns the answer. */
    JSONObject call(String path) throws Exception {
        // The uuid goes into the query string unencoded, which only works for uuids without
        // reserved URL characters.
        try (InputStream in = new URL(CipherUtil.decrypt(CipherClient.ip()) + path + "?uuid=" + uuid).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    void close() throws Exception {
        client.disconnect();
        client.close();
    }

    /** Starts the backend with the app's chat client not yet made (ChatService_End keeps it statically). */
    static void start() throws Exception {
        Backend.start();
        // The app's client is kept statically, so it is cleared to make the app build a new one
        // against this backend.
        ChatService_End.mqttClient = null;
    }

    /** Closes the peer (if made) and the app's chat client, resets the ad fills and stops the backend. */
    static void stop(ChatPeer peer) throws Exception {
        ChatService_End.Client app = ChatService_End.mqttClient;
        // The static field is cleared first, so the app's client is dropped even if closing it
        // below throws.
        ChatService_End.mqttClient = null;
        try {
            if (app != null) {
                // Forcible disconnect with zero quiesce and zero disconnect timeouts, only when
                // the client is still connected; close(true) then releases it in either case.
                if (app.isConnected()) {
                    app.disconnectForcibly(0, 0, false);
                }
                app.close(true);
            }
            if (peer != null) {
                peer.close();
            }
        } finally {
            // In finally, so the ad flags and the backend are reset even when closing a client
            // fails.
            MobileAds.setTestFill(false);
            AudienceNetworkAds.setTestFill(false);
            Backend.stop();
        }
    }

    static void waitForAppClient() throws Exception {
        // Waits for both conditions, since the static field may be set before the connection is
        // made.
        TestSupport.waitFor("the app's chat client", () -> ChatService_End.mqttClient != null && ChatService_End.mqttClient.isConnected());
    }

    /** A peer as the search screen stores it: its "users" row and its message table. */
    static void store(Context context, String uuid, String name, String gender, String country, String time, String message) {
        // Adds the peer to the users table and creates its own message table named "user" plus the
        // uuid. Calling it twice for the same uuid makes CREATE TABLE throw, because the table
        // already exists.
        SQLiteDatabase db = new UserDatabaseHelper(context).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("fuuid", uuid);
        row.put("fname", name);
        row.put("fgender", gender);
        row.put("fcountry", country);
        row.put("time", time);
        row.put("message", message);
        db.insert("users", null, row);
        // The table name is quoted because it is built from the uuid; unread counting relies on
        // isread defaulting to 0.
        db.execSQL("CREATE TABLE \"user" + uuid + "\" (id INTEGER PRIMARY KEY,type INTEGER,message TEXT,time TEXT,delivery INTEGER,isread INTEGER DEFAULT 0)");
        db.close();
    }
}
