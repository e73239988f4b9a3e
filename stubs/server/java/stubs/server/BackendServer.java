/*
 * Stand-in for the app's backend and the partner services it calls (dynamic JS job search,
 * PeopleNet, the Bold pay checks, the translation export): none of them can be reached here, so
 * this small HTTP server (the JDK's com.sun.net.httpserver) answers their paths on the loopback
 * address from the state that Backend keeps in memory. It is not the real backend.
 *
 * Paths: the app's ServerInterface under /api/ (serverBaseUrl), the partners under their own
 * prefixes (see PartnerRoutes). Start it alone with
 *     mvn -q compile exec:java -Dexec.args=PORT
 * or from a test with BackendServer.start(0) and stop().
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class BackendServer {

    /**
     * Prefix of the app's own server paths; serverBaseUrl() ends with it.
     */
    static final String API_PREFIX = "/api/";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private Backend backend;

    private BackendServer(HttpServer http) {
        this.http = http;
    }

    /**
     * Starts a server on the loopback address; port 0 takes a free port. The seed is read anew, so
     * each server starts from the same state.
     */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http);
        Backend backend = Backend.load("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        server.backend = backend;
        new AccountRoutes(backend).register(server.routes);
        new ShiftRoutes(backend).register(server.routes);
        new RequesterRoutes(backend).register(server.routes);
        new PartnerRoutes(backend).register(server.routes);
        new WalletRoutes(backend).register(server.routes);
        new EmployStreamRoutes(backend).register(server.routes);
        new PrismRoutes(backend).register(server.routes);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * The server's root, e.g. http://127.0.0.1:8080/; the app's resourceBaseUrl is this without the
     * last slash.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /**
     * The app's serverBaseUrl: where ServerInterface's relative paths resolve.
     */
    public String serverBaseUrl() {
        return "http://127.0.0.1:" + port() + API_PREFIX;
    }

    /**
     * A list of the server's state (a seed key, e.g. "requests" or "punches"), as it is now.
     */
    public synchronized JsonArray state(String name) {
        return backend.list(name).deepCopy();
    }

    /**
     * Sets a value of a marketplace's app settings (its start-up data's app_settings), e.g.
     * bold_branded_app on for a Bold branded app; the app reads them as it starts.
     */
    public synchronized void appSetting(int marketplaceId, String key, boolean value) {
        for (JsonElement element : backend.find("marketplaces", "market_place_id", marketplaceId).getAsJsonArray("general_data")) {
            JsonObject data = element.getAsJsonObject();
            if ("app_settings".equals(data.get("data_name").getAsString())) {
                data.getAsJsonObject("data_content").addProperty(key, value);
            }
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = start(port);
        System.out.println("Backend stand-in on " + server.baseUrl() + " (app server: " + server.serverBaseUrl() + ")");
    }

    /**
     * Routes are keyed by path without a trailing slash, since ServerInterface names some paths
     * with one and some without. Requests are answered one at a time, so routes need no locking.
     */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        while (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        Answer answer;
        try {
            Route route = routes.get(path);
            if (route == null) {
                throw new ApiError(404, error("No such path: " + path));
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            Object result = route.answer(new Exchange(exchange.getRequestHeaders(), query(exchange.getRequestURI().getRawQuery()), body));
            answer = result instanceof Answer ? (Answer) result : new Answer(200, "application/json", json((JsonElement) result));
        } catch (ApiError e) {
            answer = new Answer(e.status, "application/json", json(e.body));
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = new Answer(500, "application/json", json(error("Server error: " + e)));
        }
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private static byte[] json(JsonElement element) {
        return GSON.toJson(element).getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /**
     * The app's failure envelope (BaseResponse): success false and a message.
     */
    static JsonObject error(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("message", message);
        return body;
    }

    interface Route {
        /**
         * A JsonElement (sent as JSON with status 200) or an Answer.
         */
        Object answer(Exchange exchange);
    }

    /**
     * One request: its headers, query and body.
     */
    static final class Exchange {
        final Headers headers;
        final Map<String, String> query;
        final byte[] rawBody;

        Exchange(Headers headers, Map<String, String> query, byte[] rawBody) {
            this.headers = headers;
            this.query = query;
            this.rawBody = rawBody;
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        /**
         * The JSON body as an object; an empty body or one that is no object (the app sends "" or
         * a bare string to some paths) gives an empty object.
         */
        JsonObject body() {
            String text = new String(rawBody, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            try {
                JsonElement element = JsonParser.parseString(text);
                return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(400, error("The body is not JSON."));
            }
        }
    }

    /**
     * A reply other than a JSON body with status 200.
     */
    static final class Answer {
        final int status;
        final String contentType;
        final byte[] body;

        Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /**
     * Ends a route with that status and JSON body.
     */
    static final class ApiError extends RuntimeException {
        final int status;
        final JsonElement body;

        ApiError(int status, JsonElement body) {
            super(body.toString(), null, false, false);
            this.status = status;
            this.body = body;
        }
    }
}
