// Stand-in for the chat settings host (not reachable from here): a small HTTP server on loopback that serves each
// website's prelude and settings, and files put under a path (such as a message's images). Point the client at it
// with the system property crisp.settings.url = baseUrl().
package im.crisp.client.internal.settings;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SettingsServer {
    private static final Pattern WEBSITE_PATH = Pattern.compile("/client/website/([^/]+)/(prelude|settings)");

    private final HttpServer server;
    private final Map<String, Boolean> sockets = new ConcurrentHashMap<>();
    private final Map<String, String> settings = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public SettingsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/client/website/";
    }

    /** A website whose chat is on or off; settings JSON null leaves its settings missing. */
    public void putWebsite(String websiteId, boolean socket, String settingsJson) {
        sockets.put(websiteId, socket);
        if (settingsJson != null) settings.put(websiteId, settingsJson);
        else settings.remove(websiteId);
    }

    /** Serves the bytes under the path; gives their URL. */
    public String putFile(String path, byte[] bytes) {
        files.put(path, bytes);
        return baseUrl().replace("/client/website/", path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher website = WEBSITE_PATH.matcher(path);
        byte[] body = null;
        String type = "application/json";
        if (website.matches() && sockets.containsKey(website.group(1))) {
            String id = website.group(1);
            if (website.group(2).equals("prelude")) {
                body = ("{\"socket\":" + sockets.get(id) + ",\"settings_url\":\"" + baseUrl() + id + "/settings\",\"timestamp\":"
                        + System.currentTimeMillis() + "}").getBytes(StandardCharsets.UTF_8);
            } else if (settings.containsKey(id)) {
                body = settings.get(id).getBytes(StandardCharsets.UTF_8);
            }
        } else if (files.containsKey(path)) {
            body = files.get(path);
            type = "application/octet-stream";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
