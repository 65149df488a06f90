// Stand-in for the app's backends, which are unreachable here: the app-setup / profile /
// notifications API, the SIS sign-in (a plain OAuth code + refresh flow, not a rebuilt sign-in
// service) and the SIS API, the log endpoints and the audio feed host. It serves what a run puts in
// its data folder (<dataDir>/<path>.json) and records every request it receives.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves GET requests from JSON files in the data folder named after the request path, and records
 * every request before routing it. It also runs a minimal OAuth code and refresh flow whose tokens
 * gate the sis/ paths, plus an API token that gates notifications.
 */
public final class StubServer {

    /** One request as received. */
    public static final class Recorded {
        public final String method;
        /** Path without the leading slash, e.g. "api/v1/setup". */
        public final String path;
        /** Raw query string, or null when there is none. */
        public final String query;
        /** Header names lower-cased, first value of each. */
        public final Map<String, String> headers;
        public final String body;

        Recorded(String method, String path, String query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }
    }

    private static final Gson GSON = new Gson();

    private final File dataDir;
    private final List<Recorded> recorded = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> apiTokens = ConcurrentHashMap.newKeySet();
    /** Access token -> the id token issued with it. */
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    /** Authorization code -> [client_id, nonce]. */
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    /** Refresh token -> client_id. */
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private HttpServer server;

