/*
 * Stand-in for the app's server: a small HTTP server on localhost that keeps its state in memory,
 * loaded from seed.json. The app reaches it through its API override ("api_override" in
 * Consts.getPreferences), under "/api/courier/<API_VERSION>/" (NEW_2_x) and "/api/" (legacy).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {

    /** The NEW_2_x path: this prefix, then the API version (ApiSettings.apiVersion, "1.0"), then the method. */
    private static final String NEW_PREFIX = "/api/courier/";
    private static final String LEGACY_PREFIX = "/api/";

    /** One endpoint: answers a call with the payload fields of its response. */
    interface Endpoint {
        JsonObject answer(Call call);
    }

    /** A failed call: error codes (lower-case names of the app's ApiErrorCode) and parameter errors. */
    static final class ApiError extends RuntimeException {
        final String[] codes;
        final JsonObject parameterErrors;

        ApiError(JsonObject parameterErrors, String... codes) {
            super(String.join(",", codes));
            this.codes = codes;
            this.parameterErrors = parameterErrors;
        }

        ApiError(String... codes) {
            this(null, codes);
        }

        static ApiError parameter(String name, String problem) {
            JsonObject errors = new JsonObject();
            JsonArray list = new JsonArray();
            list.add(problem);
            errors.add(name, list);
            return new ApiError(errors, "invalid_parameters");
        }
    }

    /** A request: its query and body parameters in one object, the session and the device it carries. */
    static final class Call {
        final String method;
        final JsonObject params;
        final String session;
        final String device;

        Call(String method, JsonObject params, String session, String device) {
            this.method = method;
            this.params = params;
            this.session = session;
            this.device = device;
        }

        String string(String name) {
            JsonElement e = params.get(name);
            if (e == null || e.isJsonNull()) {
                throw ApiError.parameter(name, "required");
            }
            return e.getAsString();
        }

        String optString(String name) {
            JsonElement e = params.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    private final State state;
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Endpoint> legacyEndpoints = new HashMap<>();

    private StubServer(State state, int port) throws IOException {
        this.state = state;
        ConfigEndpoints.register(endpoints, state);
        CourierEndpoints.register(endpoints, state);
        OrderEndpoints.register(endpoints, state);
        OrdersHomeEndpoints.register(endpoints, state);
        BatchEndpoints.register(endpoints, state);
        CheckInEndpoints.register(endpoints, state);
        AccountEndpoints.register(endpoints, state);
        ExecutionEndpoints.register(endpoints, state);
        TimeslotEndpoints.register(endpoints, state);
        LegacyEndpoints.register(legacyEndpoints, state);
        SupportEndpoints.register(endpoints, state);
        BackgroundEndpoints.register(endpoints, state);
        ProfileEndpoints.register(endpoints, state);
        MoneyEndpoints.register(endpoints, state);
        TaxEndpoints.register(endpoints, state);
        GeoEndpoints.register(endpoints, state);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.createContext("/captcha/", exchange -> CourierEndpoints.captchaPage(exchange, state));
        http.createContext("/pay/", exchange -> MoneyEndpoints.paymentPage(exchange, state));
        CodPaymentEndpoints.register(endpoints, state, http);
        state.baseUrl = "http://localhost:" + http.getAddress().getPort();
        OrderDetailsEndpoints.register(endpoints, state, http);
    }

    /** Starts a server with the state of seed.json on the given port (0: any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(State.fromSeed(), port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's API override takes. */
    public String baseUrl() {
        return "http://localhost:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public State state() {
        return state;
    }

    public static void main(String[] args) throws IOException {
        // 4088 is the "Localhost" choice of the app's dev menu.
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 4088);
        System.out.println("[stub-server] listening on " + server.baseUrl());
    }

    private volatile boolean reachable = true;

    /** The device's network lost (false) or back (true): while lost, each request's connection is dropped unanswered. */
    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!reachable) {
            exchange.close();
            return;
        }
        String path = exchange.getRequestURI().getPath();
        boolean legacy = !path.startsWith(NEW_PREFIX);
        String name = legacy ? path.substring(Math.min(path.length(), LEGACY_PREFIX.length()))
                : path.substring(path.indexOf('/', NEW_PREFIX.length()) + 1);
        Endpoint endpoint = !legacy ? endpoints.get(name)
                : path.startsWith(LEGACY_PREFIX) ? legacyEndpoints.get(name) : null;
        String session = exchange.getRequestHeaders().getFirst("X-DV-Session");
        JsonObject reply;
        int status = 200;
        try {
            if (endpoint == null) {
                status = 404;
                throw new ApiError("invalid_api_method");
            }
            JsonObject params = readParams(exchange);
            if (session == null && params.has("session")) {
                session = params.get("session").getAsString();
            }
            synchronized (state) {
                reply = endpoint.answer(new Call(exchange.getRequestMethod(), params, session, exchange.getRequestHeaders().getFirst("X-DV-Device-Id")));
            }
            reply.addProperty("is_successful", true);
        } catch (ApiError e) {
            reply = new JsonObject();
            reply.addProperty("is_successful", false);
            JsonArray errors = new JsonArray();
            JsonArray codes = new JsonArray();
            for (String code : e.codes) {
                errors.add(legacy ? String.valueOf(LegacyEndpoints.legacyCode(code)) : code);
                codes.add(LegacyEndpoints.legacyCode(code));
            }
            reply.add("errors", errors);
            reply.add("parameter_errors", e.parameterErrors != null ? e.parameterErrors : new JsonObject());
            if (legacy) {
                reply.add("error_code", codes);
                reply.addProperty("error_message", e.getMessage());
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = new JsonObject();
            reply.addProperty("is_successful", false);
            JsonArray errors = new JsonArray();
            errors.add("unexpected_error");
            reply.add("errors", errors);
        }
        // Every reply, a refused one too, carries the caller's session while it is good: the app stores the
        // session of each reply it reads, and one without would sign it out.
        synchronized (state) {
            if (!reply.has("session") && session != null && state.courierOf(session) != null) {
                reply.addProperty("session", session);
            }
        }
        reply.addProperty("server_datetime", State.now());
        System.out.println("[stub-server] " + exchange.getRequestMethod() + " " + path + " -> " + status
                + (reply.get("is_successful").getAsBoolean() ? "" : " " + reply.get("errors")));
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Query parameters, then the body: JSON, url-encoded form, or the text parts of a multipart form. */
    private static JsonObject readParams(HttpExchange exchange) throws IOException {
        JsonObject params = new JsonObject();
        addForm(params, exchange.getRequestURI().getRawQuery());
        // The legacy client may send two Content-Type values (its own and the caller's); a multipart one wins.
        java.util.List<String> types = exchange.getRequestHeaders().getOrDefault("Content-Type", java.util.List.of());
        String type = types.stream().filter(t -> t.startsWith("multipart/")).findFirst().orElse(types.isEmpty() ? null : types.get(0));
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (body.length == 0) {
            return params;
        }
        String text = new String(body, StandardCharsets.UTF_8);
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].trim().replace("\"", "");
            for (String part : text.split(boundary)) {
                int split = part.indexOf("\r\n\r\n");
                int nameAt = part.indexOf("name=\"");
                if (split < 0 || nameAt < 0 || nameAt > split || part.substring(0, split).contains("filename=")) {
                    continue;
                }
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                params.addProperty(name, part.substring(split + 4).replaceAll("\r\n$", ""));
            }
        } else if (type != null && type.contains("json")) {
            JsonElement json = JsonParser.parseReader(new InputStreamReader(new java.io.ByteArrayInputStream(body), StandardCharsets.UTF_8));
            if (!json.isJsonObject()) {
                throw new ApiError("invalid_post_json");
            }
            json.getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
        } else {
            addForm(params, text);
        }
        return params;
    }

    private static void addForm(JsonObject params, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
