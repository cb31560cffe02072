// Backend replacement: the app's real server can't be had, so this small program does its work on
// loopback. It serves the HTTP API the app calls (remote config, blocked check, reports and the
// three match queues), Socket.IO signaling for the video calls (see the top comment of
// calling.CallManager) and an MQTT broker for the text chat. Settings and data: backend.properties.
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import app.support.CipherUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import net.idik.lib.cipher.so.CipherClient;

public class Backend {

    /** The remote config (JSON) served on the adtype/adtypeold paths; tests may replace it. */
    public static volatile String config;
    /** Device uuids the blocked check reports as blocked. */
    public static final Set<String> blocked = ConcurrentHashMap.newKeySet();
    /** Reports received on ru2, each the request's parameters (uuid, type). */
    public static final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    /** Match queues: random video call (ncurlg/ncurld), QuickBlox path (ocurlg/ocurld), text chat (cturlg/cturld). */
    public static final Queue video = new Queue("uid", "uname", true);
    public static final Queue quick = new Queue("quid", "quname", true);
    public static final Queue chat = new Queue("uuid", null, false);
    /** HTTP paths (e.g. "/adtype") answered with status 500 instead of their handler, so a test can make one address fail. */
    public static final Set<String> failing = ConcurrentHashMap.newKeySet();
    /** Signaling users by the id they got on entering. */
    public static final Map<Integer, SocketIOClient> users = new ConcurrentHashMap<>();
    static final AtomicInteger lastId = new AtomicInteger();
    static final ObjectMapper json = new ObjectMapper();

    static HttpServer http;
    static ExecutorService httpThreads;
    static SocketIOServer signaling;
    static io.moquette.broker.Server broker;
    static Path brokerDir;

    /** Starts with the data file named by the first argument, else backend.properties beside this class. */
    public static void main(String[] args) throws Exception {
        Properties data = load(args.length > 0 ? args[0] : null);
        start(data);
        System.out.println("backend running: HTTP " + http.getAddress() + ", Socket.IO " + signaling.getConfiguration().getPort()
                + ", MQTT " + data.getProperty("mqtt.port"));
    }

    /** Reads a data file; null reads backend.properties from the class path. */
    public static Properties load(String file) throws IOException {
        Properties data = new Properties();
        try (InputStream in = file == null ? Backend.class.getResourceAsStream("backend.properties") : Files.newInputStream(Paths.get(file))) {
            data.load(in);
        }
        return data;
    }

    public static void start() throws Exception {
        start(load(null));
    }

    public static synchronized void start(Properties data) throws Exception {
        String host = data.getProperty("host");
        config = data.getProperty("config");
        blocked.clear();
        for (String uuid : data.getProperty("blocked", "").split(",")) {
            if (!uuid.isBlank()) blocked.add(uuid.trim());
        }
        reports.clear();
        failing.clear();
        video.waiting.clear();
        quick.waiting.clear();
        chat.waiting.clear();
        users.clear();

        URI base = URI.create(data.getProperty("base"));
        http = HttpServer.create(new InetSocketAddress(host, base.getPort()), 0);
        handle(URI.create(CipherUtil.decrypt(CipherClient.adtype())).getPath(), p -> configArray());
        handle(URI.create(CipherUtil.decrypt(CipherClient.adtypeold())).getPath(), p -> configArray());
        handle(base.resolve(CipherClient.iub2()).getPath(), p -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("error", p.containsKey("uuid") && blocked.contains(p.get("uuid")));
            return answer;
        });
        handle(base.resolve(CipherClient.ru2()).getPath(), p -> {
            reports.add(p);
            JsonObject answer = new JsonObject();
            answer.addProperty("error", false);
            return answer;
        });
        handle(base.resolve(CipherClient.ncurlg()).getPath(), video::join);
        handle(base.resolve(CipherClient.ncurld()).getPath(), video::leave);
        handle(base.resolve(CipherClient.ocurlg()).getPath(), quick::join);
        handle(base.resolve(CipherClient.ocurld()).getPath(), quick::leave);
        handle(base.resolve(CipherClient.cturlg()).getPath(), chat::join);
        handle(base.resolve(CipherClient.cturld()).getPath(), chat::leave);
        httpThreads = Executors.newCachedThreadPool();
        http.setExecutor(httpThreads);
        http.start();

