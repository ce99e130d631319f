/*
 * Stand-in for the app's REST server at NetworkConfig.SERVER_ENDPOINT, which can't be had here. On
 * the JDK's HTTP server at 127.0.0.1 it serves, from a JSON data file:
 *   GET sources                  the categories
 *   GET home/{page}?source=S     that page of the news groups with an item from source S (every
 *                                group when S is empty), an empty list past the end
 */
package host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApiServer {
    /**
     * News groups on one page of home.
     */
    public static final int PAGE_SIZE = 3;

    /**
     * The path and query of each request, in the order they came.
     */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private final JsonObject data;
    private final HttpServer server;

    public ApiServer(String dataFile) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        data = new JsonParser().parse(json).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * The base URL, ending in a slash, for NetworkConfig.init.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        requests.add(uri.getPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
        JsonElement body = null;
        String path = uri.getPath();
        if (path.equals("/sources")) {
            body = data.get("sources");
        } else if (path.matches("/home/-?\\d+")) {
            body = homePage(Integer.parseInt(path.substring("/home/".length())), source(uri.getRawQuery()));
        }
        byte[] bytes = body == null ? "not found".getBytes(StandardCharsets.UTF_8)
                : body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String source(String query) throws IOException {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("source=")) {
                    return URLDecoder.decode(pair.substring("source=".length()), "UTF-8");
                }
            }
        }
        return "";
    }

    private JsonArray homePage(int page, String source) {
        JsonArray groups = new JsonArray();
        for (JsonElement group : data.getAsJsonArray("home")) {
            if (source.isEmpty() || hasItemFrom(group.getAsJsonObject(), source)) {
                groups.add(group);
            }
        }
        JsonArray pageGroups = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; page > 0 && i < groups.size() && i < page * PAGE_SIZE; i++) {
            pageGroups.add(groups.get(i));
        }
        return pageGroups;
    }

    private static boolean hasItemFrom(JsonObject group, String source) {
        for (JsonElement item : group.getAsJsonArray("new")) {
            if (source.equals(item.getAsJsonObject().get("origin").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
