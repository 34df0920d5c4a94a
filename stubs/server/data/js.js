/*
 * js.js - the news reader's script, served by the stub server (the stand-in for the app's outside
 * servers) at /js.js; the app saves it as files/txt/js.js and runs it with Rhino.
 *
 * The app calls a function by name with ONE argument, the JSON text of its request object
 * (dao.RequestBao for news, dao.RequestVideo for videos), and reads the JSON text returned:
 *   {"is_error": bool, "is_next_function": bool, "next_function": "name",
 *    "request": {"url", "method", "header": {..}, "stringparams", "params"}, "temp_data": ".."}
 * asks the app to make that HTTP request and call next_function with the same request object,
 * now holding the body in request_content and the response headers in request_header_response.
 * A last step answers "data" (a news or video list, as JSON text), "content" (an article's boxes,
 * as JSON text) or {url, url_download} (a video to play).
 *
 * Function names: the ones data.txt gives (danh_sach_tin / chi_tiet_tin for the GET source,
 * lay_tin_moi / doc_bai_viet for the POST source, danh_sach_video + "a" for video lists),
 * chi_tiet_video (the function_detail of the videos listed), save_detail_content and
 * save_video_detail_content (saved articles and videos), and the *_ket_qua steps they chain to.
 */

/* The video functions only get a category code or a video id, so they need the server address. */
var SERVER = "{base}";

/* ---------- helpers ---------- */

function readJson(text) {
    try {
        return JSON.parse(text);
    } catch (e) {
        return null;
    }
}

function fail(message) {
    return JSON.stringify({is_error: true, is_next_function: false, message: String(message)});
}

function nextStep(functionName, request, tempData) {
    return JSON.stringify({
        is_error: false,
        is_next_function: true,
        next_function: functionName,
        request: request,
        temp_data: tempData === undefined ? "" : String(tempData)
    });
}

function getRequest(url) {
    return {url: url, method: "GET", header: {"Accept": "application/json"}, stringparams: "", params: ""};
}

function postJsonRequest(url, body) {
    var text = JSON.stringify(body);
    return {
        url: url,
        method: "POST",
        header: {"Content-Type": "application/json; charset=utf-8", "Accept": "application/json"},
        stringparams: text,
        params: text
    };
}

function listReply(items) {
    return JSON.stringify({is_error: false, is_next_function: false, data: JSON.stringify(items)});
}

function contentReply(boxes) {
    return JSON.stringify({is_error: false, is_next_function: false, content: JSON.stringify(boxes)});
}

function pageOf(value) {
    var page = parseInt(value, 10);
    return isNaN(page) || page < 1 ? 1 : page;
}

function withQuery(url, query) {
    return url + (url.indexOf("?") < 0 ? "?" : "&") + query;
}

/* "2024-05-01T10:20:00+07:00" (or ...Z) -> Unix seconds */
function isoToSeconds(text) {
    var m = /^(\d{4})-(\d{2})-(\d{2})T(\d{2}):(\d{2}):(\d{2})(?:\.\d+)?(Z|([+-])(\d{2}):?(\d{2}))$/.exec(text || "");
    if (!m) {
        return Math.floor(new Date().getTime() / 1000);
    }
    var utc = Date.UTC(+m[1], +m[2] - 1, +m[3], +m[4], +m[5], +m[6]) / 1000;
    if (m[7] !== "Z") {
        var offset = (+m[9]) * 3600 + (+m[10]) * 60;
        utc -= m[8] === "+" ? offset : -offset;
    }
    return utc;
}

function box(type, content, extra) {
    var b = {type: type, content: content, width: 0, height: 0, is_highlight: false, is_youtube: false};
    if (extra) {
        for (var k in extra) {
            if (extra.hasOwnProperty(k)) {
                b[k] = extra[k];
            }
        }
    }
    return b;
}

function isYoutube(url) {
    return /(youtube\.com|youtu\.be)\//.test(url);
}

/* ---------- news, GET source: /api/news/list, /api/news/article ---------- */

function danh_sach_tin(input) {
    var req = JSON.parse(input);
    if (!req.url_source_api || !req.code_child) {
        return fail("no source or topic");
    }
    var page = pageOf(req.page);
    var url = withQuery(req.url_source_api, "topic=" + encodeURIComponent(req.code_child) + "&page=" + page);
    return nextStep("danh_sach_tin_ket_qua", getRequest(url), JSON.stringify({topic: req.code_child, page: page}));
}

