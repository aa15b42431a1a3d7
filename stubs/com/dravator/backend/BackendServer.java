// Stand-in for the app's REST backend (ReleaseServer.BASE_URL, paths under /v3/) and for the outside web services
// the app calls by a fixed address: a plain Java program on the JDK's HTTP server that keeps everything in memory.
// Replies of the backend are HttpData envelopes {status, message, data}: "0000000" on success, the app's ErrorCode
// values (token, cloud space) or REFUSED with a message otherwise. Fixed reference data comes from data.json beside
// this file. Start it in-process with start(port) (0 picks a free port) or as a program: BackendServer <port>.
package com.dravator.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

public final class BackendServer {

    static final Logger LOG = Logger.getLogger("com.dravator.backend");
    static final Gson GSON = new Gson();

    static final String OK = "0000000";
    /** A request the server turns down (wrong code, no such object, no right to it); the message says why. */
    static final String REFUSED = "1001000";
    static final String TOKEN_MISSING = "1009001";
    static final String TOKEN_INVALID = "1009003";
    static final String SPACE_FULL = "1011007";

    private static final Map<Integer, BackendServer> RUNNING = new ConcurrentHashMap<>();

    final JsonObject data;
    final Accounts accounts;
    final Projects projects;
    final Library library;
    final Tools tools;
    private final AtomicLong ids = new AtomicLong();
    private final Map<String, Entry> routes = new HashMap<>();
    private final Map<String, Entry> prefixRoutes = new LinkedHashMap<>();
    private final HttpServer http;
    private final ExecutorService executor;

    /** A handler; it returns the data of the envelope, or a Raw reply. */
    interface Route {
        Object handle(Call call) throws Refusal;
    }

    private static final class Entry {
        final Route route;
        final boolean open;

        Entry(Route route, boolean open) {
            this.route = route;
            this.open = open;
        }
    }

    /** A request turned down: sent as an envelope with this status and message. */
    static final class Refusal extends Exception {
        final String status;

        Refusal(String status, String message) {
            super(message);
            this.status = status;
        }

        Refusal(String message) {
            this(REFUSED, message);
        }
    }

    /** A reply sent as it is, outside the envelope. */
    static final class Raw {
        final int code;
        final String type;
        final byte[] bytes;

        Raw(int code, String type, byte[] bytes) {
            this.code = code;
            this.type = type;
            this.bytes = bytes;
        }

