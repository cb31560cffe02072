// Stand-in for a Socket.IO client socket under its obfuscated name d.e.a.d.a.l_2: holds a
// socket.io-client Socket, keeps c (connected) up to date and emits through a(...).
package d.e.a.d.a;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URISyntaxException;

public class l_2 {

    public final Socket socket;
    /** Whether the socket is connected. */
    public volatile boolean c;

    public l_2(String uri) throws URISyntaxException {
        socket = IO.socket(uri);
        socket.on(Socket.EVENT_CONNECT, args -> c = true);
        socket.on(Socket.EVENT_DISCONNECT, args -> c = false);
    }

    /** Emits event with args; a Gson JsonObject goes out as a JSON object. */
    public void a(String event, Object... args) {
        Object[] sent = args.clone();
        for (int i = 0; i < sent.length; i++) {
            if (sent[i] instanceof JsonObject) {
                try {
                    sent[i] = new JSONObject(sent[i].toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        socket.emit(event, sent);
    }
}
