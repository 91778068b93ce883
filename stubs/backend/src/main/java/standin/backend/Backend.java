/*
 * Stand-in backend (not the real service): a small in-memory replacement for the technicians' API
 * servers and messaging hub, so that runs and tests on this machine have a server to talk to.
 * It serves the REST routes under /api/mobile/ that the app calls, uploaded files, the what's-new
 * page and a Directions answer, and starts the socket.io hub in Hub. All state lives in State,
 * loaded from seed.json; every answer is computed from that state and the request.
 */
package standin.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
    static final ObjectMapper JSON = new ObjectMapper();

    private static HttpServer http;
    private static Hub hub;
    private static State state;
    private static String baseUrl;
    private static final List<Route> routes = new ArrayList<>();

    private Backend() {
    }

    /** Starts the REST server on port (0 = any free port) and the hub on any free port; returns the REST port. */
    public static int start(int port) throws IOException {
        return start(port, 0);
    }

    public static synchronized int start(int port, int hubPort) throws IOException {
        if (http != null) return http.getAddress().getPort();
        state = new State();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", Backend::serve);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        if (routes.isEmpty()) {
            Technician.routes();
            Appointments.routes();
            Pricing.routes();
            Schedule.routes();
            Messages.routes();
            Files.routes();
        }
        Pricing.expandSeed();
        hub = new Hub(state, hubPort);
        return http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        hub.stop();
        http = null;
        hub = null;
    }

    /** Base URL of the REST server, e.g. http://127.0.0.1:8080 (no trailing slash). */
    public static String baseUrl() {
        return baseUrl;
    }

    /** Base URL of the socket.io hub; the app adds /technician-chat or /technician-updates. */
    public static String hubUrl() {
        return "http://127.0.0.1:" + hub.port();
    }

    public static State state() {
        return state;
    }

    public static Hub hub() {
        return hub;
    }

    /** Sets one of the technician's fields (a flag such as terms_and_conditions_confirmed), as the office would. */
    public static void technician(String field, boolean value) {
        synchronized (state) {
            state.tech.put(field, value);
        }
    }

    /** The office writes to the technician about an appointment (0: in general); the hub delivers it as new-message. */
    public static JsonNode officeMessage(int appointmentId, String body) {
        JsonNode message;
        synchronized (state) {
            message = Messages.fromOffice(appointmentId, body).deepCopy();
        }
        hub.send(Hub.CHAT, "new-message", obj("type", "chat", "data", message));
        return message;
    }

    /** The company (or, with market, the market) posts an update; the hub delivers it as new-update. */
    public static JsonNode companyMessage(boolean market, String body) {
        JsonNode event;
        synchronized (state) {
            event = Messages.update(market, body);
        }
        hub.send(Hub.UPDATES, "new-update", obj("type", event.get("type").asText(), "data", event));
        return event;
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8080"));
        int hubPort = Integer.parseInt(args.length > 1 ? args[1] : System.getProperty("backend.hubPort", "0"));
        start(port, hubPort);
        System.out.println("Stand-in backend at " + baseUrl() + "/ , messaging hub at " + hubUrl());
        System.out.println("Technician login: " + state.credentials());
        Runtime.getRuntime().addShutdownHook(new Thread(Backend::stop));
        Thread.currentThread().join();
    }

    // ---- routing -------------------------------------------------------------------------------

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, Pattern path, List<String> names, boolean open, Handler handler) {
    }

    /** Registers a route that needs a valid Bearer token; {name} segments become path parameters. */
    static void on(String method, String path, Handler handler) {
        add(method, path, false, handler);
    }

    /** Registers a route that answers without a token. */
    static void open(String method, String path, Handler handler) {
        add(method, path, true, handler);
    }

    private static void add(String method, String path, boolean open, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            // Parameters named ...id/...Id take numbers only, so /appointments/alerts is not an id.
            boolean numeric = m.group(1).toLowerCase().endsWith("id");
            regex.append(Pattern.quote(path.substring(last, m.start()))).append(numeric ? "(-?\\d+)" : "([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, open, handler));
    }

    /** An HTTP error answer with a {"message":..} body. */
    static final class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A non-JSON answer. */
    record Raw(int code, String contentType, byte[] body) {
    }

    private static void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Object result;
            int code = 200;
            try {
                result = dispatch(ex, path);
            } catch (HttpError e) {
                code = e.code;
                result = obj("message", e.getMessage());
            } catch (Exception e) {
                System.err.println("stand-in backend: " + ex.getRequestMethod() + " " + path + " failed: " + e);
                code = 400;
                result = obj("message", "Bad request: " + e.getMessage());
            }
            if (result instanceof Raw raw) {
                send(ex, raw.code(), raw.contentType(), raw.body());
            } else {
                if (result == null) result = JSON.createObjectNode();
                send(ex, code, "application/json; charset=utf-8", JSON.writeValueAsBytes(result));
            }
        }
    }

    private static Object dispatch(HttpExchange ex, String path) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path().matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method().equals(ex.getRequestMethod())) continue;
            Req req = new Req(ex, path);
            for (int i = 0; i < route.names().size(); i++) {
                req.params.put(route.names().get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            }
            synchronized (state) {
                if (!route.open()) req.authenticate();
                return route.handler().handle(req);
            }
        }
        throw new HttpError(pathKnown ? 405 : 404, "No route for " + ex.getRequestMethod() + " " + path);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** One request: path parameters, query, body, and the technician its token belongs to. */
    static final class Req {
        final HttpExchange ex;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        private byte[] raw;
        private JsonNode body;
        ObjectNode tech;

        Req(HttpExchange ex, String path) {
            this.ex = ex;
            this.path = path;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
        }

        void authenticate() {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            tech = state.technicianForToken(token);
            if (tech == null) throw new HttpError(401, "Unauthorized");
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        byte[] raw() throws IOException {
            if (raw == null) raw = ex.getRequestBody().readAllBytes();
            return raw;
        }

        JsonNode body() throws IOException {
            if (body == null) {
                byte[] bytes = raw();
                body = bytes.length == 0 ? JSON.createObjectNode() : JSON.readTree(bytes);
                if (body == null || body.isNull()) body = JSON.createObjectNode();
            }
            return body;
        }

        int param(String name) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                throw new HttpError(404, "Unknown id " + params.get(name));
            }
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        int qInt(String name, int fallback) {
            String v = q(name);
            return v == null ? fallback : Integer.parseInt(v);
        }

        String needQuery(String name) {
            String v = q(name);
            if (v == null) throw new HttpError(422, name + " is required");
            return v;
        }

        /** A required body field. */
        JsonNode need(String field) throws IOException {
            JsonNode v = body().get(field);
            if (v == null || v.isNull()) throw new HttpError(422, field + " is required");
            return v;
        }
    }

    // ---- JSON helpers --------------------------------------------------------------------------

    /** Builds an object from key, value pairs. */
    static ObjectNode obj(Object... kv) {
        ObjectNode node = JSON.createObjectNode();
        for (int i = 0; i < kv.length; i += 2) node.set((String) kv[i], JSON.valueToTree(kv[i + 1]));
        return node;
    }

    /** {"is_succeeded":..,"data":{"error":..}} as IsSuccessResponse reads it. */
    static ObjectNode success(String error) {
        return obj("is_succeeded", error == null, "data", error == null ? null : obj("error", error));
    }
}
