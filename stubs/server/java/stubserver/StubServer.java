/*
 * Reads every answer from the data folder on each request, so edits to its JSON files show up
 * without a restart. start builds the HTTPS server from the PKCS12 key and sends every path to
 * handle. handle takes an answer from api or apps.json, else serves a file, else gives a 404, and
 * any IOException or RuntimeException becomes a 500 carrying the exception text. One server lives
 * per JVM, found through a system property; stop takes it out and stops it at once.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/*
 * Stands in for the app's backend https://api.statusvideo.example/ : HTTPS on port 443 of the address the hosts file gives it (127.0.0.1 by default).
 * Data folder: env STUB_DATA, else stubs/server/data; relative paths resolve against the system
 * property stub.project.dir, else the working directory.
 * TLS key: PKCS12 file from system property stub.tls.keystore (default target/stub-tls/stub.p12,
 * made by stubs/server/tls.sh), password stub.tls.password (default changeit).
 * Routes: <dir>/api.php?ACTION (answers under "ALL_IN_ONE_VIDEO", URLs made absolute against
 * <dir>/), <dir>/getInApps.php (apps.json), any other path a file under data/files, else 404.
 */
public final class StubServer {
    private static final String INSTANCE = "stubserver.instance";
    private static final String[] VIDEO_KEYS = {"id", "cat_id", "category_name", "video_url", "video_id",
            "video_title", "video_duration", "video_description", "video_thumbnail_b", "video_type",
            "rate_avg", "totel_viewer"};

    private StubServer() {
    }

