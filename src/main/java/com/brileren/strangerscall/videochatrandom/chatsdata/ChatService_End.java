/*
 * MQTT client for the text chat. connect builds one static Paho client for port 1883 on the host
 * of the stored chat-server address. It connects with a kept session and automatic reconnect, and
 * every completed connection subscribes to the device's own uuid. Arriving payloads are parsed on
 * the main thread. Match messages are rebroadcast inside the app with the raw JSON, and chat
 * messages update the peer's row and are appended to its table. publish uses the static client, so
 * connect must have run first.
 */
package com.brileren.strangerscall.videochatrandom.chatsdata;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.brileren.strangerscall.videochatrandom.MainApp;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import app.chat.ChatSession;
import app.chat.core.base.data.UserDatabaseHelper;
import app.support.CipherUtil;
import net.idik.lib.cipher.so.CipherClient;

/**
 * The text chat's MQTT client. Each device listens on its own uuid as topic; peers publish to it:
 * {"c":"new"|"ack", uuid, nm, ctr, gndr} when a match is made and answered, and
 * {"c":"ch", ms, uuid} for a chat message. Matches are handed to the search screen as broadcasts;
 * messages are stored in the peer's table and announced with CONNECTION_CHAT_REFRESH.
 */
public class ChatService_End implements MqttCallbackExtended {
    /**
     * Static and built once, so every instance and the static publish share one connection.
     */
    public static Client mqttClient;
    /**
     * Token of the latest connect call; it stops a second attempt while this one is pending.
     */
    public IMqttToken attempt;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Paho's client, with the short "is connected" name some callers use. */
    public static class Client extends MqttAsyncClient {
        public Client(String serverUri, String clientId) throws MqttException {
            super(serverUri, clientId, new MemoryPersistence());
        }

        public boolean d() {
            return isConnected();
        }
    }

    /**
     * Connects to the broker on the chat server's host. force starts a new attempt even while an
     * earlier one has not answered yet (paho then refuses it with an exception).
     */
    public synchronized void connect(boolean force) throws Exception {
        if (mqttClient == null) {
            // Uses the application instance held by MainApp, so no caller context is needed.
            Context context = MainApp.instance;
            // The chat-server address comes from the app's preferences, or the CipherClient
            // default, and is decrypted. Only its host is used below.
            String base = CipherUtil.decrypt(context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(CipherClient.livetalk(), CipherClient.ip()));
            // The client id is the same uuid the device subscribes to. The client is created once
            // and keeps that id.
            mqttClient = new Client("tcp://" + Uri.parse(base).getHost() + ":1883", ChatSession.userUuid);
            mqttClient.setCallback(this);
        }
        // For example, connect(false) while the first attempt has not completed returns at once,
        // while connect(true) calls Paho's connect again.
        if (mqttClient.isConnected() || (!force && attempt != null && !attempt.isComplete())) {
            return;
        }
        MqttConnectOptions options = new MqttConnectOptions();
        // A kept session lets the broker hold messages sent while this device was away.
        options.setCleanSession(false);
        // Paho reconnects by itself after a lost connection; connectionLost has nothing to do.
        options.setAutomaticReconnect(true);
        attempt = mqttClient.connect(options);
    }

    public static void publish(String topic, String payload, int qos, boolean retained) throws MqttException {
        // The payload is sent as UTF-8 bytes. mqttClient must already exist from connect, or this
        // throws a NullPointerException.
        mqttClient.publish(topic, payload.getBytes(StandardCharsets.UTF_8), qos, retained);
    }

    public static void publishMessage(String topic, String payload, int qos, boolean retained) throws MqttException {
        publish(topic, payload, qos, retained);
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        try {
            mqttClient.subscribe(ChatSession.userUuid, 1);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        final String data = new String(message.getPayload(), StandardCharsets.UTF_8);
        // Handled on the main thread, like the screens that read the database and the broadcasts.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both the parsed JSON and the raw text are passed on, so broadcasts forward
                    // the text exactly as received. A payload that is not JSON is dropped with a
                    // trace.
                    received(new JSONObject(data), data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    public void received(JSONObject json, String data) {
        Context context = MainApp.instance;
        // A message with no c, or with any other value, matches no branch and is ignored.
        String type = json.optString("c");
        if (type.equals("new") || type.equals("ack")) {
            // new becomes CONNECTION_ESTABLISH and ack becomes CONNECTION_ACKNOWLEDGE. setPackage
            // keeps the broadcast inside this app.
            Intent intent = new Intent(type.equals("new") ? "CONNECTION_ESTABLISH" : "CONNECTION_ACKNOWLEDGE");
            intent.putExtra("data", data);
            context.sendBroadcast(intent.setPackage(context.getPackageName()));
        } else if (type.equals("ch")) {
            String uuid = json.optString("uuid");
            String text = json.optString("ms");
            // The stored time is the arrival time here, in milliseconds as text; no time from the
            // sender is used.
            String time = System.currentTimeMillis() + "";
            UserDatabaseHelper dbHelper = new UserDatabaseHelper(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues last = new ContentValues();
            last.put("message", text);
            last.put("time", time);
            // Only peers listed in "users" are chatted with; a removed (reported) peer is ignored.
            if (db.update("users", last, "fuuid = ?", new String[]{uuid}) > 0) {
                ContentValues values = new ContentValues();
                values.put("type", "0");
                values.put("message", text);
                values.put("time", time);
                values.put("isread", 0);
                // The table name is user followed by the uuid, quoted with any inner quotes
                // doubled, so any uuid text forms one identifier.
                db.insert("\"" + ("user" + uuid).replace("\"", "\"\"") + "\"", null, values);
                Intent intent = new Intent("CONNECTION_CHAT_REFRESH");
                intent.putExtra("uuid", uuid);
                intent.putExtra("ms", text);
                context.sendBroadcast(intent.setPackage(context.getPackageName()));
            }
            // Closed after every ch message, whether or not a peer row matched.
            db.close();
            dbHelper.close();
        }
    }
}
