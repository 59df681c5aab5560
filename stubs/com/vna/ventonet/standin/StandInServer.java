/*
 * Stand-in for the workshop REST back end (the server behind ApiInterface and UploadDocumentsAPI):
 * serves, under /v1/ on a loopback port, the endpoints the app calls, working on in-memory state
 * that starts from seed data (see Seed). Start by hand with main, or from tests with start(port).
 */
package com.vna.ventonet.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    interface Endpoint {
        Reply handle(Req r);
    }

    static final String PREFIX = "/v1/";
    private static final String FILES = "files/";

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    final Store store = new Store();
    private final Gson gson = new Gson();
    private final Map<String, Endpoint> routes = new LinkedHashMap<>();
    private final Map<String, Endpoint> prefixRoutes = new LinkedHashMap<>();
    private final Set<String> openRoutes = new HashSet<>();
    private volatile String lastLanguage;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(runnable -> {
            Thread t = new Thread(runnable, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
        store.filesUrl = baseUrl + FILES;
        AccountApi.register(this);
        VehicleApi.register(this);
        InvoiceApi.register(this);
        Seed.fill(store);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    /** http://127.0.0.1:PORT/v1/ */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The reset link of the last password-reset mail, or null if none was sent. */
    public String lastResetLink() {
        synchronized (store) {
            for (int i = store.outbox.size() - 1; i >= 0; i--) {
                String mail = store.outbox.get(i);
                int at = mail.indexOf(AccountApi.RESET_LINK);
                if (at >= 0) {
                    int end = mail.indexOf('\n', at);
                    return mail.substring(at, end < 0 ? mail.length() : end).trim();
                }
            }
            return null;
        }
    }

    /** Every mail printed so far, oldest first. */
    public List<String> sentMails() {
        synchronized (store) {
            return new ArrayList<>(store.outbox);
        }
    }

    /** The Language header of the last request that carried one (EN or ES), or null. */
    public String lastLanguage() {
        return lastLanguage;
    }

    /** Ends every session of the user with this e-mail, as a session time-out does: the app's next call gets statuscode 401. */
    public void expireSessions(String email) {
        synchronized (store) {
            Store.User u = store.userByEmail(email);
            if (u != null) store.killSessions(u.id, 0);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        final StandInServer server = start(port);
        final CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            stopped.countDown();
        }));
        System.out.println("VentoNet stand-in server running at " + server.baseUrl());
        System.out.println("Press Ctrl+C to stop.");
        stopped.await();
    }

    // ---- routing -----------------------------------------------------------------------------

    /** Registers METHOD path; open routes are called without an Authtoken. */
    void route(String method, String path, boolean open, Endpoint endpoint) {
        String key = method + " " + path;
        if (path.endsWith("/")) prefixRoutes.put(key, endpoint);
        else routes.put(key, endpoint);
        if (open) openRoutes.add(key);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod().toUpperCase();
            if (!path.startsWith(PREFIX)) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String route = path.substring(PREFIX.length());
            if (method.equals("GET") && route.startsWith(FILES)) {
                serveFile(ex, route.substring(FILES.length()));
                return;
            }
            String language = ex.getRequestHeaders().getFirst("Language");
            if (language != null) lastLanguage = language;
            byte[] body = readAll(ex.getRequestBody());
            Map<String, Object> envelope = call(ex, method, route, body);
            System.out.println(method + " " + path + " -> " + envelope.get("statuscode"));
            send(ex, 200, "application/json; charset=UTF-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Always answered with HTTP 200: the app reads the outcome from statuscode. */
    private Map<String, Object> call(HttpExchange ex, String method, String route, byte[] body) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            String key = method + " " + route;
            Endpoint endpoint = routes.get(key);
            String tail = "";
            if (endpoint == null) {
                for (Map.Entry<String, Endpoint> e : prefixRoutes.entrySet()) {
                    if (key.startsWith(e.getKey()) && key.length() > e.getKey().length()) {
                        endpoint = e.getValue();
                        tail = key.substring(e.getKey().length());
                        key = e.getKey();
                        break;
                    }
                }
            }
            if (endpoint == null) throw new ApiError(404, "Unknown endpoint " + method + " " + route);
            Req r = parse(ex, method, route, body);
            r.pathTail = tail;
            Reply reply;
            synchronized (store) {
                if (!openRoutes.contains(key)) authenticate(r, ex.getRequestHeaders().getFirst("Authtoken"));
                reply = endpoint.handle(r);
            }
            envelope.put("statuscode", 200);
            envelope.put("message", reply.message == null ? "" : reply.message);
            if (reply.data != null) envelope.put("data", reply.data);
            if (reply.mobileFlag != null) envelope.put("mobile_flag", reply.mobileFlag);
        } catch (ApiError e) {
            envelope.clear();
            envelope.put("statuscode", e.statuscode);
            envelope.put("message", e.getMessage() == null ? "" : e.getMessage());
            envelope.put("mobile_flag", e.mobileFlag);
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.clear();
            envelope.put("statuscode", 500);
            envelope.put("message", "Internal server error: " + e);
        }
        return envelope;
    }

    private Req parse(HttpExchange ex, String method, String route, byte[] body) {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
            return new Req(method, route, new JsonObject(), Multipart.parse(body, contentType));
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new Req(method, route, new JsonObject(), null);
        try {
            JsonElement json = JsonParser.parseString(text);
            if (!json.isJsonObject()) throw new ApiError(400, "The request body must be a JSON object");
            return new Req(method, route, json.getAsJsonObject(), null);
        } catch (JsonSyntaxException e) {
            throw new ApiError(400, "The request body is not valid JSON");
        }
    }

    /** Missing or unknown token, or a user since blocked, removed or unlinked: statuscode 401. */
    private void authenticate(Req r, String token) {
        Store.Session s = token == null ? null : store.sessions.get(token.trim());
        Store.User u = s == null ? null : store.users.get(s.userId);
        if (u == null || u.deleted || u.active != 1 || (s.workshopId != 0 && !u.workshops.contains(s.workshopId))) {
            throw new ApiError(401, "Your session has expired. Please log in again.");
        }
        r.session = s;
        r.user = u;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        int dot = name.indexOf('.');
        Store.StoredFile f = null;
        try {
            long id = Long.parseLong(dot < 0 ? name : name.substring(0, dot));
            synchronized (store) {
                f = store.files.get(id);
            }
        } catch (NumberFormatException ignored) {
        }
        if (f == null) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().add("Content-Disposition", "inline; filename=\"" + f.name + "\"");
        send(ex, 200, f.contentType, f.bytes);
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
