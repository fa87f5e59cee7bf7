/*
 * STAND-IN for the shop's server. The app (co.brivedex.easymarket) talks to its real server
 * through Retrofit (Injection/ApiInterface.java); that server can't be had here, so this small
 * working replacement answers every ApiInterface route on this machine, doing the work in memory:
 * plain JDK HttpServer, JSON through Gson, state seeded at start from stubs/server/shop-data.json.
 * Nothing is persisted, no SMS is sent (one-time codes are printed on the console) and no bank is
 * reached (a wallet charge answers with a gateway URL and stays unpaid).
 *
 * Run alone, from the project root (Java 11+ runs the source file as it is):
 *   java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar -Dport=8080 stubs/server/shopserver/ShopServer.java
 * Settings: -Dport (default 8080; 0 = any free port), -Dshop.data (default stubs/server/shop-data.json).
 * In a test:  ShopServer s = ShopServer.start(0); s.getPort(); s.lastOtp("09120000000"); s.stop();
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopServer {

    /** Default data file, relative to the working directory (the project root). */
    public static final String DEFAULT_DATA = "stubs/server/shop-data.json";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern MOBILE = Pattern.compile("^09\\d{9}$");
    /** Stands for the server's own base URL in stored text; replaced in every answer. */
    private static final String BASE = "{base}";
    private static final long OTP_LIFETIME_MS = 10 * 60 * 1000L;
    private static final int PAY_CASH = 48, PAY_WALLET = 50;
    private static final int STATUS_NEW = 1, STATUS_DELIVERED = 4, STATUS_CANCELLED = 5;
    /** The "all orders" status id (the app's AppConstants.DEFAULT_STATUS_ID). */
    private static final int STATUS_ALL = 0;
    private static final int ORDERS_PER_PAGE = 10;
    private static final long MIN_CHARGE = 10000;

    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Object lock = new Object();

    // ---- seeded catalogue (from the data file) ----
    private final JsonObject data;

    // ---- state (all guarded by lock) ----
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, String> lastOtp = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();                   // token -> user id
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();          // id -> user record
    private final Map<String, Integer> usersByMobile = new HashMap<>();
    private final Map<Integer, List<JsonObject>> addresses = new HashMap<>();      // user id -> addresses
    private final List<JsonObject> orders = new ArrayList<>();                     // every order, oldest first
    private final Map<Integer, List<JsonObject>> transactions = new HashMap<>();   // user id -> wallet history
    private final Map<Integer, List<JsonObject>> notifications = new HashMap<>();  // user id -> notifications
    private final Map<Integer, List<JsonObject>> chats = new HashMap<>();          // user id -> conversations
    private final Map<Integer, Set<Integer>> favourites = new HashMap<>();         // user id -> market ids
    private final Map<String, byte[]> uploads = new HashMap<>();                   // file name -> bytes
    private int nextId = 1000;

    private static final class Otp {
        final String code;
        final long expires;

        Otp(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    // =========================================================================================
    // start / stop
    // =========================================================================================

    /** Starts on the given port (0 = any free port) with the data file from -Dshop.data or the default. */
    public static ShopServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("shop.data", DEFAULT_DATA)));
    }

    public static ShopServer start(int port, Path dataFile) throws IOException {
        ShopServer server = new ShopServer(port, dataFile);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("port", "8080"));
        ShopServer server = start(port);
        System.out.println("Shop stand-in server on http://127.0.0.1:" + server.getPort() + "/ (data "
                + System.getProperty("shop.data", DEFAULT_DATA) + ")");
    }

    private ShopServer(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            // JsonParser reads leniently, so the file's leading // comment is allowed.
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        seed();
        registerRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** The port actually bound (useful when started with port 0). */
    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL the app should use: http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Whether no request is being answered at this moment. */
    public boolean idle() {
        return ((ThreadPoolExecutor) executor).getActiveCount() == 0;
    }

    /** The last one-time code made for this mobile number, or null when none was asked for. */
    public String lastOtp(String mobile) {
        synchronized (lock) {
            return lastOtp.get(mobile);
        }
    }

    // =========================================================================================
    // HTTP plumbing
    // =========================================================================================

    private interface Handler {
        JsonElement handle(Req req) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.auth = auth;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (s.startsWith("{")) params.put(s.substring(1, s.length() - 1), path[i]);
                else if (!s.equals(path[i])) return null;
            }
            return params;
        }
    }

    /** An answer other than the handler's normal one: {success:0, user_message} with a status. */
    private static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static ApiError fail(String message) {
        return new ApiError(200, message);
    }

    private static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] body;

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** A part without a file name whose content type is text (or not given) is a plain field. */
    private static boolean isText(Part p) {
        return p.contentType == null || p.contentType.toLowerCase(Locale.ROOT).startsWith("text/");
    }

    private static final class Req {
        String method;
        Map<String, String> path = new HashMap<>();
        Map<String, List<String>> query = new HashMap<>();
        Map<String, List<String>> form = new LinkedHashMap<>();
        List<Part> parts = new ArrayList<>();
        JsonObject json = new JsonObject();
        Headers headers;
        JsonObject user;

        /** A single value by name: form field, multipart text part, JSON member or query parameter. */
        String param(String name) {
            List<String> v = form.get(name);
            if (v != null && !v.isEmpty()) return v.get(0);
            for (Part p : parts) if (name.equals(p.name) && p.filename == null) return p.text();
            JsonElement e = json.get(name);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            v = query.get(name);
            if (v != null && !v.isEmpty()) return v.get(0);
            return null;
        }

        boolean has(String name) {
            return param(name) != null;
        }

        /** Every value given for a name: repeated form fields, name[] fields, a JSON array. */
        List<String> params(String name) {
            List<String> out = new ArrayList<>();
            for (String key : new String[]{name, name + "[]"}) {
                List<String> v = form.get(key);
                if (v != null) out.addAll(v);
                for (Part p : parts) if (key.equals(p.name) && p.filename == null) out.add(p.text());
            }
            JsonElement e = json.get(name);
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
            else if (e != null && e.isJsonPrimitive()) out.add(e.getAsString());
            return out;
        }

        int intParam(String name, int def) {
            String v = param(name);
            if (v == null || v.trim().isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw fail("Field " + name + " must be a number.");
            }
        }

        int pathInt(String name) {
            try {
                return Integer.parseInt(path.get(name));
            } catch (NumberFormatException e) {
                throw new ApiError(404, "Not found.");
            }
        }

        Part file(String name) {
            for (Part p : parts) if (name.equals(p.name) && (p.filename != null || !isText(p))) return p;
            return null;
        }
    }

    private void route(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement body;
        String rawPath = ex.getRequestURI().getRawPath();
        try {
            if (ex.getRequestMethod().equals("GET") && serveFile(ex, rawPath)) return;
            Req req = parse(ex);
            String[] segs = splitPath(rawPath);
            Route found = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Map<String, String> params = r.match(req.method, segs);
                if (params == null) {
                    if (r.match(r.method, segs) != null) pathKnown = true;
                    continue;
                }
                found = r;
                req.path = params;
                break;
            }
            if (found == null) {
                throw new ApiError(pathKnown ? 405 : 404, pathKnown ? "Method not allowed." : "Not found.");
            }
            synchronized (lock) {
                req.user = userFor(req.headers);
                if (found.auth && req.user == null) {
                    throw new ApiError(401, "Sign in first: this needs a valid token.");
                }
                body = found.handler.handle(req);
            }
        } catch (ApiError e) {
            status = e.status;
            body = error(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = error("Server error: " + e);
        }
        byte[] bytes = GSON.toJson(body).replace(BASE, baseUrl()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String[] splitPath(String rawPath) {
        String p = rawPath;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        String[] segs = p.split("/", -1);
        for (int i = 0; i < segs.length; i++) segs[i] = urlDecode(segs[i].replace("+", "%2B"));
        return segs;
    }

    private static String urlDecode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        req.headers = ex.getRequestHeaders();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) parseUrlEncoded(rawQuery, req.query);
        byte[] body = readAll(ex.getRequestBody());
        String type = req.headers.getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (body.length == 0) return req;
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), req.form);
        } else if (lower.startsWith("multipart/")) {
            req.parts = parseMultipart(type, body);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                JsonElement e;
                try {
                    e = JsonParser.parseString(text);
                } catch (RuntimeException bad) {
                    throw fail("The request body is not valid JSON.");
                }
                if (e.isJsonObject()) req.json = e.getAsJsonObject();
            }
        }
        return req;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseUrlEncoded(String s, Map<String, List<String>> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = urlDecode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : urlDecode(pair.substring(eq + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static List<Part> parseMultipart(String contentType, byte[] body) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) throw fail("Multipart body without a boundary.");
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next delimiter
            // A part with no headers at all starts with the blank line itself.
            boolean bare = start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n';
            int headerEnd = bare ? start - 2 : indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) break;
            String headers = bare ? "" : new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                String l = line.toLowerCase(Locale.ROOT);
                if (l.startsWith("content-disposition:")) {
                    part.name = headerParam(line, "name");
                    part.filename = headerParam(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int from = headerEnd + 4;
            part.body = java.util.Arrays.copyOfRange(body, from, Math.max(from, end));
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String header, String name) {
        Matcher m = Pattern.compile("(?:;|^|\\s)" + name + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(header);
        if (m.find()) return m.group(1);
        m = Pattern.compile("(?:;|^|\\s)" + name + "=([^;\\s]+)", Pattern.CASE_INSENSITIVE).matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /**
     * Files the answers point at: uploads/NAME (avatars and attachments), images/NAME.png (plain
     * placeholder pictures for the catalogue) and payment/gateway/ID (the stand-in bank page).
     */
    private boolean serveFile(HttpExchange ex, String rawPath) throws IOException {
        String path = urlDecode(rawPath);
        byte[] bytes;
        String type;
        if (path.startsWith("/uploads/")) {
            synchronized (lock) {
                bytes = uploads.get(path.substring("/uploads/".length()));
            }
            String lower = path.toLowerCase(Locale.ROOT);
            type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") ? "image/jpeg"
                    : lower.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        } else if (path.startsWith("/images/") && path.endsWith(".png")) {
            bytes = placeholder(path.substring("/images/".length()));
            type = "image/png";
        } else if (path.startsWith("/payment/gateway/")) {
            String id = path.substring("/payment/gateway/".length());
            if (!isCharge(id)) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return true;
            }
            // This page is all this stub's gateway does. It never reaches a bank and never marks
            // the charge paid, so a wallet charge made through walletCharge is never added to the
            // balance. The app's flow through a bank's gateway therefore cannot complete here.
            bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Bank gateway</title></head><body>"
                    + "<h3>Bank gateway (stand-in)</h3><p>Payment " + id.replaceAll("[^0-9]", "")
                    + " is not made: this stand-in does not reach a bank, so the wallet charge stays unpaid.</p>"
                    + "</body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            return false;
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return true;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }

    private boolean isCharge(String id) {
        synchronized (lock) {
            for (List<JsonObject> list : transactions.values()) {
                for (JsonObject t : list) if (String.valueOf(num(t, "id")).equals(id) && t.has("url")) return true;
            }
            return false;
        }
    }

    /** A 120x120 PNG in a colour taken from the name, with a lighter square in the middle. */
    private static byte[] placeholder(String name) throws IOException {
        int h = name.hashCode();
        java.awt.Color c = new java.awt.Color(80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f));
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(120, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                boolean inner = x >= 30 && x < 90 && y >= 30 && y < 90;
                img.setRGB(x, y, inner ? c.brighter().getRGB() : c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The user whose token the Authorization header carries ("Bearer TOKEN"), or null. */
    private JsonObject userFor(Headers headers) {
        String auth = headers.getFirst("Authorization");
        if (auth == null) return null;
        String a = auth.trim();
        if (!a.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        Integer id = tokens.get(a.substring(7).trim());
        return id == null ? null : users.get(id);
    }

    // =========================================================================================
    // JSON helpers
    // =========================================================================================

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", 0);
        o.addProperty("user_message", message);
        return o;
    }

    /** {success:1, user_message, results} */
    private static JsonObject ok(String message, JsonElement results) {
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        o.addProperty("user_message", message);
        if (results != null) o.add("results", results);
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    private static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object x : (Iterable<?>) v) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    private static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static long lng(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private JsonArray list(String key) {
        JsonElement e = data.get(key);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    private JsonObject byId(JsonArray array, int id) {
        for (JsonElement e : array) if (num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    private int newId() {
        return ++nextId;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    private static String orNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    // =========================================================================================
    // seed
    // =========================================================================================

    private void seed() {
        for (JsonElement e : list("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            int id = num(u, "id");
            if (!u.has("invite_code")) u.addProperty("invite_code", inviteCode(id));
            if (!u.has("avatar")) u.add("avatar", JsonNull.INSTANCE);
            if (!u.has("created_at")) u.addProperty("created_at", now());
            users.put(id, u);
            usersByMobile.put(str(u, "mobile"), id);
        }
        for (String key : new String[]{"users", "products", "product_groups", "banks", "slides", "order_statuses"}) {
            for (JsonElement e : list(key)) nextId = Math.max(nextId, num(e.getAsJsonObject(), "id"));
        }
        for (JsonObject u : users.values()) {
            long opening = lng(u, "wallet");
            if (opening > 0) {
                u.addProperty("wallet", 0);
                deposit(u, opening, "Opening balance", 0);
            }
        }
    }

    // =========================================================================================
    // routes: every route of the app's Injection/ApiInterface.java
    // =========================================================================================

    private void registerRoutes() {
        // start and sign-in
        route("POST", "users/send/otp", false, this::sendOtp);
        route("POST", "users/login/otp", false, this::loginOtp);
        route("GET", "application/start", false, this::start);
        route("GET", "application/index", false, this::index);
        route("GET", "users/profile", true, this::profile);
        route("POST", "users/update", true, this::updateProfile);
        // locations, groups, pages, slides, invite
        route("GET", "locations/cities/exist/worker", false, this::citiesWithWorker);
        route("GET", "locations/cities/{province_id}", false, this::cities);
        route("GET", "locations/provinces/{country_id}", false, this::provinces);
        route("GET", "locations/regions/{city_id}", false, this::regions);
        route("GET", "users/user-groups/{parent_id}", false, this::userGroups);
        route("GET", "application/slideshow", false, this::slides);
        route("GET", "application/usual/{content}", false, this::webPage);
        route("GET", "application/invite/friends", true, this::invite);
        // catalogue and cart
        route("POST", "shop/products/search", false, this::searchProducts);
        route("POST", "shop/cart/details", true, this::cartDetails);
        route("GET", "shop/markets/favorites", true, this::favouriteList);
        route("GET", "shop/markets/{id}/favorite", true, this::toggleFavourite);
        route("GET", "shop/markets/{market_id}", false, this::marketDetail);
        // orders
        route("GET", "shop/orders/statuses", false, this::orderStatuses);
        route("POST", "shop/orders/list", true, this::orderList);
        route("POST", "shop/orders/create", true, this::createOrder);
        route("GET", "shop/orders/{order_id}/view", true, this::orderView);
        route("POST", "shop/orders/{order_id}/rate-comment", true, this::rateOrder);
        route("GET", "shop/orders/{order_id}/received/{status}", true, this::orderReceived);
        route("GET", "services/requests/must/have/comment", true, this::mustRate);
        // addresses
        route("GET", "users/addresses/{market_id}", true, this::addressList);
        route("POST", "users/addresses/save", true, this::saveAddress);
        route("GET", "users/addresses/{id}/delete", true, this::deleteAddress);
        // wallet
        route("GET", "payment/banks", false, this::banks);
        route("GET", "wallet/transactions", true, this::walletTransactions);
        route("POST", "payment/wallet/charge", true, this::walletCharge);
        // chat and notifications
        route("POST", "chat/get/messages", true, this::chatMessages);
        route("POST", "chat/send/message", true, this::sendChat);
        route("POST", "notifications", true, this::notificationList);
    }

    // =========================================================================================
    // start and sign-in
    // =========================================================================================

    /** users/send/otp (form: mobile). results: {mobile, is_registered 0/1, expires_in seconds}. */
    private JsonElement sendOtp(Req req) {
        String mobile = normaliseDigits(req.param("mobile"));
        if (mobile == null || !MOBILE.matcher(mobile).matches()) {
            throw fail("Enter a valid mobile number: 11 digits starting with 09.");
        }
        String code = String.format(Locale.ROOT, "%05d", random.nextInt(100000));
        otps.put(mobile, new Otp(code, System.currentTimeMillis() + OTP_LIFETIME_MS));
        lastOtp.put(mobile, code);
        // In this stub the one-time code is only printed to the console and kept for lastOtp;
        // unlike the shop's server, no SMS goes to the number, so a test or a person at the
        // console must read the code from there to sign in.
        System.out.println("OTP for " + mobile + ": " + code);
        boolean registered = usersByMobile.containsKey(mobile);
        return ok("A code was sent to " + mobile + ".", obj(
                "mobile", mobile,
                "is_registered", registered ? 1 : 0,
                "expires_in", OTP_LIFETIME_MS / 1000));
    }

    private static String normaliseDigits(String s) {
        if (s == null) return null;
        StringBuilder b = new StringBuilder();
        for (char c : s.trim().toCharArray()) {
            if (c >= '\u06F0' && c <= '\u06F9') b.append((char) ('0' + c - '\u06F0'));      // Persian digits
            else if (c >= '\u0660' && c <= '\u0669') b.append((char) ('0' + c - '\u0660')); // Arabic digits
            else if (c != ' ' && c != '-') b.append(c);
        }
        String m = b.toString();
        if (m.startsWith("+98")) m = "0" + m.substring(3);
        else if (m.startsWith("0098")) m = "0" + m.substring(4);
        return m;
    }

    /**
     * users/login/otp (form: mobile, otp, push_id, device; the register variant adds region_id,
     * city_id, reagent_code, last_name and user_groups). The first sign-in of a number makes its
     * account. results: the user (as users/profile shows it) plus token and is_new.
     */
    private JsonElement loginOtp(Req req) {
        String mobile = normaliseDigits(req.param("mobile"));
        String code = normaliseDigits(req.param("otp"));
        if (mobile == null || !MOBILE.matcher(mobile).matches()) throw fail("Enter a valid mobile number.");
        if (code == null || code.isEmpty()) throw fail("Enter the code that was sent to you.");
        Otp otp = otps.get(mobile);
        if (otp == null) throw fail("Ask for a code first.");
        if (System.currentTimeMillis() > otp.expires) {
            otps.remove(mobile);
            throw fail("The code has expired; ask for a new one.");
        }
        if (!otp.code.equals(code)) throw fail("The code is wrong.");

        Integer id = usersByMobile.get(mobile);
        boolean isNew = id == null;
        JsonObject user;
        if (isNew) {
            // The registration fields are checked on a draft first, so a wrong one keeps the code.
            JsonObject draft = obj("id", 0, "mobile", mobile, "province_id", 0, "city_id", 0, "region_id", 0);
            applyRegistration(draft, req, false);
            user = newUser(mobile);
            applyRegistration(user, req, true);
        } else {
            user = users.get(id);
        }
        otps.remove(mobile);
        if (orNull(req.param("push_id")) != null) user.addProperty("push_id", req.param("push_id"));
        if (orNull(req.param("device")) != null) user.addProperty("device", req.param("device"));
        String token = newToken();
        tokens.put(token, num(user, "id"));
        JsonObject r = userView(user);
        r.addProperty("token", token);
        r.addProperty("is_new", isNew ? 1 : 0);
        return ok(isNew ? "Welcome! Your account was made." : "Welcome back.", r);
    }

    private JsonObject newUser(String mobile) {
        int id = newId();
        JsonObject u = obj("id", id, "mobile", mobile, "first_name", null, "last_name", null,
                "email", null, "tel", null, "birth_date", null, "gender", 0,
                "province_id", 0, "city_id", 0, "region_id", 0, "user_groups", new JsonArray(),
                "sheba", null, "account_number", null, "avatar", null, "attachment", null,
                "reagent_code", null, "invite_code", inviteCode(id), "wallet", 0, "created_at", now());
        users.put(id, u);
        usersByMobile.put(mobile, id);
        notify(u, "Welcome to Easy Market", "Your account was made. Happy shopping!", "general", 0);
        return u;
    }

    private static String inviteCode(int id) {
        return "EM" + Integer.toString(id * 7919 + 100000, 36).toUpperCase(Locale.ROOT);
    }

    /** The register variant's fields, kept on the new account. */
    private void applyRegistration(JsonObject user, Req req, boolean reward) {
        String last = orNull(req.param("last_name"));
        if (last != null) user.addProperty("last_name", last);
        int city = req.intParam("city_id", 0);
        int region = req.intParam("region_id", 0);
        setLocation(user, 0, city, region);
        List<String> groups = req.params("user_groups");
        if (!groups.isEmpty()) user.add("user_groups", json(checkedGroups(groups)));
        String reagent = orNull(req.param("reagent_code"));
        if (reagent != null) {
            JsonObject inviter = inviter(reagent, str(user, "mobile"));
            user.addProperty("reagent_code", reagent);
            if (reward) rewardInvite(inviter, user);
        }
    }

    /** The user whose invite code (or mobile number) is this reagent code; fails when there is none. */
    private JsonObject inviter(String reagent, String ownMobile) {
        for (JsonObject u : users.values()) {
            if (str(u, "mobile").equals(ownMobile)) continue;
            if (reagent.equalsIgnoreCase(str(u, "invite_code")) || reagent.equals(str(u, "mobile"))) return u;
        }
        throw fail("No user has the reagent code " + reagent + ".");
    }

    /** Both the inviter and the new user get the invite reward in their wallets. */
    private void rewardInvite(JsonObject inviter, JsonObject user) {
        int amount = num(data.getAsJsonObject("invite"), "reward");
        if (amount > 0) {
            deposit(inviter, amount, "Reward for inviting " + str(user, "mobile"), 0);
            deposit(user, amount, "Reward for signing up with an invite code", 0);
        }
    }

    /** Sets province, city and region, checking that they exist and belong together (0 = keep). */
    private void setLocation(JsonObject user, int province, int city, int region) {
        if (region > 0) {
            JsonObject r = byId(list("regions"), region);
            if (r == null) throw fail("Region " + region + " does not exist.");
            if (city > 0 && num(r, "city_id") != city) throw fail("Region " + region + " is not in city " + city + ".");
            city = num(r, "city_id");
            user.addProperty("region_id", region);
        }
        if (city > 0) {
            JsonObject c = byId(list("cities"), city);
            if (c == null) throw fail("City " + city + " does not exist.");
            if (province > 0 && num(c, "province_id") != province) throw fail("City " + city + " is not in province " + province + ".");
            if (num(user, "city_id") != city && region == 0) user.addProperty("region_id", 0);
            user.addProperty("city_id", city);
            province = num(c, "province_id");
        }
        if (province > 0) {
            if (byId(list("provinces"), province) == null) throw fail("Province " + province + " does not exist.");
            if (num(user, "province_id") != province && city == 0) {
                user.addProperty("city_id", 0);
                user.addProperty("region_id", 0);
            }
            user.addProperty("province_id", province);
        }
    }

    private List<Integer> checkedGroups(List<String> values) {
        List<Integer> out = new ArrayList<>();
        for (String v : values) {
            for (String piece : v.replace("[", "").replace("]", "").split(",")) {
                piece = piece.trim();
                if (piece.isEmpty()) continue;
                int id;
                try {
                    id = (int) Double.parseDouble(piece);
                } catch (NumberFormatException e) {
                    throw fail("user_groups must hold group ids.");
                }
                if (byId(list("user_groups"), id) == null) throw fail("User group " + id + " does not exist.");
                if (!out.contains(id)) out.add(id);
            }
        }
        return out;
    }

    private String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format(Locale.ROOT, "%02x", x));
        return s.toString();
    }

    /** The user as users/profile and sign-in show it: the record with its places and groups spelt out. */
    private JsonObject userView(JsonObject user) {
        JsonObject u = user.deepCopy();
        u.remove("push_id");
        u.remove("device");
        u.add("province", place(list("provinces"), num(user, "province_id")));
        u.add("city", place(list("cities"), num(user, "city_id")));
        u.add("region", place(list("regions"), num(user, "region_id")));
        JsonArray groups = new JsonArray();
        for (JsonElement g : user.getAsJsonArray("user_groups")) {
            JsonObject group = byId(list("user_groups"), g.getAsInt());
            if (group != null) groups.add(named(group));
        }
        u.add("groups", groups);
        return u;
    }

    private JsonElement place(JsonArray array, int id) {
        JsonObject p = byId(array, id);
        return p == null ? JsonNull.INSTANCE : named(p);
    }

    /** A location or user group as the lists show it: its record, with title the same as name. */
    private static JsonObject named(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.addProperty("title", str(o, "name"));
        return c;
    }

    /** application/start: the app version facts; is_authorized tells whether the token is valid. */
    private JsonElement start(Req req) {
        JsonObject r = data.getAsJsonObject("application").deepCopy();
        r.addProperty("is_authorized", req.user != null ? 1 : 0);
        return ok("", r);
    }

    /** application/index: the menu (MainMenu): user (null when signed out), wallet and currency. */
    private JsonElement index(Req req) {
        JsonObject menu = data.getAsJsonObject("menu").deepCopy();
        menu.add("user", req.user == null ? JsonNull.INSTANCE : userView(req.user));
        menu.addProperty("wallet", req.user == null ? 0 : num(req.user, "wallet"));
        menu.add("currency", data.getAsJsonObject("currency").deepCopy());
        menu.add("market", marketView(req.user));
        return ok("", menu);
    }

    private JsonElement profile(Req req) {
        return ok("", userView(req.user));
    }

    /**
     * users/update: a form (last_name, province_id, city_id, reagent_code, user_groups) or multipart
     * (first_name, last_name, email, tel, birth_date, delete_avatar, gender, region_id, city_id,
     * province_id, user_groups, sheba, account_number, and the avatar and attachment files). A field
     * that is not sent is left as it is; an id of 0 is "not chosen".
     */
    private JsonElement updateProfile(Req req) {
        JsonObject u = req.user.deepCopy();
        for (String f : new String[]{"first_name", "last_name", "email", "tel", "birth_date", "sheba", "account_number"}) {
            if (req.has(f)) u.add(f, json(orNull(req.param(f))));
        }
        String email = str(u, "email");
        if (req.has("email") && email != null && !email.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) {
            throw fail("The email address is not valid.");
        }
        String sheba = str(u, "sheba");
        if (req.has("sheba") && sheba != null && !sheba.toUpperCase(Locale.ROOT).replace("IR", "").matches("^\\d{24}$")) {
            throw fail("The sheba number must be 24 digits (IR and 24 digits).");
        }
        if (req.has("gender")) u.addProperty("gender", req.intParam("gender", 0));
        setLocation(u, req.intParam("province_id", 0), req.intParam("city_id", 0), req.intParam("region_id", 0));
        if (req.has("user_groups") || req.has("user_groups[]")) u.add("user_groups", json(checkedGroups(req.params("user_groups"))));
        String reagent = orNull(req.param("reagent_code"));
        JsonObject inviter = null;
        if (reagent != null && str(u, "reagent_code") == null) {
            inviter = inviter(reagent, str(u, "mobile"));
            u.addProperty("reagent_code", reagent);
        }
        if (isTrue(req.param("delete_avatar"))) u.add("avatar", JsonNull.INSTANCE);
        Part avatar = req.file("avatar");
        Part attachment = req.file("attachment");
        // Unnamed file parts: the first is the avatar, the second the attachment.
        List<Part> unnamed = new ArrayList<>();
        for (Part p : req.parts) {
            boolean file = p.name == null || (p.filename != null && !p.name.equals("avatar") && !p.name.equals("attachment"));
            if (file && p != avatar && p != attachment) unnamed.add(p);
        }
        if (avatar == null && !unnamed.isEmpty()) avatar = unnamed.remove(0);
        if (attachment == null && !unnamed.isEmpty()) attachment = unnamed.remove(0);
        if (avatar != null && avatar.body.length > 0) u.addProperty("avatar", store("avatar-" + num(u, "id"), avatar));
        if (attachment != null && attachment.body.length > 0) u.addProperty("attachment", store("attachment-" + num(u, "id"), attachment));
        // Only now that every field checked out is the change kept.
        for (Map.Entry<String, JsonElement> e : u.entrySet()) req.user.add(e.getKey(), e.getValue());
        if (inviter != null) rewardInvite(inviter, req.user);
        return ok("Your profile was saved.", userView(req.user));
    }

    private static boolean isTrue(String v) {
        return v != null && (v.trim().equals("1") || v.trim().equalsIgnoreCase("true") || v.trim().equalsIgnoreCase("yes"));
    }

    /** Keeps an uploaded file; answers the URL it is served at. */
    private String store(String prefix, Part part) {
        String ext = "bin";
        String fn = part.filename == null ? "" : part.filename.toLowerCase(Locale.ROOT);
        String ct = part.contentType == null ? "" : part.contentType.toLowerCase(Locale.ROOT);
        if (fn.endsWith(".png") || ct.contains("png")) ext = "png";
        else if (fn.endsWith(".jpg") || fn.endsWith(".jpeg") || ct.contains("jpeg") || ct.contains("jpg")) ext = "jpg";
        else if (fn.endsWith(".pdf") || ct.contains("pdf")) ext = "pdf";
        String name = prefix + "-" + newId() + "." + ext;
        uploads.put(name, part.body);
        return BASE + "uploads/" + name;
    }

    // =========================================================================================
    // locations, groups, pages, slides, invite
    // =========================================================================================

    private JsonArray where(String key, String field, int value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (field == null || num(o, field) == value) out.add(named(o));
        }
        return out;
    }

    /** locations/provinces/{country_id}: results {provinces: [{id, name, title, country_id}]} */
    private JsonElement provinces(Req req) {
        int country = req.pathInt("country_id");
        // Country 0 is "any": the app has one country.
        return ok("", obj("provinces", country == 0 ? where("provinces", null, 0) : where("provinces", "country_id", country)));
    }

    /** locations/cities/{province_id}: results {cities: [{id, name, title, province_id, has_worker}]} */
    private JsonElement cities(Req req) {
        return ok("", obj("cities", where("cities", "province_id", req.pathInt("province_id"))));
    }

    /** locations/cities/exist/worker: the cities the shop serves (has_worker 1). */
    private JsonElement citiesWithWorker(Req req) {
        return ok("", obj("cities", where("cities", "has_worker", 1)));
    }

    /** locations/regions/{city_id}: results {regions: [{id, name, title, city_id}]} */
    private JsonElement regions(Req req) {
        return ok("", obj("regions", where("regions", "city_id", req.pathInt("city_id"))));
    }

    /** users/user-groups/{parent_id}: results {user_groups: [{id, name, title, parent_id, children_count}]} */
    private JsonElement userGroups(Req req) {
        JsonArray groups = where("user_groups", "parent_id", req.pathInt("parent_id"));
        for (JsonElement g : groups) {
            g.getAsJsonObject().addProperty("children_count", where("user_groups", "parent_id", num(g.getAsJsonObject(), "id")).size());
        }
        return ok("", obj("user_groups", groups));
    }

    /**
     * application/slideshow: results is the list of slides. image/imageUrl and title/text carry the
     * same values (the two screens read different names); productId is the id, as text, of the
     * product group whose product list the slide opens (null for none).
     */
    private JsonElement slides(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("slides")) {
            JsonObject s = e.getAsJsonObject();
            int group = num(s, "group_id");
            out.add(obj("id", num(s, "id"), "image", str(s, "image"), "imageUrl", str(s, "image"),
                    "title", str(s, "title"), "text", str(s, "title"),
                    "productId", group == 0 ? null : String.valueOf(group)));
        }
        return ok("", out);
    }

    /** application/usual/{content}: results {key, title, content (HTML)}. Keys: about, contact, guide, rules. */
    private JsonElement webPage(Req req) {
        String key = req.path.get("content");
        JsonObject pages = data.getAsJsonObject("pages");
        JsonObject page = pages.has(key) ? pages.getAsJsonObject(key) : null;
        if (page == null) throw fail("There is no page called " + key + ".");
        return ok("", obj("key", key, "title", str(page, "title"), "content", str(page, "content")));
    }

    /** application/invite/friends: results {inviteCode, inviteText, reward}. */
    private JsonElement invite(Req req) {
        JsonObject inv = data.getAsJsonObject("invite");
        return ok("", obj("inviteCode", str(req.user, "invite_code"), "inviteText", str(inv, "text"),
                "reward", num(inv, "reward")));
    }

    // =========================================================================================
    // catalogue
    // =========================================================================================

    private JsonObject market() {
        return data.getAsJsonObject("market");
    }

    /** The market as answers show it (no delivery table), with is_favorite for the user. */
    private JsonObject marketView(JsonObject user) {
        JsonObject m = market().deepCopy();
        m.remove("delivery_costs");
        Set<Integer> fav = user == null ? null : favourites.get(num(user, "id"));
        m.addProperty("is_favorite", fav != null && fav.contains(num(m, "id")) ? 1 : 0);
        return m;
    }

    private static long percentOf(long amount, int percent) {
        return Math.round(amount * percent / 100.0);
    }

    /** Unit prices of a product: price, discount, tax and what is paid. */
    private JsonObject fullPrice(JsonObject p) {
        long price = lng(p, "price");
        int discountPercent = num(p, "discount_percent");
        long discount = percentOf(price, discountPercent);
        long withDiscount = price - discount;
        long tax = percentOf(withDiscount, num(market(), "tax_percent"));
        return obj("price", price, "discount_percent", discountPercent, "discount", discount,
                "sale_price", price, "sale_price_with_discount", withDiscount, "tax", tax,
                "sale_price_with_tax_and_discount", withDiscount + tax);
    }

    private long payPrice(JsonObject p) {
        return lng(fullPrice(p), "sale_price_with_tax_and_discount");
    }

    /** A product as every answer shows it (Products). */
    private JsonObject productView(JsonObject p, int count) {
        JsonObject v = new JsonObject();
        for (String f : new String[]{"id", "name", "brief_description", "description", "cover", "group_id",
                "market_id", "sell_count", "created_at"}) {
            v.add(f, p.has(f) ? p.get(f) : JsonNull.INSTANCE);
        }
        v.addProperty("catalog", str(p, "cover"));
        v.add("full_price", fullPrice(p));
        JsonArray images = new JsonArray();
        if (p.has("images")) for (JsonElement i : p.getAsJsonArray("images")) images.add(obj("path", i.getAsString()));
        v.add("images", images);
        JsonObject g = byId(list("product_groups"), num(p, "group_id"));
        v.add("group", g == null ? JsonNull.INSTANCE : obj("id", num(g, "id"), "name", str(g, "name")));
        v.addProperty("count", count);
        return v;
    }

    private List<JsonObject> childGroups(int parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list("product_groups")) {
            if (num(e.getAsJsonObject(), "parent_id") == parent) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** A product group with its whole subtree (ProductGroup). */
    private JsonObject groupView(JsonObject g) {
        JsonObject v = g.deepCopy();
        JsonArray children = new JsonArray();
        for (JsonObject c : childGroups(num(g, "id"))) children.add(groupView(c));
        v.addProperty("direct_children_count", children.size());
        v.add("children", children);
        return v;
    }

    /** The group ids themselves and every group below them. */
    private Set<Integer> withDescendants(List<Integer> ids) {
        Set<Integer> out = new LinkedHashSet<>();
        List<Integer> todo = new ArrayList<>(ids);
        while (!todo.isEmpty()) {
            int id = todo.remove(0);
            if (!out.add(id)) continue;
            for (JsonObject c : childGroups(id)) todo.add(num(c, "id"));
        }
        return out;
    }

    /** A request's Filters {ids, key, value, type}; null when absent or switched off (type 0). */
    private static JsonObject activeFilter(JsonObject holder, String name) {
        if (holder == null || !holder.has(name) || !holder.get(name).isJsonObject()) return null;
        JsonObject f = holder.getAsJsonObject(name);
        return num(f, "type") == 0 ? null : f;
    }

    private static List<Integer> ids(JsonObject filter) {
        List<Integer> out = new ArrayList<>();
        if (filter != null && filter.has("ids") && filter.get("ids").isJsonArray()) {
            for (JsonElement e : filter.getAsJsonArray("ids")) if (!e.isJsonNull()) out.add(e.getAsInt());
        }
        return out;
    }

    /**
     * shop/products/search, body CategoryRequest {search, group, products, paginate, filters {group,
     * category, sort}, order, direction}, page in the query (default 1).
     * - filters.group: keys parent_id and product_group_id pick product groups (their products and
     *   every group below); results.group is the first of them with its subtree. Without a group
     *   filter results.group is the root (id 0) whose children are the top groups.
     * - filters.category (category_id): the market ids the products come from.
     * - filters.sort (sort_type): with type 1 only discounted ("special") products.
     * - A filter with type 0 is switched off. search matches every word against name, brief and
     *   description.
     * - order: sell_count, created_at, discount_percent, sale_price or name; direction asc or desc
     *   (each order has its natural direction when none is sent); ties go by id.
     * - group/products/paginate 0 leave out results.group, results.products or the paging.
     */
    private JsonElement searchProducts(Req req) {
        JsonObject body = req.json;
        JsonObject filters = body.has("filters") && body.get("filters").isJsonObject() ? body.getAsJsonObject("filters") : null;
        JsonObject groupFilter = activeFilter(filters, "group");
        JsonObject categoryFilter = activeFilter(filters, "category");
        JsonObject sortFilter = activeFilter(filters, "sort");

        List<Integer> groupIds = ids(groupFilter);
        for (int id : groupIds) {
            if (id != 0 && byId(list("product_groups"), id) == null) throw fail("Product group " + id + " does not exist.");
        }
        JsonObject results = new JsonObject();
        if (!body.has("group") || num(body, "group") != 0) {
            JsonObject g = groupIds.isEmpty() || groupIds.get(0) == 0 ? null : byId(list("product_groups"), groupIds.get(0));
            if (g == null) {
                JsonObject root = obj("id", 0, "name", "All products", "parent_id", 0, "description", null, "cover", null, "icon", null);
                JsonArray top = new JsonArray();
                for (JsonObject c : childGroups(0)) top.add(groupView(c));
                root.addProperty("direct_children_count", top.size());
                root.add("children", top);
                results.add("group", root);
            } else {
                results.add("group", groupView(g));
            }
        }
        if (!body.has("products") || num(body, "products") != 0) {
            Set<Integer> groups = groupIds.isEmpty() || groupIds.contains(0) ? null : withDescendants(groupIds);
            List<Integer> marketIds = ids(categoryFilter);
            String search = orNull(str(body, "search"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : list("products")) {
                JsonObject p = e.getAsJsonObject();
                if (groups != null && !groups.contains(num(p, "group_id"))) continue;
                if (!marketIds.isEmpty() && !marketIds.contains(num(p, "market_id"))) continue;
                if (sortFilter != null && num(p, "discount_percent") <= 0) continue;
                if (search != null && !matches(p, search)) continue;
                found.add(p);
            }
            found.sort(productOrder(str(body, "order"), str(body, "direction")));
            int perPage = Math.max(1, num(data, "products_per_page"));
            int page = Math.max(1, pageParam(req));
            JsonArray products = new JsonArray();
            boolean paged = !body.has("paginate") || num(body, "paginate") != 0;
            int from = paged ? (page - 1) * perPage : 0;
            int to = paged ? Math.min(found.size(), from + perPage) : found.size();
            for (int i = from; i < to; i++) products.add(productView(found.get(i), 0));
            results.add("products", products);
            if (paged) results.add("paginate_for_products", paginate(page, perPage, found.size()));
        }
        return ok("", results);
    }

    private static int pageParam(Req req) {
        List<String> v = req.query.get("page");
        if (v == null || v.isEmpty()) return 1;
        try {
            return Integer.parseInt(v.get(0).trim());
        } catch (NumberFormatException e) {
            throw fail("page must be a number.");
        }
    }

    private static JsonObject paginate(int page, int perPage, int total) {
        int last = Math.max(1, (total + perPage - 1) / perPage);
        int start = (page - 1) * perPage;
        int from = start < total ? start + 1 : 0;
        int to = start < total ? Math.min(total, page * perPage) : 0;
        return obj("current_page", page, "last_page", last, "per_page", perPage, "total", total,
                "from", from, "to", to);
    }

    private static boolean matches(JsonObject p, String search) {
        String hay = (str(p, "name") + " " + str(p, "brief_description") + " " + str(p, "description")).toLowerCase(Locale.ROOT);
        for (String word : search.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!word.isEmpty() && !hay.contains(word)) return false;
        }
        return true;
    }

    private Comparator<JsonObject> productOrder(String order, String direction) {
        String o = order == null ? "created_at" : order.trim().toLowerCase(Locale.ROOT);
        Comparator<JsonObject> c;
        boolean naturalDesc;
        switch (o) {
            case "sell_count":
                c = Comparator.comparingInt(p -> num(p, "sell_count"));
                naturalDesc = true;
                break;
            case "discount_percent":
                c = Comparator.comparingInt(p -> num(p, "discount_percent"));
                naturalDesc = true;
                break;
            case "sale_price":
            case "price":
                c = Comparator.comparingLong(this::payPrice);
                naturalDesc = false;
                break;
            case "name":
                c = Comparator.comparing(p -> String.valueOf(str(p, "name")).toLowerCase(Locale.ROOT));
                naturalDesc = false;
                break;
            case "created_at":
            case "id":
                c = Comparator.comparing((JsonObject p) -> String.valueOf(str(p, "created_at")));
                naturalDesc = true;
                break;
            default:
                throw fail("Products can't be ordered by " + order + ".");
        }
        boolean desc = direction == null || direction.trim().isEmpty() ? naturalDesc
                : direction.trim().equalsIgnoreCase("desc");
        if (desc) c = c.reversed();
        return c.thenComparingInt(p -> num(p, "id"));
    }

    /**
     * shop/cart/details, body CartDetailsRequest {products: [{id, count}]}. results.cart (CartBase):
     * date, the products with their counts, total_count (items), total_price (before discount),
     * total_discount, tax, payable (total_price - total_discount + tax) and the market. An item of
     * the same product twice is added up; counts below 1 are left out.
     */
    private JsonElement cartDetails(Req req) {
        Map<Integer, Integer> items = requestedItems(req.json, false);
        return ok("", obj("cart", cart(items)));
    }

    /** product id -> count from a body's products list ({id, count}). */
    private Map<Integer, Integer> requestedItems(JsonObject body, boolean strict) {
        Map<Integer, Integer> items = new LinkedHashMap<>();
        JsonElement list = body.get("products");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject it = e.getAsJsonObject();
                int id = num(it, "id");
                int count = num(it, "count");
                if (byId(list("products"), id) == null) throw fail("Product " + id + " does not exist.");
                if (count < 1) {
                    if (strict) throw fail("The count of product " + id + " must be at least 1.");
                    continue;
                }
                items.merge(id, count, Integer::sum);
            }
        }
        return items;
    }

    private JsonObject cart(Map<Integer, Integer> items) {
        JsonArray products = new JsonArray();
        long totalPrice = 0, totalDiscount = 0, tax = 0;
        int totalCount = 0;
        for (Map.Entry<Integer, Integer> it : items.entrySet()) {
            JsonObject p = byId(list("products"), it.getKey());
            JsonObject fp = fullPrice(p);
            int n = it.getValue();
            totalCount += n;
            totalPrice += lng(fp, "sale_price") * n;
            totalDiscount += lng(fp, "discount") * n;
            tax += lng(fp, "tax") * n;
            products.add(productView(p, n));
        }
        return obj("date", today(), "total_count", totalCount, "total_price", totalPrice,
                "total_discount", totalDiscount, "tax", tax, "payable", totalPrice - totalDiscount + tax,
                "products", products, "market", marketView(null));
    }

    /** shop/markets/{market_id}: results is the market (with is_favorite for a signed-in user). */
    private JsonElement marketDetail(Req req) {
        int id = req.pathInt("market_id");
        if (id != num(market(), "id")) throw fail("Market " + id + " does not exist.");
        return ok("", marketView(req.user));
    }

    /** shop/markets/{id}/favorite: adds the market to the user's favourites, or removes it. */
    private JsonElement toggleFavourite(Req req) {
        int id = req.pathInt("id");
        if (id != num(market(), "id")) throw fail("Market " + id + " does not exist.");
        Set<Integer> fav = favourites.computeIfAbsent(num(req.user, "id"), k -> new LinkedHashSet<>());
        boolean now = !fav.remove(id);
        if (now) fav.add(id);
        return ok(now ? "Added to your favourites." : "Removed from your favourites.", obj("id", id, "is_favorite", now ? 1 : 0));
    }

    /** shop/markets/favorites: results {favorites: [market]}. */
    private JsonElement favouriteList(Req req) {
        JsonArray out = new JsonArray();
        for (int id : favourites.getOrDefault(num(req.user, "id"), Collections.emptySet())) {
            if (id == num(market(), "id")) out.add(marketView(req.user));
        }
        return ok("", obj("favorites", out));
    }

    // =========================================================================================
    // addresses
    // =========================================================================================

    /** Delivery cost of the market to a city: -1 when the market does not deliver there. */
    private int deliveryCost(int cityId) {
        for (JsonElement e : market().getAsJsonArray("delivery_costs")) {
            if (num(e.getAsJsonObject(), "city_id") == cityId) return num(e.getAsJsonObject(), "cost");
        }
        return -1;
    }

    /** An address as answers show it (AddressBase): with its city and delivery cost. */
    private JsonObject addressView(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.add("city", place(list("cities"), num(a, "city_id")));
        v.add("region", place(list("regions"), num(a, "region_id")));
        v.addProperty("delivery_cost", deliveryCost(num(a, "city_id")));
        return v;
    }

    private List<JsonObject> addressesOf(JsonObject user) {
        return addresses.computeIfAbsent(num(user, "id"), k -> new ArrayList<>());
    }

    private JsonObject addressResults(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject a : addressesOf(user)) out.add(addressView(a));
        return obj("address", out);
    }

    /** users/addresses/{market_id}: results {address: [AddressBase]}, delivery_cost for that market. */
    private JsonElement addressList(Req req) {
        int market = req.pathInt("market_id");
        if (market != num(market(), "id")) throw fail("Market " + market + " does not exist.");
        return ok("", addressResults(req.user));
    }

    /**
     * users/addresses/save, body {id (missing or 0 = new), title, address, contact_number, city_id,
     * region_id, lat, lng, is_default}. results {address: [the user's addresses]} and saved_id.
     */
    private JsonElement saveAddress(Req req) {
        JsonObject b = req.json;
        List<JsonObject> list = addressesOf(req.user);
        int id = num(b, "id");
        JsonObject target = null;
        if (id != 0) {
            for (JsonObject a : list) if (num(a, "id") == id) target = a;
            if (target == null) throw fail("You have no address " + id + ".");
        }
        JsonObject a = target == null ? obj("id", 0, "title", null, "address", null, "contact_number", null,
                "city_id", 0, "region_id", 0, "lat", 0, "lng", 0, "is_default", 0) : target.deepCopy();
        for (String f : new String[]{"title", "address", "contact_number"}) {
            if (b.has(f)) a.add(f, json(orNull(b.get(f).isJsonNull() ? null : b.get(f).getAsString())));
        }
        for (String f : new String[]{"lat", "lng"}) if (b.has(f) && !b.get(f).isJsonNull()) a.add(f, b.get(f));
        if (b.has("city_id")) a.addProperty("city_id", num(b, "city_id"));
        if (b.has("region_id")) a.addProperty("region_id", num(b, "region_id"));
        if (str(a, "address") == null) throw fail("Enter the address.");
        String phone = str(a, "contact_number");
        if (phone == null) throw fail("Enter a contact number.");
        if (!normaliseDigits(phone).matches("^0\\d{10}$")) throw fail("The contact number must be 11 digits starting with 0.");
        if (byId(list("cities"), num(a, "city_id")) == null) throw fail("Choose the address's city.");
        JsonObject region = byId(list("regions"), num(a, "region_id"));
        if (num(a, "region_id") != 0 && (region == null || num(region, "city_id") != num(a, "city_id"))) {
            throw fail("The region is not in the chosen city.");
        }
        boolean makeDefault = b.has("is_default") ? num(b, "is_default") == 1 : list.isEmpty() || num(a, "is_default") == 1;
        if (target == null) {
            a.addProperty("id", newId());
            a.addProperty("created_at", now());
            list.add(a);
        } else {
            list.set(list.indexOf(target), a);
        }
        if (makeDefault) for (JsonObject x : list) x.addProperty("is_default", x == a ? 1 : 0);
        else a.addProperty("is_default", 0);
        ensureDefault(list);
        JsonObject r = addressResults(req.user);
        r.addProperty("saved_id", num(a, "id"));
        return ok(target == null ? "The address was added." : "The address was saved.", r);
    }

    private static void ensureDefault(List<JsonObject> list) {
        for (JsonObject x : list) if (num(x, "is_default") == 1) return;
        if (!list.isEmpty()) list.get(0).addProperty("is_default", 1);
    }

    /** users/addresses/{id}/delete */
    private JsonElement deleteAddress(Req req) {
        int id = req.pathInt("id");
        List<JsonObject> list = addressesOf(req.user);
        boolean removed = list.removeIf(a -> num(a, "id") == id);
        if (!removed) throw fail("You have no address " + id + ".");
        ensureDefault(list);
        return ok("The address was deleted.", null);
    }

    // =========================================================================================
    // orders
    // =========================================================================================

    private JsonObject status(int id) {
        JsonObject s = byId(list("order_statuses"), id);
        return s == null ? null : s.deepCopy();
    }

    /** shop/orders/statuses: results {order_statuses: [{id, title, color}]}. */
    private JsonElement orderStatuses(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("order_statuses")) out.add(e.getAsJsonObject().deepCopy());
        return ok("", obj("order_statuses", out));
    }

    /**
     * shop/orders/create, body OrderRequest {products: [{id, count}], description, market_id,
     * address_id, payment_type (48 cash, 50 wallet), delivery_type, delivery_time}. The wallet pays
     * at once (it must hold the whole payable, delivery included); cash is paid on delivery. results as shop/orders/{id}/view.
     */
    private JsonElement createOrder(Req req) {
        JsonObject b = req.json;
        JsonObject m = market();
        int marketId = num(b, "market_id");
        if (marketId != 0 && marketId != num(m, "id")) throw fail("Market " + marketId + " does not exist.");
        Map<Integer, Integer> items = requestedItems(b, true);
        if (items.isEmpty()) throw fail("The basket is empty.");
        int paymentType = num(b, "payment_type");
        if (paymentType == PAY_CASH) {
            if (num(m, "local_pay") != 1) throw fail("This market does not take cash.");
        } else if (paymentType == PAY_WALLET) {
            if (num(m, "wallet_pay") != 1) throw fail("This market does not take wallet payments.");
        } else {
            throw fail("Choose how to pay (48 cash, 50 wallet).");
        }
        JsonObject address = null;
        int deliveryCost = 0;
        if (num(m, "have_delivery") == 1) {
            int addressId = num(b, "address_id");
            for (JsonObject a : addressesOf(req.user)) if (num(a, "id") == addressId) address = a;
            if (address == null) throw fail("Choose one of your addresses.");
            deliveryCost = deliveryCost(num(address, "city_id"));
            if (deliveryCost < 0) throw fail("The market does not deliver to this address.");
        }
        JsonObject cart = cart(items);
        long payable = lng(cart, "payable") + deliveryCost;
        if (paymentType == PAY_WALLET && num(req.user, "wallet") < payable) {
            throw fail("Your wallet holds " + num(req.user, "wallet") + "; the order needs " + payable + ".");
        }

        int id = newId();
        JsonArray lines = new JsonArray();
        for (JsonElement e : cart.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject fp = p.getAsJsonObject("full_price");
            int n = num(p, "count");
            lines.add(obj("id", newId(), "product_id", num(p, "id"), "product", p, "count", n,
                    "price", lng(fp, "sale_price_with_tax_and_discount"),
                    "discount", lng(fp, "discount") * n,
                    "total_price", lng(fp, "sale_price_with_tax_and_discount") * n, "rate", 0));
        }
        JsonObject order = obj("id", id, "user_id", num(req.user, "id"),
                "tracking_code", String.format(Locale.ROOT, "EM-%06d", id),
                "created_at", now(), "description", orNull(str(b, "description")),
                "market_description", null, "manager_description", null,
                "status_id", STATUS_NEW, "payment_type", paymentType,
                "paid", paymentType == PAY_WALLET ? 1 : 0,
                "delivery_type", num(b, "delivery_type"), "delivery_time", orNull(str(b, "delivery_time")),
                "address", address == null ? null : addressView(address), "market", marketView(null),
                "order_detail", lines,
                "factor_details", obj("total_count", num(cart, "total_count"), "total_price", lng(cart, "total_price"),
                        "total_discount", lng(cart, "total_discount"), "tax", lng(cart, "tax"),
                        "delivery_cost", deliveryCost, "payable_price", payable),
                "rate", 0, "comment", null);
        orders.add(order);
        if (paymentType == PAY_WALLET) {
            withdraw(req.user, payable, "Payment of order " + str(order, "tracking_code"), id);
        }
        for (JsonElement e : lines) {
            JsonObject p = byId(list("products"), num(e.getAsJsonObject(), "product_id"));
            p.addProperty("sell_count", num(p, "sell_count") + num(e.getAsJsonObject(), "count"));
        }
        notify(req.user, "Order " + str(order, "tracking_code") + " was placed",
                "We have your order and will confirm it soon.", "order", id);
        return ok("Your order was placed. Tracking code " + str(order, "tracking_code") + ".", orderResults(order));
    }

    /** OrderCreate results: {order, factor_details}. */
    private JsonObject orderResults(JsonObject order) {
        return obj("order", orderView(order), "factor_details", order.get("factor_details").deepCopy());
    }

    /** An order as answers show it: status and order_status are both its status ({id, title}). */
    private JsonObject orderView(JsonObject order) {
        JsonObject v = order.deepCopy();
        JsonObject s = status(num(order, "status_id"));
        v.add("status", s);
        v.add("order_status", s == null ? null : s.deepCopy());
        JsonObject f = order.getAsJsonObject("factor_details");
        v.addProperty("payable_price", lng(f, "payable_price"));
        v.addProperty("total_count", num(f, "total_count"));
        return v;
    }

    private JsonObject ownOrder(Req req) {
        int id = req.pathInt("order_id");
        for (JsonObject o : orders) {
            if (num(o, "id") == id && num(o, "user_id") == num(req.user, "id")) return o;
        }
        throw fail("You have no order " + id + ".");
    }

    /** shop/orders/{order_id}/view */
    private JsonElement orderView(Req req) {
        return ok("", orderResults(ownOrder(req)));
    }

    /**
     * shop/orders/list, body OrderListRequest {page, base_filter, status_filter, sort_filter}. The
     * order_status_id ids of the base and status filters, without 0 ("all"), pick the statuses;
     * none picks every order. sort_filter may order by created_at (default, newest first) or
     * payable_price ({value: field, ids ignored}). results {orders, paginate}.
     */
    private JsonElement orderList(Req req) {
        JsonObject b = req.json;
        Set<Integer> statuses = new LinkedHashSet<>();
        for (String name : new String[]{"base_filter", "status_filter"}) {
            for (int id : ids(activeFilter(b, name))) if (id != STATUS_ALL) statuses.add(id);
        }
        for (int id : statuses) if (status(id) == null) throw fail("Order status " + id + " does not exist.");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : orders) {
            if (num(o, "user_id") != num(req.user, "id")) continue;
            if (!statuses.isEmpty() && !statuses.contains(num(o, "status_id"))) continue;
            mine.add(o);
        }
        JsonObject sort = activeFilter(b, "sort_filter");
        String by = sort == null ? null : orNull(str(sort, "value"));
        Comparator<JsonObject> c;
        if (by == null || by.equals("created_at")) c = Comparator.comparingInt(o -> num(o, "id"));
        else if (by.equals("payable_price")) c = Comparator.comparingLong(o -> lng(o.getAsJsonObject("factor_details"), "payable_price"));
        else throw fail("Orders can't be ordered by " + by + ".");
        mine.sort(c.reversed());
        int page = Math.max(1, b.has("page") && !b.get("page").isJsonNull() ? num(b, "page") : 1);
        int perPage = ORDERS_PER_PAGE;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(mine.size(), page * perPage); i++) out.add(orderView(mine.get(i)));
        return ok("", obj("orders", out, "paginate", paginate(page, perPage, mine.size())));
    }

    /**
     * shop/orders/{order_id}/rate-comment, body RateCommentRequest {rates: [{id, rate 0..5}], comment}.
     * Each id is a line (order_detail id) of the order; the order's rate is the lines' average.
     */
    private JsonElement rateOrder(Req req) {
        JsonObject order = ownOrder(req);
        JsonObject b = req.json;
        JsonArray lines = order.getAsJsonArray("order_detail");
        Map<Integer, Integer> rates = new LinkedHashMap<>();
        if (b.has("rates") && b.get("rates").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("rates")) {
                int line = num(e.getAsJsonObject(), "id");
                int rate = num(e.getAsJsonObject(), "rate");
                if (rate < 0 || rate > 5) throw fail("A rate is from 0 to 5.");
                if (byId(lines, line) == null) throw fail("The order has no line " + line + ".");
                rates.put(line, rate);
            }
        }
        String comment = orNull(str(b, "comment"));
        if (rates.isEmpty() && comment == null) throw fail("Rate the items or write a comment.");
        for (Map.Entry<Integer, Integer> r : rates.entrySet()) byId(lines, r.getKey()).addProperty("rate", r.getValue());
        int sum = 0, n = 0;
        for (JsonElement e : lines) {
            int r = num(e.getAsJsonObject(), "rate");
            if (r > 0) {
                sum += r;
                n++;
            }
        }
        order.addProperty("rate", n == 0 ? 0 : Math.round((float) sum / n));
        if (comment != null) order.addProperty("comment", comment);
        order.addProperty("rated", 1);
        return ok("Thank you for rating your order.", null);
    }

    /**
     * shop/orders/{order_id}/received/{status}: the user says whether the order came (1/true) or
     * not (0/false). Received marks it delivered; not received adds a note for the shop.
     */
    private JsonElement orderReceived(Req req) {
        JsonObject order = ownOrder(req);
        String s = req.path.get("status");
        if (isTrue(s)) {
            if (num(order, "status_id") == STATUS_CANCELLED) throw fail("The order was cancelled.");
            order.addProperty("status_id", STATUS_DELIVERED);
            if (num(order, "payment_type") == PAY_CASH) order.addProperty("paid", 1);
            notify(req.user, "Order " + str(order, "tracking_code") + " was delivered", "Please rate your order.", "order", num(order, "id"));
            return ok("The order is marked as delivered.", null);
        }
        if (s.equals("0") || s.equalsIgnoreCase("false") || s.equalsIgnoreCase("no")) {
            order.addProperty("manager_description", "The customer reported the order as not received.");
            return ok("We will look into your order.", null);
        }
        throw fail("The status must be 1 (received) or 0 (not received).");
    }

    /** services/requests/must/have/comment: delivered orders not rated yet. results {orders, count}. */
    private JsonElement mustRate(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject o : orders) {
            if (num(o, "user_id") == num(req.user, "id") && num(o, "status_id") == STATUS_DELIVERED && num(o, "rated") == 0) {
                out.add(orderView(o));
            }
        }
        return ok("", obj("orders", out, "count", out.size()));
    }

    /**
     * Moves an order on, as the shop does (not a route of the app): to status 2, 3, 4 or 5, with an
     * optional note from the manager. The user gets a notification.
     */
    public void setOrderStatus(int orderId, int statusId, String managerNote) {
        synchronized (lock) {
            if (status(statusId) == null) throw new IllegalArgumentException("no status " + statusId);
            for (JsonObject o : orders) {
                if (num(o, "id") != orderId) continue;
                o.addProperty("status_id", statusId);
                if (managerNote != null) o.addProperty("manager_description", managerNote);
                JsonObject user = users.get(num(o, "user_id"));
                if (statusId == STATUS_CANCELLED && num(o, "paid") == 1 && num(o, "payment_type") == PAY_WALLET) {
                    deposit(user, lng(o.getAsJsonObject("factor_details"), "payable_price"),
                            "Refund of order " + str(o, "tracking_code"), orderId);
                    o.addProperty("paid", 0);
                }
                notify(user, "Order " + str(o, "tracking_code") + ": " + str(status(statusId), "title"),
                        managerNote == null ? "The status of your order changed." : managerNote, "order", orderId);
                return;
            }
            throw new IllegalArgumentException("no order " + orderId);
        }
    }

    // =========================================================================================
    // wallet
    // =========================================================================================

    /** payment/banks: results {banks: [{id, name, title, logo}]}; a charge names its bank by id or name. */
    private JsonElement banks(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("banks")) out.add(e.getAsJsonObject().deepCopy());
        return ok("", obj("banks", out));
    }

    private List<JsonObject> transactionsOf(JsonObject user) {
        return transactions.computeIfAbsent(num(user, "id"), k -> new ArrayList<>());
    }

    private void deposit(JsonObject user, long amount, String title, int orderId) {
        user.addProperty("wallet", lng(user, "wallet") + amount);
        transactionsOf(user).add(obj("id", newId(), "type", "deposit", "amount", amount, "title", title,
                "status", "paid", "bank", null, "order_id", orderId, "created_at", now()));
    }

    private void withdraw(JsonObject user, long amount, String title, int orderId) {
        user.addProperty("wallet", lng(user, "wallet") - amount);
        transactionsOf(user).add(obj("id", newId(), "type", "withdraw", "amount", amount, "title", title,
                "status", "paid", "bank", null, "order_id", orderId, "created_at", now()));
    }

    /**
     * wallet/transactions: results {balance, transactions: [{id, type deposit|withdraw, amount,
     * title, status paid|unpaid, bank, order_id, created_at}]}, newest first. Unpaid charges don't
     * count in the balance.
     */
    private JsonElement walletTransactions(Req req) {
        JsonArray out = new JsonArray();
        List<JsonObject> list = transactionsOf(req.user);
        for (int i = list.size() - 1; i >= 0; i--) out.add(list.get(i).deepCopy());
        return ok("", obj("balance", num(req.user, "wallet"), "transactions", out));
    }

    /**
     * payment/wallet/charge, body WalletChargeRequest {price, bank (the bank's id or name)}. Records
     * an unpaid charge and answers the gateway's url; the stand-in gateway never pays it.
     */
    private JsonElement walletCharge(Req req) {
        String priceText = normaliseDigits(orNull(str(req.json, "price")));
        long amount;
        try {
            amount = priceText == null ? 0 : Long.parseLong(priceText.replace(",", ""));
        } catch (NumberFormatException e) {
            throw fail("The amount must be a whole number of rials.");
        }
        if (amount < MIN_CHARGE) throw fail("The least you can charge is " + MIN_CHARGE + " rials.");
        String bankKey = orNull(str(req.json, "bank"));
        if (bankKey == null) throw fail("Choose a bank.");
        JsonObject bank = null;
        for (JsonElement e : list("banks")) {
            JsonObject x = e.getAsJsonObject();
            if (bankKey.equals(str(x, "id")) || bankKey.equalsIgnoreCase(str(x, "name"))) bank = x;
        }
        if (bank == null) throw fail("There is no bank " + bankKey + ".");
        int id = newId();
        // The url points back at this stub's own payment/gateway page rather than at a bank. The
        // recorded transaction keeps status unpaid for good, so walletTransactions lists it but
        // the balance does not count it.
        String url = BASE + "payment/gateway/" + id;
        transactionsOf(req.user).add(obj("id", id, "type", "deposit", "amount", amount, "title", "Wallet charge",
                "status", "unpaid", "bank", str(bank, "name"), "order_id", 0, "created_at", now(), "url", url));
        return ok("Continue at the bank's gateway.", obj("id", id, "url", url, "amount", amount, "bank", str(bank, "name"),
                "message", "You are being sent to " + str(bank, "title") + "'s gateway to pay " + amount
                        + " rials. Your wallet is charged once the bank confirms the payment."));
    }

    // =========================================================================================
    // chat and notifications
    // =========================================================================================

    /** The user's conversations; the first, with support, is made with its greeting (if the data has one) on first use. */
    private List<JsonObject> chatsOf(JsonObject user) {
        return chats.computeIfAbsent(num(user, "id"), k -> {
            List<JsonObject> list = new ArrayList<>();
            JsonObject support = obj("id", newId(), "support", true, "title", str(data.getAsJsonObject("chat"), "support_name"),
                    "messages", new JsonArray());
            String greeting = str(data.getAsJsonObject("chat"), "greeting");
            if (greeting != null) support.getAsJsonArray("messages").add(chatMessage("other", greeting));
            list.add(support);
            return list;
        });
    }

    private JsonObject chatMessage(String side, String text) {
        return obj("id", newId(), "the_side", side, "message", text, "created_at", now());
    }

    private JsonObject chatFor(JsonObject user, JsonObject body) {
        List<JsonObject> list = chatsOf(user);
        if (body.has("chat_id") && !body.get("chat_id").isJsonNull()) {
            int id = num(body, "chat_id");
            for (JsonObject c : list) if (num(c, "id") == id) return c;
            throw fail("You have no conversation " + id + ".");
        }
        return list.get(0);
    }

    /**
     * chat/get/messages, body ChatListRequest {support: true} (the conversation with support) or
     * {chat_id}. results {chat_id, title, messages: [{id, the_side me|other, message, created_at}]},
     * newest first.
     */
    private JsonElement chatMessages(Req req) {
        JsonObject chat = chatFor(req.user, req.json);
        JsonArray all = chat.getAsJsonArray("messages");
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) out.add(all.get(i).deepCopy());
        return ok("", obj("chat_id", num(chat, "id"), "title", str(chat, "title"), "messages", out));
    }

    /** chat/send/message, body SendChatRequest {message, support} (or {message, chat_id}). */
    private JsonElement sendChat(Req req) {
        String text = orNull(str(req.json, "message"));
        if (text == null) throw fail("Write a message first.");
        JsonObject chat = chatFor(req.user, req.json);
        JsonObject m = chatMessage("me", text);
        chat.getAsJsonArray("messages").add(m);
        JsonObject r = m.deepCopy();
        r.addProperty("chat_id", num(chat, "id"));
        return ok("Your message was sent.", r);
    }

    /** Support answers the user's conversation with support (not a route of the app: for tests). */
    public void supportReply(String mobile, String text) {
        synchronized (lock) {
            Integer id = usersByMobile.get(mobile);
            if (id == null) throw new IllegalArgumentException("no user " + mobile);
            chatsOf(users.get(id)).get(0).getAsJsonArray("messages").add(chatMessage("other", text));
        }
    }

    private void notify(JsonObject user, String title, String text, String type, int refId) {
        notifications.computeIfAbsent(num(user, "id"), k -> new ArrayList<>())
                .add(obj("id", newId(), "title", title, "message", text, "type", type, "ref_id", refId, "created_at", now()));
    }

    /** Adds a notification for a user (not a route of the app: for tests). */
    public void addNotification(String mobile, String title, String message) {
        synchronized (lock) {
            Integer id = usersByMobile.get(mobile);
            if (id == null) throw new IllegalArgumentException("no user " + mobile);
            notify(users.get(id), title, message, "general", 0);
        }
    }

    /** Removes every notification of a user, the welcome included (not a route of the app: for tests). */
    public void clearNotifications(String mobile) {
        synchronized (lock) {
            Integer id = usersByMobile.get(mobile);
            if (id == null) throw new IllegalArgumentException("no user " + mobile);
            notifications.remove(id);
        }
    }

    /** notifications: results {notifications: [{id, title, message, type, ref_id, created_at}]}, newest first. */
    private JsonElement notificationList(Req req) {
        JsonArray out = new JsonArray();
        List<JsonObject> list = notifications.getOrDefault(num(req.user, "id"), Collections.emptyList());
        for (int i = list.size() - 1; i >= 0; i--) out.add(list.get(i).deepCopy());
        return ok("", obj("notifications", out));
    }
}
