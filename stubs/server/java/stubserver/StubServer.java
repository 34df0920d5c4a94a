// The stub server: the stand-in for every outside server the app calls (the config server, the
// script and category data, the news and video sources, the feedback server, the Facebook Graph
// API, the Facebook page groups, the weather and the lottery pages). JDK only
// (com.sun.net.httpserver). Every answer is computed from the data files in stubs/server/data,
// and every address inside an answer is built from this server's own base URL (the "{base}"
// placeholder of the data files is replaced on the fly).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** Local time of the papers (dates shown in articles, weather days, lottery day). */
    static final TimeZone VN = TimeZone.getTimeZone("Asia/Ho_Chi_Minh");

    /**
     * Versions the config reports; the app downloads js.js / data.txt again when they differ from
     * the ones it saved. Start from config.json; tests may change them.
     */
    public volatile int jsVersion;
    public volatile int dataVersion;
    /** rev_status the config reports (1: the app hides some menu rows). From config.json; tests may change it. */
    public volatile int revStatus;
    /**
     * Paths answered as a source under maintenance (HTTP 503), as /api/legacy/list always is.
     * Empty at start; tests may take a source down.
     */
    public final Set<String> down = ConcurrentHashMap.newKeySet();

    private final HttpServer server;
    private final ExecutorService executor;
    private final String base;
    private final File dataDir;
    /** Publication times count back from this moment (start time, whole 10 minutes, seconds). */
    final long anchor;

    final Map<String, Object> data;
    private final String configText;
    private final String dataText;
    private final String jsText;
    private final List<Map<String, String>> feedbacks = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    final News news;
    final Videos videos;
    final Graph graph;
    final Weather weather;
    final Lottery lottery;

    private StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        anchor = System.currentTimeMillis() / 1000 / 600 * 600;

        configText = read("config.json");
        dataText = read("data.json");
        jsText = read("js.js");
        Map<String, Object> config = Json.obj(Json.parse(configText));
        jsVersion = Json.num(config, "js_version");
        dataVersion = Json.num(config, "data_source_version");
        revStatus = Json.num(config, "rev_status");
        data = Json.obj(Json.parse(dataText));

        news = new News(this, Json.obj(Json.parse(read("news.json"))));
        videos = new Videos(this, Json.obj(Json.parse(read("videos.json"))));
        graph = new Graph(this, Json.obj(Json.parse(read("facebook.json"))));
        weather = new Weather(Json.obj(Json.parse(read("weather.json"))));
        lottery = new Lottery(Json.obj(Json.parse(read("xoso.json"))));

        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /**
     * Starts the server on 127.0.0.1 at port (0 = any free port). The data files are read from
     * the folder named by the system property stubserver.data, else from stubs/server/data under
     * the working directory or one of its parents.
     */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port, findDataDir());
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT" */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The request targets received so far (path and query as sent), oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The feedback POSTs received so far, form fields decoded, oldest first. */
    public List<Map<String, String>> feedbacks() {
        synchronized (feedbacks) {
            return new ArrayList<>(feedbacks);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    private static File findDataDir() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null) {
            return new File(prop);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/data");
            if (f.isDirectory()) {
                return f;
            }
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dstubserver.data");
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    /** Replaces the data files' "{base}" placeholder with this server's address. */
    String withBase(String text) {
        return text.replace("{base}", base);
    }

    String base() {
        return base;
    }

    // --- HTTP -------------------------------------------------------------------------------

    /** One answer: status, content type, body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, Object value) {
            return text(status, "application/json; charset=utf-8", Json.write(value));
        }

        static Reply json(Object value) {
            return json(200, value);
        }

        static Reply text(int status, String type, String text) {
            return new Reply(status, type, text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String title, String body) {
            return text(200, "text/html; charset=utf-8", "<!DOCTYPE html>\n<html lang=\"vi\"><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title)
                    + "</title><style>body{font-family:sans-serif;margin:16px;line-height:1.5;color:#222}"
                    + "h1{font-size:1.4em}table{border-collapse:collapse}td,th{border:1px solid #bbb;padding:4px 8px}"
                    + "img{max-width:100%}</style></head><body>\n" + body + "\n</body></html>\n");
        }
    }

    /** A request: method, path (repeated slashes collapsed), decoded query and body text. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final String body;

        Req(String method, String path, Map<String, String> query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        int qInt(String name, int def) {
            try {
                return Integer.parseInt(q(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            // The request target as sent: a path starting with "//" would read as an authority
            // through URI.getPath, so path and query are cut from the raw text.
            String target = ex.getRequestURI().toString().replaceFirst("^[a-zA-Z]+://[^/]*", "");
            int q = target.indexOf('?');
            String rawPath = q < 0 ? target : target.substring(0, q);
            String rawQuery = q < 0 ? null : target.substring(q + 1);
            requests.add(target);
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            Req req = new Req(ex.getRequestMethod(), decode(rawPath.replace("+", "%2B")).replaceAll("/{2,}", "/"),
                    parseForm(rawQuery), body);
            reply = route(req);
        } catch (RuntimeException e) {
            reply = Reply.json(500, Json.map("error", "server error: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head ? -1 : reply.body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.body);
            }
        }
        ex.close();
    }

    private static final Pattern IMG = Pattern.compile("/media/img/([A-Za-z0-9_.-]+)\\.png");
    private static final Pattern VIDEO = Pattern.compile("/media/video/([A-Za-z0-9_.-]+)\\.mp4");
    private static final Pattern WEB_ARTICLE = Pattern.compile("/web/bai-viet/([0-9]+)\\.html");
    private static final Pattern WEB_FB = Pattern.compile("/web/fb/([0-9_]+)\\.html");
    private static final Pattern WEB_APP = Pattern.compile("/web/ung-dung/([a-z0-9-]+)\\.html");

    private Reply route(Req r) {
        String p = r.path;
        if (down.contains(p)) {
            return maintenance();
        }
        switch (p) {
            case "/":
                return index();
            case "/config.php":
                return config();
            case "/js.js":
                return Reply.text(200, "application/javascript; charset=utf-8", withBase(jsText));
            case "/data.txt":
                return Reply.text(200, "text/plain; charset=utf-8", withBase(dataText));
            case "/api/news/list":
                return news.listA(r);
            case "/api/legacy/list":
                return maintenance();
            case "/api/v2/feed":
                return news.feedB(r);
            case "/api/news/article":
                return news.articleA(r);
            case "/api/v2/article":
                return news.articleB(r);
            case "/api/news/info":
                return news.info(r);
            case "/api/video/list":
                return videos.list(r);
            case "/api/video/detail":
                return videos.detail(r);
            case "/feedback.php":
                return feedback(r);
            case "/facebook/pages.json":
                return graph.pageGroups();
            case "/weather":
                return weather.forecast(r);
            case "/xoso":
                return lottery.page(r);
            case "/web/fanpage.html":
                return Reply.html("Fanpage Báo Bình Minh", "<h1>Báo Bình Minh trên Facebook</h1>"
                        + "<p>Theo dõi trang để nhận tin mới nhất mỗi ngày.</p>");
            default:
                break;
        }
        Matcher m;
        if ((m = IMG.matcher(p)).matches()) {
            int w = Math.max(1, Math.min(1280, r.qInt("w", 320)));
            int h = Math.max(1, Math.min(1280, r.qInt("h", 180)));
            return new Reply(200, "image/png", Media.png(w, h, Media.colourFor(m.group(1))));
        }
        if ((m = VIDEO.matcher(p)).matches()) {
            return new Reply(200, "video/mp4", Media.video(m.group(1)));
        }
        if ((m = WEB_ARTICLE.matcher(p)).matches()) {
            return news.webPage(m.group(1));
        }
        if ((m = WEB_FB.matcher(p)).matches()) {
            return graph.webPage(m.group(1));
        }
        if ((m = WEB_APP.matcher(p)).matches()) {
            return appPage(m.group(1));
        }
        Reply g = graph.route(r);
        if (g != null) {
            return g;
        }
        return Reply.json(404, Json.map("error", "not found: " + p));
    }

    private static Reply maintenance() {
        return Reply.json(503, Json.map("error", "Nguồn tin đang bảo trì, vui lòng thử lại sau.", "code", 503L));
    }

    private Reply config() {
        Map<String, Object> c = Json.obj(Json.parse(withBase(configText)));
        c.put("js_version", (long) jsVersion);
        c.put("data_source_version", (long) dataVersion);
        c.put("rev_status", (long) revStatus);
        return Reply.json(c);
    }

    private Reply feedback(Req r) {
        Map<String, String> form = parseForm(r.body);
        feedbacks.add(Collections.unmodifiableMap(form));
        if (form.get("message") == null || form.get("message").trim().isEmpty()) {
            return Reply.json(Json.map("status", 0L, "message", "Nội dung góp ý trống."));
        }
        return Reply.json(Json.map("status", 1L, "message", "Cảm ơn bạn đã gửi góp ý!"));
    }

    private Reply appPage(String slug) {
        for (Object o : Json.arr(Json.obj(Json.parse(configText)).get("more_apps"))) {
            Map<String, Object> app = Json.obj(o);
            if (Json.str(app, "url_store").endsWith("/" + slug + ".html")) {
                String title = Json.str(app, "title");
                return Reply.html(title, "<h1>" + esc(title) + "</h1><img src=\"" + esc(withBase(Json.str(app, "icon")))
                        + "\" alt=\"\"><p>Ứng dụng miễn phí. Cài đặt để dùng thử " + esc(title) + ".</p>");
            }
        }
        return Reply.json(404, Json.map("error", "no app " + slug));
    }

    private Reply index() {
        String[][] rows = {
                {"/config.php?os=android&version=N&code=C", "config"},
                {"/js.js", "script"}, {"/data.txt", "papers and categories"},
                {"/api/news/list?topic=CODE&page=N", "news list (GET source)"},
                {"/api/v2/feed (POST JSON)", "news list (POST source)"},
                {"/api/legacy/list", "a source that is down (503)"},
                {"/api/news/article?id=ID", "article (GET source)"},
                {"/api/v2/article (POST JSON)", "article (POST source)"},
                {"/api/news/info?id=ID", "article info (url_info)"},
                {"/api/video/list?code=CODE&page=N", "videos"}, {"/api/video/detail?id=ID", "video detail"},
                {"/feedback.php (POST form)", "feedback"}, {"/facebook/pages.json", "Facebook page groups"},
                {"/search?q=Q&type=page", "Graph page search"}, {"/PAGE_ID/posts", "Graph posts"},
                {"/POST_ID/comments", "Graph comments"}, {"/weather?city=CODE", "weather"}, {"/xoso", "lottery"}};
        StringBuilder b = new StringBuilder("<h1>Stub server</h1><table>");
        for (String[] row : rows) {
            b.append("<tr><td>").append(esc(row[0])).append("</td><td>").append(esc(row[1])).append("</td></tr>");
        }
        return Reply.html("Stub server", b.append("</table>").toString());
    }

    // --- helpers shared by the parts ----------------------------------------------------------

    /** The category child (topic) with this code and the paper it belongs to, or null. */
    Map<String, Object>[] topic(String code) {
        for (Object c : Json.arr(data.get("category"))) {
            Map<String, Object> paper = Json.obj(c);
            for (Object ch : Json.arr(paper.get("child"))) {
                Map<String, Object> child = Json.obj(ch);
                if (Json.str(child, "code").equals(code)) {
                    @SuppressWarnings({"unchecked", "rawtypes"})
                    Map<String, Object>[] pair = new Map[]{child, paper};
                    return pair;
                }
            }
        }
        return null;
    }

    /** The code of the category child with this topic_id, or null. */
    String topicCodeById(String topicId) {
        for (Object c : Json.arr(data.get("category"))) {
            for (Object ch : Json.arr(Json.obj(c).get("child"))) {
                Map<String, Object> child = Json.obj(ch);
                if (Json.str(child, "topic_id").equals(topicId)) {
                    return Json.str(child, "code");
                }
            }
        }
        return null;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Decodes a query string or form body (a=1&b=2); a value that does not decode stays raw. */
    static Map<String, String> parseForm(String text) {
        Map<String, String> m = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return m;
        }
        for (String part : text.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
