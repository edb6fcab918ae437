// Stand-in for the app's REST backend: an in-memory HTTP server on loopback (JDK httpserver) serving every
// endpoint of UserApi, TokenApi and TopicApi, with seed data (categories, tags, ranks, service types) from seed.json.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Runs an in-memory JSON API on the loopback address: the constructor registers each endpoint as a
 * method and path pattern in `routes`, and `exchange` handles every request through the same path.
 * That path parses the query, form, multipart or JSON body into a `Req`, takes the first matching
 * route while holding the instance lock, resolves the bearer token to a user id and runs the
 * handler. A handler's result is sent as JSON, or as bytes when it returns a `Raw`, and a thrown
 * `Fail` or other exception becomes a JSON body with `message` and `status_code`. Users, tokens,
 * SMS codes, services, activities, orders, charges, messages and notifications all live in maps
 * and lists on the instance, which `reset` empties before the seed file is loaded again. The
 * static hooks act on the single running server under the same lock, so tests can read SMS codes,
 * expire access tokens, mark charges paid and review real-name verification between requests.
 */
public final class ApiServer {
    public static final int DEFAULT_PORT = 18080;
    static final String SEED = "stubs/apiserver/seed.json";
    static final String SHARED_KEY = "apiserver.running"; // lets a server from another class loader (Robolectric sandbox) be stopped
    static final long TOKEN_TTL = 7200;
    static final String[] JOBS = {"游客", "艺人", "演出", "媒体", "机构", "经纪人"}; // 存编号 (选择职业页的位置), 答标签
    private static ApiServer running;

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private JsonObject seed;
    private final Map<Integer, String> tagTitles = new HashMap<>();
    private final Map<Integer, Integer> tagParents = new HashMap<>();

    // state
    private int seq;
    private final Map<Integer, U> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Object[]> tokens = new HashMap<>();  // token -> {uid, expiry seconds}
    private final Map<String, Integer> refreshTokens = new HashMap<>();
    private final Map<String, Object[]> files = new HashMap<>();   // name -> {content type, bytes}
    private final Map<Integer, JsonObject> services = new LinkedHashMap<>(), activities = new LinkedHashMap<>(),
            orders = new LinkedHashMap<>(), schedules = new LinkedHashMap<>(), conversations = new LinkedHashMap<>();
    private final Map<String, JsonObject> charges = new LinkedHashMap<>();
    private final List<JsonObject> messages = new ArrayList<>(), notes = new ArrayList<>(), withdrawals = new ArrayList<>(),
            feedback = new ArrayList<>();
    private String lastChargeId;

    static final class U {
        int id, payPwd;
        String mobile = "", password, payPassword, name = "", avatar = "", gender = "", birth = "", hobby = "", height = "",
                weight = "", bust = "", waist = "", hip = "", introduction = "", signature = "", address = "", job = "",
                card = "", xingkuNo, cityId = "", locCityId = "";
        Double lon, lat;
        boolean showContact = true, receiveMessage = true;
        long balance, created;
        List<Integer> tags = new ArrayList<>();
        List<String[]> thirds = new ArrayList<>();  // {party, uid, created}
        Set<Integer> voters = new HashSet<>();
        JsonObject auth;
    }

    interface H { Object run(Req r) throws Exception; }

    static final class Route {
        final String method; final Pattern p; final boolean auth; final H h;
        Route(String method, Pattern p, boolean auth, H h) { this.method = method; this.p = p; this.auth = auth; this.h = h; }
    }

    static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    static final class Raw {
        final String type; final byte[] bytes;
        Raw(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    static final class Req {
        String method, path;
        Matcher m;
        int uid;
        final Map<String, String> params = new HashMap<>();
        final Map<String, List<Object[]>> files = new HashMap<>();  // part name -> {filename, type, bytes}
        JsonObject json;
        String p(int i) { return m.group(i); }
        String s(String k) { return params.get(k); }
        String str(String k) { String v = params.get(k); return v == null ? "" : v.trim(); }
        int i(String k, int def) { try { return Integer.parseInt(params.get(k).trim()); } catch (Exception e) { return def; } }
        long l(String k, long def) { try { return Long.parseLong(params.get(k).trim()); } catch (Exception e) { return def; } }
        Double d(String k) { try { return Double.valueOf(params.get(k).trim()); } catch (Exception e) { return null; } }
        Object[] file(String name) { List<Object[]> l = files.get(name); return l == null || l.isEmpty() ? null : l.get(0); }
    }

    // ---------------------------------------------------------------- start, stop and test hooks

    /** Starts the server on loopback (once; later calls return the running one). */
    public static synchronized ApiServer start(int port) {
        if (running != null) return running;
        try {
            ApiServer s;
            try {
                s = new ApiServer(port);
            } catch (BindException e) {
                Object other = System.getProperties().get(SHARED_KEY);
                if (!(other instanceof AutoCloseable)) throw e;
                ((AutoCloseable) other).close();
                s = new ApiServer(port);
            }
            running = s;
            final ApiServer me = s;
            System.getProperties().put(SHARED_KEY, (AutoCloseable) () -> me.shutdown());
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("ApiServer could not start on port " + port, e);
        }
    }

    public static synchronized void stop() {
        if (running != null) running.shutdown();
    }

    /** The last SMS code the server sent to this mobile, or null. */
    public static String lastCode(String mobile) { ApiServer s = it(); synchronized (s) { return s.codes.get(mobile); } }

    /** Lets every access token issued so far expire (refresh tokens stay valid). */
    public static void expireTokens() {
        ApiServer s = it();
        synchronized (s) { for (Object[] t : s.tokens.values()) t[1] = now() - 1; }
    }

    /** Ping++ webhook: marks a charge paid and applies it (order paid or wallet recharged). */
    public static boolean payCharge(String chargeId) { ApiServer s = it(); synchronized (s) { return s.settle(chargeId); } }

    public static String lastChargeId() { ApiServer s = it(); synchronized (s) { return s.lastChargeId; } }

    /** Review of a real-name verification: state 1 passed, 2 refused. */
    public static void reviewAuth(int uid, int state) {
        ApiServer s = it();
        synchronized (s) { U u = s.users.get(uid); if (u != null && u.auth != null) u.auth.addProperty("state", state); }
    }

    /** Drops all accounts and records and reloads the seed. */
    public static void reset() { ApiServer s = it(); synchronized (s) { s.clear(); } }

    private static ApiServer it() {
        ApiServer s = running;
        if (s == null) throw new IllegalStateException("ApiServer is not running");
        return s;
    }

    public int port() { return http.getAddress().getPort(); }


    private ApiServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "ApiServer"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        clear();
        routes();
        http.start();
        System.out.println("[ApiServer] listening on " + base);
    }

    private void shutdown() {
        http.stop(0);
        pool.shutdownNow();
        synchronized (ApiServer.class) { if (running == this) running = null; }
        System.getProperties().remove(SHARED_KEY);
    }

    private void clear() {
        seq = 0;
        for (Map<?, ?> m : java.util.Arrays.<Map<?, ?>>asList(users, codes, tokens, refreshTokens, files, services, activities,
                orders, schedules, conversations, charges)) m.clear();
        messages.clear(); notes.clear(); withdrawals.clear(); feedback.clear();
        lastChargeId = null;
        seed = loadSeed();
        tagTitles.clear(); tagParents.clear();
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            JsonObject co = c.getAsJsonObject();
            tagTitles.put(co.get("id").getAsInt(), co.get("title").getAsString());
            for (JsonElement ch : co.getAsJsonArray("children")) {
                tagTitles.put(ch.getAsJsonObject().get("id").getAsInt(), ch.getAsJsonObject().get("title").getAsString());
                tagParents.put(ch.getAsJsonObject().get("id").getAsInt(), co.get("id").getAsInt());
            }
        }
    }