    /** Starts once per JVM (the instance is kept in the system properties, shared by class loaders). */
    public static synchronized void start() {
        if (System.getProperties().get(INSTANCE) != null) return;
        Path project = Paths.get(System.getProperty("stub.project.dir", System.getProperty("user.dir")));
        String env = System.getenv("STUB_DATA");
        Path data = project.resolve(env != null ? env : "stubs/server/data");
        try {
            char[] pass = System.getProperty("stub.tls.password", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(
                    project.resolve(System.getProperty("stub.tls.keystore", "target/stub-tls/stub.p12")))) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            // Sets up the JDK's TLS classes now: Robolectric later puts Conscrypt first among the
            // providers, and their static set-up then fails.
            ssl.createSSLEngine();
            // Listens where the hosts file (tls.sh) puts the app's host name.
            InetAddress address = System.getProperty("jdk.net.hosts.file") != null
                    ? InetAddress.getByName("api.statusvideo.example") : InetAddress.getLoopbackAddress();
            HttpsServer server = HttpsServer.create(new InetSocketAddress(address, 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.createContext("/", ex -> handle(ex, data));
            server.start();
            System.getProperties().put(INSTANCE, server);
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("stub server: " + e, e);
        }
    }

    public static synchronized void stop() {
        Object server = System.getProperties().remove(INSTANCE);
        if (server != null) ((HttpServer) server).stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stub server on " + ((HttpServer) System.getProperties().get(INSTANCE)).getAddress());
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex, Path data) throws IOException {
        int status = 200;
        String type = "application/json; charset=UTF-8";
        byte[] body;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "https://" + (host != null ? host : "api.statusvideo.example")
                    + path.substring(0, path.lastIndexOf('/') + 1);
            Object answer = null;
            if (path.endsWith("/api.php")) {
                Object list = api(query(ex.getRequestURI().getRawQuery()), data, base);
                if (list != null) answer = Map.of("ALL_IN_ONE_VIDEO", list);
            } else if (path.endsWith("/getInApps.php")) {
                answer = read(data, "apps.json");
            }
            Path file = data.resolve("files").resolve(path.substring(1));
            if (answer != null) {
                body = Json.write(answer).getBytes(StandardCharsets.UTF_8);
            } else if (!path.endsWith(".php") && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                String ext = path.substring(path.lastIndexOf('.') + 1);
                type = Map.of("png", "image/png", "mp4", "video/mp4", "html", "text/html; charset=UTF-8")
                        .getOrDefault(ext, type);
            } else {
                status = 404;
                type = "text/plain";
                body = ("404 " + path).getBytes(StandardCharsets.UTF_8);
            }
        } catch (IOException | RuntimeException e) {
            status = 500;
            type = "text/plain";
            body = e.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** The answer under ALL_IN_ONE_VIDEO, or null for an unknown action. */
    private static Object api(Map<String, String> q, Path data, String base) throws IOException {
        if (q.containsKey("settings")) return List.of(read(data, "settings.json"));
        if (q.containsKey("users_login")) {
            for (Map<String, Object> u : list(data, "users.json")) {
                if (String.valueOf(u.get("email")).equalsIgnoreCase(q.get("email"))
                        && u.get("password").equals(q.get("password"))) {
                    return List.of(obj("user_id", u.get("user_id"), "name", u.get("name"),
                            "email", u.get("email"), "success", "1", "msg", "Login successfully"));
                }
            }
            return List.of(obj("success", "0", "msg", "Email or password is incorrect"));
        }
        if (q.containsKey("user_status")) {
            for (Map<String, Object> u : list(data, "users.json")) {
                if (u.get("user_id").equals(q.get("user_id"))) {
                    return List.of("1".equals(u.get("status")) ? obj("success", "1")
                            : obj("success", "0", "msg", "Your account is disabled"));
                }
            }
            return List.of(obj("success", "0", "msg", "User not found"));
        }
        List<Map<String, Object>> cats = list(data, "categories.json");
        for (Map<String, Object> c : cats) absolute(c, base, "category_image");
        if (q.containsKey("cat_list")) return cats;
        if (q.containsKey("home_banner")) {
            List<Map<String, Object>> banners = list(data, "banners.json");
            for (Map<String, Object> b : banners) absolute(b, base, "banner_image");
            return banners;
        }
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map<String, Object>> latest = list(data, "videos.json");
        // Compares the added values as strings, newest first; the list is then swapped for the
        // matching shaped entries from all.
        latest.sort(Comparator.comparing((Map<String, Object> v) -> String.valueOf(v.get("added"))).reversed());
        for (Map<String, Object> v : list(data, "videos.json")) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map<String, Object> c : cats) {
                if (c.get("cid").equals(v.get("cat_id"))) v.put("category_name", c.get("category_name"));
            }
            absolute(v, base, "video_url");
            absolute(v, base, "video_thumbnail_b");
            for (String k : VIDEO_KEYS) out.put(k, v.get(k));
            all.add(out);
        }
        latest.replaceAll(v -> find(all, "id", v.get("id")));
        if (q.containsKey("home_videos")) return obj("latest_video", latest, "all_video", all, "category", cats);
        if (q.containsKey("latest_video")) return latest;
        if (q.containsKey("All_videos")) return all;
        List<Map<String, Object>> found = new ArrayList<>();
        if (q.containsKey("cat_id")) {
            for (Map<String, Object> v : all) if (v.get("cat_id").equals(q.get("cat_id"))) found.add(v);
            return found;
        }
        if (q.containsKey("search_text")) {
            String text = q.get("search_text").toLowerCase();
            for (Map<String, Object> v : all) {
                if (String.valueOf(v.get("video_title")).toLowerCase().contains(text)) found.add(v);
            }
            return found;
        }
        if (q.containsKey("video_id")) {
            Map<String, Object> video = find(all, "id", q.get("video_id"));
            // An unknown video id gives an empty list rather than a 404.
            if (video == null) return found;
            video = new LinkedHashMap<>(video);
            List<Map<String, Object>> related = new ArrayList<>();
            for (Map<String, Object> v : all) {
                if (v.get("cat_id").equals(video.get("cat_id")) && !v.get("id").equals(video.get("id"))) related.add(v);
            }
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> c : list(data, "comments.json")) {
                if (c.get("video_id").equals(video.get("id"))) comments.add(c);
            }
            video.put("related", related);
            video.put("user_comments", comments);
            found.add(video);
            return found;
        }
        // Null here makes handle answer 404.
        return null;
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String key, Object value) {
        for (Map<String, Object> m : items) if (m.get(key).equals(value)) return m;
        return null;
    }

    private static void absolute(Map<String, Object> m, String base, String key) {
        String v = String.valueOf(m.get(key));
        if (!v.isEmpty() && !v.contains("://")) m.put(key, base + v);
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Object read(Path data, String name) throws IOException {
        return Json.parse(Files.readString(data.resolve(name)));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Path data, String name) throws IOException {
        return (List<Map<String, Object>>) read(data, name);
    }
}