function danh_sach_tin_ket_qua(input) {
    var req = JSON.parse(input);
    var res = readJson(req.request_content);
    if (!res || res.status !== "ok" || !(res.items instanceof Array)) {
        return fail(res ? (res.error || res.message || "bad list") : "not JSON");
    }
    var out = [];
    for (var i = 0; i < res.items.length; i++) {
        var it = res.items[i];
        out.push({
            news_id: String(it.id),
            title: it.title,
            desc: it.sapo || "",
            thumbnail: it.thumb || "",
            date: String(it.published),
            timezone: 0,
            publisherIcon: it.source ? it.source.logo : "",
            publisherName: it.source ? it.source.name : "",
            parentCategoryName: "",
            categoryName: it.topic ? it.topic.name : "",
            url_share: it.web_url || "",
            content: it.detail_url,
            topic_id: req.topic_id || ""
        });
    }
    return listReply(out);
}

/* request_content: the item's content, the article address */
function chi_tiet_tin(input) {
    var req = JSON.parse(input);
    var url = req.request_content;
    if (!url || url.indexOf("http") !== 0) {
        return fail("no article address");
    }
    return nextStep("chi_tiet_tin_ket_qua", getRequest(url), req.news_id || "");
}

function chi_tiet_tin_ket_qua(input) {
    var req = JSON.parse(input);
    var res = readJson(req.request_content);
    if (!res || !(res.body instanceof Array)) {
        return fail(res ? (res.message || "bad article") : "not JSON");
    }
    var boxes = [];
    for (var i = 0; i < res.body.length; i++) {
        var b = res.body[i];
        if (b.kind === "p") {
            boxes.push(box("text", b.text));
        } else if (b.kind === "quote") {
            boxes.push(box("text", b.text, {is_highlight: true}));
        } else if (b.kind === "image") {
            boxes.push(box("image", b.src, {width: b.width || 0, height: b.height || 0}));
            if (b.caption) {
                boxes.push(box("text", "<i>" + b.caption + "</i>"));
            }
        } else if (b.kind === "video") {
            boxes.push(box("video", b.src, {width: b.width || 0, height: b.height || 0, is_youtube: isYoutube(b.src)}));
        }
    }
    return contentReply(boxes);
}

/* ---------- news, POST source: /api/v2/feed, /api/v2/article ---------- */

function lay_tin_moi(input) {
    var req = JSON.parse(input);
    if (!req.url_source_api || !req.code_child) {
        return fail("no source or topic");
    }
    var body = {category: req.code_child, page: pageOf(req.page), pageSize: 6};
    if (body.page > 1 && req.topic_id_end) {
        body.lastId = req.topic_id_end;
    }
    return nextStep("lay_tin_moi_ket_qua", postJsonRequest(req.url_source_api, body), JSON.stringify(body));
}

function lay_tin_moi_ket_qua(input) {
    var req = JSON.parse(input);
    var res = readJson(req.request_content);
    if (!res || res.code !== 0 || !res.data || !(res.data.articles instanceof Array)) {
        return fail(res ? (res.message || "bad feed") : "not JSON");
    }
    var out = [];
    for (var i = 0; i < res.data.articles.length; i++) {
        var a = res.data.articles[i];
        out.push({
            news_id: String(a.articleId),
            title: a.headline,
            desc: a.lead || "",
            thumbnail: a.cover ? a.cover.url : "",
            date: String(isoToSeconds(a.publishTime)),
            timezone: 0,
            publisherIcon: a.publisher ? a.publisher.logo : "",
            publisherName: a.publisher ? a.publisher.name : "",
            parentCategoryName: "",
            categoryName: a.section || "",
            url_share: a.shareUrl || "",
            content: JSON.stringify({endpoint: res.data.detailEndpoint, articleId: a.articleId}),
            topic_id: req.topic_id || ""
        });
    }
    return listReply(out);
}

/* request_content: the item's content, {"endpoint", "articleId"} */
function doc_bai_viet(input) {
    var req = JSON.parse(input);
    var info = readJson(req.request_content);
    if (!info || !info.endpoint || !info.articleId) {
        return fail("no article reference");
    }
    return nextStep("doc_bai_viet_ket_qua", postJsonRequest(info.endpoint, {articleId: info.articleId}), info.articleId);
}

function attr(attrs, name) {
    var m = new RegExp("\\b" + name + "=\"([^\"]*)\"").exec(attrs);
    return m ? m[1] : "";
}

