// Part of the stub server, the stand-in for the app's outside servers: the video source. Video
// lists (per video category code, paged) and details are computed from videos.json; the files
// themselves are the small MP4-shaped bytes of Media.video.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Videos {

    private final StubServer s;
    private final Map<String, Object> d;
    private final List<String> codes = new ArrayList<>();

    Videos(StubServer s, Map<String, Object> d) {
        this.s = s;
        this.d = d;
        codes.addAll(Json.obj(d.get("codes")).keySet());
    }

    private Map<String, Object> code(String code) {
        Object c = Json.obj(d.get("codes")).get(code);
        return c == null ? null : Json.obj(c);
    }

    /** Video ids: "vd", the code's position (1-9), a 3-digit number. */
    private String id(String code, int index) {
        return "vd" + (codes.indexOf(code) + 1) + String.format("%03d", index + 1);
    }

    private String title(Map<String, Object> c, int index) {
        List<Object> subjects = Json.arr(c.get("subjects"));
        List<Object> parts = Json.arr(c.get("parts"));
        int a = index % subjects.size();
        return subjects.get(a) + " - " + parts.get((index / subjects.size() + a) % parts.size());
    }

    private long updated(String code, int index) {
        return s.anchor - (index * 3L * 3600) - (codes.indexOf(code) * 1700L);
    }

    StubServer.Reply list(StubServer.Req r) {
        String code = r.q("code");
        Map<String, Object> c = code(code);
        if (c == null) {
            return StubServer.Reply.json(404, Json.map("status", "error", "message", "Không có danh mục video " + code));
        }
        int count = Json.num(c, "count");
        int size = Json.num(d, "page_size");
        int page = Math.max(1, r.qInt("page", 1));
        List<Object> videos = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(count, page * size); i++) {
            String id = id(code, i);
            int seconds = 45 + (i * 53 + codes.indexOf(code) * 31) % 400;
            videos.add(Json.map("id", id, "title", title(c, i), "views", (long) (1200 + new Random(id.hashCode()).nextInt(90000)),
                    "thumbnail", s.base() + "/media/img/" + id + ".png?w=480&h=270", "updated", updated(code, i),
                    "duration", String.format("%02d:%02d", seconds / 60, seconds % 60)));
        }
        return StubServer.Reply.json(Json.map("status", "success", "page", (long) page,
                "total_pages", (long) ((count + size - 1) / size), "videos", videos));
    }

    StubServer.Reply detail(StubServer.Req r) {
        String id = r.q("id");
        if (id.matches("vd[1-9][0-9]{3}")) {
            int ci = id.charAt(2) - '1';
            int index = Integer.parseInt(id.substring(3)) - 1;
            if (ci < codes.size()) {
                String code = codes.get(ci);
                Map<String, Object> c = code(code);
                if (index >= 0 && index < Json.num(c, "count")) {
                    String v = s.base() + "/media/video/" + id;
                    List<Object> sources = new ArrayList<>();
                    sources.add(Json.map("label", "360p", "file", v + "-360.mp4"));
                    sources.add(Json.map("label", "720p", "file", v + "-720.mp4"));
                    return StubServer.Reply.json(Json.map("status", "success", "id", id, "title", title(c, index),
                            "sources", sources, "download", v + ".mp4"));
                }
            }
        }
        return StubServer.Reply.json(404, Json.map("status", "error", "message", "Không tìm thấy video " + id));
    }
}