    public StubServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on a free port. */
    public StubServer start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stub server", e);
        }
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public List<Recorded> requests() {
        synchronized (recorded) {
            return new ArrayList<>(recorded);
        }
    }

    public List<Recorded> requests(String pathPrefix) {
        List<Recorded> out = new ArrayList<>();
        for (Recorded r : requests()) {
            if (r.path.startsWith(pathPrefix)) out.add(r);
        }
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String query = ex.getRequestURI().getRawQuery();
        Map<String, String> headers = new HashMap<>();
        ex.getRequestHeaders().forEach((name, values) -> {
            if (!values.isEmpty()) headers.putIfAbsent(name.toLowerCase(), values.get(0));
        });
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        recorded.add(new Recorded(method, path, query, headers, body));

        try {
            route(ex, method, path, query, headers, body);
        } catch (RuntimeException e) {
            send(ex, 500, message(e.toString()));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String method, String path, String query,
                       Map<String, String> headers, String body) throws IOException {
        boolean get = method.equals("GET");
        boolean post = method.equals("POST");

        if (path.startsWith("sis/") && !sisAuthorized(headers.get("authorization"))) {
            send(ex, 401, message("Unauthorized"));
        } else if (get && path.equals("api/v1/setup")) {
            String id = headers.get("x-a3-clientid");
            serveFile(ex, "setup/" + id, message("No app setup for " + id));
        } else if (get && path.startsWith("api/v1/profile/")) {
            serveFile(ex, "profile/" + path.substring("api/v1/profile/".length()), message("No profile"));
        } else if (post && path.equals("api/v1/auth/token")) {
            issueApiToken(ex, body);
        } else if (get && path.startsWith("api/v1/notifications/")) {
            notifications(ex, path.substring("api/v1/notifications/".length()), query, headers);
        } else if (get && path.equals("api/v1/linked-app")) {
            String ip = params(query).get("ip");
            String file = readData("linked-app/" + ip);
            send(ex, 200, file != null ? file : "{}");
        } else if (post && (path.startsWith("api/v1/logs/") || path.equals("api/v1/activity"))) {
            send(ex, 200, "{}");
        } else if (get && path.equals("oauth/authorize")) {
            authorize(ex, params(query));
        } else if (post && path.equals("oauth/token")) {
            token(ex, params(body));
        } else if (get) {
            serveFile(ex, path, message("Not found: /" + path));
        } else {
            send(ex, 404, message("Not found: /" + path));
        }
    }

    private void issueApiToken(HttpExchange ex, String body) throws IOException {
        JsonObject request;
        try {
            request = JsonParser.parseString(body).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            send(ex, 400, message("Body must be a JSON object"));
            return;
        }
        for (String field : new String[] {"endUserId", "appId", "identifier"}) {
            if (!request.has(field) || request.get(field).isJsonNull()) {
                send(ex, 400, message("Missing " + field));
                return;
            }
        }
        String token = UUID.randomUUID().toString();
        apiTokens.add(token);
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        send(ex, 200, GSON.toJson(out));
    }

    private void notifications(HttpExchange ex, String appId, String query, Map<String, String> headers)
            throws IOException {
        String auth = headers.get("authorization");
        if (auth == null || !apiTokens.contains(auth)) {
            send(ex, 401, message("Unauthorized"));
            return;
        }
        String endUserId = params(query).get("endUserId");
        String file = endUserId != null ? readData("notifications/" + appId + "/" + endUserId) : null;
        if (file == null) file = readData("notifications/" + appId);
        send(ex, 200, file != null ? file : "{\"notifications\":[]}");
    }

    /**
     * Redirects straight back with a new code, with no sign-in or consent page as a real OAuth
     * authorization endpoint has. It does not check redirect_uri against any registered value for
     * the client.
     */
    private void authorize(HttpExchange ex, Map<String, String> p) throws IOException {
        String redirect = p.get("redirect_uri");
        if (redirect == null || p.get("client_id") == null) {
            send(ex, 400, "{\"error\":\"invalid_request\"}");
            return;
        }
        String code = UUID.randomUUID().toString();
        codes.put(code, new String[] {p.get("client_id"), p.get("nonce")});
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + enc(code)
                + (p.get("state") != null ? "&state=" + enc(p.get("state")) : "");
        ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(302, -1);
    }

    /**
     * Unlike a real OAuth token endpoint, this checks no client credentials and does not match
     * client_id or redirect_uri against the code. A refresh token stays valid after use. No issued
     * token ever expires here, although expires_in reports 3600.
     */
    private void token(HttpExchange ex, Map<String, String> p) throws IOException {
        String grant = String.valueOf(p.get("grant_type"));
        String clientId = null;
        String nonce = null;
        if (grant.equals("authorization_code") && p.get("code") != null) {
            String[] issued = codes.remove(p.get("code"));
            if (issued != null) {
                clientId = issued[0];
                nonce = issued[1];
            }
        } else if (grant.equals("refresh_token") && p.get("refresh_token") != null) {
            clientId = refreshTokens.get(p.get("refresh_token"));
        }
        if (clientId == null) {
            send(ex, 400, "{\"error\":\"invalid_grant\"}");
            return;
        }
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        String idToken = idToken(clientId, nonce);
        accessTokens.put(accessToken, idToken);
        refreshTokens.put(refreshToken, clientId);

        JsonObject out = new JsonObject();
        out.addProperty("access_token", accessToken);
        out.addProperty("token_type", "Bearer");
        out.addProperty("expires_in", 3600);
        out.addProperty("refresh_token", refreshToken);
        out.addProperty("id_token", idToken);
        send(ex, 200, GSON.toJson(out));
    }

    /** True for "Basic " + base64("<access token>:<id token>") of tokens this server issued together. */
    private boolean sisAuthorized(String auth) {
        if (auth == null || !auth.startsWith("Basic ")) return false;
        String[] tokens;
        try {
            tokens = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return tokens.length == 2 && tokens[1].equals(accessTokens.get(tokens[0]));
    }

    /** An unsigned JWT: the app's OAuth library reads its claims only. */
    private String idToken(String clientId, String nonce) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", url().substring(0, url().length() - 1));
        claims.addProperty("sub", "user-1");
        claims.addProperty("aud", clientId);
        claims.addProperty("exp", now + 3600);
        claims.addProperty("iat", now);
        if (nonce != null) claims.addProperty("nonce", nonce);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private void serveFile(HttpExchange ex, String name, String notFoundBody) throws IOException {
        String file = readData(name);
        if (file != null) {
            send(ex, 200, file);
        } else {
            send(ex, 404, notFoundBody);
        }
    }

    /** Contents of dataDir/<name>.json, or null when there is no such file. */
    private String readData(String name) throws IOException {
        File file = new File(dataDir, name + ".json");
        return file.isFile() ? Files.readString(file.toPath()) : null;
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String message(String text) {
        JsonObject out = new JsonObject();
        out.addProperty("message", text);
        return GSON.toJson(out);
    }

    /** Decodes a query string or form body. */
    private static Map<String, String> params(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.putIfAbsent(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