        static Raw json(Object value) {
            String text = value instanceof JsonElement || value instanceof String ? value.toString() : GSON.toJson(value);
            return new Raw(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One request: its parameters (query, JSON or form body) and uploaded files, and the caller once known. */
    static final class Call {
        final String method;
        final String path;
        /** Scheme and host the client used, e.g. http://127.0.0.1:8080; URLs handed out start with it. */
        final String base;
        final String token;
        final JsonObject params;
        final Map<String, Upload> files;
        Accounts.User user;

        Call(String method, String path, String base, String token, JsonObject params, Map<String, Upload> files) {
            this.method = method;
            this.path = path;
            this.base = base;
            this.token = token;
            this.params = params;
            this.files = files;
        }

        boolean has(String key) {
            JsonElement e = params.get(key);
            return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
        }

        String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        long num(String key) {
            return has(key) ? params.get(key).getAsLong() : 0;
        }

        double dbl(String key) {
            return has(key) ? params.get(key).getAsDouble() : 0;
        }

        boolean bool(String key) {
            return has(key) && params.get(key).getAsBoolean();
        }

        /** A list parameter: a JSON array in the body, or its JSON text in a query. */
        JsonArray array(String key) {
            JsonElement e = params.get(key);
            if (e != null && e.isJsonPrimitive()) {
                e = JsonParser.parseString(e.getAsString());
            }
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        String required(String key) throws Refusal {
            if (!has(key)) {
                throw new Refusal("missing " + key);
            }
            return str(key);
        }
    }

    /** A file part of a multipart body. */
    static final class Upload {
        final String name;
        final String type;
        final byte[] bytes;

        Upload(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private BackendServer(int port) throws IOException {
        String path = System.getProperty("dsj.backendData", "stubs/com/dravator/backend/data.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        accounts = new Accounts(this);
        projects = new Projects(this);
        library = new Library(this);
        tools = new Tools(this);
        new OutsideServices(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server with empty state on the loopback port (0: any free one) and returns its port. */
    public static int start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        int bound = server.http.getAddress().getPort();
        RUNNING.put(bound, server);
        LOG.info("backend on http://127.0.0.1:" + bound);
        return bound;
    }

    /** This server's own address, for the URLs it hands out outside a request. */
    String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Stops the server started on this port. */
    public static void stop(int port) {
        BackendServer server = RUNNING.remove(port);
        if (server != null) {
            server.http.stop(0);
            server.executor.shutdownNow();
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    /** A request that acts for a signed-in user. */
    void route(String method, String path, Route route) {
        add(method, path, route, false);
    }

    /** A request that needs no user. */
    void open(String method, String path, Route route) {
        add(method, path, route, true);
    }

    /** method "*" answers any method; a path ending in "*" answers every path that starts with it. */
    private void add(String method, String path, Route route, boolean open) {
        Entry entry = new Entry(route, open);
        if (path.endsWith("*")) {
            prefixRoutes.put(method + " " + path.substring(0, path.length() - 1), entry);
        } else {
            routes.put(method + " " + path, entry);
        }
    }

    private Entry find(String method, String path) {
        Entry entry = routes.get(method + " " + path);
        if (entry == null) {
            entry = routes.get("* " + path);
        }
        for (Map.Entry<String, Entry> e : prefixRoutes.entrySet()) {
            String key = e.getKey();
            int space = key.indexOf(' ');
            String m = key.substring(0, space);
            if (entry == null && (m.equals("*") || m.equals(method)) && path.startsWith(key.substring(space + 1))) {
                entry = e.getValue();
            }
        }
        return entry;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            Entry entry = find(method, path);
            if (entry == null) {
                send(exchange, new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)));
                return;
            }
            Object result = null;
            String status = OK;
            String message = "success";
            Call call = null;
            try {
                call = parse(exchange, path);
            } catch (RuntimeException e) {
                status = REFUSED;
                message = "bad request: " + e.getMessage();
            }
            if (call != null) {
                synchronized (this) {
                    try {
                        if (!entry.open) {
                            call.user = accounts.caller(call.token);
                        }
                        result = entry.route.handle(call);
                    } catch (Refusal refusal) {
                        status = refusal.status;
                        message = refusal.getMessage();
                    } catch (RuntimeException e) {
                        // a malformed value (a number that is not one, a list that is not) is the client's fault
                        status = REFUSED;
                        message = "bad request: " + e.getMessage();
                    }
                }
            }
            if (result instanceof Raw) {
                send(exchange, (Raw) result);
            } else {
                JsonObject envelope = new JsonObject();
                envelope.addProperty("status", status);
                envelope.addProperty("message", message);
                envelope.add("data", GSON.toJsonTree(result));
                send(exchange, Raw.json(envelope));
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, Raw raw) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        exchange.sendResponseHeaders(raw.code, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    private static Call parse(HttpExchange exchange, String path) throws IOException {
        JsonObject params = new JsonObject();
        Map<String, Upload> files = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            formFields(query, params);
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            multipart(body, exchange.getRequestHeaders().getFirst("Content-Type"), params, files);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            formFields(new String(body, StandardCharsets.UTF_8), params);
        } else if (body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
            }
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        // the app sends the signed-in user's token as "Authorization: Bearer <token>"
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
        return new Call(exchange.getRequestMethod(), path, "http://" + host, token, params, files);
    }

    private static void formFields(String text, JsonObject params) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.add(key, new JsonPrimitive(value));
        }
    }

    /** Splits a multipart/form-data body: fields into params, file parts into files. */
    private static void multipart(byte[] body, String contentType, JsonObject params, Map<String, Upload> files) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                String partType = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        partType = line.substring(13).trim();
                    }
                }
                files.put(name, new Upload(fileName, partType, content));
            } else if (name != null) {
                params.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
