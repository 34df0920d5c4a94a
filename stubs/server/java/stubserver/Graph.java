// Part of the stub server, the stand-in for the app's outside servers: the Facebook side. The
// Graph API paths the app asks for (page search, a page's posts, a post's comments with their
// first replies, a comment's replies; cursor paging with paging.cursors and paging.next; an
// optional /vN.N prefix), the page groups of the right drawer (url_facebook_pages) and a web page
// per post (its link). Pages come from facebook.json; posts, comments and replies are computed
// from the page's index and the texts there.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Graph {

    private final StubServer s;
    private final Map<String, Object> d;
    private final List<Object> pages;

    Graph(StubServer s, Map<String, Object> d) {
        this.s = s;
        this.d = d;
        this.pages = Json.arr(d.get("pages"));
    }

    private int pageIndex(String id) {
        for (int i = 0; i < pages.size(); i++) {
            if (Json.str(Json.obj(pages.get(i)), "id").equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private Map<String, Object> page(int i) {
        return Json.obj(pages.get(i));
    }

    private String text(String list, int k) {
        List<Object> l = Json.arr(d.get(list));
        return (String) l.get(Math.floorMod(k, l.size()));
    }

    private static String message(Map<String, Object> page, int k) {
        List<Object> l = Json.arr(page.get("messages"));
        return (String) l.get(k % l.size());
    }

    private String img(String name, int w, int h) {
        return s.base() + "/media/img/" + name + ".png?w=" + w + "&h=" + h;
    }

    private Map<String, Object> picture(String url) {
        return Json.map("data", Json.map("url", url, "is_silhouette", false));
    }

    // --- the right drawer's page groups -----------------------------------------------------

    StubServer.Reply pageGroups() {
        List<Object> out = new ArrayList<>();
        for (Object g : Json.arr(d.get("groups"))) {
            Map<String, Object> group = Json.obj(g);
            List<Object> child = new ArrayList<>();
            for (Object id : Json.arr(group.get("pages"))) {
                Map<String, Object> p = page(pageIndex((String) id));
                child.add(Json.map("id", id, "name", Json.str(p, "name"), "icon", img("fb-page-" + id, 100, 100)));
            }
            out.add(Json.map("cat_name", Json.str(group, "cat_name"), "child", child));
        }
        return StubServer.Reply.json(out);
    }

    // --- Graph API --------------------------------------------------------------------------

    /** Answers a Graph path, or null when the path is not one. */
    StubServer.Reply route(StubServer.Req r) {
        // "/v2.11/search", "/v2.11search" (a path given without its slash) and "/search" alike
        String p = r.path.replaceFirst("^/v[0-9]+\\.[0-9]+/?", "/");
        String[] seg = p.substring(1).split("/");
        if (seg.length == 1 && seg[0].equals("search")) {
            return search(r);
        }
        if (seg.length == 2 && seg[0].matches("[0-9_]+")) {
            if (seg[1].equals("posts")) {
                return posts(r, seg[0]);
            }
            if (seg[1].equals("comments")) {
                return comments(r, seg[0]);
            }
        }
        return null;
    }

    private static StubServer.Reply error(String message) {
        // This error goes out with status 404, where the Graph API answers a missing-object error
        // of code 100 with status 400.
        return StubServer.Reply.json(404, Json.map("error", Json.map("message", message, "type", "GraphMethodException",
                "code", 100L)));
    }

    static String fold(String t) {
        String n = Normalizer.normalize(t, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return n.replace('đ', 'd').replace('Đ', 'D').toLowerCase(Locale.ROOT);
    }

    private StubServer.Reply search(StubServer.Req r) {
        if (!r.q("type").isEmpty() && !r.q("type").equals("page")) {
            return StubServer.Reply.json(400, Json.map("error", Json.map("message", "Unsupported type " + r.q("type"),
                    "type", "OAuthException", "code", 100L)));
        }
        String q = fold(r.q("q").trim());
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            Map<String, Object> p = page(i);
            if (fold(Json.str(p, "name")).contains(q) || fold(Json.str(p, "about")).contains(q)) {
                String id = Json.str(p, "id");
                data.add(Json.map("about", Json.str(p, "about"), "name", Json.str(p, "name"),
                        "picture", picture(img("fb-page-" + id, 100, 100)), "id", id,
                        "fan_count", p.get("fan_count")));
            }
        }
        return StubServer.Reply.json(Json.map("data", data));
    }

    /** Cursors name the index of the next item: base64url of "idx:N". */
    private static String cursor(int index) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(("idx:" + index).getBytes(StandardCharsets.UTF_8));
    }

    private static int fromCursor(String c) {
        if (c.isEmpty()) {
            return 0;
        }
        try {
            String t = new String(Base64.getUrlDecoder().decode(c), StandardCharsets.UTF_8);
            return Math.max(0, Integer.parseInt(t.substring(t.indexOf(':') + 1)));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * The paging block of a slice [start, end) out of total: cursors always, next (this request
     * again with after = the end cursor) only while items remain.
     */
    private Map<String, Object> paging(StubServer.Req r, String path, int start, int end, int total) {
        Map<String, Object> paging = new LinkedHashMap<>();
        paging.put("cursors", Json.map("before", cursor(start), "after", cursor(end)));
        // Only next is ever added; the Graph API's cursor paging also gives a previous link when
        // earlier items exist, which this block never includes.
        if (end < total) {
            StringBuilder url = new StringBuilder(s.base()).append(path).append('?');
            for (Map.Entry<String, String> e : r.query.entrySet()) {
                if (!e.getKey().equals("after")) {
                    url.append(StubServer.enc(e.getKey())).append('=').append(StubServer.enc(e.getValue())).append('&');
                }
            }
            paging.put("next", url.append("after=").append(cursor(end)).toString());
        }
        return paging;
    }

    private int limit(StubServer.Req r, String key) {
        return Math.max(1, r.qInt("limit", Json.num(d, key)));
    }

    /** created_time: Unix seconds with date_format=U, else ISO 8601 as the Graph API gives. */
    private static Object time(StubServer.Req r, long seconds) {
        if (r.q("date_format").equals("U")) {
            return seconds;
        }
        return News.fmt("yyyy-MM-dd'T'HH:mm:ssZ", seconds);
    }

    private long postTime(int pi, int k) {
        return s.anchor - (k * 5L + 1 + pi) * 3600 - pi * 420L;
    }

    private Map<String, Object> post(StubServer.Req r, int pi, int k) {
        Map<String, Object> p = page(pi);
        String pid = Json.str(p, "id");
        String id = pid + "_" + (1001 + k);
        String link = s.base() + "/web/fb/" + id + ".html";
        String full = img("fb-" + id, 720, 405);
        Map<String, Object> image = Json.map("image", Json.map("src", full, "width", 720L, "height", 405L));
        String name = "";
        String source = "";
        Map<String, Object> att;
        switch (k % 4) {
            case 1:
                name = text("link_titles", k) + ": " + Json.str(p, "name");
                att = Json.map("type", "share", "title", name, "url", link, "media", image);
                break;
            case 2:
                source = s.base() + "/media/video/fb-" + id + ".mp4";
                att = Json.map("type", "video_inline", "url", link, "media", image);
                break;
            case 3:
                List<Object> sub = new ArrayList<>();
                for (int j = 1; j <= 4; j++) {
                    String src = img("fb-" + id + "-" + j, 480, 480);
                    sub.add(Json.map("type", "photo", "url", link,
                            "media", Json.map("image", Json.map("src", src, "width", 480L, "height", 480L))));
                }
                att = Json.map("type", "album", "title", "Album ảnh", "url", link, "media", image,
                        "subattachments", Json.map("data", sub));
                break;
            default:
                att = Json.map("type", "photo", "url", link, "media", image);
        }
        List<Object> atts = new ArrayList<>();
        atts.add(att);
        // Each post carries the same full set of fields whatever the fields parameter names,
        // unlike the Graph API, which returns only the fields asked for (or a small default set).
        return Json.map("attachments", Json.map("data", atts), "message", message(p, k),
                "link", link, "name", name, "full_picture", full, "source", source,
                "created_time", time(r, postTime(pi, k)),
                "from", Json.map("name", Json.str(p, "name"), "picture", picture(img("fb-page-" + pid, 100, 100)), "id", pid),
                "id", id);
    }

    private StubServer.Reply posts(StubServer.Req r, String pageId) {
        int pi = pageIndex(pageId);
        if (pi < 0) {
            return error("Unsupported get request. Object with ID '" + pageId + "' does not exist");
        }
        int total = Json.num(page(pi), "post_count");
        int start = Math.min(total, fromCursor(r.q("after")));
        int end = Math.min(total, start + limit(r, "posts_page_size"));
        List<Object> data = new ArrayList<>();
        for (int k = start; k < end; k++) {
            data.add(post(r, pi, k));
        }
        Map<String, Object> out = Json.map("data", data);
        if (!data.isEmpty()) {
            out.put("paging", paging(r, "/" + pageId + "/posts", start, end, total));
        }
        return StubServer.Reply.json(out);
    }

    private static int commentCount(int pi, int k) {
        return 7 + (k * 5 + pi * 3) % 8;
    }

    private static int replyCount(int k, int c) {
        return (c * 3 + k + 1) % 5;
    }

    private Map<String, Object> person(int n) {
        return Json.map("name", text("commenters", n), "picture", picture(img("user-" + Math.floorMod(n, 8), 64, 64)),
                "id", String.valueOf(1000080001L + Math.floorMod(n, 8)));
    }

    private Map<String, Object> comment(StubServer.Req r, int pi, int k, int c, boolean withReplies) {
        String postId = Json.str(page(pi), "id") + "_" + (1001 + k);
        String id = postId + "_" + (c + 1);
        long time = postTime(pi, k) + (c + 1) * 600L;
        int replies = replyCount(k, c);
        Map<String, Object> m = new LinkedHashMap<>();
        if (c % 4 == 3) {
            String src = img("fb-cmt-" + id, 320, 240);
            m.put("attachment", Json.map("type", "photo", "media", Json.map("image", Json.map("src", src, "width", 320L, "height", 240L))));
        }
        m.put("message", text("comments", k * 2 + c));
        m.put("created_time", time(r, time));
        m.put("comment_count", (long) replies);
        m.put("like_count", (long) ((k * 13 + c * 7) % 40));
        m.put("from", person(k + c * 3));
        if (withReplies && replies > 0) {
            int end = Math.min(replies, Json.num(d, "replies_page_size"));
            List<Object> data = new ArrayList<>();
            for (int j = 0; j < end; j++) {
                data.add(reply(r, pi, k, c, j));
            }
            StubServer.Req inner = new StubServer.Req("GET", "/" + id + "/comments", new LinkedHashMap<String, String>(), "");
            inner.query.put("date_format", r.q("date_format"));
            m.put("comments", Json.map("data", data, "paging", paging(inner, "/" + id + "/comments", 0, end, replies)));
        }
        m.put("id", id);
        return m;
    }

    private Map<String, Object> reply(StubServer.Req r, int pi, int k, int c, int j) {
        String commentId = Json.str(page(pi), "id") + "_" + (1001 + k) + "_" + (c + 1);
        long time = postTime(pi, k) + (c + 1) * 600L + (j + 1) * 300L;
        return Json.map("message", text("replies", c + j), "created_time", time(r, time),
                "comment_count", 0L, "like_count", (long) (j * 2), "from", person(c + j + 5),
                "id", commentId + "_" + (j + 1));
    }

    /** /{postId}/comments (comments, with their first replies when asked for) or /{commentId}/comments (replies). */
    private StubServer.Reply comments(StubServer.Req r, String id) {
        String[] part = id.split("_");
        int pi = part.length >= 2 ? pageIndex(part[0]) : -1;
        int k = pi < 0 ? -1 : parse(part[1]) - 1001;
        if (pi < 0 || k < 0 || k >= Json.num(page(pi), "post_count")) {
            return error("Unsupported get request. Object with ID '" + id + "' does not exist");
        }
        List<Object> data = new ArrayList<>();
        int start = fromCursor(r.q("after"));
        int total;
        int end;
        if (part.length == 2) {
            total = commentCount(pi, k);
            start = Math.min(total, start);
            end = Math.min(total, start + limit(r, "comments_page_size"));
            // The fields parameter is only scanned for the text "comments{" to decide on nested
            // replies; it does not choose the comment fields, which are always the same set.
            boolean withReplies = r.q("fields").contains("comments{");
            for (int c = start; c < end; c++) {
                data.add(comment(r, pi, k, c, withReplies));
            }
        } else if (part.length == 3) {
            int c = parse(part[2]) - 1;
            if (c < 0 || c >= commentCount(pi, k)) {
                return error("Unsupported get request. Object with ID '" + id + "' does not exist");
            }
            total = replyCount(k, c);
            start = Math.min(total, start);
            end = Math.min(total, start + limit(r, "replies_page_size"));
            for (int j = start; j < end; j++) {
                data.add(reply(r, pi, k, c, j));
            }
        } else {
            total = 0;
            end = 0;
        }
        Map<String, Object> out = Json.map("data", data);
        if (!data.isEmpty()) {
            out.put("paging", paging(r, "/" + id + "/comments", start, end, total));
        }
        return StubServer.Reply.json(out);
    }

    private static int parse(String t) {
        try {
            return Integer.parseInt(t);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // --- a post's web page (its link) -------------------------------------------------------

    StubServer.Reply webPage(String postId) {
        String[] part = postId.split("_");
        int pi = part.length == 2 ? pageIndex(part[0]) : -1;
        int k = pi < 0 ? -1 : parse(part[1]) - 1001;
        if (pi < 0 || k < 0 || k >= Json.num(page(pi), "post_count")) {
            return StubServer.Reply.text(404, "text/html; charset=utf-8", "<h1>404</h1><p>Không tìm thấy bài đăng.</p>");
        }
        StubServer.Req r = new StubServer.Req("GET", "", new LinkedHashMap<String, String>(), "");
        Map<String, Object> post = post(r, pi, k);
        String name = Json.str(page(pi), "name");
        return StubServer.Reply.html(name, "<h1>" + StubServer.esc(name) + "</h1><p><small>"
                + News.fmt("HH:mm dd/MM/yyyy", postTime(pi, k)) + "</small></p><p>"
                + StubServer.esc(Json.str(post, "message")) + "</p><img src=\"" + Json.str(post, "full_picture") + "\" alt=\"\">");
    }
}
