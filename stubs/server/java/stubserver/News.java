// Part of the stub server, the stand-in for the app's outside servers: the news sources. Articles
// are computed from news.json (per topic code: subjects x events make the titles, shared templates
// make the texts) and the topic / paper names of data.json. Two source formats answer the same
// articles: the GET source (/api/news/list, /api/news/article) and the POST source (/api/v2/feed,
// /api/v2/article, article body as HTML); js.js maps both to the app's shapes.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class News {

    private final StubServer s;
    private final Map<String, Object> d;
    private final int pageSize;

    News(StubServer s, Map<String, Object> d) {
        this.s = s;
        this.d = d;
        this.pageSize = Json.num(d, "page_size");
    }

    /** One computed article. */
    final class Article {
        final String id;
        final int index;
        final Map<String, Object> child;
        final Map<String, Object> paper;
        final Map<String, Object> topic;
        final String title;
        final String subject;
        final String event;
        final String place;
        final long published;
        final int n;

        /**
         * Every field comes only from the topic code, the index and the shared lists, so the same
         * id always rebuilds the same article, whereas a real source serves stored articles.
         */
        Article(String code, int index, Map<String, Object>[] pair) {
            this.index = index;
            this.child = pair[0];
            this.paper = pair[1];
            this.topic = Json.obj(Json.obj(d.get("topics")).get(code));
            String topicId = Json.str(child, "topic_id");
            this.id = topicId + String.format("%03d", index + 1);
            List<Object> subjects = Json.arr(topic.get("subjects"));
            List<Object> events = Json.arr(topic.get("events"));
            int a = index % subjects.size();
            this.subject = (String) subjects.get(a);
            this.event = (String) events.get((index / subjects.size() + a) % events.size());
            this.title = subject + " " + event;
            int t = Integer.parseInt(topicId);
            List<Object> places = Json.arr(d.get("places"));
            this.place = (String) places.get((index * 3 + t) % places.size());
            this.published = s.anchor - (index * 47L + 3 + (t % 7) * 5) * 60;
            this.n = 20 + index * 37 % 180;
        }

        String fill(String tpl) {
            String lc = subject.length() > 1 && Character.isLowerCase(subject.charAt(1))
                    ? Character.toLowerCase(subject.charAt(0)) + subject.substring(1) : subject;
            return tpl.replace("{subject}", subject).replace("{subject_lc}", lc).replace("{event}", event)
                    .replace("{place}", place).replace("{date}", dateText()).replace("{paper}", Json.str(paper, "name"))
                    .replace("{topic}", Json.str(child, "name")).replace("{field}", Json.str(topic, "field"))
                    .replace("{n}", String.valueOf(n));
        }

        String dateText() {
            return fmt("dd/MM/yyyy", published);
        }

        String pick(String list, int k) {
            List<Object> l = Json.arr(d.get(list));
            return fill((String) l.get(Math.floorMod(k, l.size())));
        }

        String sapo() {
            return pick("sapo", index);
        }

        /** The five body paragraphs. */
        List<String> paragraphs() {
            List<String> out = new ArrayList<>();
            for (int j = 0; j < 5; j++) {
                out.add(pick("paragraphs", index + j * 3));
            }
            return out;
        }

        String quote() {
            return pick("quotes", index);
        }

        String caption() {
            return pick("captions", index);
        }

        boolean hasVideo() {
            return index % 3 == 0;
        }

        String cover(int w, int h) {
            return s.base() + "/media/img/tin-" + id + ".png?w=" + w + "&h=" + h;
        }

        String picture() {
            return s.base() + "/media/img/tin-" + id + "-2.png?w=640&h=427";
        }

        /** The second picture of the body, upright, with the next caption. */
        String picture2() {
            return s.base() + "/media/img/tin-" + id + "-3.png?w=480&h=640";
        }

        String caption2() {
            return pick("captions", index + 1);
        }

        String video() {
            return s.base() + "/media/video/tin-" + id + ".mp4";
        }

        String webUrl() {
            return s.base() + "/web/bai-viet/" + id + ".html";
        }

        String detailUrl() {
            return s.base() + "/api/news/article?id=" + id;
        }
    }

    static String fmt(String pattern, long seconds) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(StubServer.VN);
        return f.format(new Date(seconds * 1000));
    }

    int count(String code) {
        Object t = Json.obj(d.get("topics")).get(code);
        return t == null || s.topic(code) == null ? -1 : Json.num(Json.obj(t), "count");
    }

    /** The article at index of the topic with this code, or null. */
    Article article(String code, int index) {
        int count = count(code);
        if (index < 0 || index >= count) {
            return null;
        }
        return new Article(code, index, s.topic(code));
    }

    /** The article with this id (topic_id followed by a 3-digit number), or null. */
    Article byId(String id) {
        if (id == null || !id.matches("[0-9]{4,}")) {
            return null;
        }
        String code = s.topicCodeById(id.substring(0, id.length() - 3));
        if (code == null) {
            return null;
        }
        return article(code, Integer.parseInt(id.substring(id.length() - 3)) - 1);
    }

    // --- the GET source ---------------------------------------------------------------------

    StubServer.Reply listA(StubServer.Req r) {
        String code = r.q("topic");
        int count = count(code);
        if (count < 0) {
            return StubServer.Reply.json(404, Json.map("status", "error", "message", "Chuyên mục không tồn tại: " + code));
        }
        int page = Math.max(1, r.qInt("page", 1));
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(count, page * pageSize); i++) {
            Article a = article(code, i);
            items.add(Json.map("id", a.id, "title", a.title, "sapo", a.sapo(), "thumb", a.cover(480, 270),
                    "published", a.published,
                    "topic", Json.map("code", code, "name", Json.str(a.child, "name")),
                    "source", Json.map("name", Json.str(a.paper, "name"), "logo", s.withBase(Json.str(a.paper, "icon"))),
                    "web_url", a.webUrl(), "detail_url", a.detailUrl()));
        }
        return StubServer.Reply.json(Json.map("status", "ok", "topic", code, "page", (long) page, "total", (long) count,
                "items", items));
    }

    StubServer.Reply articleA(StubServer.Req r) {
        Article a = byId(r.q("id"));
        if (a == null) {
            return StubServer.Reply.json(404, Json.map("status", "error", "message", "Không tìm thấy bài viết."));
        }
        List<String> ps = a.paragraphs();
        List<Object> body = new ArrayList<>();
        body.add(Json.map("kind", "image", "src", a.cover(640, 360), "width", 640L, "height", 360L, "caption", ""));
        body.add(Json.map("kind", "p", "text", "<b>" + StubServer.esc(a.sapo()) + "</b>"));
        body.add(Json.map("kind", "p", "text", ps.get(0)));
        body.add(Json.map("kind", "p", "text", ps.get(1)));
        body.add(Json.map("kind", "image", "src", a.picture(), "width", 640L, "height", 427L, "caption", a.caption()));
        body.add(Json.map("kind", "p", "text", ps.get(2)));
        body.add(Json.map("kind", "quote", "text", a.quote()));
        body.add(Json.map("kind", "p", "text", ps.get(3)));
        body.add(Json.map("kind", "image", "src", a.picture2(), "width", 480L, "height", 640L, "caption", a.caption2()));
        if (a.hasVideo()) {
            body.add(Json.map("kind", "video", "src", a.video(), "poster", a.cover(640, 360), "width", 640L, "height", 360L));
        }
        body.add(Json.map("kind", "p", "text", ps.get(4)));
        return StubServer.Reply.json(Json.map("id", a.id, "title", a.title, "published", a.published,
                "topic", Json.str(a.child, "name"),
                "source", Json.map("name", Json.str(a.paper, "name"), "logo", s.withBase(Json.str(a.paper, "icon"))),
                "web_url", a.webUrl(), "body", body));
    }

    /** The article info that a url_info address answers (read by Home.LoadUrlInfor). */
    StubServer.Reply info(StubServer.Req r) {
        Article a = byId(r.q("id"));
        if (a == null) {
            return StubServer.Reply.json(404, Json.map("status", "error", "message", "Không tìm thấy bài viết."));
        }
        return StubServer.Reply.json(Json.map("news_id", a.id, "title", a.title, "url_real", a.webUrl(),
                "content", a.detailUrl(), "thumbnail", a.cover(480, 270), "time", String.valueOf(a.published),
                "topic", Json.str(a.child, "name"), "source", Json.str(a.paper, "name"),
                "topic_id", Json.str(a.child, "topic_id"), "time_zone", 0L, "function_details", "chi_tiet_tin",
                "color", Json.str(a.child, "color")));
    }

    // --- the POST source --------------------------------------------------------------------

    StubServer.Reply feedB(StubServer.Req r) {
        Map<String, Object> q;
        try {
            q = Json.obj(Json.parse(r.body));
        } catch (RuntimeException e) {
            return StubServer.Reply.json(400, Json.map("code", 400L, "message", "Yêu cầu không hợp lệ."));
        }
        String code = Json.str(q, "category");
        int count = count(code);
        if (count < 0) {
            return StubServer.Reply.json(404, Json.map("code", 404L, "message", "Chuyên mục không tồn tại: " + code));
        }
        int size = q.get("pageSize") == null ? pageSize : Math.max(1, Json.num(q, "pageSize"));
        int page = q.get("page") == null ? 1 : Math.max(1, Json.num(q, "page"));
        int start = (page - 1) * size;
        Article last = byId(Json.str(q, "lastId"));
        if (last != null && Json.str(last.child, "code").equals(code)) {
            start = last.index + 1;
        }
        List<Object> articles = new ArrayList<>();
        for (int i = start; i < Math.min(count, start + size); i++) {
            Article a = article(code, i);
            articles.add(Json.map("articleId", a.id, "headline", a.title, "lead", a.sapo(),
                    "cover", Json.map("url", a.cover(480, 270), "width", 480L, "height", 270L),
                    "publishTime", fmt("yyyy-MM-dd'T'HH:mm:ssXXX", a.published),
                    "section", Json.str(a.child, "name"),
                    "publisher", Json.map("name", Json.str(a.paper, "name"),
                            "logo", s.base() + "/media/img/logo-" + Json.str(a.paper, "code_news_paper") + ".png?w=96&h=96"),
                    "shareUrl", a.webUrl()));
        }
        return StubServer.Reply.json(Json.map("code", 0L, "message", "ok", "data", Json.map("articles", articles,
                "hasMore", start + size < count, "detailEndpoint", s.base() + "/api/v2/article")));
    }

    StubServer.Reply articleB(StubServer.Req r) {
        Article a;
        try {
            a = byId(Json.str(Json.obj(Json.parse(r.body)), "articleId"));
        } catch (RuntimeException e) {
            a = null;
        }
        if (a == null) {
            return StubServer.Reply.json(404, Json.map("code", 404L, "message", "Không tìm thấy bài viết."));
        }
        List<String> ps = a.paragraphs();
        StringBuilder h = new StringBuilder();
        h.append("<figure><img src=\"").append(a.cover(640, 360)).append("\" width=\"640\" height=\"360\"></figure>\n");
        h.append("<p><strong>").append(StubServer.esc(a.sapo())).append("</strong></p>\n");
        h.append("<p>").append(StubServer.esc(ps.get(0))).append("</p>\n");
        h.append("<p>").append(StubServer.esc(ps.get(1))).append("</p>\n");
        h.append("<figure><img src=\"").append(a.picture()).append("\" width=\"640\" height=\"427\"><figcaption>")
                .append(StubServer.esc(a.caption())).append("</figcaption></figure>\n");
        h.append("<p>").append(StubServer.esc(ps.get(2))).append("</p>\n");
        h.append("<blockquote>").append(StubServer.esc(a.quote())).append("</blockquote>\n");
        h.append("<p>").append(StubServer.esc(ps.get(3))).append("</p>\n");
        h.append("<figure><img src=\"").append(a.picture2()).append("\" width=\"480\" height=\"640\"><figcaption>")
                .append(StubServer.esc(a.caption2())).append("</figcaption></figure>\n");
        if (a.hasVideo()) {
            h.append("<video src=\"").append(a.video()).append("\" poster=\"").append(a.cover(640, 360))
                    .append("\" width=\"640\" height=\"360\"></video>\n");
        }
        h.append("<p>").append(StubServer.esc(ps.get(4))).append("</p>\n");
        return StubServer.Reply.json(Json.map("code", 0L, "data", Json.map("articleId", a.id, "headline", a.title,
                "publishTime", fmt("yyyy-MM-dd'T'HH:mm:ssXXX", a.published), "html", h.toString())));
    }

    // --- the article's web page (url_share) -------------------------------------------------

    StubServer.Reply webPage(String id) {
        Article a = byId(id);
        if (a == null) {
            return StubServer.Reply.text(404, "text/html; charset=utf-8", "<h1>404</h1><p>Không tìm thấy bài viết.</p>");
        }
        List<String> ps = a.paragraphs();
        StringBuilder b = new StringBuilder();
        b.append("<p><small>").append(StubServer.esc(Json.str(a.paper, "name"))).append(" · ")
                .append(StubServer.esc(Json.str(a.child, "name"))).append(" · ")
                .append(fmt("HH:mm dd/MM/yyyy", a.published)).append("</small></p>");
        b.append("<h1>").append(StubServer.esc(a.title)).append("</h1>");
        b.append("<p><b>").append(StubServer.esc(a.sapo())).append("</b></p>");
        b.append("<img src=\"").append(a.cover(640, 360)).append("\" alt=\"\">");
        for (int i = 0; i < ps.size(); i++) {
            b.append("<p>").append(StubServer.esc(ps.get(i))).append("</p>");
            if (i == 2) {
                b.append("<blockquote>").append(StubServer.esc(a.quote())).append("</blockquote>");
            }
        }
        return StubServer.Reply.html(a.title, b.toString());
    }
}
