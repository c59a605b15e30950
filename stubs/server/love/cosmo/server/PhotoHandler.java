/*
 * Stand-in backend of the app (see BackendServer): the older photo shows — api/photo/... (list,
 * detail, favour with counts, likers, comments, publish, delete, share), show topics
 * (api/topic/list) — and the upload credentials the app asks for before uploading
 * (api/photo/token, api/photo/ossToken; the upload itself goes to /upload/<key>).
 */
package love.cosmo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class PhotoHandler extends Area {

    PhotoHandler(Store db) {
        super(db);
    }

    @Override
    Row handle(String p, Req r) {
        String viewer = meUuid(r);
        switch (p) {
            case "photo/token": return ok("local-upload-token-" + r.s("type"));
            case "photo/ossToken":
                return ok(Row.of("accessKeyId", "local", "accessKeySecret", "local", "securityToken", "local-" + Store.newUuid(),
                        "expiration", String.valueOf(Store.now() + 3600000L), "bucket", "cosmotest"));
            case "photo/list":
            case "photo/list/v2": {
                // type (ShowListFragment): 1 hottest, 2 newest, 3 users the viewer follows, 4 one
                // topic (topicId); order: 0 by favours, 1 by time. v2 sends neither: newest first.
                long type = r.n("type", 0);
                List<Row> out = new ArrayList<>();
                for (Row x : db.table("photos")) {
                    if (type == 4 && x.num("topicId") != r.n("topicId", 0)) continue;
                    if (type == 3 && !db.marked("follow", viewer, x.str("ownerUuid"))) continue;
                    out.add(photoView(x, viewer));
                }
                out.sort((a, b) -> Long.compare(b.num("createTime"), a.num("createTime")));
                if ((r.has("order") ? r.n("order", 1) == 0 : type == 1)) out.sort((a, b) -> Long.compare(b.num("favorNumber"), a.num("favorNumber")));
                return page(out, r);
            }
            case "photo/detail": {
                Row x = db.find("photos", "uuid", r.s("photoUuid"));
                return x == null ? notFound("照片") : ok(photoView(x, viewer));
            }
            case "photo/favor": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                Row x = db.find("photos", "uuid", r.s("photoUuid"));
                if (x == null) return notFound("照片");
                long n = Math.max(1, r.n("number", 1));
                Row f = null;
                for (Row y : db.where("photoFavors", "photoUuid", x.str("uuid"))) if (y.str("userUuid").equals(u.str("uuid"))) f = y;
                if (f == null) f = db.add("photoFavors", Row.of("photoUuid", x.str("uuid"), "userUuid", u.str("uuid"), "favorNumber", 0L));
                f.put("favorNumber", f.num("favorNumber") + n);
                notify(x.str("ownerUuid"), u, 3, x.str("description"), x.str("uuid"), 1);
                return ok(photoView(x, u.str("uuid")), "点赞成功");
            }
            case "photo/favor/list": {
                List<Row> out = new ArrayList<>();
                for (Row f : db.where("photoFavors", "photoUuid", r.s("photoUuid"))) {
                    out.add(Row.of("favorNumber", f.num("favorNumber"), "userMini", userView(f.str("userUuid"), viewer)));
                }
                return page(out, r);
            }
            case "photo/comment/list": {
                List<Row> cs = commentsOf("photo", r.s("photoUuid"));
                return page(commentViews(cs, viewer), r);
            }
            case "photo/comment/add": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                Row x = db.find("photos", "uuid", r.s("photoUuid"));
                if (x == null) return notFound("照片");
                if (r.s("content").trim().isEmpty()) return fail(1, "评论内容不能为空");
                notify(x.str("ownerUuid"), u, 1, r.s("content"), x.str("uuid"), 1);
                return ok(commentView(addComment("photo", x.str("uuid"), u, r), u.str("uuid")), "评论成功");
            }
            case "photo/comment/delete": return deleteComment(r);
            case "photo/publish": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                List<Row> urls = publishedUrls(r);
                if (urls.isEmpty()) return fail(1, "请选择照片");
                Row first = urls.get(0);
                Row x = db.add("photos", Row.of("ownerUuid", u.str("uuid"), "url", first.str("url"), "urlThumb", first.str("url"),
                        "width", first.num("width"), "height", first.num("height"), "urlList", urls, "title", "",
                        "description", r.s("description"), "topicId", r.n("topicId", 0), "shareNumber", 0L));
                return ok(photoView(x, u.str("uuid")), "发布成功");
            }
            case "photo/delete": {
                Row x = db.find("photos", "uuid", r.s("photoUuid"));
                if (x == null) return notFound("照片");
                if (!x.str("ownerUuid").equals(viewer)) return fail(3, "只能删除自己的照片");
                db.remove("photos", x);
                return done("删除成功");
            }
            case "photo/share": {
                Row x = db.find("photos", "uuid", r.s("photoUuid"));
                if (x == null) return notFound("照片");
                x.put("shareNumber", x.num("shareNumber") + 1);
                return done("分享成功");
            }
            case "topic/list": {
                List<Row> out = new ArrayList<>();
                for (Row t : db.table("showTopics")) {
                    Row v = t.copy();
                    v.put("photoNumber", db.where("photos", "topicId", t.num("id")).size());
                    out.add(v);
                }
                return page(out, r);
            }
            default: return null;
        }
    }

    /**
     * The pictures of a publish: "urlList" is a JSON array (ShowCreateActivity) whose items are
     * JSON texts {"url","width","height"} or plain URLs; the older "url" is one plain URL.
     */
    private static List<Row> publishedUrls(Req r) {
        List<Row> urls = new ArrayList<>();
        List<JsonElement> items = new ArrayList<>();
        if (r.has("urlList")) {
            try {
                for (JsonElement e : JsonParser.parseString(r.s("urlList")).getAsJsonArray()) items.add(e);
            } catch (RuntimeException e) {
                return urls;
            }
        } else if (r.has("url")) {
            items.add(new JsonPrimitive(r.s("url")));
        }
        for (JsonElement e : items) {
            String url;
            long w = 600, h = 600;
            JsonObject o = null;
            if (e.isJsonObject()) {
                o = e.getAsJsonObject();
            } else if (e.isJsonPrimitive() && e.getAsString().trim().startsWith("{")) {
                try {
                    o = JsonParser.parseString(e.getAsString()).getAsJsonObject();
                } catch (RuntimeException ex) {
                    continue;
                }
            }
            if (o != null) {
                if (!o.has("url")) continue;
                url = o.get("url").getAsString();
                if (o.has("width")) w = o.get("width").getAsLong();
                if (o.has("height")) h = o.get("height").getAsLong();
            } else {
                url = e.getAsString();
            }
            if (!url.trim().isEmpty()) urls.add(Row.of("url", url.trim(), "urlThumb", url.trim(), "width", w, "height", h));
        }
        return urls;
    }

    private Row photoView(Row x, String viewer) {
        Row v = x.copy();
        Row owner = userView(x.str("ownerUuid"), viewer);
        v.put("owner", owner);
        v.put("author", owner);
        long favors = 0;
        boolean mine = false;
        for (Row f : db.where("photoFavors", "photoUuid", x.str("uuid"))) {
            favors += f.num("favorNumber");
            mine |= f.str("userUuid").equals(viewer);
        }
        v.put("favorNumber", favors);
        v.put("praiseNumber", favors);
        v.put("favor", mine);
        List<Row> cs = commentViews(commentsOf("photo", x.str("uuid")), viewer);
        v.put("commentNumber", cs.size());
        v.put("commentList", cs.subList(0, Math.min(3, cs.size())));
        Row topic = db.find("showTopics", "id", x.num("topicId"));
        v.put("topicTitle", topic == null ? "" : topic.str("title"));
        v.put("shareUrl", "http://{host}/rest/photo/" + x.str("uuid") + ".html");
        if (!v.containsKey("urlList")) v.put("urlList", new ArrayList<>());
        return v;
    }
}
