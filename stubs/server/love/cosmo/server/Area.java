/*
 * Stand-in backend of the app (see BackendServer): base of the handlers, one per area of the
 * REST paths. Builds the answers in the shape the app parses: {"status":0,"message":…,"data":…},
 * and lists as "dataList" with "base" and "totalPage" beside "status" (and the same three again
 * under "data" for callers that read them there).
 */
package love.cosmo.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

abstract class Area {

    static final int PAGE_SIZE = 10;

    final Store db;

    Area(Store db) {
        this.db = db;
    }

    /** Answers the path (after "api/", no slashes at the ends), or null when it is not this area's. */
    abstract Row handle(String path, Req r);

    static Row ok(Object data) {
        return Row.of("status", 0, "message", "成功", "data", data == null ? new Row() : data);
    }

    static Row ok(Object data, String message) {
        return Row.of("status", 0, "message", message, "data", data == null ? new Row() : data);
    }

    static Row done(String message) {
        return Row.of("status", 0, "message", message, "data", new Row());
    }

    static Row fail(int status, String message) {
        return Row.of("status", status, "message", message, "data", new Row());
    }

    static Row notLoggedIn() {
        return fail(-1, "请先登录");
    }

    static Row notFound(String what) {
        return fail(2, what + "不存在");
    }

    /** One page of the list: "page" (from 1) and "base" from the request; pages of "pageSize"/"size" or 10. */
    static Row page(List<?> all, Req r) {
        long size = Math.max(1, r.n("pageSize", r.n("size", PAGE_SIZE)));
        long page = Math.max(1, r.n("page", 1));
        long total = (all.size() + size - 1) / size;
        List<Object> items = new ArrayList<>();
        for (long i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) items.add(all.get((int) i));
        long base = r.n("base", 0) > 0 ? r.n("base", 0) : all.size();
        Row data = Row.of("dataList", items, "base", base, "totalPage", total, "total", all.size());
        Row res = Row.of("status", 0, "message", "成功", "dataList", items, "base", base, "totalPage", total);
        res.put("data", data);
        return res;
    }

    /** The whole list as one page. */
    static Row all(List<?> items) {
        Row res = Row.of("status", 0, "message", "成功", "dataList", items, "base", items.size(), "totalPage", 1);
        res.put("data", Row.of("dataList", items, "base", items.size(), "totalPage", 1, "total", items.size()));
        return res;
    }

    /** The user making the request: the Cookie uuid, else the userUuid or uuid parameter. */
    Row me(Req r) {
        Row u = db.user(r.cookieUuid);
        if (u == null) u = db.user(r.s("userUuid"));
        if (u == null) u = db.user(r.s("uuid"));
        return u;
    }

    String meUuid(Req r) {
        Row u = me(r);
        return u == null ? "" : u.str("uuid");
    }

