/*
 * Stand-in backend of the app (see BackendServer): api/community/... — the community tab head
 * (topics, circles, banners), posts (hot, followed, by topic, mine, collected, search), post detail,
 * praise and collect, publishing and drafts (list, delete), comments and replies with praise, and topics
 * (detail, categories, search, creation, random tags) and the circle ranking.
 */
package love.cosmo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class CommunityHandler extends Area {

    CommunityHandler(Store db) {
        super(db);
    }

    @Override
    Row handle(String p, Req r) {
        String viewer = meUuid(r);
        switch (p) {
            case "community/head":
                return ok(Row.of("topic", topicsIn(db.table("topics"), 4), "circle", db.table("circles"), "banner", db.table("communityBanners")));
            case "community/poster/list": {
                List<Row> posts = new ArrayList<>();
                String type = r.s("type");
                for (Row x : db.table("communityPosts")) {
                    if (r.has("topicId") && !topicIds(x).contains(r.s("topicId"))) continue;
                    if (type.equals("2") && !db.marked("follow", viewer, x.str("authorUuid"))) continue;
                    posts.add(x);
                }
                if (type.equals("1") || type.equals("4")) posts.sort((a, b) -> Integer.compare(db.count("praiseCommunity", b.str("uuid")), db.count("praiseCommunity", a.str("uuid"))));
                return page(views(posts, viewer), r);
            }
            case "community/poster/detail": {
                Row x = post(r);
                if (x == null) return notFound("帖子");
                x.put("viewNumber", x.num("viewNumber") + 1);
                return ok(postView(x, viewer));
            }
            case "community/poster/praise":
            case "community/poster/collect": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                Row x = post(r);
                if (x == null) return notFound("帖子");
                boolean praise = p.endsWith("praise");
                boolean on = toggle(praise ? "praiseCommunity" : "collectCommunity", u.str("uuid"), x.str("uuid"), r, praise ? "praise" : "collect");
                if (on && praise) notify(x.str("authorUuid"), u, 3, x.str("title"), x.str("uuid"), 5);
                return ok(postView(x, u.str("uuid")), on ? (praise ? "点赞成功" : "收藏成功") : "已取消");
            }
            case "community/poster/collectList": {
                List<Row> posts = new ArrayList<>();
                for (String id : db.targets("collectCommunity", r.any("userUuid", "uuid"))) {
                    Row x = db.find("communityPosts", "uuid", id);
                    if (x != null) posts.add(x);
                }
                return page(views(posts, viewer), r);
            }
            case "community/poster/myList": {
                List<Row> posts = new ArrayList<>();
                for (Row x : db.where("communityPosts", "authorUuid", r.any("userUuid", "uuid"))) {
                    if (!r.has("longShort") || x.str("longShort").equals(r.s("longShort"))) posts.add(x);
                }
                return page(views(posts, viewer), r);
            }
            case "community/poster/search": {
                List<Row> posts = new ArrayList<>();
                for (Row x : db.table("communityPosts")) if (matches(x, r.s("keyword"), "title", "titleText", "content")) posts.add(x);
                return page(views(posts, viewer), r);
            }
            case "community/poster/delete": {
                Row x = post(r);
                if (x == null) return notFound("帖子");
                if (!x.str("authorUuid").equals(viewer)) return fail(3, "只能删除自己的帖子");
                db.remove("communityPosts", x);
                return done("删除成功");
            }
            case "community/poster/publish":
            case "community/poster/draftAdd": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                if (r.s("title").trim().isEmpty() && r.s("content").trim().isEmpty()) return fail(1, "内容不能为空");
                boolean publish = p.endsWith("publish");
                Row draft = r.n("posterDraftId", 0) > 0 ? db.find("drafts", "id", r.n("posterDraftId", 0)) : null;
                if (publish && draft != null) db.remove("drafts", draft);
                Row x = publish ? db.add("communityPosts", Row.of("authorUuid", u.str("uuid"))) : draft != null ? draft : db.add("drafts", Row.of("authorUuid", u.str("uuid")));
                x.put("title", r.s("title"));
                x.put("titleText", r.s("titleText"));
                x.put("content", r.s("content"));
                x.put("cover", r.has("cover") ? r.s("cover") : firstImage(r.s("content")));
                x.put("topicIds", r.s("topicIds"));
                x.put("longShort", r.n("longShort", 1));
                x.put("ratio", r.s("ratio"));
                x.put("updateTime", Store.now());
                if (publish) {
                    x.put("produceType", 1); // 1: a community post (CommunityArticleAdapter's like goes to the community)
                    x.put("viewNumber", 0);
                    x.put("shareNumber", 0);
                    return ok(postView(x, u.str("uuid")), "发布成功");
                }
                return ok(draftView(x), "已保存草稿");
            }

            case "community/comment/list": {
                Row x = post(r);
                if (x == null) return notFound("帖子");
                List<Row> cs = commentsOf("community", x.str("uuid"));
                if (r.s("onlyLandlord").equals("1")) {
                    List<Row> own = new ArrayList<>();
                    for (Row c : cs) if (c.str("ownerUuid").equals(x.str("authorUuid"))) own.add(c);
                    cs = own;
                }
                if (r.s("order").equals("1")) {
                    cs = new ArrayList<>(cs);
                    Collections.reverse(cs);
                }
                return page(commentViews(cs, viewer), r);
            }
            case "community/comment/add": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                Row x = post(r);
                if (x == null) return notFound("帖子");
                plainImageList(r);
                if (r.s("content").trim().isEmpty() && !r.has("imgList")) return fail(1, "评论内容不能为空");
                Row c = addComment("community", x.str("uuid"), u, r);
                notify(x.str("authorUuid"), u, 1, r.s("content"), x.str("uuid"), 5);
                return ok(commentView(c, u.str("uuid")), "评论成功");
            }
            case "community/comment/delete": return deleteComment(r);
            case "community/comment/reply": {
                Row t = thread(r.any("commentId", "id"));
                if (t != null) r.params.put("commentId", t.str("id"));
                Row res = replies(r);
                if (res.containsKey("data")) res.put("totalElement", res.row("data").num("total"));
                return res;
            }
            case "community/reply/add": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                Row c = thread(r.any("commentId", "id"));
                if (c == null) return notFound("评论");
                if (r.s("content").trim().isEmpty()) return fail(1, "回复内容不能为空");
                if (!r.has("replyTo") && r.has("replyId")) r.params.put("replyTo", r.s("replyId"));
                return ok(replyView(addReply(c, u, r), u.str("uuid")), "回复成功");
            }
            case "community/reply/delete": {
                Row x = db.find("replies", "id", r.any("replyId", "commentOrReplyId", "id"));
                if (x == null) return notFound("回复");
                if (!x.str("userUuid").equals(viewer)) return fail(3, "只能删除自己的回复");
                db.remove("replies", x);
                return done("删除成功");
            }
            case "community/poster/comment/praise": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                String id = r.any("commentId", "commentOrReplyId", "id");
                boolean on = toggle("praiseComment", u.str("uuid"), id, r, "praise");
                return ok(Row.of("praise", on, "praiseNumber", db.count("praiseComment", id)), on ? "点赞成功" : "已取消点赞");
            }

            case "community/topic/detail": {
                Row t = db.find("topics", "id", r.s("topicId"));
                if (t == null) return notFound("话题");
                t.put("viewNumber", t.num("viewNumber") + 1);
                return ok(topicView(t));
            }
            case "community/topic/list": {
                List<Row> out = new ArrayList<>();
                for (Row t : db.table("topics")) if (r.n("categoryId", 0) <= 0 || t.num("categoryId") == r.n("categoryId", 0)) out.add(topicView(t));
                out.sort((a, b) -> Long.compare(b.num("praiseNumber"), a.num("praiseNumber")));
                return page(out, r);
            }
            case "community/topic/poster": {
                List<Row> posts = new ArrayList<>();
                for (Row x : db.table("communityPosts")) {
                    if (!topicIds(x).contains(r.s("topicId"))) continue;
                    if (r.n("longShort", 0) > 0 && x.num("longShort") != r.n("longShort", 0)) continue;
                    if (r.s("celebrity").equals("1") && db.user(x.str("authorUuid")) != null && db.user(x.str("authorUuid")).num("identity") == 0) continue;
                    posts.add(x);
                }
                if (r.s("order").equals("2")) posts.sort((a, b) -> Integer.compare(db.count("praiseCommunity", b.str("uuid")), db.count("praiseCommunity", a.str("uuid"))));
                return page(views(posts, viewer), r);
            }
            case "community/topic/category": return ok(db.table("topicCategories"));
            case "community/topic/search": {
                List<Row> out = new ArrayList<>();
                for (Row t : db.table("topics")) if (matches(t, r.s("keyword"), "name", "title")) out.add(topicView(t));
                return page(out, r);
            }
            case "community/topic/add": {
                if (viewer.isEmpty()) return notLoggedIn();
                String name = r.any("topicName", "name").trim();
                if (name.isEmpty()) return fail(1, "话题名不能为空");
                Row t = db.find("topics", "name", name);
                if (t == null) t = db.add("topics", Row.of("name", name, "title", name, "cover", "http://{host}/img/topic_new.png",
                        "categoryId", 0, "viewNumber", 0, "praiseNumber", 0, "weight", 0, "updateTime", Store.now()));
                return ok(topicView(t), "创建成功");
            }
            case "community/circle/list": {
                List<Row> out = new ArrayList<>();
                for (Row c : db.table("circles")) out.add(circleView(c));
                out.sort((a, b) -> Long.compare(b.num("praiseNumber"), a.num("praiseNumber")));
                return page(out, r);
            }
            case "community/poster/draftList": {
                if (viewer.isEmpty()) return notLoggedIn();
                List<Row> out = new ArrayList<>();
                for (Row d : db.where("drafts", "authorUuid", viewer)) out.add(draftView(d));
                return page(out, r);
            }
            case "community/poster/draftDelete": {
                Row d = db.find("drafts", "id", r.s("posterDraftId"));
                if (d == null || !d.str("authorUuid").equals(viewer)) return notFound("草稿");
                db.remove("drafts", d);
                return done("删除成功");
            }
            case "community/topic/random": {
                List<Row> all = new ArrayList<>(db.table("topics"));
                Collections.shuffle(all);
                List<Row> out = new ArrayList<>();
                for (Row t : all) if (out.size() < 6) out.add(Row.of("id", t.num("id"), "name", t.str("name")));
                return page(out, r);
            }
            default: return null;
        }
    }

    /** The comment with this id; for a short post's id (or its shortCommentId) the post's own
     *  thread, a comment of kind "communityShort" made when first asked for, which its replies hang on. */
    private Row thread(String id) {
        Row c = db.find("comments", "id", id);
        if (c != null) return c;
        Row x = db.find("communityPosts", "id", id);
        if (x == null) return null;
        if (x.num("shortCommentId") > 0) return db.find("comments", "id", x.num("shortCommentId"));
        c = db.add("comments", Row.of("kind", "communityShort", "target", x.str("uuid"), "ownerUuid", x.str("authorUuid"),
                "content", x.str("title"), "replyTo", 0, "updateTime", Store.now()));
        x.put("shortCommentId", c.num("id"));
        return c;
    }

    private Row post(Req r) {
        return db.find("communityPosts", "uuid", r.any("posterUuid", "uuid"));
    }

    private List<Row> views(List<Row> posts, String viewer) {
        List<Row> out = new ArrayList<>();
        for (Row x : posts) out.add(postView(x, viewer));
        return out;
    }

    private static List<String> topicIds(Row x) {
        List<String> out = new ArrayList<>();
        for (String s : x.str("topicIds").split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    private List<Row> topicsIn(List<Row> topics, int max) {
        List<Row> out = new ArrayList<>();
        for (Row t : topics) if (out.size() < max) out.add(topicView(t));
        return out;
    }

    private Row topicView(Row t) {
        Row v = t.copy();
        int posts = 0;
        for (Row x : db.table("communityPosts")) if (topicIds(x).contains(t.str("id"))) posts++;
        v.put("posterNumber", posts);
        return v;
    }

    /** A post in the union of the app's post shapes (CommunityArticleBean, ArticleDetailBean,
     *  MoreTopicBean, MyArticleBean, CommunityArticle). */
    Row postView(Row x, String viewer) {
        Row v = x.copy();
        String id = x.str("uuid");
        Row author = userView(x.str("authorUuid"), viewer);
        v.put("author", author);
        v.put("owner", author);
        v.put("userIdentity", author.num("identity"));
        v.put("praise", db.marked("praiseCommunity", viewer, id));
        v.put("praiseNumber", db.count("praiseCommunity", id));
        v.put("collect", db.marked("collectCommunity", viewer, id));
        v.put("collectNumber", db.count("collectCommunity", id));
        v.put("follow", db.marked("follow", viewer, x.str("authorUuid")));
        v.put("commentNumber", commentsOf("community", id).size());
        v.put("longOrShort", x.num("longShort"));
        v.put("shareUrl", "http://{host}/rest/community/" + id + ".html");
        List<Row> topics = new ArrayList<>();
        for (String t : topicIds(x)) {
            Row topic = db.find("topics", "id", t);
            if (topic != null) topics.add(topic);
        }
        v.put("topicList", topics);
        v.put("urlList", images(x.str("content"), x.str("cover")));
        v.put("type", x.containsKey("type") ? x.get("type") : 0);
        if (!v.containsKey("shortCommentId")) v.put("shortCommentId", 0);
        return v;
    }

    /** A circle of the ranking (CircleRankBean): its own praises plus those of the posts of its
     *  topic, and updated when the newest of those posts came. */
    private Row circleView(Row c) {
        Row v = c.copy();
        long praise = c.num("praiseNumber");
        long update = c.num("updateTime");
        for (Row x : db.table("communityPosts")) {
            if (!topicIds(x).contains(c.str("topicId"))) continue;
            praise += db.count("praiseCommunity", x.str("uuid"));
            update = Math.max(update, Math.max(x.num("createTime"), x.num("updateTime")));
        }
        v.put("praiseNumber", praise);
        v.put("updateTime", update);
        return v;
    }

    private Row draftView(Row d) {
        Row v = d.copy();
        List<Row> topics = new ArrayList<>();
        for (String t : topicIds(d)) {
            Row topic = db.find("topics", "id", t);
            if (topic != null) topics.add(topic);
        }
        v.put("topicList", topics);
        return v;
    }

    /** The pictures of a post: a short post's content is a JSON array of {url,width,height};
     *  a long one has its cover. */
    private static List<Row> images(String content, String cover) {
        List<Row> out = new ArrayList<>();
        String c = content.trim();
        if (c.startsWith("[")) {
            try {
                JsonArray a = JsonParser.parseString(c).getAsJsonArray();
                for (JsonElement e : a) {
                    if (e.isJsonObject()) {
                        JsonObject o = e.getAsJsonObject();
                        String url = o.has("url") ? o.get("url").getAsString() : "";
                        out.add(Row.of("url", url, "urlThumb", url, "width", o.has("width") ? o.get("width").getAsInt() : 300,
                                "height", o.has("height") ? o.get("height").getAsInt() : 300));
                    } else if (e.isJsonPrimitive()) {
                        out.add(Row.of("url", e.getAsString(), "urlThumb", e.getAsString(), "width", 300, "height", 300));
                    }
                }
                return out;
            } catch (RuntimeException ignored) {
                // not a picture list: fall back to the cover
            }
        }
        if (!cover.isEmpty()) out.add(Row.of("url", cover, "urlThumb", cover, "width", 640, "height", 427));
        return out;
    }

    /** The comment's pictures as comma-separated URLs: the app sends a JSON array of URLs, of
     *  {url,width,height} objects, or of such objects as JSON text, or "[]" for none. */
    private static void plainImageList(Req r) {
        String v = r.s("imgList").trim();
        if (!v.startsWith("[")) return;
        List<String> urls = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(v).getAsJsonArray()) {
                if (e.isJsonPrimitive() && e.getAsString().trim().startsWith("{")) e = JsonParser.parseString(e.getAsString());
                if (e.isJsonObject() && e.getAsJsonObject().has("url")) urls.add(e.getAsJsonObject().get("url").getAsString());
                else if (e.isJsonObject() && e.getAsJsonObject().has("path")) urls.add(e.getAsJsonObject().get("path").getAsString());
                else if (e.isJsonPrimitive()) urls.add(e.getAsString());
            }
        } catch (RuntimeException notJson) {
            return;
        }
        r.params.put("imgList", String.join(",", urls));
    }

    private static String firstImage(String content) {
        List<Row> imgs = images(content, "");
        return imgs.isEmpty() ? "" : imgs.get(0).str("url");
    }

}