    private static JsonObject loadSeed() {
        try {
            File f = new File(SEED);
            InputStream in = f.exists() ? new FileInputStream(f) : ApiServer.class.getResourceAsStream("seed.json");
            if (in == null) throw new IllegalStateException("seed not found: " + f.getAbsolutePath());
            try (InputStream i = in) { return JsonParser.parseString(new String(readAll(i), StandardCharsets.UTF_8)).getAsJsonObject(); }
        } catch (Exception e) {
            throw new IllegalStateException("ApiServer seed", e);
        }
    }

    // ---------------------------------------------------------------- plumbing

    private void on(String method, String path, boolean auth, H h) {
        String re = path.replace("{id}", "(\\d+)").replace("{s}", "([^/]+)").replace("{any}", "(.+)");
        routes.add(new Route(method, Pattern.compile(re), auth, h));
    }

    private void exchange(HttpExchange ex) {
        int status = 200;
        Object out;
        try {
            Req r = parse(ex);
            out = null;
            boolean found = false;
            synchronized (this) {
                for (Route rt : routes) {
                    if (!rt.method.equals(r.method)) continue;
                    Matcher m = rt.p.matcher(r.path);
                    if (!m.matches()) continue;
                    found = true;
                    r.m = m;
                    r.uid = auth(ex);
                    if (rt.auth && r.uid <= 0) throw new Fail(401, r.uid < 0 ? "Token has expired" : "Unauthenticated");
                    out = rt.h.run(r);
                    break;
                }
            }
            if (!found) throw new Fail(404, "Not Found");
        } catch (Fail f) {
            status = f.status;
            out = o("message", f.getMessage(), "status_code", f.status);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = o("message", String.valueOf(e), "status_code", 500);
        }
        try {
            byte[] body;
            String type;
            if (out instanceof Raw) { body = ((Raw) out).bytes; type = ((Raw) out).type; }
            else { body = gson.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8); type = "application/json; charset=utf-8"; }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        } catch (Exception e) {
            ex.close();
        }
    }

    /** 0 = no token, -1 = unknown or expired token, else the user id (guest tokens give 0). */
    private synchronized int auth(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || h.trim().isEmpty()) return 0;
        String t = h.trim().startsWith("Bearer ") ? h.trim().substring(7).trim() : h.trim();
        Object[] tok = tokens.get(t);
        if (tok == null || (Long) tok[1] < now()) return -1;
        return (Integer) tok[0];
    }

    private Req parse(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        if (ct.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8), r.params);
        else if (ct.startsWith("multipart/")) multipart(body, ct, r);
        else if (ct.startsWith("application/json") && body.length > 0)
            r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        return r;
    }

    private static void form(String raw, Map<String, String> into) throws Exception {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String ct, Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2;  // CRLF before the delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher tm = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]*)").matcher(head);
            if (nm.find()) {
                String type = tm.find() ? tm.group(1).trim() : "";
                if (fm.find()) {
                    if (!r.files.containsKey(nm.group(1))) r.files.put(nm.group(1), new ArrayList<Object[]>());
                    r.files.get(nm.group(1)).add(new Object[]{fm.group(1), type, content});
                } else {
                    String v = new String(content, StandardCharsets.UTF_8);
                    if (type.startsWith("application/json") && v.startsWith("\"")) v = JsonParser.parseString(v).getAsString();
                    r.params.put(nm.group(1), v);
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) { JsonArray a = new JsonArray(); for (Object x : (List<?>) v) a.add(el(x)); return a; }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonObject ok() { return o("status_code", 200, "message", "success"); }

    static JsonObject refuse(String message) { return o("status_code", 400, "message", message); }

    static JsonObject code(int code, String message) { return o("code", code, "message", message); }

    static String job(U u) { return u.job.isEmpty() ? "" : JOBS[Integer.parseInt(u.job)]; }

    static String yuan(long cents) { return String.format("%d.%02d", cents / 100, Math.abs(cents % 100)); }

    static long cents(JsonObject j, String k) { return Math.round(Double.parseDouble(j.get(k).getAsString()) * 100); }

    static int gi(JsonObject j, String k) { return j.get(k).getAsInt(); }

    private int next() { return ++seq; }

    private String url(String path) { return path == null || path.isEmpty() || path.contains("://") ? path : base + "/files/" + path; }

    private JsonObject page(List<? extends JsonElement> all, Req r, int defLimit) {
        int limit = r.i("limit", r.i("per_page", defLimit));
        if (limit <= 0) limit = defLimit;
        int total = all.size(), pages = Math.max(1, (total + limit - 1) / limit), p = Math.max(1, r.i("page", 1));
        JsonArray data = new JsonArray();
        for (int i = (p - 1) * limit; i < Math.min(total, p * limit); i++) data.add(all.get(i));
        return o("data", data, "meta", meta(total, data.size(), limit, p, pages));
    }

    static JsonObject meta(int total, int count, int limit, int page, int pages) {
        return o("pagination", o("total", total, "count", count, "per_page", limit, "current_page", page, "total_pages", pages));
    }

    private U me(Req r) { return users.get(r.uid); }

    private U user(int id) {
        U u = users.get(id);
        if (u == null) throw new Fail(404, "用户不存在");
        return u;
    }

    private JsonObject userJson(U u, int viewer) {
        JsonArray tags = new JsonArray();
        for (int t : u.tags) tags.add(o("id", t, "title", tagTitles.get(t)));
        JsonArray thirds = new JsonArray();
        // 绑定列表里微信记作 "wx"
        for (String[] t : u.thirds) thirds.add(o("party", t[0].equals("weixin") ? "wx" : t[0], "created_at", t[2]));
        boolean self = u.id == viewer;
        JsonObject j = o("id", u.id, "name", u.name, "avatar", u.avatar, "gender", u.gender, "birth", u.birth, "hobby", u.hobby,
                "height", u.height, "weight", u.weight, "bust", u.bust, "waist", u.waist, "hip", u.hip,
                "introduction", u.introduction, "signature", u.signature, "address", u.address, "job", job(u),
                "mobile", self || u.showContact ? u.mobile : "", "card", u.card, "xingku_no", u.xingkuNo,
                "up_count", String.valueOf(u.voters.size()), "city_id", u.cityId,
                "is_show_contact_info", u.showContact, "is_receive_message", u.receiveMessage,
                "tags", o("data", tags), "thirds", o("data", thirds), "created_at", u.created);
        if (self) { j.addProperty("balance", yuan(u.balance)); j.addProperty("pay_pwd", u.payPwd); }
        return j;
    }

    private JsonObject aUser(U u, int viewer) { return o("data", userJson(u, viewer)); }

    private String store(Object[] file) {
        String fn = (String) file[0];
        String ext = fn.lastIndexOf('.') >= 0 ? fn.substring(fn.lastIndexOf('.')).toLowerCase() : "";
        String name = "u" + next() + "_" + Long.toHexString(random.nextLong() & 0xffffffL) + ext;
        String type = (String) file[1];
        files.put(name, new Object[]{type.isEmpty() || type.equals("file/*") ? guessType(ext) : type, file[2]});
        return base + "/files/" + name;
    }

    static String guessType(String ext) {
        if (ext.equals(".png")) return "image/png";
        if (ext.equals(".jpg") || ext.equals(".jpeg")) return "image/jpeg";
        if (ext.equals(".gif")) return "image/gif";
        return "application/octet-stream";
    }

    private void note(int uid, String type, String content) {
        notes.add(o("id", next(), "uid", uid, "type", type, "content", content, "is_read", 0, "created_at", now()));
    }

    private JsonObject token(int uid) {
        String t = UUID.randomUUID().toString().replace("-", ""), rt = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, new Object[]{uid, now() + TOKEN_TTL});
        refreshTokens.put(rt, uid);
        return o("token", t, "refresh_token", rt, "expires_in", TOKEN_TTL, "token_type", "Bearer");
    }

    private U newUser() {
        U u = new U();
        u.id = next();
        u.xingkuNo = String.valueOf(100000 + u.id);
        u.created = now();
        users.put(u.id, u);
        return u;
    }

    private U byMobile(String mobile) {
        for (U u : users.values()) if (mobile != null && !mobile.isEmpty() && mobile.equals(u.mobile)) return u;
        return null;
    }

    /** Checks and uses up the SMS code sent to this mobile. */
    private boolean useCode(String mobile, String code) {
        String c = codes.get(mobile);
        if (c == null || !c.equals(code)) return false;
        codes.remove(mobile);
        return true;
    }

    static boolean validMobile(String m) { return m != null && m.matches("1\\d{10}"); }

    private boolean hasTag(U u, int tag) {
        for (int t : u.tags) if (t == tag || Integer.valueOf(tag).equals(tagParents.get(t))) return true;
        return false;
    }

    private List<U> byUpCount(List<U> list) {
        Collections.sort(list, new Comparator<U>() {
            public int compare(U a, U b) { return a.voters.size() != b.voters.size() ? b.voters.size() - a.voters.size() : a.id - b.id; }
        });
        return list;
    }

    private List<JsonElement> usersJson(List<U> list, int viewer) {
        List<JsonElement> out = new ArrayList<>();
        for (U u : list) out.add(userJson(u, viewer));
        return out;
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private String region(String id) {
        JsonObject regions = seed.getAsJsonObject("regions");
        for (int n : new int[]{id.length(), 4, 2})
            if (id.length() >= n && regions.has(id.substring(0, n))) return regions.get(id.substring(0, n)).getAsString();
        return id;
    }

    private void applyProfile(U u, Map<String, String> p) {
        for (Map.Entry<String, String> e : p.entrySet()) {
            String v = e.getValue();
            if (v == null) continue;
            switch (e.getKey()) {
                case "name": u.name = v; break;
                case "gender": u.gender = v; break;
                case "birth": u.birth = v; break;
                case "introduction": u.introduction = v; break;
                case "signature": u.signature = v; break;
                case "height": u.height = v; break;
                case "weight": u.weight = v; break;
                case "bust": u.bust = v; break;
                case "waist": u.waist = v; break;
                case "hip": u.hip = v; break;
                case "hobby": u.hobby = v; break;
                case "job": u.job = v; break;
                case "is_show_contact_info": u.showContact = v.equals("true") || v.equals("1"); break;
                case "is_receive_message": u.receiveMessage = v.equals("true") || v.equals("1"); break;
                default:
            }
        }
    }

    // ---------------------------------------------------------------- records

    private JsonObject activityJson(JsonObject a, int viewer) {
        JsonObject j = a.deepCopy();
        j.remove("deleted");
        U p = users.get(gi(a, "uid"));
        j.add("publisher", p == null ? JsonNull.INSTANCE : aUser(p, viewer));
        return j;
    }

    private JsonObject serviceJson(JsonObject s) { JsonObject j = s.deepCopy(); j.remove("deleted"); return j; }

    private JsonObject info(int uid) {
        U u = users.get(uid);
        return o("data", u == null ? null : o("id", u.id, "name", u.name, "avatar", u.avatar, "gender", u.gender, "xingku_no", u.xingkuNo));
    }

    private JsonObject orderJson(JsonObject ord, int viewer) {
        JsonObject j = ord.deepCopy();
        j.addProperty("as", gi(ord, "employer") == viewer ? "employer" : "employee");
        j.add("activity", o("data", activityJson(activities.get(gi(ord, "activity_id")), viewer)));
        j.add("service", serviceJson(services.get(gi(ord, "service_id"))));
        j.add("employee_info", info(gi(ord, "employee")));
        j.add("employer_info", info(gi(ord, "employer")));
        return j;
    }

    private JsonObject order(Req r, int id) {
        JsonObject ord = orders.get(id);
        if (ord == null || (gi(ord, "employer") != r.uid && gi(ord, "employee") != r.uid)) throw new Fail(404, "订单不存在");
        return ord;
    }

    private JsonObject charge(int uid, String kind, int ref, long amount, int payType, String subject) {
        String id = "ch_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        JsonObject ch = o("id", id, "object", "charge", "created", now(), "livemode", false, "paid", false, "refunded", false,
                "app", "app_xingku", "channel", payType == 1 ? "alipay" : "wx", "order_no", kind + "_" + ref,
                "client_ip", "127.0.0.1", "amount", amount, "amount_settle", amount, "currency", "cny",
                "subject", subject, "body", subject, "time_paid", null, "time_expire", now() + 3600, "transaction_no", null,
                "credential", o("object", "credential"), "description", null);
        charges.put(id, o("uid", uid, "kind", kind, "ref", ref, "charge", ch));
        lastChargeId = id;
        return o("charge", gson.toJson(ch), "charge_id", id);
    }

    private boolean settle(String id) {
        JsonObject c = charges.get(id);
        if (c == null || c.getAsJsonObject("charge").get("paid").getAsBoolean()) return false;
        JsonObject ch = c.getAsJsonObject("charge");
        ch.addProperty("paid", true);
        ch.addProperty("time_paid", now());
        long amount = ch.get("amount").getAsLong();
        if (c.get("kind").getAsString().equals("order")) {
            JsonObject ord = orders.get(gi(c, "ref"));
            ord.addProperty("pay_status", 1);
            if (gi(ord, "order_status") == 0) ord.addProperty("order_status", 1);
            note(gi(ord, "employee"), "order", "您有新的订单：" + ord.get("order_desc").getAsString());
        } else {
            U u = users.get(gi(c, "uid"));
            u.balance += amount;
            note(u.id, "wallet", "充值成功：" + yuan(amount) + "元");
        }
        return true;
    }

    /** Checks the pay password for a balance payment; returns the refusal message or null. */
    private String payCheck(U u, String payPassword, long amount) {
        if (u.payPwd == 0) return "请先设置支付密码";
        if (payPassword == null || !payPassword.equals(u.payPassword)) return "支付密码错误";
        if (u.balance < amount) return "余额不足";
        return null;
    }

    private JsonObject conversation(int a, int b, boolean create) {
        for (JsonObject c : conversations.values())
            if ((gi(c, "a") == a && gi(c, "b") == b) || (gi(c, "a") == b && gi(c, "b") == a)) return c;
        if (!create) return null;
        JsonObject c = o("id", next(), "a", a, "b", b, "updated_at", now(), "body", "");
        conversations.put(gi(c, "id"), c);
        return c;
    }

    private JsonObject scheduleList(int uid, Req r) {
        long s = r.l("s_time", Long.MIN_VALUE), e = r.l("e_time", Long.MAX_VALUE);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject sc : schedules.values())
            if (gi(sc, "uid") == uid && sc.get("end_time").getAsLong() >= s && sc.get("start_time").getAsLong() <= e) list.add(sc);
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) { return Long.compare(a.get("start_time").getAsLong(), b.get("start_time").getAsLong()); }
        });
        return page(list, r, 20);
    }

    private byte[] seedImage(String name) throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return bo.toByteArray();
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        on("GET", "/files/{any}", false, r -> {
            Object[] f = files.get(r.p(1));
            if (f == null && r.p(1).startsWith("seed/") && r.p(1).endsWith(".png"))
                files.put(r.p(1), f = new Object[]{"image/png", seedImage(r.p(1))});
            if (f == null) throw new Fail(404, "Not Found");
            return new Raw((String) f[0], (byte[]) f[1]);
        });

        // ---- TokenApi
        on("POST", "/oauth/token", false, r -> {
            String grant = r.str("grant_type");
            if (grant.equals("client_credentials")) return token(0);
            if (grant.equals("refresh_token")) {
                Integer uid = refreshTokens.remove(r.str("refresh_token"));
                if (uid == null || !users.containsKey(uid)) throw new Fail(401, "refresh token 无效");
                return token(uid);
            }
            if (grant.equals("login_token")) {
                U u = byMobile(r.str("username"));
                if (u == null || u.password == null || !u.password.equals(r.s("login_token"))) throw new Fail(401, "用户名或密码错误");
                return token(u.id);
            }
            throw new Fail(400, "unsupported grant_type");
        });
        on("POST", "/auth/verify_code", false, r -> {
            String mobile = r.str("mobile");
            int type = r.i("verify_type", 0);
            if (!validMobile(mobile)) return refuse("手机号格式不正确");
            if (type == 1 && byMobile(mobile) == null) return refuse("该手机号未注册");
            if (type == 3 && byMobile(mobile) != null) return refuse("该手机号已被绑定");
            String c = String.format("%06d", random.nextInt(1000000));
            codes.put(mobile, c);
            System.out.println("[ApiServer] SMS to " + mobile + ": 验证码 " + c);
            return ok();
        });
        on("POST", "/auth/register", false, r -> {
            String mobile = r.str("mobile"), pwd = r.str("password");
            if (!validMobile(mobile)) throw new Fail(400, "手机号格式不正确");
            if (byMobile(mobile) != null) throw new Fail(400, "该手机号已注册");
            if (pwd.isEmpty()) throw new Fail(400, "密码不能为空");
            if (!useCode(mobile, r.str("verify_code"))) throw new Fail(400, "验证码错误");
            U u = newUser();
            u.mobile = mobile;
            u.password = pwd;
            u.name = "用户" + mobile.substring(7);
            return token(u.id);
        });
        on("POST", "/auth/login", false, r -> {
            U u = byMobile(r.str("mobile"));
            if (u == null || u.password == null || !u.password.equals(r.s("password"))) throw new Fail(400, "手机号或密码错误");
            return token(u.id);
        });
        on("POST", "/auth/third_login", false, r -> {
            String party = r.str("party"), uid = r.str("uid");
            if (!party.matches("qq|weixin|weibo"))
                throw new Fail(400, "不支持的第三方平台");
            if (uid.isEmpty() || r.str("access_token").isEmpty()) throw new Fail(400, "第三方授权失败");
            for (U u : users.values()) for (String[] t : u.thirds) if (t[0].equals(party) && t[1].equals(uid)) return token(u.id);
            U u = newUser();
            u.name = (party.equals("qq") ? "QQ" : party.equals("weibo") ? "微博" : "微信") + "用户" + u.xingkuNo;
            u.thirds.add(new String[]{party, uid, String.valueOf(now())});
            return token(u.id);
        });
        on("POST", "/auth/reset_password", false, r -> {
            U u = byMobile(r.str("mobile"));
            if (u == null) return refuse("该手机号未注册");
            if (r.str("password").isEmpty()) return refuse("密码不能为空");
            if (!useCode(u.mobile, r.str("verify_code"))) return refuse("验证码错误");
            u.password = r.str("password");
            return ok();
        });

        // ---- TopicApi (public)
        on("GET", "/activities/around", false, r -> {
            final Double lat = r.d("lat"), lon = r.d("lon");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : activities.values()) {
                if (a.has("deleted")) continue;
                JsonObject j = activityJson(a, r.uid);
                if (lat != null && lon != null)
                    j.addProperty("distance", Math.round(distance(lat, lon, a.get("lat").getAsDouble(), a.get("lon").getAsDouble())));
                list.add(j);
            }
            final boolean byTime = !r.str("sort").isEmpty() && !r.str("sort").equals("distance");
            Collections.sort(list, new Comparator<JsonObject>() {
                public int compare(JsonObject a, JsonObject b) {
                    if (byTime || !a.has("distance")) return Long.compare(a.get("start_time").getAsLong(), b.get("start_time").getAsLong());
                    return Long.compare(a.get("distance").getAsLong(), b.get("distance").getAsLong());
                }
            });
            return page(list, r, 10);
        });
        on("GET", "/categories", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : seed.getAsJsonArray("categories")) {
                JsonObject j = c.getAsJsonObject().deepCopy();
                JsonArray imgs = new JsonArray();
                for (JsonElement i : j.getAsJsonArray("images")) imgs.add(url(i.getAsString()));
                j.add("images", imgs);
                for (JsonElement ch : j.getAsJsonArray("children"))
                    ch.getAsJsonObject().addProperty("image_url", url(ch.getAsJsonObject().get("image_url").getAsString()));
                out.add(j);
            }
            return o("data", out);
        });
        on("GET", "/tags", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : seed.getAsJsonArray("categories")) {
                JsonObject co = c.getAsJsonObject();
                if (co.getAsJsonArray("children").size() == 0) continue;
                JsonArray ch = new JsonArray();
                for (JsonElement t : co.getAsJsonArray("children")) ch.add(o("id", t.getAsJsonObject().get("id"), "title", t.getAsJsonObject().get("title")));
                out.add(o("id", co.get("id"), "title", co.get("title"), "children", ch));
            }
            return o("data", out);
        });
        on("GET", "/ranks", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("ranks")) {
                JsonObject rk = e.getAsJsonObject();
                List<U> list = new ArrayList<>();
                for (U u : users.values()) if (hasTag(u, gi(rk, "tag_id"))) list.add(u);
                List<JsonElement> top = usersJson(byUpCount(list), r.uid);
                out.add(o("id", rk.get("id"), "tag_id", rk.get("tag_id").getAsString(), "title", rk.get("title"),
                        "image_url", url(rk.get("image_url").getAsString()), "users", o("data", top.subList(0, Math.min(3, top.size())))));
            }
            return o("data", out);
        });
        H tagUsers = r -> {
            int tag = Integer.parseInt(r.p(1));
            List<U> list = new ArrayList<>();
            for (U u : users.values()) if (hasTag(u, tag)) list.add(u);
            return page(usersJson(byUpCount(list), r.uid), r, 10);
        };
        on("GET", "/ranks/{id}", false, tagUsers);
        on("GET", "/categories/{id}/users", false, tagUsers);
        on("GET", "/service_types", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("service_types")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("agreement", url(t.get("agreement").getAsString()));
                t.add("units", o("data", t.get("units")));
                out.add(t);
            }
            return o("data", out);
        });
        on("GET", "/users/{id}/services", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : services.values())
                if (!s.has("deleted") && gi(s, "uid") == Integer.parseInt(r.p(1))) list.add(serviceJson(s));
            return o("data", list);
        });

        // ---- UserApi: profile
        on("GET", "/user/me", true, r -> aUser(me(r), r.uid));
        on("GET", "/users/{id}", true, r -> aUser(user(Integer.parseInt(r.p(1))), r.uid));
        on("GET", "/users/profile", true, r -> aUser(user(r.i("uid", 0)), r.uid));
        on("PUT", "/users/{id}", true, r -> {
            if (Integer.parseInt(r.p(1)) != r.uid) throw new Fail(403, "只能修改自己的资料");
            Map<String, String> p = new HashMap<>();
            if (r.json != null)
                for (Map.Entry<String, JsonElement> e : r.json.entrySet())
                    if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
            applyProfile(me(r), p);
            return aUser(me(r), r.uid);
        });
        on("POST", "/user/profile", true, r -> { applyProfile(me(r), r.params); return aUser(me(r), r.uid); });
        on("POST", "/user/city", true, r -> {
            U u = me(r);
            String id = r.str("city_id");
            if (id.isEmpty()) throw new Fail(422, "请选择城市");
            u.cityId = id;
            u.address = region(id);
            return aUser(u, r.uid);
        });
        on("POST", "/user/location", true, r -> {
            U u = me(r);
            if (!r.str("city_id").isEmpty() && !r.str("city_id").equals("0")) u.locCityId = r.str("city_id");
            if (r.d("lon") != null && r.d("lat") != null) { u.lon = r.d("lon"); u.lat = r.d("lat"); }
            return ok();
        });
        on("DELETE", "/user/location", true, r -> { me(r).lon = null; me(r).lat = null; return ok(); });
        on("POST", "/user/avatar", true, r -> {
            Object[] f = r.file("file");
            if (f == null) throw new Fail(422, "请上传图片");
            me(r).avatar = store(f);
            return aUser(me(r), r.uid);
        });
        on("POST", "/user/card", true, r -> {
            Object[] f = r.file("file");
            if (f == null) throw new Fail(422, "请上传图片");
            me(r).card = store(f);
            return aUser(me(r), r.uid);
        });
        on("POST", "/user/tags", true, r -> {
            List<Integer> ids = new ArrayList<>();
            for (String s : r.str("tags").split("\\|")) {
                if (s.trim().isEmpty()) continue;
                int id;
                try { id = Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return refuse("标签不存在"); }
                if (!tagTitles.containsKey(id)) return refuse("标签不存在");
                if (!ids.contains(id)) ids.add(id);
            }
            me(r).tags = ids;
            return ok();
        });
        on("POST", "/user/auth", true, r -> {
            Object[] f = r.file("file");
            if (r.str("real_name").isEmpty() || r.str("id_no").isEmpty() || f == null) return code(405, "请填写完整的认证信息");
            me(r).auth = o("state", 0, "real_name", r.str("real_name"), "id_no", r.str("id_no"), "image", store(f));
            JsonObject j = code(0, "success");
            j.add("data", me(r).auth);
            return j;
        });
        on("GET", "/user/auth", true, r -> {
            if (me(r).auth == null) return code(400, "未实名认证");
            JsonObject j = code(0, "success");
            j.add("data", me(r).auth);
            return j;
        });
        on("POST", "/users/zan", true, r -> {
            U u = users.get(r.i("uid", 0));
            if (u == null) return refuse("用户不存在");
            if (!u.voters.add(r.uid)) return refuse("您已经投过票了");
            note(u.id, "zan", me(r).name + " 给您投了一票");
            return ok();
        });
        on("GET", "/profiles", true, r -> {
            List<JsonElement> list = new ArrayList<>();
            for (String s : r.str("user").split("[,|]")) {
                try { U u = users.get(Integer.parseInt(s.trim())); if (u != null) list.add(userJson(u, r.uid)); } catch (NumberFormatException ignored) { }
            }
            return o("data", list);
        });
        on("GET", "/users/search", true, r -> {
            String key = r.str("key"), cate = r.str("cate_key");
            int city = r.i("city_id", 0);
            final Double lon = r.d("lon"), lat = r.d("lat");
            final boolean near = city == -2 || (lon != null && lat != null);
            List<U> list = new ArrayList<>();
            for (U u : users.values()) {
                if (!key.isEmpty() && !(u.name.contains(key) || u.xingkuNo.equals(key) || job(u).contains(key) || u.signature.contains(key))) continue;
                if (!cate.isEmpty()) {
                    boolean m = false;
                    for (int t : u.tags) m |= cate.equals(tagTitles.get(t)) || cate.equals(tagTitles.get(tagParents.get(t)));
                    if (!m) continue;
                }
                if (city > 0 && !(String.valueOf(city).equals(u.cityId) || String.valueOf(city).equals(u.locCityId))) continue;
                if (near && (u.lon == null || lon == null || lat == null)) continue;
                list.add(u);
            }
            List<JsonElement> out = new ArrayList<>();
            if (near) {
                final Map<U, Double> dist = new HashMap<>();
                for (U u : list) dist.put(u, distance(lat, lon, u.lat, u.lon));
                Collections.sort(list, (a, b) -> Double.compare(dist.get(a), dist.get(b)));
                for (U u : list) { JsonObject j = userJson(u, r.uid); j.addProperty("distance", Math.round(dist.get(u))); out.add(j); }
            } else out = usersJson(byUpCount(list), r.uid);
            return page(out, r, 10);
        });
        on("POST", "/feedback", true, r -> {
            if (r.str("content").isEmpty()) return refuse("反馈内容不能为空");
            feedback.add(o("uid", r.uid, "content", r.str("content"), "created_at", now()));
            return ok();
        });

        // ---- account security
        on("POST", "/user/bind_third", true, r -> {
            String party = r.str("party"), uid = r.str("uid");
            if (party.isEmpty() || uid.isEmpty() || r.str("access_token").isEmpty()) return refuse("第三方授权失败");
            for (U u : users.values())
                for (String[] t : u.thirds) if (u.id != r.uid && t[0].equals(party) && t[1].equals(uid)) return refuse("该账号已绑定其他用户");
            U u = me(r);
            for (int i = u.thirds.size() - 1; i >= 0; i--) if (u.thirds.get(i)[0].equals(party)) u.thirds.remove(i);
            u.thirds.add(new String[]{party, uid, String.valueOf(now())});
            return ok();
        });
        on("POST", "/user/mobile", true, r -> {
            String mobile = r.str("mobile");
            U other = byMobile(mobile);
            if (!validMobile(mobile)) return refuse("手机号格式不正确");
            if (other != null && other.id != r.uid) return refuse("该手机号已被绑定");
            if (r.str("password").isEmpty()) return refuse("密码不能为空");
            if (!useCode(mobile, r.str("verify_code"))) return refuse("验证码错误");
            me(r).mobile = mobile;
            me(r).password = r.str("password");
            return ok();
        });
        on("POST", "/user/pay_password", true, r -> {
            U u = me(r);
            if (u.mobile.isEmpty()) return refuse("请先绑定手机号");
            if (!r.str("pay_password").matches("\\d{6}")) return refuse("支付密码须为6位数字");
            if (u.payPwd == 1 && u.password != null && !u.password.equals(r.s("password"))) return refuse("登录密码错误");
            if (!useCode(u.mobile, r.str("verify_code"))) return refuse("验证码错误");
            u.payPassword = r.str("pay_password");
            u.payPwd = 1;
            return ok();
        });

        // ---- services
        on("POST", "/services", true, r -> {
            JsonObject type = null, unit = null;
            for (JsonElement e : seed.getAsJsonArray("service_types"))
                if (gi(e.getAsJsonObject(), "id") == r.i("category_id", -1)) type = e.getAsJsonObject();
            if (type != null)
                for (JsonElement e : type.getAsJsonArray("units")) if (gi(e.getAsJsonObject(), "id") == r.i("unit_id", -1)) unit = e.getAsJsonObject();
            if (r.str("title").isEmpty()) return code(405, "请填写服务名称");
            if (type == null) return code(405, "请选择服务类型");
            if (unit == null) return code(405, "请选择计价单位");
            if (r.i("price", 0) <= 0) return code(405, "请填写价格");
            JsonObject s = o("id", next(), "uid", r.uid, "title", r.str("title"), "price", yuan(r.i("price", 0)),
                    "category_id", type.get("id"), "unit_id", unit.get("id"), "unit_txt", unit.get("unit_txt"),
                    "service_desc", r.str("service_desc"), "created_at", now());
            services.put(gi(s, "id"), s);
            JsonObject j = code(0, "success");
            j.add("data", serviceJson(s));
            return j;
        });
        on("GET", "/user/services", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : services.values()) if (!s.has("deleted") && gi(s, "uid") == r.uid) list.add(serviceJson(s));
            return o("data", list);
        });
        on("POST", "/services/delete", true, r -> {
            JsonObject s = services.get(r.i("service_id", 0));
            if (s == null || s.has("deleted") || gi(s, "uid") != r.uid) return refuse("服务不存在");
            s.addProperty("deleted", true);
            return ok();
        });

        // ---- events
        H createActivity = r -> {
            List<Object[]> pics = r.files.get("pic[]");
            Double lon = r.d("lon"), lat = r.d("lat");
            long st = r.l("start_time", -1), et = r.l("end_time", -1);
            if (r.str("title").isEmpty()) return code(405, "请填写活动标题");
            if (lon == null || lat == null) return code(405, "请选择活动地点");
            if (st < 0 || et < 0) return code(405, "请选择活动时间");
            if (et <= st) return code(405, "结束时间必须晚于开始时间");
            if (r.i("price", -1) < 0) return code(405, "请填写价格");
            if (pics == null || pics.isEmpty()) return code(405, "请上传活动图片");
            List<String> urls = new ArrayList<>();
            for (Object[] p : pics) urls.add(store(p));
            JsonObject a = o("id", next(), "uid", r.uid, "title", r.str("title"), "building", r.str("building"),
                    "address", r.str("address"), "activity_desc", r.str("activity_desc"), "price", yuan(r.i("price", 0)),
                    "start_time", String.valueOf(st), "end_time", String.valueOf(et), "lon", lon, "lat", lat,
                    "tags", r.str("tags"), "pic", urls, "created_at", now());
            activities.put(gi(a, "id"), a);
            JsonObject j = activityJson(a, r.uid);
            j.addProperty("code", 0);
            j.addProperty("message", "success");
            return j;
        };
        on("POST", "/activities", true, createActivity);
        on("GET", "/user/activities", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : activities.values()) if (!a.has("deleted") && gi(a, "uid") == r.uid) list.add(0, activityJson(a, r.uid));
            return page(list, r, 10);
        });
        on("POST", "/activities/delete", true, r -> {
            JsonObject a = activities.get(r.i("activity_id", 0));
            if (a == null || a.has("deleted") || gi(a, "uid") != r.uid) return refuse("活动不存在");
            a.addProperty("deleted", true);
            return ok();
        });

        // ---- orders
        on("POST", "/orders", true, r -> {
            U u = me(r);
            JsonObject a = activities.get(r.i("activity_id", 0)), s = services.get(r.i("service_id", 0));
            int num = r.i("number", 0), payType = r.i("pay_type", 0);
            if (a == null || a.has("deleted") || gi(a, "uid") != r.uid) return code(405, "请选择活动");
            if (s == null || s.has("deleted")) return code(405, "服务不存在");
            if (gi(s, "uid") == r.uid) return code(405, "不能购买自己的服务");
            if (num <= 0) return code(405, "购买数量不正确");
            if (payType < 1 || payType > 3) return code(405, "不支持的支付方式");
            long amount = cents(s, "price") * num;
            if (payType == 3) {
                String refusal = payCheck(u, r.s("pay_password"), amount);
                if (refusal != null) return code(405, refusal);
            }
            JsonObject ord = o("id", next(), "order_sn", String.format("XK%d%04d", now(), seq), "order_desc",
                    s.get("title").getAsString() + " x" + num + s.get("unit_txt").getAsString(),
                    "employer", r.uid, "employee", s.get("uid"), "order_status", 0, "pay_status", 0, "service_id", s.get("id"),
                    "num", num, "amount", yuan(amount), "activity_id", a.get("id"), "comment_status", 0, "invoice_status", 0,
                    "created_at", now(), "comments", o("data", new JsonArray()));
            orders.put(gi(ord, "id"), ord);
            if (payType == 3) {
                u.balance -= amount;
                ord.addProperty("order_status", 1);
                ord.addProperty("pay_status", 1);
                note(gi(ord, "employee"), "order", "您有新的订单：" + ord.get("order_desc").getAsString());
                JsonObject j = code(200, "支付成功");
                j.add("data", o("order_id", ord.get("id")));
                return j;
            }
            JsonObject j = code(0, "success");
            j.add("data", charge(r.uid, "order", gi(ord, "id"), amount, payType, ord.get("order_desc").getAsString()));
            return j;
        });
        on("POST", "/orders/{id}/pay", true, r -> {
            JsonObject ord = order(r, Integer.parseInt(r.p(1)));
            int payType = r.i("pay_type", 0);
            if (gi(ord, "employer") != r.uid || gi(ord, "pay_status") != 0 || gi(ord, "order_status") != 0) return code(405, "订单无需支付");
            long amount = cents(ord, "amount");
            if (payType == 3) {
                String refusal = payCheck(me(r), r.s("pay_password") != null ? r.s("pay_password") : me(r).payPassword, amount);
                if (refusal != null) return code(405, refusal);
                me(r).balance -= amount;
                ord.addProperty("order_status", 1);
                ord.addProperty("pay_status", 1);
                note(gi(ord, "employee"), "order", "您有新的订单：" + ord.get("order_desc").getAsString());
                return code(200, "支付成功");
            }
            if (payType != 1 && payType != 2) return code(405, "不支持的支付方式");
            JsonObject j = code(0, "success");
            j.add("data", charge(r.uid, "order", gi(ord, "id"), amount, payType, ord.get("order_desc").getAsString()));
            return j;
        });
        on("POST", "/orders/{id}/handle", true, r -> {
            JsonObject ord = order(r, Integer.parseInt(r.p(1)));
            boolean employer = gi(ord, "employer") == r.uid;
            int status = gi(ord, "order_status");
            String h = r.str("handle");
            long amount = cents(ord, "amount");
            String desc = ord.get("order_desc").getAsString();
            if (h.equals("accept") && !employer && status == 1) {
                ord.addProperty("order_status", 2);
                note(gi(ord, "employer"), "order", "对方已接受订单：" + desc);
            } else if (h.equals("refuse") && !employer && status == 1) {
                ord.addProperty("order_status", -1);
                ord.addProperty("pay_status", 3);
                users.get(gi(ord, "employer")).balance += amount;
                note(gi(ord, "employer"), "order", "对方已拒绝订单，款项已退回余额：" + desc);
            } else if (h.equals("finish") && employer && status == 2) {
                ord.addProperty("order_status", 3);
                users.get(gi(ord, "employee")).balance += amount;
                note(gi(ord, "employee"), "order", "订单已确认完成，款项已转入余额：" + desc);
            } else if (h.equals("cancel") && employer && status == 0) {
                ord.addProperty("order_status", -1);
            } else {
                return refuse("当前订单状态不能执行此操作");
            }
            return ok();
        });
        H orderList = r -> {
            String as = r.m.groupCount() > 0 ? r.p(1) : null;
            if (as != null && !as.equals("employer") && !as.equals("employee")) throw new Fail(404, "Not Found");
            int status = r.i("order_status", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject ord : orders.values()) {
                boolean er = gi(ord, "employer") == r.uid, ee = gi(ord, "employee") == r.uid;
                if (!(as == null ? er || ee : as.equals("employer") ? er : ee)) continue;
                if (status != 0 && gi(ord, "order_status") != status) continue;
                list.add(0, orderJson(ord, r.uid));
            }
            return page(list, r, 10);
        };
        on("GET", "/user/orders", true, orderList);
        on("GET", "/orders/{s}", true, orderList);
        on("POST", "/comments", true, r -> {
            JsonObject ord = orders.get(r.i("order_id", 0));
            if (ord == null || (gi(ord, "employer") != r.uid && gi(ord, "employee") != r.uid)) return refuse("订单不存在");
            if (gi(ord, "order_status") != 3) return refuse("订单完成后才能评价");
            boolean employer = gi(ord, "employer") == r.uid;
            int bit = employer ? 1 : 2;
            if ((gi(ord, "comment_status") & bit) != 0) return refuse("您已经评价过了");
            int grade = r.i("grade", 0);
            if (grade < 1 || grade > 5) return refuse("请选择评分");
            int to = employer ? gi(ord, "employee") : gi(ord, "employer");
            ord.getAsJsonObject("comments").getAsJsonArray("data").add(o("from_user_id", r.uid, "to_user_id", to, "grade", grade,
                    "class_1", r.i("class_1", 0), "class_2", r.i("class_2", 0), "class_3", r.i("class_3", 0),
                    "content", r.str("content"), "created_at", now()));
            ord.addProperty("comment_status", gi(ord, "comment_status") | bit);
            note(to, "comment", "对方评价了订单：" + ord.get("order_desc").getAsString());
            return ok();
        });
        on("POST", "/invoices", true, r -> {
            JsonObject ord = orders.get(r.i("order_id", 0));
            if (ord == null || gi(ord, "employer") != r.uid) return refuse("订单不存在");
            if (gi(ord, "order_status") != 3) return refuse("订单完成后才能申请发票");
            if (gi(ord, "invoice_status") != 0 && gi(ord, "invoice_status") != -1) return refuse("发票已申请");
            for (String k : new String[]{"title", "address", "addressee", "phone"}) if (r.str(k).isEmpty()) return refuse("请填写完整的发票信息");
            ord.addProperty("invoice_status", 1);
            ord.add("invoice", o("title", r.str("title"), "address", r.str("address"), "addressee", r.str("addressee"), "phone", r.str("phone")));
            return ok();
        });

        // ---- wallet
        on("GET", "/wallet/balance", true, r -> o("balance", yuan(me(r).balance)));
        on("POST", "/wallet/recharge", true, r -> {
            int payType = r.i("pay_type", 0), amount = r.i("amount", 0);
            if (payType != 1 && payType != 2) return code(405, "不支持的支付方式");
            if (amount <= 0) return code(405, "请输入充值金额");
            JsonObject j = code(0, "success");
            j.add("data", charge(r.uid, "recharge", r.uid, amount, payType, "星库余额充值"));
            return j;
        });
        on("POST", "/wallet/withdraw", true, r -> {
            U u = me(r);
            int type = r.i("account_type", 0), amount = r.i("amount", 0);
            if (type < 1 || type > 3) return refuse("请选择提现方式");
            if (amount <= 0) return refuse("请输入提现金额");
            // 微信提现打到绑定的微信 (客户端不发账号)
            String account = type == 2 ? "" : r.str("account");
            if (type == 2) for (String[] t : u.thirds) if (t[0].equals("weixin")) account = t[1];
            if (type == 2 && account.isEmpty()) return refuse("尚未绑定微信");
            if (account.isEmpty()) return refuse("请填写提现账号");
            String refusal = payCheck(u, r.s("pay_password"), amount);
            if (refusal != null) return refuse(refusal);
            u.balance -= amount;
            withdrawals.add(0, o("id", next(), "uid", u.id, "account_type", String.valueOf(type), "account", account,
                    "name", r.str("name"), "bank", r.str("bank"), "amount", yuan(amount), "state", "0", "note", "审核中",
                    "created_at", now(), "updated_at", now()));
            return ok();
        });
        on("GET", "/wallet/withdrawals", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : withdrawals) if (gi(w, "uid") == r.uid) list.add(w);
            return o("data", list);
        });

        // ---- messages and notifications
        on("POST", "/messages", true, r -> {
            U to = users.get(r.i("to", 0));
            if (to == null || to.id == r.uid) return refuse("用户不存在");
            if (r.str("content").isEmpty()) return refuse("消息不能为空");
            if (!to.receiveMessage) return refuse("对方设置了不接收消息");
            JsonObject c = conversation(r.uid, to.id, true);
            messages.add(o("id", next(), "conversation_id", c.get("id"), "from", r.uid, "to", to.id, "body", r.s("content"), "created_at", now()));
            c.addProperty("updated_at", now());
            c.addProperty("body", r.s("content"));
            return ok();
        });
        on("GET", "/conversations", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : conversations.values()) {
                if (gi(c, "a") != r.uid && gi(c, "b") != r.uid) continue;
                U other = users.get(gi(c, "a") == r.uid ? gi(c, "b") : gi(c, "a"));
                list.add(o("id", c.get("id"), "relative_user", userJson(other, r.uid), "updated_at", c.get("updated_at"), "body", c.get("body")));
            }
            Collections.sort(list, (a, b) -> Long.compare(b.get("updated_at").getAsLong(), a.get("updated_at").getAsLong()));
            return o("data", list);
        });
        on("GET", "/messages", true, r -> {
            JsonObject c;
            if (r.i("conversation_id", 0) != 0) {
                c = conversations.get(r.i("conversation_id", 0));
                if (c == null || (gi(c, "a") != r.uid && gi(c, "b") != r.uid)) throw new Fail(404, "会话不存在");
            } else {
                c = conversation(r.uid, r.i("to", 0), false);
            }
            List<JsonObject> all = new ArrayList<>();
            if (c != null) for (JsonObject m : messages) if (m.get("conversation_id").equals(c.get("id"))) all.add(m);
            int limit = Math.max(1, r.i("limit", 20)), p = Math.max(1, r.i("page", 1)), n = all.size();
            List<JsonObject> data = all.subList(Math.max(0, n - p * limit), Math.max(0, n - (p - 1) * limit));
            return o("data", data, "meta", meta(n, data.size(), limit, p, Math.max(1, (n + limit - 1) / limit)));
        });
        on("GET", "/notifications", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject nt : notes) if (gi(nt, "uid") == r.uid) list.add(0, nt);
            JsonObject pg = page(list, r, 15), j = pg.deepCopy();
            for (JsonElement e : pg.getAsJsonArray("data")) e.getAsJsonObject().addProperty("is_read", 1);
            j.addProperty("status_code", 0);
            j.addProperty("message", "success");
            return j;
        });
        on("GET", "/notifications/unread_count", true, r -> {
            int n = 0;
            for (JsonObject nt : notes) if (gi(nt, "uid") == r.uid && gi(nt, "is_read") == 0) n++;
            return o("count", n);
        });
        on("GET", "/notifications/topics", true, r -> page(new ArrayList<JsonObject>(), r, 15));
        H noTopics = r -> { user(Integer.parseInt(r.p(1))); return page(new ArrayList<JsonObject>(), r, 15); };
        on("GET", "/users/{id}/attentions", true, noTopics);
        on("GET", "/users/{id}/favorites", true, noTopics);
        on("GET", "/users/{id}/topics", true, noTopics);

        // ---- schedules
        on("POST", "/schedules/{s}", true, r -> {
            String method = r.p(1);
            if (!method.equals("create") && !method.equals("edit")) throw new Fail(404, "Not Found");
            long st = r.l("start_time", -1), et = r.l("end_time", -1);
            JsonObject sc = null;
            if (method.equals("edit")) {
                sc = schedules.get(r.i("schedule_id", 0));
                if (sc == null || gi(sc, "uid") != r.uid) return code(405, "日程不存在");
            }
            if (r.str("title").isEmpty()) return code(405, "请填写标题");
            if (st < 0 || et < 0) return code(405, "请选择时间");
            if (et <= st) return code(405, "结束时间必须晚于开始时间");
            if (sc == null) { sc = o("id", next(), "uid", r.uid); schedules.put(gi(sc, "id"), sc); }
            sc.addProperty("title", r.str("title"));
            sc.addProperty("detail", r.str("detail"));
            sc.addProperty("start_time", st);
            sc.addProperty("end_time", et);
            JsonObject j = sc.deepCopy();
            j.addProperty("code", 0);
            j.addProperty("message", "success");
            return j;
        });
        on("GET", "/user/schedules", true, r -> scheduleList(r.uid, r));
        on("GET", "/users/{id}/schedules", true, r -> scheduleList(user(Integer.parseInt(r.p(1))).id, r));
        on("DELETE", "/schedules/{id}", true, r -> {
            JsonObject sc = schedules.get(Integer.parseInt(r.p(1)));
            if (sc == null || gi(sc, "uid") != r.uid) return refuse("日程不存在");
            schedules.remove(gi(sc, "id"));
            return ok();
        });
    }
}
