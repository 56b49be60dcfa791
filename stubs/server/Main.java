// Replacement for the app's backend (/QuickRide/ API, https on 127.0.0.1:8080, drivers' side under /QuickRide/driver/); stand-in for
// the AMap web-service regeo call (port 80) and the SMS gateway (codes go to stdout): state in memory, starting data in data.json.
// server.p12 holds its self-signed certificate for www.app-server.example (made once with keytool, password sudache);
// trust.p12 holds that certificate alone, the trust store the clients get (-Djavax.net.ssl.trustStore, pom.xml).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.*;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Main {
    interface Api { Object call(Map<String, String> p, JSONObject u) throws Exception; }

    static final Map<String, Api> pub = new HashMap<>(), auth = new HashMap<>();
    static final Path uploads = Paths.get(System.getProperty("java.io.tmpdir"), "sudache-uploads");
    static final Random rnd = new Random();
    static HttpExchange cur;
    static byte[] body;
    static String dataText;
    static JSONObject data, version;
    static Map<Integer, JSONObject> users, drivers, trips, orders;
    static Map<String, Integer> sessions;
    static Map<String, String> sms;
    static int seq;

    public static void main(String[] a) throws IOException {
        start();
    }

    /** Starts both servers once per JVM (also across class loaders, e.g. Robolectric sandboxes); returns when they listen. */
    public static synchronized void start() throws IOException {
        if (System.getProperty("sudache.server.started") != null) return;
        dataText = Files.readString(Paths.get("stubs/server/data.json"));
        reset();
        routes();
        HttpsServer api = HttpsServer.create(new InetSocketAddress(where("www.app-server.example"), 8080), 0);
        api.setHttpsConfigurator(new HttpsConfigurator(tls()));
        api.createContext("/QuickRide/", Main::handle);
        api.start();
        System.setProperty("sudache.server.started", "true");
        System.out.println("QuickRide server on " + api.getAddress());
        try {
            HttpServer amap = HttpServer.create(new InetSocketAddress(where("restapi.amap.com"), 80), 0);
            amap.createContext("/v3/geocode/regeo", Main::regeo);
            amap.start();
            System.out.println("AMap regeo stand-in on " + amap.getAddress());
        } catch (IOException e) {
            System.out.println("AMap regeo stand-in not started on port 80: " + e);
        }
    }

    /** TLS with the certificate in server.p12. */
    static SSLContext tls() throws IOException {
        try (InputStream in = Files.newInputStream(Paths.get("stubs/server/server.p12"))) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, "sudache".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "sudache".toCharArray());
            SSLContext c = SSLContext.getInstance("TLS");
            c.init(kmf.getKeyManagers(), null, null);
            return c;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Listens where the app's host names point (the hosts-file setting), else on loopback. */
    static InetAddress where(String host) {
        try {
            return InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            return InetAddress.getLoopbackAddress();
        }
    }

    static void reset() {
        data = JSON.parseObject(dataText);
        users = new LinkedHashMap<>();
        drivers = new LinkedHashMap<>();
        trips = new LinkedHashMap<>();
        orders = new LinkedHashMap<>();
        sessions = new HashMap<>();
        sms = new HashMap<>();
        seq = 1000;
        version = o("version", 0, "version_no", "", "description", "", "file_path", "");
        for (Object x : data.getJSONArray("drivers")) {
            JSONObject d = (JSONObject) x;
            d.put("login_id", "D" + d.getInteger("id"));
            drivers.put(d.getInteger("id"), d);
        }
        for (Object x : data.getJSONArray("trips")) {
            JSONObject t = (JSONObject) x;
            t.put("id", ++seq);
            t.put("departure_time", LocalDateTime.now().plusHours(n(t, "hours")).format(fmt("yyyy-MM-dd HH:mm")));
            trips.put(seq, t);
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    static void handle(HttpExchange x) throws IOException {
        cur = x;
        String path = x.getRequestURI().getPath().substring("/QuickRide/".length());
        JSONObject env;
        try {
            JSONObject pages = data.getJSONObject("pages");
            if (pages.containsKey(path)) {
                send(x, 200, "text/html; charset=utf-8", pages.getString(path).getBytes(UTF_8));
                return;
            }
            if (path.startsWith("img/")) {
                send(x, 200, "image/png", image(path));
                return;
            }
            Path up = uploads.resolve(path.substring(path.lastIndexOf('/') + 1));
            if (path.startsWith("upload/") && Files.isRegularFile(up)) {
                String type = URLConnection.guessContentTypeFromName(up.toString());
                send(x, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(up));
                return;
            }
            Map<String, String> p = query(x.getRequestURI().getRawQuery());
            body = x.getRequestBody().readAllBytes();
            form(String.valueOf(x.getRequestHeaders().getFirst("Content-Type")), p);
            Api a = pub.get(path);
            JSONObject u = null;
            if (a == null && (a = auth.get(path)) != null) {
                String tk = x.getRequestHeaders().getFirst("token");
                if (empty(tk)) throw err("请先登录");
                Integer id = sessions.get(tk);
                u = id == null ? null : users.get(id);
                if (u == null || !u.getString("secret").equals(x.getRequestHeaders().getFirst("secret"))) {
                    json(x, 200, o("status", "NOAUTH", "msg", "登录已过期，请重新登录"));
                    return;
                }
            }
            if (a == null) {
                json(x, 404, o("status", "ERROR", "msg", "接口不存在"));
                return;
            }
            env = o("status", "OK", "msg", "成功", "data", a.call(p, u));
        } catch (Exception e) {
            env = o("status", "ERROR", "msg", e instanceof IllegalStateException ? e.getMessage() : "服务器错误: " + e);
            if (!(e instanceof IllegalStateException)) e.printStackTrace();
        }
        json(x, 200, env);
    }

    static void json(HttpExchange x, int code, JSONObject j) throws IOException {
        send(x, code, "application/json; charset=utf-8", j.toJSONString().getBytes(UTF_8));
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length);
        try (OutputStream os = x.getResponseBody()) { os.write(b); }
    }

    static Map<String, String> query(String q) {
        Map<String, String> m = new HashMap<>();
        if (q != null) for (String kv : q.split("&")) {
            int e = kv.indexOf('=');
            if (!kv.isEmpty()) m.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), UTF_8),
                    e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), UTF_8));
        }
        return m;
    }

    /** Adds a POST body's fields to p: a url-encoded form, or the text parts of a multipart one (file parts are the handler's). */
    static void form(String ct, Map<String, String> p) {
        if (ct.startsWith("application/x-www-form-urlencoded")) p.putAll(query(new String(body, UTF_8)));
        int bi = ct.indexOf("boundary=");
        if (bi >= 0) for (String part : new String(body, ISO_8859_1).split("--" + Pattern.quote(ct.substring(bi + 9).replace("\"", "")))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (m.find() && !part.substring(0, h).contains("filename="))
                p.put(m.group(1), new String(part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1), UTF_8));
        }
    }

    /** A plain PNG whose colour comes from its name (avatars, banners, boarding-point pictures of the starting data). */
    static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, 120, 120);
        g.setColor(Color.WHITE);
        g.fillOval(30, 30, 60, 60);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** AMap v3/geocode/regeo: the province/city/district of the configured region, a township from the rounded coordinates ([] outside China). */
    static void regeo(HttpExchange x) throws IOException {
        JSONObject r;
        try {
            String[] ll = s(query(x.getRequestURI().getRawQuery()), "location").split(",");
            double lng = Double.parseDouble(ll[0]), lat = Double.parseDouble(ll[1]);
            // AMap derives province, city, citycode, district and adcode from the point; here they
            // always come from the region in data.json whatever the coordinates, and only the
            // township varies. For example, lng 120.2 and lat 30.3 round to 1202 and 303, so the
            // township is the entry at index 1505 mod the number of towns.
            JSONObject reg = data.getJSONObject("region");
            JSONArray towns = data.getJSONArray("towns");
            boolean cn = lng > 73 && lng < 136 && lat > 3 && lat < 54; // outside China AMap names no township: []
            String town = cn ? towns.getString(Math.floorMod(Math.round(lng * 10) + Math.round(lat * 10), towns.size())) : "";
            JSONObject c = o("country", "中国", "province", reg.get("province"), "city", reg.get("city"), "citycode", reg.get("citycode"),
                    "district", reg.get("district"), "adcode", reg.get("adcode"), "township", cn ? town : new JSONArray(),
                    "towncode", cn ? towncode(lat, lng) : new JSONArray());
            r = o("status", "1", "info", "OK", "infocode", "10000", "regeocode", o("formatted_address",
                    "" + reg.get("province") + reg.get("city") + reg.get("district") + town, "addressComponent", c));
        } catch (RuntimeException e) {
            r = o("status", "0", "info", "INVALID_PARAMS", "infocode", "20000");
        }
        json(x, 200, r);
    }

    static String towncode(double lat, double lng) {
        return data.getJSONObject("region").getString("adcode")
                + String.format("%03d%03d", Math.floorMod(Math.round(lng * 10), 1000), Math.floorMod(Math.round(lat * 10), 1000));
    }

    // ---------------------------------------------------------------- small helpers

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static IllegalStateException err(String m) { return new IllegalStateException(m); }

    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    static String s(Map<String, String> p, String k) { return p.getOrDefault(k, "").trim(); }

    static String need(Map<String, String> p, String k, String msg) {
        if (empty(p.get(k))) throw err(msg);
        return s(p, k);
    }

    static double d(Map<String, String> p, String k) {
        try { return Double.parseDouble(s(p, k)); } catch (NumberFormatException e) { return 0; }
    }

    static int i(Map<String, String> p, String k) { return (int) d(p, k); }

    static int n(JSONObject o, String k) { return o.getIntValue(k); }

    static double r2(double v) { return Math.round(v * 100) / 100.0; }

    static DateTimeFormatter fmt(String f) { return DateTimeFormatter.ofPattern(f); }

    static String now() { return LocalDateTime.now().format(fmt("yyyy-MM-dd HH:mm:ss")); }

    static JSONArray page(List<?> l, Map<String, String> p) {
        int n = p.containsKey("pageSize") ? i(p, "pageSize") : 10, k = Math.max(1, i(p, "pageIndex"));
        JSONArray r = new JSONArray();
        for (int j = (k - 1) * n; j < Math.min(l.size(), k * n); j++) r.add(l.get(j));
        return r;
    }

    static List<Object> newest(JSONArray a) {
        List<Object> l = new ArrayList<>(a);
        Collections.reverse(l);
        return l;
    }

    static JSONObject byPhone(String ph) {
        for (JSONObject u : users.values()) if (ph.equals(u.getString("phone"))) return u;
        return null;
    }

    static void checkPwd(String pw) {
        if (pw.length() < 6 || pw.length() > 16) throw err("密码长度为6-16位");
    }

    static void checkCode(Map<String, String> p, int type) {
        String key = s(p, "phone") + "/" + type;
        if (empty(p.get("code")) || !s(p, "code").equals(sms.get(key))) throw err("验证码错误");
        sms.remove(key);
    }

    static void msg(int uid, String title, String content) {
        JSONObject u = users.get(uid);
        if (u != null) u.getJSONArray("msgs").add(o("title", title, "content", content, "create_time", now()));
    }

    static void ledger(JSONObject u, int type, double amount) {
        u.put("balance", r2(u.getDoubleValue("balance") + amount));
        u.getJSONArray("ledger").add(o("create_time", now(), "amount", r2(amount), "operation_type", type));
    }

    static JSONObject newUser() {
        int id = ++seq;
        JSONObject u = o("id", id, "login_id", "M" + id, "nick_name", "用户" + id, "head_portrait", "", "gender", 1,
                "invitationCode", Integer.toString(id * 7919 + 100000, 36).toUpperCase(), "balance", 0.0, "secret", "",
                "ledger", new JSONArray(), "coupons", new JSONArray(), "msgs", new JSONArray(), "addresses", new JSONArray());
        for (Object x : data.getJSONArray("coupons")) {
            JSONObject c = (JSONObject) x;
            u.getJSONArray("coupons").add(o("id", ++seq, "remark", c.get("remark"), "account", c.get("account"), "used", false,
                    "use_time", LocalDateTime.now().plusDays(n(c, "days")).format(fmt("yyyy-MM-dd"))));
        }
        users.put(id, u);
        msg(id, "欢迎使用速搭车", "新用户专享优惠券已放入您的账户，请在“优惠券”中查看。");
        return u;
    }

    static JSONObject view(JSONObject u) {
        JSONObject v = u.clone();
        for (String k : new String[]{"password", "token", "secret", "balance", "ledger", "coupons", "msgs", "addresses", "referrer"}) v.remove(k);
        return v;
    }

    static JSONObject session(JSONObject u) {
        sessions.remove(u.getString("token"));
        String tk = UUID.randomUUID().toString().replace("-", ""), sec = UUID.randomUUID().toString().replace("-", "");
        u.put("token", tk);
        u.put("secret", sec);
        sessions.put(tk, u.getInteger("id"));
        return o("loginId", u.get("login_id"), "token", tk, "secret", sec);
    }

    /** The user other than u whose invitation code the request gives, null for none; an unknown code is refused. */
    static JSONObject referrer(JSONObject u, Map<String, String> p) {
        if (empty(p.get("referralCode"))) return null;
        for (JSONObject r : users.values())
            if (r != u && s(p, "referralCode").equalsIgnoreCase(r.getString("invitationCode"))) return r;
        throw err("邀请码不存在");
    }

    static void referral(JSONObject u, JSONObject r) {
        if (r == null) return;
        u.put("referrer", r.get("id"));
        ledger(r, 32, data.getDoubleValue("referralReward"));
        msg(n(r, "id"), "邀请奖励", "您邀请的好友已注册，奖励已存入钱包。");
    }

    // ---------------------------------------------------------------- orders

    /** Ride orders (kind 1) are open in status 1-5; express orders (kind 2) until finished (5) and paid, or cancelled (7). */
    static boolean open(JSONObject o) {
        int st = n(o, "status");
        return n(o, "kind") == 1 ? st >= 1 && st <= 5 : st != 7 && (st < 5 || n(o, "payStatus") == 6);
    }

    static JSONObject running(JSONObject u, int kind) {
        for (JSONObject o : orders.values())
            if (n(o, "member") == n(u, "id") && n(o, "kind") == kind && open(o)) return o;
        return null;
    }

    static JSONObject order(String id) {
        try {
            JSONObject o = orders.get(Integer.parseInt(id.trim()));
            if (o != null) return o;
        } catch (NumberFormatException e) { /* unknown id */ }
        throw err("订单不存在");
    }

    static JSONObject mine(Map<String, String> p, String key, JSONObject u) {
        JSONObject o = order(s(p, key));
        if (n(o, "member") != n(u, "id")) throw err("订单不存在");
        return o;
    }

    static List<JSONObject> mineOf(JSONObject u, int kind) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : orders.values()) if (n(o, "member") == n(u, "id") && n(o, "kind") == kind) l.add(0, o);
        return l;
    }

    static void status(JSONObject o, int st) {
        o.put("status", st);
        o.put("updated", now());
    }

    static JSONObject newOrder(JSONObject u, int kind, Map<String, String> p, double amount) {
        if (empty(u.getString("phone"))) throw err("请先绑定手机号!");
        if (running(u, kind) != null) throw err(kind == 1 ? "您还有未完成的订单" : "您还有未完成的快件订单");
        need(p, "reservationAddress", "请选择出发地");
        need(p, "destination", "请选择目的地");
        int id = ++seq;
        JSONObject o = o("id", id, "no", LocalDateTime.now().format(fmt("yyyyMMddHHmmss")) + id, "kind", kind, "member", u.get("id"),
                "status", 1, "payStatus", 6, "create_time", now(), "updated", now(),
                "setOutTime", empty(p.get("setOutTime")) ? LocalDateTime.now().format(fmt("yyyy-MM-dd HH:mm")) : s(p, "setOutTime"),
                "startPlace", s(p, "reservationAddress"), "endPlace", s(p, "destination"),
                "sLat", d(p, "startLatitude"), "sLon", d(p, "startLongitude"), "eLat", d(p, "endLatitude"), "eLon", d(p, "endLongitude"),
                "startCode", s(p, "startCode"), "endCode", s(p, "endCode"), "distance", i(p, "distance"),
                "ygAmount", r2(Math.max(0, amount)), "realPay", r2(Math.max(0, amount)), "invited", new JSONArray(), "driverInvites", new JSONArray());
        orders.put(id, o);
        return o;
    }

    static double[] forecast(int persons, int km) {
        JSONObject pr = data.getJSONObject("price");
        double yg = r2(pr.getDoubleValue("base") + pr.getDoubleValue("perKm") * km);
        return new double[]{yg, r2(Math.min(yg, yg * pr.getDoubleValue("pdRate") * Math.max(1, persons)))};
    }

    static double expressPrice(int type, int km) {
        JSONObject pr = data.getJSONObject("price");
        JSONArray g = pr.getJSONArray("goods");
        return r2(g.getDoubleValue(Math.max(0, Math.min(type - 1, g.size() - 1))) + pr.getDoubleValue("goodsPerKm") * km);
    }

    /** The running order as the app's OrderModel (Gson: keys are its field names). */
    static JSONObject orderView(JSONObject o) {
        JSONObject d = drivers.get(n(o, "driverId")), t = trips.get(n(o, "tripId"));
        JSONObject v = o("orderId", "" + o.get("id"), "no", o.get("no"), "classification", o.get("kind"), "status", o.get("status"),
                "payStatus", o.get("payStatus"), "realPay", o.get("realPay"), "ygAmount", o.get("ygAmount"), "setOutTime", o.get("setOutTime"),
                "departureTime", o.get("setOutTime"), "cStartPlace", o.get("startPlace"), "cEndPlace", o.get("endPlace"),
                "cStartLat", o.get("sLat"), "cStartLon", o.get("sLon"), "cEndLat", o.get("eLat"), "cEndLon", o.get("eLon"),
                "orderStartCode", o.get("startCode"), "orderEndCode", o.get("endCode"), "cpersons", "" + n(o, "passengers"),
                "type", n(o, "goodsType"), "senderOrConsigneePay", n(o, "senderOrConsigneePay"),
                "addresseeName", o.get("addresseeName"), "recipientPhone", o.get("recipientPhone"), "cancelFlag", n(o, "cancelFlag"),
                "estimatedTimeArrival", o.get("arrivelTime"), "maxTimeOut", o.get("maxTimeOut"),
                "latitude", "" + (d == null ? o.get("sLat") : d.get("lat")), "longitude", "" + (d == null ? o.get("sLon") : d.get("lng")));
        if (d != null) v.putAll(o("driverId", d.get("id"), "nickName", d.get("nick_name"), "driverPhone", d.get("phone"),
                "headPortrait", d.get("head_portrait"), "star", "" + d.getDoubleValue("star"),
                "modelType", d.get("modelType"), "brand", d.get("brand"), "gender", d.get("gender"), "car", d.get("car")));
        if (t != null) v.putAll(o("dStartLat", "" + t.get("sLat"), "dStartLon", "" + t.get("sLon"), "dEndLat", "" + t.get("eLat"),
                "dEndLon", "" + t.get("eLon"), "dpersons", t.get("seats"), "roadToll", "0"));
        return v;
    }

    /** A driver's trip as the app's TripModel (Gson), with the invitation flags relative to order o (may be null). */
    static JSONObject tripView(JSONObject t, JSONObject o) {
        JSONObject d = drivers.get(n(t, "driverId"));
        return o("id", t.get("id"), "inviteFlag", o != null && o.getJSONArray("driverInvites").contains(t.get("id")) ? 1 : 0,
                "hasInvited", o != null && o.getJSONArray("invited").contains(t.get("id")) ? 1 : 0,
                "driverInfo", o("login_id", d.get("login_id"), "head_portrait", d.get("head_portrait"), "nick_name", d.get("nick_name"), "phone", d.get("phone")),
                "car", o("plate_no", d.getJSONObject("car").get("plate_no")), "star", Math.round(d.getDoubleValue("star")),
                "raise_price", n(t, "raise_price"), "departure_time", t.get("departure_time"),
                "start_place", t.get("start_place"), "end_place", t.get("end_place"), "bear_persons", n(t, "seats"));
    }

    /** Same city (first 4 digits of the adcode); an empty code matches any. */
    static boolean same(String a, String b) {
        return empty(a) || empty(b) || a.substring(0, Math.min(4, a.length())).equals(b.substring(0, Math.min(4, b.length())));
    }

    static List<JSONObject> fitting(String sc, String ec, int seats) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject t : trips.values())
            if (same(t.getString("startCode"), sc) && same(t.getString("endCode"), ec) && n(t, "seats") >= seats) l.add(t);
        return l;
    }

    static void assign(JSONObject o, JSONObject d, JSONObject t) {
        if (n(o, "status") != 1) throw err("订单状态已变更");
        status(o, 2);
        o.put("driverId", d.get("id"));
        o.put("acceptTime", System.currentTimeMillis());
        if (t != null) {
            o.put("tripId", t.get("id"));
            if (n(o, "kind") == 1) t.put("seats", Math.max(0, n(t, "seats") - n(o, "passengers")));
        }
        msg(n(o, "member"), "司机已接单", d.get("nick_name") + "已接单（" + d.getJSONObject("car").get("plate_no") + "），请耐心等待。");
    }

    static void release(JSONObject o) {
        JSONObject t = trips.get(n(o, "tripId"));
        if (t != null && n(o, "kind") == 1) t.put("seats", n(t, "seats") + n(o, "passengers"));
    }

    static boolean payable(JSONObject o) {
        int st = n(o, "status");
        return n(o, "payStatus") == 6 && (n(o, "kind") == 1 ? st == 5 : st >= 4 && st != 7);
    }

    /** api/order/pay and api/suyun/order/pay: type 1 Alipay, 4 WeChat (both wait for the gateway's notify), 2 wallet balance. */
    static Object pay(JSONObject u, JSONObject o, int type, int couponId, double other) {
        if (!payable(o)) throw err("订单当前不可支付");
        double amt = o.getDoubleValue("realPay") + other;
        if (couponId != 0) {
            JSONObject c = null;
            for (Object x : u.getJSONArray("coupons")) if (((JSONObject) x).getIntValue("id") == couponId && !((JSONObject) x).getBooleanValue("used")) c = (JSONObject) x;
            if (c == null) throw err("优惠券不可用");
            c.put("used", true);
            amt -= c.getDoubleValue("account");
        }
        amt = r2(Math.max(0, amt));
        o.put("payAmount", amt);
        String no = o.getString("no"), sign = Integer.toHexString((no + amt).hashCode());
        if (amt <= 0) {
            paid(o);
            return "";
        }
        // Alipay's app SDK expects a full order string with app_id, method, biz_content, sign_type
        // and an RSA signature by the merchant key. This one carries three fields and a sign that
        // is the hex of a Java hashCode, so it only imitates the shape of an order string.
        if (type == 1) return "out_trade_no=" + no + "&total_amount=" + amt + "&subject=速搭车订单" + no + "&sign=" + sign;
        // WeChat Pay issues prepayid from its unified-order API and signs these fields with the
        // merchant key. Here prepayid is "wx" plus the order number, and noncestr and sign are
        // both the same hashCode hex.
        if (type == 4) return o("appid", "wxsudache", "partnerid", "1500000000", "prepayid", "wx" + no, "package", "Sign=WXPay",
                "noncestr", sign, "timestamp", "" + System.currentTimeMillis() / 1000, "sign", sign);
        if (type != 2) throw err("不支持的支付方式");
        if (u.getDoubleValue("balance") < amt) throw err("余额不足");
        ledger(u, 25, -amt);
        paid(o);
        return "";
    }

    static void paid(JSONObject o) {
        o.put("payStatus", 1);
        o.put("realPay", o.getDoubleValue("payAmount"));
        if (n(o, "kind") == 1) status(o, 6);
        msg(n(o, "member"), "支付成功", "订单" + o.get("no") + "已支付" + o.get("payAmount") + "元。");
    }

    static Object grade(JSONObject o, Map<String, String> p) {
        int st = n(o, "status");
        if (n(o, "payStatus") == 6 || st == 7 || (n(o, "kind") == 1 ? st != 6 : st < 4)) throw err("订单未完成，暂不能评价");
        if (o.getBooleanValue("graded")) throw err("您已评价过该订单");
        double sc = Math.max(0, Math.min(5, d(p, "score")));
        o.put("graded", true);
        o.put("score", sc);
        o.put("comment", s(p, "content"));
        JSONObject d = drivers.get(n(o, "driverId"));
        if (d != null) {
            int n = n(d, "rates");
            d.put("star", r2((d.getDoubleValue("star") * n + sc) / (n + 1)));
            d.put("rates", n + 1);
        }
        return "";
    }

    static Object cancel(JSONObject o, boolean byDriver) {
        int st = n(o, "status"), kind = n(o, "kind");
        if (byDriver ? st < 2 || st > (kind == 1 ? 3 : 2) : st > (kind == 1 ? 3 : 2)) throw err(st == 7 ? "订单已取消" : "订单当前不可取消");
        release(o);
        status(o, 7);
        o.put("cancelFlag", byDriver ? 2 : 1);
        JSONObject u = users.get(n(o, "member"));
        if (byDriver && kind == 1) ledger(u, 14, data.getDoubleValue("compensation"));
        if (!byDriver && st >= 2 && System.currentTimeMillis() - o.getLongValue("acceptTime") > 30 * 60_000L) ledger(u, 13, -data.getDoubleValue("penalty"));
        msg(n(u, "id"), "订单已取消", "订单" + o.get("no") + (byDriver ? "已被司机取消。" : "已取消。"));
        return "";
    }

    // ---------------------------------------------------------------- endpoints

    static void routes() {
        // account
        pub.put("api/smscode", (p, u) -> {
            String ph = need(p, "phone", "请输入手机号"), t = s(p, "type");
            if (!ph.matches("1\\d{10}")) throw err("手机号格式不正确");
            if (!t.matches("[127]")) throw err("验证码类型错误");
            if (t.equals("2") ? byPhone(ph) == null : byPhone(ph) != null) throw err(t.equals("2") ? "该手机号未注册" : "该手机号已注册");
            // No SMS is sent: the six-digit code is kept in sms under "phone/type", so a newer
            // request for the same phone and type replaces the older code, and driver/smscode
            // hands it back for tests.
            String c = String.format("%06d", rnd.nextInt(1000000));
            sms.put(ph + "/" + t, c);
            System.out.println("SMS code for " + ph + " (type " + t + "): " + c);
            return "";
        });
        pub.put("api/register", (p, u) -> {
            String ph = need(p, "phone", "请输入手机号");
            if (byPhone(ph) != null) throw err("该手机号已注册");
            checkPwd(s(p, "password"));
            JSONObject r = referrer(null, p);
            checkCode(p, 1);
            JSONObject n = newUser();
            n.putAll(o("phone", ph, "password", s(p, "password"), "gender", "0".equals(s(p, "gender")) ? 0 : 1, "nick_name", "用户" + ph.substring(7)));
            referral(n, r);
            return "";
        });
        pub.put("api/member/reset/password", (p, u) -> {
            JSONObject n = byPhone(need(p, "phone", "请输入手机号"));
            if (n == null) throw err("该手机号未注册");
            checkPwd(s(p, "password"));
            checkCode(p, 2);
            n.put("password", s(p, "password"));
            return "";
        });
        pub.put("api/login", (p, u) -> {
            JSONObject n = byPhone(need(p, "username", "请输入手机号"));
            if (n == null) throw err("该手机号未注册");
            if (!s(p, "password").equals(n.getString("password"))) throw err("密码错误");
            return session(n);
        });
        pub.put("api/wxLogin", (p, u) -> {
            // A WeChat OAuth code is single-use and is exchanged for an openid through WeChat's
            // access_token API. Here the code itself is stored and matched as wx_open_id, so the
            // same code always signs into the same account and an unseen code creates a new user.
            String code = need(p, "code", "微信授权失败");
            JSONObject n = null;
            for (JSONObject x : users.values()) if (code.equals(x.getString("wx_open_id"))) n = x;
            if (n == null) (n = newUser()).putAll(o("wx_open_id", code, "nick_name", "微信用户" + n.get("id")));
            return o("dto", session(n), "memberInfo", view(n));
        });
        auth.put("api/memberBindInfo", (p, u) -> {
            String ph = need(p, "phone", "请输入手机号");
            if (!empty(u.getString("phone"))) throw err("您已绑定手机号");
            if (byPhone(ph) != null) throw err("该手机号已注册");
            checkPwd(s(p, "password"));
            checkCode(p, 7);
            if (u.get("referrer") == null) referral(u, referrer(u, p));
            u.putAll(o("phone", ph, "password", s(p, "password")));
            return "";
        });
        auth.put("api/member/index", (p, u) -> view(u));
        auth.put("api/bindWeChat", (p, u) -> {
            // As in api/wxLogin, the authorization code is stored directly as the open id rather
            // than exchanged with WeChat.
            String code = need(p, "code", "微信授权失败");
            for (JSONObject x : users.values()) if (x != u && code.equals(x.getString("wx_open_id"))) throw err("该微信已绑定其他账号");
            u.put("wx_open_id", code);
            return view(u);
        });
        auth.put("api/logout", (p, u) -> {
            sessions.remove(u.getString("token"));
            u.put("secret", "");
            return "";
        });
        auth.put("api/member/update", (p, u) -> {
            if (!empty(p.get("headPortrait"))) u.put("head_portrait", s(p, "headPortrait"));
            if (!empty(p.get("nickName"))) u.put("nick_name", s(p, "nickName"));
            if (!empty(p.get("gender"))) u.put("gender", i(p, "gender"));
            return "";
        });
        auth.put("api/member/update/password", (p, u) -> {
            if (!s(p, "password").equals(u.getString("password"))) throw err("原密码错误");
            if (!s(p, "newPassword").equals(s(p, "rePassword"))) throw err("两次输入的密码不一致");
            checkPwd(s(p, "newPassword"));
            u.put("password", s(p, "newPassword"));
            return "";
        });
        auth.put("file", (p, u) -> {
            String ct = String.valueOf(cur.getRequestHeaders().getFirst("Content-Type"));
            int bi = ct.indexOf("boundary=");
            if (bi < 0) throw err("请选择图片");
            for (String part : new String(body, ISO_8859_1).split("--" + Pattern.quote(ct.substring(bi + 9).replace("\"", "")))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0 || !part.substring(0, h).contains("name=\"photo\"")) continue;
                Matcher m = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(part.substring(0, h));
                String name = UUID.randomUUID() + (m.find() && m.group(1) != null ? m.group(1) : ".jpg");
                Files.createDirectories(uploads);
                Files.write(uploads.resolve(name), part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1));
                return o("path", "upload/" + name);
            }
            throw err("请选择图片");
        });

        // home, misc, config
        pub.put("admin/sys/version/findOneVersion", (p, u) -> version);
        pub.put("api/roll", (p, u) -> {
            JSONArray r = new JSONArray();
            for (JSONObject o : orders.values())
                if (n(o, "kind") == 1) {
                    JSONObject m = users.get(n(o, "member"));
                    r.add(0, o("content", m.get("nick_name") + " 预约了 " + o.get("startPlace") + " → " + o.get("endPlace"), "head_portrait", m.get("head_portrait")));
                }
            return r.subList(0, Math.min(10, r.size()));
        });
        auth.put("api/ad", (p, u) -> data.get("ad"));
        auth.put("api/getParamValueStatic", (p, u) -> o("name", data.getJSONObject("tips").get("static")));
        auth.put("api/getParamValueMember", (p, u) -> o("name", data.getJSONObject("tips").get("member")));
        auth.put("api/getVirtualNum", (p, u) -> {
            for (JSONObject d : drivers.values()) if (s(p, "loginId").equals(d.getString("login_id"))) return d.get("phone");
            throw err("司机不存在");
        });
        auth.put("api/myReferee", (p, u) -> "" + users.values().stream().filter(x -> u.get("id").equals(x.get("referrer"))).count());
        auth.put("api/member/getCommonAddress", (p, u) -> u.get("addresses"));
        auth.put("api/member/addCommonAddress", (p, u) -> {
            need(p, "startAddress", "请选择出发地");
            need(p, "endAddress", "请选择目的地");
            u.getJSONArray("addresses").add(o("id", ++seq, "startAddress", s(p, "startAddress"), "endAddress", s(p, "endAddress"), "setOutTime", s(p, "setOutTime")));
            return "";
        });
        auth.put("api/member/deleteCommonAddress", (p, u) -> {
            if (!u.getJSONArray("addresses").removeIf(a -> ((JSONObject) a).getIntValue("id") == i(p, "id"))) throw err("常用路线不存在");
            return "";
        });

        // ride orders
        pub.put("api/order/forecastAmount", (p, u) -> {
            double[] f = forecast(i(p, "persons"), i(p, "distance"));
            return o("ygAmount", "" + f[0], "pdYgAmont", "" + f[1]);
        });
        pub.put("api/order/changePriceList", (p, u) -> data.get("changePriceList"));
        auth.put("api/order/create", (p, u) -> {
            int n = Math.max(1, i(p, "passengers"));
            double[] f = forecast(n, i(p, "distance"));
            double raise = d(p, "raisePrice") * ("1".equals(s(p, "raiseType")) ? -1 : 1);
            JSONObject o = newOrder(u, 1, p, ("true".equals(s(p, "pdFlag")) ? f[1] : f[0]) + raise);
            o.putAll(o("passengers", n, "pdFlag", "true".equals(s(p, "pdFlag")), "largeSize", "true".equals(s(p, "largeSize")),
                    "children", "true".equals(s(p, "children")), "raisePrice", raise));
            return orderView(o);
        });
        auth.put("api/member/getOrder", (p, u) -> {
            JSONArray r = new JSONArray();
            for (int k = 1; k <= 2; k++) if (running(u, k) != null) r.add(orderView(running(u, k)));
            return r;
        });
        auth.put("api/member/getMeetRequiredDriver", (p, u) -> {
            JSONObject o = mine(p, "orderId", u);
            JSONArray r = new JSONArray();
            if (n(o, "status") != 1) return r;
            List<JSONObject> fit = fitting(o.getString("startCode"), o.getString("endCode"), n(o, "passengers"));
            for (JSONObject t : trips.values())
                if (o.getJSONArray("driverInvites").contains(t.get("id")) || fit.contains(t)) r.add(tripView(t, o));
            return r;
        });
        auth.put("api/member/inviteOwner", (p, u) -> {
            JSONObject o = mine(p, "orderId", u), t = trips.get(i(p, "driverTripId"));
            if (t == null) throw err("行程不存在");
            if (n(o, "status") != 1) throw err("订单状态已变更");
            if (!o.getJSONArray("invited").contains(t.get("id"))) o.getJSONArray("invited").add(t.get("id"));
            return "";
        });
        auth.put("api/member/takeInvite", (p, u) -> {
            JSONObject o = mine(p, "orderId", u), t = trips.get(i(p, "driverTripId"));
            if (t == null || !o.getJSONArray("driverInvites").contains(t.get("id"))) throw err("车主未邀请您");
            assign(o, drivers.get(n(t, "driverId")), t);
            return "";
        });
        auth.put("api/order/cancel", (p, u) -> cancel(mine(p, "orderId", u), false));
        auth.put("api/order/orderItem", (p, u) -> {
            JSONObject o = mine(p, "orderId", u), d = drivers.get(n(o, "driverId"));
            return o("nickName", d == null ? null : d.get("nick_name"), "phone", d == null ? null : d.get("phone"),
                    "headPortrait", d == null ? null : d.get("head_portrait"), "order", o("id", o.get("id"), "status", o.get("status")));
        });
        auth.put("api/member/confirmAboard", (p, u) -> {
            JSONObject o = mine(p, "orderId", u);
            if (n(o, "status") != 3) throw err("司机尚未到达上车点");
            status(o, 4);
            return "";
        });
        auth.put("api/getDriverPosition", (p, u) -> {
            JSONObject d = drivers.get(i(p, "driverId"));
            JSONArray r = new JSONArray();
            if (d != null) r.add(o("position_name", d.get("position_name"), "point_latitude", d.get("lat"), "point_longitude", d.get("lng")));
            return r;
        });
        auth.put("api/order/pay", (p, u) -> pay(u, mine(p, "orderId", u), i(p, "type"), i(p, "cashCouponId"), d(p, "otherCharges")));
        auth.put("api/member/grand", (p, u) -> grade(mine(p, "orderId", u), p));
        auth.put("api/order/getMyOrders", (p, u) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : mineOf(u, 1))
                l.add(o("id", o.get("id"), "no", o.get("no"), "create_time", o.get("create_time"), "reservation_address", o.get("startPlace"),
                        "destination", o.get("endPlace"), "setouttime", o.get("setOutTime"), "status", o.get("status"), "pay_status", o.get("payStatus"),
                        "yg_amount", o.get("ygAmount"), "real_pay", o.get("realPay"), "amount", o.get("realPay"), "distance", o.get("distance"),
                        "passenger_count", o.get("passengers"), "pd_flag", o.getBooleanValue("pdFlag"), "del_flag", false, "set_out_flag", false,
                        "start_code", o.get("startCode"), "end_code", o.get("endCode"), "driver", n(o, "driverId"),
                        "driver_trip_id", n(o, "tripId"), "member", o.get("member"), "phone", u.get("phone"),
                        "cancel_flag", n(o, "cancelFlag"), "remark", o.get("comment"), "last_update_time", o.get("updated")));
            return page(l, p);
        });

        auth.put("api/order/finish", (p, u) -> finish(mine(p, "id", u)));
        auth.put("api/suyun/order/finish", (p, u) -> finish(mine(p, "id", u)));

        // boarding points, nearby drivers
        pub.put("api/getStartCityPoint", (p, u) -> {
            JSONArray r = new JSONArray();
            for (Object x : data.getJSONArray("points")) {
                JSONObject pt = (JSONObject) x;
                if ((empty(p.get("fromCity")) || s(p, "fromCity").equals(towncode(pt.getDoubleValue("point_latitude"), pt.getDoubleValue("point_longitude"))))
                        && (empty(p.get("toCity")) || s(p, "toCity").equals(towncode(pt.getDoubleValue("end_latitude"), pt.getDoubleValue("end_longitude"))))) {
                    JSONObject v = pt.clone();
                    v.remove("images");
                    r.add(v);
                }
            }
            return r;
        });
        pub.put("api/getStartCityPointImageDetail", (p, u) -> {
            JSONArray r = new JSONArray();
            for (Object x : data.getJSONArray("points"))
                if (((JSONObject) x).getIntValue("id") == i(p, "thisPointId"))
                    for (Object img : ((JSONObject) x).getJSONArray("images"))
                        r.add(o("image_path", "https://" + cur.getRequestHeaders().getFirst("Host") + "/QuickRide/" + img));
            return r;
        });
        auth.put("api/driver/searchAllWithDriverTrip", (p, u) -> {
            Map<String, JSONObject> g = new LinkedHashMap<>();
            for (JSONObject t : fitting(s(p, "startCode"), "", 1)) {
                JSONObject e = g.computeIfAbsent(t.getString("endCode"), k -> o("startCode", s(p, "startCode"), "endCode", k, "citys", t.get("endCity"),
                        "cityName", t.get("endCity"), "destination", t.get("end_place"), "end_place", t.get("end_place"), "endCodeNum", 0));
                e.put("endCodeNum", n(e, "endCodeNum") + 1);
            }
            return g.values();
        });
        auth.put("api/driver/searchAllWithDriverTripByEndCode", (p, u) -> {
            JSONArray r = new JSONArray();
            for (JSONObject t : fitting(s(p, "startCode"), "", 1)) {
                JSONObject d = drivers.get(n(t, "driverId"));
                if (s(p, "endCode").equals(t.getString("endCode")))
                    r.add(o("id", t.get("id"), "driver_id", d.get("id"), "nick_name", d.get("nick_name"), "head_portrait", d.get("head_portrait"),
                            "bear_persons", t.get("seats"), "departure_time", t.get("departure_time"), "start_place", t.get("start_place"),
                            "end_place", t.get("end_place"), "startCode", t.get("startCode"), "endCode", t.get("endCode")));
            }
            return r;
        });

        // express (SuYun) orders
        auth.put("api/suyun/order/estimate", (p, u) -> {
            LocalDateTime at = LocalDateTime.now().plusSeconds(Math.max(0, i(p, "duration")));
            return o("amount", expressPrice(i(p, "type"), i(p, "distance")), "arrivelTime", at.format(fmt("yyyy-MM-dd HH:mm")),
                    "maxTimeOut", at.plusHours(2).format(fmt("yyyy-MM-dd HH:mm")));
        });
        auth.put("api/suyun/order/createOrder", (p, u) -> {
            JSONObject o = newOrder(u, 2, p, expressPrice(i(p, "type"), i(p, "distance"))), near = null;
            for (Object x : data.getJSONArray("stations")) {
                JSONObject st = (JSONObject) x;
                if (near == null || Math.hypot(st.getDoubleValue("lat") - o.getDoubleValue("eLat"), st.getDoubleValue("lng") - o.getDoubleValue("eLon"))
                        < Math.hypot(near.getDoubleValue("lat") - o.getDoubleValue("eLat"), near.getDoubleValue("lng") - o.getDoubleValue("eLon"))) near = st;
            }
            o.putAll(o("goodsType", i(p, "type"), "addresseeName", s(p, "addresseeName"), "recipientPhone", s(p, "recipientPhone"),
                    "senderOrConsigneePay", empty(p.get("senderOrConsigneePay")) ? 1 : i(p, "senderOrConsigneePay"),
                    "personOrStation", i(p, "personOrStation"), "station", near, "arrivelTime", p.get("estimatedTimeArrival"), "maxTimeOut", p.get("maxTimeOut")));
            return orderView(o);
        });
        auth.put("api/suyun/member/searchDriverTrip", (p, u) -> {
            JSONArray r = new JSONArray();
            for (JSONObject t : fitting(s(p, "startCode"), s(p, "endCode"), 0)) r.add(tripView(t, running(u, 2)));
            return r;
        });
        auth.put("api/suyun/member/memberCancel", (p, u) -> cancel(mine(p, "expressOrderId", u), false));
        auth.put("api/suyun/order/pay", (p, u) -> pay(u, mine(p, "expressOrderId", u), i(p, "payType"), i(p, "cashCoupon"), d(p, "otherMoney")));
        auth.put("api/suyun/member/evaluate", (p, u) -> grade(mine(p, "expressOrderId", u), p));
        auth.put("api/suyun/member/myOrders", (p, u) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : mineOf(u, 2)) {
                JSONObject d = drivers.get(n(o, "driverId"));
                l.add(o("id", o.get("id"), "no", o.get("no"), "create_time", o.get("create_time"), "reservation_address", o.get("startPlace"),
                        "destination", o.get("endPlace"), "setouttime", o.get("setOutTime"), "status", o.get("status"), "pay_status", o.get("payStatus"),
                        "yg_amount", o.get("ygAmount"), "real_pay", o.get("realPay"), "person_or_station", n(o, "personOrStation"),
                        "grade", o.getBooleanValue("graded"), "isGrade", o.getBooleanValue("graded"), "station", o.get("station"),
                        "driverInfo", d == null ? null : o("head_portrait", d.get("head_portrait"), "nick_name", d.get("nick_name"), "phone", d.get("phone"))));
            }
            return page(l, p);
        });

        // wallet, coupons, messages
        auth.put("api/driver/amount", (p, u) -> {
            JSONArray months = new JSONArray();
            for (Object x : newest(u.getJSONArray("ledger"))) {
                String m = ((JSONObject) x).getString("create_time").substring(0, 7);
                if (!months.contains(o("month", m))) months.add(o("month", m));
            }
            return o("balance", u.get("balance"), "usableMoney", Math.max(0, u.getDoubleValue("balance")), "months", months);
        });
        auth.put("api/driver/amountOfMonth", (p, u) -> {
            List<Object> l = newest(u.getJSONArray("ledger"));
            l.removeIf(x -> !((JSONObject) x).getString("create_time").startsWith(s(p, "month")));
            return page(l, p);
        });
        auth.put("api/member/getMyCashCoupon", (p, u) -> {
            JSONArray r = new JSONArray();
            for (Object x : u.getJSONArray("coupons")) {
                JSONObject c = (JSONObject) x;
                if (!c.getBooleanValue("used") && c.getString("use_time").compareTo(now()) >= 0)
                    r.add(o("id", c.get("id"), "remark", c.get("remark"), "use_time", c.get("use_time"), "account", c.get("account")));
            }
            return r;
        });
        auth.put("api/memberTx", (p, u) -> {
            double a = r2(d(p, "amount"));
            if (a <= 0 || a > u.getDoubleValue("balance")) throw err("提现金额不能大于可提现金额");
            ledger(u, 81, -a);
            return "";
        });
        auth.put("api/notices/myMessage", (p, u) -> page(newest(u.getJSONArray("msgs")), p));

        // the drivers' side (another program) and test hooks
        pub.put("driver/trip", (p, u) -> {
            JSONObject d = drivers.get(i(p, "driverId"));
            if (d == null) throw err("司机不存在");
            JSONObject t = o("id", ++seq, "driverId", d.get("id"), "start_place", need(p, "startPlace", "请填写出发地"),
                    "end_place", need(p, "endPlace", "请填写目的地"), "startCode", s(p, "startCode"), "endCode", s(p, "endCode"),
                    "endCity", empty(p.get("endCity")) ? s(p, "endPlace") : s(p, "endCity"),
                    "departure_time", empty(p.get("time")) ? LocalDateTime.now().plusHours(1).format(fmt("yyyy-MM-dd HH:mm")) : s(p, "time"),
                    "seats", empty(p.get("seats")) ? 3 : i(p, "seats"), "raise_price", i(p, "price"),
                    "sLat", p.containsKey("startLat") ? d(p, "startLat") : d.get("lat"), "sLon", p.containsKey("startLng") ? d(p, "startLng") : d.get("lng"),
                    "eLat", d(p, "endLat"), "eLon", d(p, "endLng"));
            trips.put(seq, t);
            return tripView(t, null);
        });
        pub.put("driver/invite", (p, u) -> {
            JSONObject o = order(s(p, "orderId")), t = trips.get(i(p, "tripId"));
            if (t == null) throw err("行程不存在");
            if (n(o, "status") != 1) throw err("订单状态已变更");
            if (!o.getJSONArray("driverInvites").contains(t.get("id"))) o.getJSONArray("driverInvites").add(t.get("id"));
            msg(n(o, "member"), "车主邀请", drivers.get(n(t, "driverId")).get("nick_name") + "邀请您同行。");
            return "";
        });
        pub.put("driver/accept", (p, u) -> {
            JSONObject o = order(s(p, "orderId")), d = drivers.get(i(p, "driverId")), t = trips.get(i(p, "tripId"));
            if (d == null) throw err("司机不存在");
            if (t != null && n(t, "driverId") != n(d, "id")) throw err("行程不属于该司机");
            if (t == null) for (JSONObject x : trips.values()) if (n(x, "driverId") == n(d, "id")) t = x;
            if (t != null) d.putAll(o("lat", t.get("sLat"), "lng", t.get("sLon"), "position_name", t.get("start_place")));
            assign(o, d, t);
            return orderView(o);
        });
        pub.put("driver/start", (p, u) -> {
            JSONObject o = order(s(p, "orderId")), d = drivers.get(n(o, "driverId"));
            if (n(o, "status") != 2) throw err("订单当前不可开始");
            d.putAll(o("lat", o.get("sLat"), "lng", o.get("sLon"), "position_name", o.get("startPlace")));
            status(o, n(o, "kind") == 1 ? 3 : 4);
            msg(n(o, "member"), n(o, "kind") == 1 ? "司机已到达" : "司机已取货", d.get("nick_name") + "已到达" + o.get("startPlace") + "。");
            return orderView(o);
        });
        pub.put("driver/finish", (p, u) -> {
            JSONObject o = order(s(p, "orderId")), d = drivers.get(n(o, "driverId"));
            int st = n(o, "status");
            if (n(o, "kind") == 1 ? st != 3 && st != 4 : st != 4) throw err("订单当前不可结束");
            d.putAll(o("lat", o.get("eLat"), "lng", o.get("eLon"), "position_name", o.get("endPlace")));
            status(o, 5);
            msg(n(o, "member"), "订单已完成", "已到达" + o.get("endPlace") + (n(o, "payStatus") == 6 ? "，请支付" + o.get("realPay") + "元。" : "。"));
            return orderView(o);
        });
        pub.put("driver/cancel", (p, u) -> cancel(order(s(p, "orderId")), true));
        // Stands in for the Alipay or WeChat asynchronous notify: an order paid by type 1 or 4 in
        // pay() stays unpaid (payStatus 6) until this is called. When pay() was never reached,
        // payAmount is taken from realPay so that paid() records the full price.
        pub.put("driver/paid", (p, u) -> {
            JSONObject o = order(s(p, "orderId"));
            if (!payable(o)) throw err("订单当前不可支付");
            if (!o.containsKey("payAmount")) o.put("payAmount", o.get("realPay"));
            paid(o);
            return "";
        });
        pub.put("driver/smscode", (p, u) -> {
            String c = sms.get(s(p, "phone") + "/" + s(p, "type"));
            if (c == null) throw err("没有验证码");
            return c;
        });
        pub.put("driver/version", (p, u) -> version = o("version", i(p, "code"), "version_no", s(p, "name"),
                "description", "发现新版本", "file_path", "https://www.app-server.example:8080/QuickRide/h5/download.html"));
        pub.put("driver/reset", (p, u) -> {
            reset();
            return "";
        });
    }

    /** The dead-code "finish" calls: a paid order is closed (ride 6, express 5). */
    static Object finish(JSONObject o) {
        if (n(o, "payStatus") == 6 || n(o, "status") == 7) throw err("订单未支付");
        status(o, n(o, "kind") == 1 ? 6 : 5);
        return "";
    }
}
