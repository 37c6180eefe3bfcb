/*
 * Stand-in for the app's remote APIs, for use on this machine only:
 * api.jisuapi.com (car brands and models), mct.auto.qq.com (news) and
 * the api.example:8080 user server. The app reaches it as an HTTP proxy
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so request lines carry
 * absolute URLs; replies are computed from the request and the JSON data
 * files under /standin/ on the class path. The user server speaks HTTPS only:
 * PORT + 1 is its HTTPS proxy (-Dhttps.proxyHost/-Dhttps.proxyPort), which
 * answers CONNECT, ends TLS on the tunnel and hands the requests to a second,
 * TLS-only side of this server. The key is the PKCS12 file -Dstandin.keystore
 * (password "standin"), made by the build for api.example; the app trusts it
 * as -Djavax.net.ssl.trustStore.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Neither proxy port forwards anything, unlike an ordinary proxy. The plain port's handler answers
 * every request itself. Every CONNECT on the HTTPS port ends at tlsServer, which shares that
 * handler and the four-thread executor. So whatever host a request names, it never reaches that
 * host.
 */
public class StandInServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String BRAND_LOGO = "http://pic1.jisuapi.cn/car/static/images/logo/300/";
    private static final String CAR_LOGO = "http://pic1.jisuapi.cn/car/static/images/car/";
    private static final String NEWS_PIC = "http://img.auto.qq.com/standin/";

    private final HttpServer server;
    private final HttpServer tlsServer;
    private final ServerSocket tlsProxy;
    private final ExecutorService executor;
    private final ExecutorService tunnels = Executors.newCachedThreadPool();
    private final JsonArray brands = load("brands").getAsJsonArray();
    private final JsonObject carlist = load("carlist").getAsJsonObject();
    private final JsonObject news = load("news").getAsJsonObject();
    private final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
    private int nextUserId = 1;

    private StandInServer(int port) throws IOException {
        for (JsonElement e : load("users").getAsJsonArray()) {
            JsonObject u = e.getAsJsonObject();
            users.put(u.get("phone").getAsString(), u);
            nextUserId = Math.max(nextUserId, u.get("id").getAsInt() + 1);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        HttpHandler handler = ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                reply(ex, 500, null);
            } finally {
                ex.close();
            }
        };
        server.createContext("/", handler);
        server.start();
        tlsServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tlsServer.setExecutor(executor);
        tlsServer.createContext("/", handler);
        tlsServer.start();
        tlsProxy = new ServerSocket(port + 1, 50, server.getAddress().getAddress());
        tunnels.submit(() -> {
            while (!tlsProxy.isClosed()) {
                Socket client = tlsProxy.accept();
                tunnels.submit(() -> tunnel(client));
            }
            return null;
        });
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new RuntimeException("stand-in server could not start on port " + port, e);
        }
    }

    public void stop() {
        server.stop(0);
        tlsServer.stop(0);
        try {
            tlsProxy.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        tunnels.shutdownNow();
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("Stand-in server listening on http://127.0.0.1:" + port + "/ (use it as HTTP proxy)"
                + " and on 127.0.0.1:" + (port + 1) + " (use it as HTTPS proxy)");
    }

    /** Answers one CONNECT, ends TLS on the tunnel and passes the requests both ways to the TLS side. */
    private Void tunnel(Socket client) throws IOException, GeneralSecurityException {
        try (Socket c = client; Socket plain = new Socket("127.0.0.1", tlsServer.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (head.indexOf("\r\n\r\n") < 0) {
                int b = in.read();
                if (b < 0) {
                    return null;
                }
                head.append((char) b);
            }
            // Unlike a standard CONNECT proxy, which opens a tunnel to the host named in the
            // request line, this code never reads the target in head. Every tunnel ends TLS here
            // as api.example and is piped to tlsServer, whatever host the client asked for.
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket tls = (SSLSocket) tlsContext().getSocketFactory().createSocket(c, "api.example", c.getPort(), true);
            tls.setUseClientMode(false);
            tunnels.submit(() -> pipe(plain.getInputStream(), tls.getOutputStream(), tls));
            pipe(tls.getInputStream(), plain.getOutputStream(), plain);
        }
        return null;
    }

    /** Made per tunnel, so that it comes from the security providers in place when the app connects. */
    private static SSLContext tlsContext() throws IOException, GeneralSecurityException {
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "standin".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "standin".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        }
    }

    /** Copies until either end closes, then closes the other end's socket. */
    private static Void pipe(InputStream in, OutputStream out, Socket to) throws IOException {
        try (Socket s = to) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) != -1; ) {
                out.write(b, 0, n);
                out.flush();
            }
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        }
        host = host.toLowerCase();
        String path = uri.getPath();
        String method = ex.getRequestMethod();
        Map<String, String> q = params(uri.getRawQuery());
        JsonElement body = null;
        if ("GET".equals(method)) {
            // The query's appkey is never read, so a request with any key or none gets data here,
            // unlike the jisuapi service, which requires an appkey.
            if (host.equals("api.jisuapi.com") && path.equals("/car/brand")) {
                body = brandList();
            } else if (host.equals("api.jisuapi.com") && path.equals("/car/carlist")) {
                body = carList(q.get("parentid"));
            } else if (host.equals("mct.auto.qq.com") && path.equals("/index.php")) {
                String route = q.get("mod") + "/" + q.get("act");
                if (route.equals("interface/homeV8")) {
                    body = homeNews();
                } else if (route.equals("news/newsList")) {
                    body = newsList(q.get("catalog"), q.get("ids"));
                } else if (route.equals("news/newsDetail")) {
                    body = newsDetail(q.get("id"));
                }
            }
        } else if ("POST".equals(method) && host.equals("api.example") && ex.getHttpContext().getServer() == tlsServer) {
            Map<String, String> f = params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            if (path.equals("/api/v1/fCuser/login")) {
                body = login(f.get("phone"), f.get("password"));
            } else if (path.equals("/api/v1/fCuser")) {
                body = register(f.get("phone"), f.get("password"), f.get("name"));
            }
        }
        // An ordinary proxy would forward a request for any other host, path or method; here it
        // gets 404 with no body. That includes the picture URLs built above, such as those on
        // pic1.jisuapi.cn or img.auto.qq.com, if they are fetched through this proxy.
        reply(ex, body == null ? 404 : 200, body);
    }

    // 1. /car/brand: every brand, logo URL derived from the id.
    private JsonObject brandList() {
        JsonArray result = new JsonArray();
        for (JsonElement e : brands) {
            JsonObject b = new JsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                b.add(f.getKey(), f.getValue());
            }
            b.addProperty("logo", BRAND_LOGO + b.get("id").getAsString() + ".png");
            result.add(b);
        }
        return jisu(result);
    }

    // 2. /car/carlist?parentid=ID: the brand's groups -> cars -> models, defaults filled in.
    private JsonObject carList(String brandId) {
        JsonArray result = new JsonArray();
        JsonElement groups = brandId == null ? null : carlist.get(brandId);
        if (groups != null) {
            for (JsonElement ge : groups.getAsJsonArray()) {
                JsonObject g = ge.getAsJsonObject();
                JsonArray cars = new JsonArray();
                for (JsonElement ce : g.getAsJsonArray("carlist")) {
                    JsonObject c = ce.getAsJsonObject();
                    String img = c.get("img").getAsString();
                    JsonObject car = new JsonObject();
                    car.addProperty("name", c.get("name").getAsString());
                    car.addProperty("fullname", g.get("name").getAsString() + " " + c.get("name").getAsString());
                    car.addProperty("logo", CAR_LOGO + img + ".png");
                    JsonArray models = new JsonArray();
                    boolean onSale = false;
                    for (JsonElement me : c.getAsJsonArray("list")) {
                        JsonObject m = me.getAsJsonObject();
                        String name = m.get("name").getAsString();
                        JsonObject model = new JsonObject();
                        model.addProperty("name", name);
                        model.addProperty("productionstate", str(m, "productionstate", "在产"));
                        model.addProperty("salestate", str(m, "salestate", "在销"));
                        onSale |= model.get("salestate").getAsString().equals("在销");
                        model.addProperty("yeartype", name.substring(0, name.indexOf('款')));
                        model.addProperty("sizetype", c.get("size").getAsString());
                        model.addProperty("price", m.get("price").getAsString());
                        model.addProperty("logo", img + ".png");
                        models.add(model);
                    }
                    car.addProperty("salestate", str(c, "salestate", onSale ? "在销" : "停销"));
                    car.add("list", models);
                    cars.add(car);
                }
                JsonObject group = new JsonObject();
                group.addProperty("name", g.get("name").getAsString());
                group.add("carlist", cars);
                result.add(group);
            }
        }
        return jisu(result);
    }

    // 3. mod=interface&act=homeV8: home news, the catalog items listed in news.json "home".
    private JsonObject homeNews() {
        JsonArray list = new JsonArray();
        for (JsonElement e : news.getAsJsonArray("home")) {
            JsonObject h = e.getAsJsonObject();
            JsonObject item = newsItem(h.get("id").getAsString());
            if (item != null) {
                JsonObject o = new JsonObject();
                o.addProperty("id", item.get("newsId").getAsString());
                o.addProperty("title", item.get("title").getAsString());
                o.addProperty("source", h.get("source").getAsString());
                o.addProperty("picUrl", item.get("picUrl").getAsString());
                list.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("indexNewsList", list);
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    // 4. mod=news&act=newsList&catalog=C[&ids=a,b]: first 20 items (or the given ids) plus all ids.
    private JsonObject newsList(String catalog, String ids) {
        JsonArray list = new JsonArray();
        JsonArray allIds = new JsonArray();
        JsonObject cat = catalog == null ? null : catalogOf(catalog);
        if (cat != null) {
            int n = cat.getAsJsonArray("titles").size();
            for (int i = 1; i <= n; i++) {
                allIds.add(catalog + "-" + i);
                if (ids == null && i <= 20) {
                    list.add(newsItem(catalog + "-" + i));
                }
            }
            if (ids != null) {
                for (String id : ids.split(",")) {
                    JsonObject item = newsItem(id.trim());
                    if (item != null && id.trim().startsWith(catalog + "-")) {
                        list.add(item);
                    }
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("newsList", list);
        out.add("ids", allIds);
        return out;
    }

    // 5. mod=news&act=newsDetail&id=X: title, picture, summary as content blocks.
    private JsonObject newsDetail(String id) {
        JsonArray content = new JsonArray();
        JsonObject item = id == null ? null : newsItem(id);
        if (item != null) {
            content.add(block(1, "value", item.get("title").getAsString()));
            content.add(block(2, "desc", item.get("picUrl").getAsString()));
            content.add(block(1, "value", item.get("summary").getAsString()));
        }
        JsonObject data = new JsonObject();
        data.add("content", content);
        JsonObject out = new JsonObject();
        out.addProperty("retmsg", "ok");
        out.add("data", data);
        return out;
    }

    // 6. POST /api/v1/fCuser/login (form phone, password), over HTTPS
    private synchronized JsonObject login(String phone, String password) {
        JsonObject u = phone == null ? null : users.get(phone);
        if (u == null || !u.get("password").getAsString().equals(password)) {
            return code(1, "手机号或密码错误");
        }
        return userReply(u);
    }

    // 7. POST /api/v1/fCuser (form phone, password, name), over HTTPS: register a new user in memory.
    private synchronized JsonObject register(String phone, String password, String name) {
        if (phone == null || phone.isEmpty() || password == null || password.isEmpty()) {
            return code(1, "手机号和密码不能为空");
        }
        if (users.containsKey(phone)) {
            return code(1, "该手机号已注册");
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", nextUserId++);
        u.addProperty("phone", phone);
        u.addProperty("password", password);
        u.addProperty("name", name == null ? "" : name);
        u.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        users.put(phone, u);
        return userReply(u);
    }

    /** A news item from its id "catalog-index" (index 1-based), or null. */
    private JsonObject newsItem(String id) {
        int dash = id.lastIndexOf('-');
        if (dash < 0) {
            return null;
        }
        String catalog = id.substring(0, dash);
        JsonObject cat = catalogOf(catalog);
        int i;
        try {
            i = Integer.parseInt(id.substring(dash + 1));
        } catch (NumberFormatException e) {
            return null;
        }
        if (cat == null || i < 1 || i > cat.getAsJsonArray("titles").size() || !id.equals(catalog + "-" + i)) {
            return null;
        }
        String title = cat.getAsJsonArray("titles").get(i - 1).getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("newsId", id);
        item.addProperty("title", title);
        item.addProperty("summary", title + "。" + cat.get("tail").getAsString());
        item.addProperty("picUrl", NEWS_PIC + id + ".jpg");
        // Newer items first: item 1 on 2026-12-25, each next item a day earlier.
        item.addProperty("time", String.format("%s %02d:%02d", LocalDate.of(2026, 12, 25).minusDays(i - 1), 8 + i % 12, catalog.length() * 5));
        return item;
    }

    private JsonObject catalogOf(String catalog) {
        JsonElement c = news.getAsJsonObject("catalogs").get(catalog);
        return c == null ? null : c.getAsJsonObject();
    }

    private static JsonObject userReply(JsonObject u) {
        JsonObject user = new JsonObject();
        for (String k : new String[] {"id", "phone", "name", "create_time"}) {
            user.add(k, u.get(k));
        }
        JsonObject data = new JsonObject();
        data.add("fCuser", user);
        JsonObject out = code(0, "success");
        out.add("data", data);
        return out;
    }

    private static JsonObject code(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject jisu(JsonArray result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("msg", "ok");
        o.add("result", result);
        return o;
    }

    private static JsonObject block(int type, String key, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty(key, text);
        return o;
    }

    private static String str(JsonObject o, String key, String def) {
        return o.has(key) ? o.get(key).getAsString() : def;
    }

    private static Map<String, String> params(String raw) throws UnsupportedEncodingException {
        Map<String, String> m = new HashMap<String, String>();
        if (raw == null) {
            return m;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    private static void reply(HttpExchange ex, int status, JsonElement body) throws IOException {
        if (body == null) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    private static JsonElement load(String name) {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/" + name + ".json")) {
            if (in == null) {
                throw new IllegalStateException("missing data file /standin/" + name + ".json");
            }
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonElement.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