        Configuration io = new Configuration();
        io.setHostname(host);
        io.setPort(Integer.parseInt(data.getProperty("socketio.port")));
        io.getSocketConfig().setReuseAddress(true);
        signaling = new SocketIOServer(io);
        signaling.addEventListener("enter", Map.class, (client, message, ack) -> {
            Integer old = client.get("id");
            if (old != null) users.remove(old);
            int id = lastId.incrementAndGet();
            client.set("id", id);
            users.put(id, client);
            client.sendEvent("enter", Map.of(CipherClient.opuid(), id));
        });
        for (String type : new String[]{CipherClient.nc(), CipherClient.rfc(), CipherClient.ofr(),
                CipherClient.ans(), CipherClient.cdate(), CipherClient.rjc()}) {
            signaling.addEventListener(type, Object.class, (client, message, ack) -> relay(client, type, message));
        }
        signaling.addDisconnectListener(client -> {
            Integer id = client.get("id");
            if (id != null) users.remove(id);
        });
        signaling.start();

        // Persistence is off, so the broker's data directory stays empty; it goes away on stop or exit.
        brokerDir = Files.createTempDirectory("backend-mqtt");
        brokerDir.toFile().deleteOnExit();
        Properties mqtt = new Properties();
        mqtt.setProperty("host", host);
        mqtt.setProperty("port", data.getProperty("mqtt.port"));
        mqtt.setProperty("allow_anonymous", "true");
        mqtt.setProperty("persistence_enabled", "false");
        mqtt.setProperty("data_path", brokerDir.toString());
        mqtt.setProperty("telemetry_enabled", "false");
        broker = new io.moquette.broker.Server();
        broker.startServer(mqtt);
    }

    public static synchronized void stop() throws IOException {
        if (http != null) {
            http.stop(0);
            httpThreads.shutdownNow();
            http = null;
        }
        if (signaling != null) {
            signaling.stop();
            signaling = null;
        }
        if (broker != null) {
            broker.stopServer();
            broker = null;
            Files.deleteIfExists(brokerDir);
        }
    }

    /** The config answer: [{"value": config encrypted with CipherUtil}]. */
    static JsonArray configArray() {
        JsonObject entry = new JsonObject();
        try {
            entry.addProperty("value", CipherUtil.encrypt(config));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        JsonArray answer = new JsonArray();
        answer.add(entry);
        return answer;
    }

    /** Sends a signal to the user its opuid names, with opuid set to the sender; to a missing user the sender gets rjc. */
    @SuppressWarnings("unchecked")
    static void relay(SocketIOClient from, String type, Object data) throws IOException {
        // A Gson JsonObject that the app emits reaches the server as its JSON text.
        Map<String, Object> message = data instanceof String
                ? json.readValue((String) data, Map.class) : (Map<String, Object>) data;
        String opuid = CipherClient.opuid();
        SocketIOClient to = users.get(Integer.parseInt(String.valueOf(message.get(opuid))));
        if (to == null) {
            if (!type.equals(CipherClient.rjc())) {
                from.sendEvent(CipherClient.rjc(), Map.of(CipherClient.typ(), CipherClient.rjc(), opuid, message.get(opuid)));
            }
            return;
        }
        message.put(opuid, from.get("id"));
        to.sendEvent(type, message);
    }

    /** Answers requests on path with the JSON the handler makes from the parameters (query string and form body). */
    static void handle(String path, Function<Map<String, String>, Object> handler) {
        http.createContext(path, exchange -> {
            try {
                if (failing.contains(path)) {
                    exchange.sendResponseHeaders(500, -1);
                    return;
                }
                byte[] answer = handler.apply(params(exchange)).toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
    }

    static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** Users waiting for a partner, in arrival order, each as the parameters it joined with. */
    public static class Queue {

        final String idKey;
        final String nameKey;
        /** Whether a join by a user already waiting alone answers with that user itself (else empty). */
        final boolean echoSelf;
        public final Map<String, JsonObject> waiting = new LinkedHashMap<>();

        Queue(String idKey, String nameKey, boolean echoSelf) {
            this.idKey = idKey;
            this.nameKey = nameKey;
            this.echoSelf = echoSelf;
        }

        /** {"data":[first other waiting user, taken out]}; else the caller waits and data is empty. */
        public synchronized JsonObject join(Map<String, String> params) {
            String id = params.get(idKey);
            JsonArray data = new JsonArray();
            String other = waiting.keySet().stream().filter(k -> !Objects.equals(k, id)).findFirst().orElse(null);
            if (other != null) {
                data.add(waiting.remove(other));
                waiting.remove(id);
            } else if (waiting.containsKey(id)) {
                if (echoSelf) data.add(waiting.get(id));
            } else {
                JsonObject user = new JsonObject();
                user.addProperty(idKey, id);
                if (nameKey != null) user.addProperty(nameKey, params.get(nameKey));
                waiting.put(id, user);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        }

        public synchronized JsonObject leave(Map<String, String> params) {
            waiting.remove(params.get(idKey));
            JsonObject answer = new JsonObject();
            answer.add("data", new JsonArray());
            return answer;
        }
    }
}