    /** A user as others see it: no password, live follow counts, relation to the viewer
     *  (0 none, 1 viewer follows, 2 follows viewer, 3 mutual). */
    Row userView(Row u, String viewer) {
        if (u == null) return new Row();
        Row v = u.without("password", "thirdIds");
        String id = u.str("uuid");
        v.put("followNumber", db.targets("follow", id).size());
        v.put("fanNumber", db.count("follow", id));
        int rel = (db.marked("follow", viewer, id) ? 1 : 0) + (db.marked("follow", id, viewer) ? 2 : 0);
        v.put("relation", rel);
        // the app reads a user's createTime as text (MyShowRecyclerAdapter, InfoSignInviteAdapter)
        v.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(u.num("createTime"))));
        return v;
    }

    Row userView(String uuid, String viewer) {
        return userView(db.user(uuid), viewer);
    }

    /** Case-insensitive: does any of the row's keys hold the keyword? */
    static boolean matches(Row row, String keyword, String... keys) {
        if (keyword == null || keyword.isEmpty()) return true;
        String k = keyword.toLowerCase();
        for (String key : keys) if (row.str(key).toLowerCase().contains(k)) return true;
        return false;
    }

    /** Toggles a mark from a 0/1 (or true/false) parameter; without it the mark is flipped. */
    boolean toggle(String kind, String user, String target, Req r, String param) {
        boolean on;
        if (r.has(param)) {
            String v = r.s(param);
            on = v.equals("1") || v.equalsIgnoreCase("true");
        } else {
            on = !db.marked(kind, user, target);
        }
        return db.mark(kind, user, target, on);
    }

    // ---- notices ----

    /** Leaves a notice (MessageBean shape) for a user: type 1 comment, 2 reply, 3 favour, 4 follow. */
    void notify(String toUuid, Row from, int type, String content, String sourceUuid, int sourceType) {
        if (from == null || toUuid.isEmpty() || toUuid.equals(from.str("uuid"))) return;
        db.add("messages", Row.of("toUuid", toUuid, "userMini", userView(from, toUuid), "type", type, "content", content,
                "sourceUuid", sourceUuid, "sourceUrl", "", "sourceType", sourceType, "updateTime", Store.now()));
    }

    // ---- comments and replies, shared by posters, community posts, pictures, photos, goods ----

    /** Adds a comment of this kind on the target by the user; "imgList" from an "images"/"imgList"
     *  parameter (JSON array of URLs or comma-separated). */
    Row addComment(String kind, String target, Row user, Req r) {
        Row c = db.add("comments", Row.of("kind", kind, "target", target, "ownerUuid", user.str("uuid"),
                "content", r.s("content"), "replyTo", r.n("replyTo", 0), "updateTime", Store.now()));
        List<Object> imgs = c.list("imgList");
        String img = r.any("imgList", "images", "imgs", "urls", "pics");
        for (String u : img.replaceAll("[\\[\\]\"]", "").split(",")) {
            if (!u.trim().isEmpty()) imgs.add(Row.of("url", u.trim(), "urlThumb", u.trim(), "width", 300, "height", 300));
        }
        if (c.num("replyTo") > 0) {
            Row to = db.find("comments", "id", c.num("replyTo"));
            if (to != null) c.put("replyToUuid", to.str("ownerUuid"));
        }
        return c;
    }

    List<Row> commentsOf(String kind, String target) {
        List<Row> out = new ArrayList<>();
        for (Row c : db.table("comments")) if (c.str("kind").equals(kind) && c.str("target").equals(target)) out.add(c);
        return out;
    }

    /** A comment as the app reads it (Comment, AllCommentBean, ArticleBean shapes). */
    Row commentView(Row c, String viewer) {
        Row v = c.copy();
        Row owner = userView(c.str("ownerUuid"), viewer);
        v.put("owner", owner);
        v.put("userMini", owner);
        v.put("nickname", owner.str("nickname"));
        v.put("uuid", c.str("uuid"));
        String id = c.str("id");
        v.put("communityPosterId", 0);
        v.put("praise", db.marked("praiseComment", viewer, id));
        v.put("praiseNumber", db.count("praiseComment", id));
        List<Row> replies = db.where("replies", "commentId", id);
        List<Row> rv = new ArrayList<>();
        for (int i = replies.size() - 1; i >= 0; i--) rv.add(replyView(replies.get(i), viewer));
        v.put("replys", rv);
        v.put("replyList", rv);
        v.put("commentNumber", rv.size());
        v.put("replyNumber", rv.size());
        if (c.num("replyTo") > 0) {
            Row to = db.user(c.str("replyToUuid"));
            v.put("replyToNickname", to == null ? "" : to.str("nickname"));
            v.put("replyToUserMini", userView(to, viewer));
        } else {
            v.put("replyToNickname", "");
        }
        return v;
    }

    List<Row> commentViews(List<Row> comments, String viewer) {
        List<Row> out = new ArrayList<>();
        for (Row c : comments) out.add(commentView(c, viewer));
        return out;
    }

    /** Adds a reply to a comment ("commentId" or "id"), to another reply when "replyTo" names one. */
    Row addReply(Row comment, Row user, Req r) {
        Row to = r.n("replyTo", 0) > 0 ? db.find("replies", "id", r.n("replyTo", 0)) : null;
        String toUuid = to != null ? to.str("userUuid") : r.has("replyToUuid") ? r.s("replyToUuid") : comment.str("ownerUuid");
        Row reply = db.add("replies", Row.of("commentId", comment.num("id"), "content", r.s("content"),
                "userUuid", user.str("uuid"), "replyTo", to == null ? 0 : to.num("id"), "replyToUuid", toUuid,
                "updateTime", Store.now()));
        notify(toUuid, user, 2, r.s("content"), comment.str("target"), 1);
        return reply;
    }

    Row replyView(Row reply, String viewer) {
        Row v = reply.copy();
        Row u = userView(reply.str("userUuid"), viewer);
        Row to = db.user(reply.str("replyToUuid"));
        v.put("owner", u);
        v.put("userMini", u);
        v.put("userNickname", u.str("nickname"));
        v.put("nickname", u.str("nickname"));
        v.put("replyToNickname", to == null ? "" : to.str("nickname"));
        v.put("replyToUserMini", userView(to, viewer));
        v.put("communityCommentId", reply.num("commentId"));
        v.put("photoCommentId", reply.num("commentId"));
        v.put("praiseNumber", db.count("praiseReply", reply.str("id")));
        return v;
    }

    /** Deletes a comment (its owner only) with its replies. */
    Row deleteComment(Req r) {
        Row c = db.find("comments", "id", r.any("id", "commentId"));
        if (c == null) return notFound("评论");
        Row u = me(r);
        if (u == null) return notLoggedIn();
        if (!c.str("ownerUuid").equals(u.str("uuid"))) return fail(3, "只能删除自己的评论");
        db.remove("comments", c);
        for (Row x : db.where("replies", "commentId", c.str("id"))) db.remove("replies", x);
        return done("删除成功");
    }

    /** Replies of a comment as a page. */
    Row replies(Req r) {
        Row c = db.find("comments", "id", r.any("commentId", "id"));
        if (c == null) return notFound("评论");
        List<Row> out = new ArrayList<>();
        List<Row> rs = db.where("replies", "commentId", c.str("id"));
        for (int i = rs.size() - 1; i >= 0; i--) out.add(replyView(rs.get(i), meUuid(r)));
        Row res = page(out, r);
        res.put("comment", commentView(c, meUuid(r)));
        return res;
    }
}
