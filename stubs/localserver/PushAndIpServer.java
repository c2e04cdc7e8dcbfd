/*
 * Stands in for two outside HTTP services the app calls and that can't be had here: the push server
 * that the chat and notification code posts to (the legacy FCM HTTP send, POST fcm/send, reached
 * through Retrofit with a Gson-written RootModel), and the public-IP service that Home asks through
 * InternetUsus. It listens on the loopback address only.
 *   POST /fcm/send  records the JSON body and answers like FCM's legacy send on success
 *   GET  /_pushes   the recorded bodies, oldest first, as a JSON array
 *   GET  /ip        the caller's address as plain text
 * Start: java -cp target/classes localserver.PushAndIpServer [port]   (default 8089)
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class PushAndIpServer {

    public static final int DEFAULT_PORT = 8089;

    private static final List<String> PUSHES = new CopyOnWriteArrayList<>();
    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis());
    private static HttpServer server;

    private PushAndIpServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        // The server's dispatcher thread is not a daemon, so the JVM keeps running until killed.
        System.out.println("PushAndIpServer on http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/");
    }

    /** Starts on the loopback address with an empty record; port 0 picks a free port. Returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        PUSHES.clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/fcm/send", PushAndIpServer::push);
        server.createContext("/_pushes", exchange ->
                reply(exchange, 200, "application/json", "[" + String.join(",", PUSHES) + "]"));
        server.createContext("/ip", exchange ->
                reply(exchange, 200, "text/plain", exchange.getRemoteAddress().getAddress().getHostAddress()));
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The push bodies received since start, oldest first. */
    public static List<String> pushes() {
        return new ArrayList<>(PUSHES);
    }

    private static void push(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "text/plain", "Method Not Allowed");
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        // FCM's legacy send turns away a body that is not a JSON object with 400.
        if (!body.startsWith("{")) {
            reply(exchange, 400, "text/plain", "JSON_PARSING_ERROR: Unexpected character at position 0.");
            return;
        }
        PUSHES.add(body);
        long id = IDS.incrementAndGet();
        reply(exchange, 200, "application/json", "{\"multicast_id\":" + id + ",\"success\":1,\"failure\":0,"
                + "\"canonical_ids\":0,\"results\":[{\"message_id\":\"0:" + id + "%local\"}]}");
    }

    private static void reply(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