function doc_bai_viet_ket_qua(input) {
    var req = JSON.parse(input);
    var res = readJson(req.request_content);
    if (!res || res.code !== 0 || !res.data || typeof res.data.html !== "string") {
        return fail(res ? (res.message || "bad article") : "not JSON");
    }
    var boxes = [];
    var re = /<(figure|p|blockquote|video)\b([^>]*)>([\s\S]*?)<\/\1>/g;
    var m;
    while ((m = re.exec(res.data.html)) !== null) {
        var tag = m[1];
        if (tag === "p") {
            boxes.push(box("text", m[3]));
        } else if (tag === "blockquote") {
            boxes.push(box("text", m[3], {is_highlight: true}));
        } else if (tag === "video") {
            var src = attr(m[2], "src");
            boxes.push(box("video", src, {
                width: parseInt(attr(m[2], "width"), 10) || 0,
                height: parseInt(attr(m[2], "height"), 10) || 0,
                is_youtube: isYoutube(src)
            }));
        } else {
            var img = /<img\b([^>]*)>/.exec(m[3]);
            if (img) {
                boxes.push(box("image", attr(img[1], "src"), {
                    width: parseInt(attr(img[1], "width"), 10) || 0,
                    height: parseInt(attr(img[1], "height"), 10) || 0
                }));
            }
            var caption = /<figcaption>([\s\S]*?)<\/figcaption>/.exec(m[3]);
            if (caption) {
                boxes.push(box("text", "<i>" + caption[1] + "</i>"));
            }
        }
    }
    if (boxes.length === 0) {
        return fail("empty article");
    }
    return contentReply(boxes);
}

/* ---------- saved articles: request_content already holds the boxes ---------- */

function save_detail_content(input) {
    var req = JSON.parse(input);
    var boxes = readJson(req.request_content);
    if (!(boxes instanceof Array)) {
        return fail("no saved content");
    }
    return JSON.stringify({is_error: false, is_next_function: false, content: req.request_content});
}

/* ---------- videos: /api/video/list, /api/video/detail ---------- */

function danh_sach_videoa(input) {
    var req = JSON.parse(input);
    if (!req.code) {
        return fail("no video category");
    }
    var page = pageOf(req.page);
    var url = SERVER + "/api/video/list?code=" + encodeURIComponent(req.code) + "&page=" + page;
    return nextStep("danh_sach_video_ket_qua", getRequest(url), JSON.stringify({code: req.code, page: page}));
}

function danh_sach_video_ket_qua(input) {
    var req = JSON.parse(input);
    var res = readJson(req.request_content);
    if (!res || res.status !== "success" || !(res.videos instanceof Array)) {
        return fail(res ? (res.message || "bad video list") : "not JSON");
    }
    var out = [];
    for (var i = 0; i < res.videos.length; i++) {
        var v = res.videos[i];
        out.push({
            vod_id: String(v.id),
            vod_title: v.title,
            vod_view: String(v.views),
            vod_image: v.thumbnail || "",
            vod_update: String(v.updated * 1000),
            function_detail: "chi_tiet_video",
            path: ""
        });
    }
    return listReply(out);
}

/* code: the vod_id */
function chi_tiet_video(input) {
    var req = JSON.parse(input);
    if (!req.code) {
        return fail("no video id");
    }
    return nextStep("chi_tiet_video_ket_qua", getRequest(SERVER + "/api/video/detail?id=" + encodeURIComponent(req.code)), req.code);
}

/* Wi-Fi plays the best source, other networks the lightest. */
function chi_tiet_video_ket_qua(input) {
    var req = JSON.parse(input);
    var res = readJson(req.request_content);
    if (!res || res.status !== "success" || !(res.sources instanceof Array) || res.sources.length === 0) {
        return fail(res ? (res.message || "bad video") : "not JSON");
    }
    var sources = res.sources.slice(0);
    sources.sort(function (a, b) {
        return parseInt(a.label, 10) - parseInt(b.label, 10);
    });
    var chosen = req.network_type === "wifi" ? sources[sources.length - 1] : sources[0];
    return JSON.stringify({is_error: false, is_next_function: false, url: chosen.file, url_download: res.download || ""});
}

/* A downloaded video plays from its file (path). */
function save_video_detail_content(input) {
    var req = JSON.parse(input);
    if (!req.path) {
        return fail("no saved file");
    }
    return JSON.stringify({is_error: false, is_next_function: false, url: req.path, url_download: ""});
}
