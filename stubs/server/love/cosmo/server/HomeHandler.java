/*
 * Stand-in backend of the app (see BackendServer): api/home/... and api/poster/... — the feed of
 * posters (galleries, articles, H5 pages, videos) with themes, banners and video tags; poster
 * detail, praise, collect, share, search; poster comments and replies; wedding preparation packs
 * and the user's plan (countdown, budget, notes); morning pictures; consultation; daily sign-in
 * and invitations (api/user/sign/..., api/user/invite/...); the adverts' impression hits.
 */
package love.cosmo.server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class HomeHandler extends Area {

    private static final Gson GSON = new Gson();
    /** themeId of the fresh-news feed, of the video list and of the e-book previews in the poster lists. */
    static final long THEME_FEED = 11;
    static final long THEME_VIDEO = 12;
    static final long THEME_EBOOK_PREVIEW = 18;
    /** Hot titles given per row of home/poster/hot; morning pictures per home/morningChart/viewPage batch. */
    private static final int HOT_PER_ROW = 3;
    private static final int MORNING_BATCH = 10;

    HomeHandler(Store db) {
        super(db);
        // the seed dates its morning pictures in days before the day the stand-in starts (the
        // start of the day whose noon is that many days back)
        for (Row m : db.table("morningPics")) {
            if (m.containsKey("daysAgo")) m.put("morningDate", day(today() - m.num("daysAgo") * 86400000L + 12 * 3600 * 1000L));
        }
    }

    @Override
    Row handle(String p, Req r) {
        String viewer = meUuid(r);
        switch (p) {
            case "home/poster/list": {
                // "type" is left aside: every caller sends 2 whatever it lists (VideoFragment
                // too, for its videos). themeId 11 is the fresh-news feed, 12 the video list.
                long theme = r.n("themeId", 0);
                List<Row> out = new ArrayList<>();
                // a theme's adverts (advertId, "advert" with its noticeUrl) are listed among its posters
                List<Row> rows = new ArrayList<>(db.table("posters"));
                if (theme > 0) rows.addAll(db.where("adverts", "themeId", theme));
                for (Row x : newestFirst(rows)) {
                    if (theme == THEME_VIDEO ? x.num("type") != 4 : theme > 0 && theme != THEME_FEED && x.num("themeId") != theme) continue;
                    if (r.n("tagId", 0) > 0 && x.num("tagId") != r.n("tagId", 0)) continue;
                    Row v = posterView(x, viewer);
                    // the e-book previews (PreviewEBookFragment, EBookPreviewListBean) read the body as an array
                    if (theme == THEME_EBOOK_PREVIEW) v.put("content", GSON.fromJson(v.str("content"), List.class));
                    out.add(v);
                }
                return page(out, r);
            }
            case "home/poster/detail": {
                Row x = poster(r);
                if (x == null) return notFound("文章");
                x.put("viewNumber", x.num("viewNumber") + 1);
                Row v = posterView(x, viewer);
                List<Row> top = commentViews(commentsOf("poster", x.str("uuid")), viewer);
                top.sort((a, b) -> Long.compare(b.num("praiseNumber"), a.num("praiseNumber")));
                v.put("popularListPosterComment", top.subList(0, Math.min(3, top.size())));
                v.put("recommendPosterList", recommend(x, viewer));
                return ok(v);
            }
            case "home/poster/collect": return mark(r, "collect", "collect");
            case "home/poster/praise": return mark(r, "praise", "praise");
            case "home/poster/share": {
                Row x = poster(r);
                if (x == null) return notFound("文章");
                x.put("shareNumber", x.num("shareNumber") + 1);
                return ok(posterView(x, viewer), "分享成功");
            }
            case "home/poster/hot": {
                // InfoMenuActivity's rotating titles: the most viewed posters of each of its rows
                // (themeId 11 the feed, 12 the videos, any other its theme: the magazine row).
                List<Row> byViews = new ArrayList<>(db.table("posters"));
                byViews.sort((a, b) -> Long.compare(b.num("viewNumber"), a.num("viewNumber")));
                List<Row> out = new ArrayList<>();
                int feed = 0, video = 0, magazine = 0;
                for (Row x : byViews) if (feed++ < HOT_PER_ROW) out.add(hot(THEME_FEED, x));
                for (Row x : byViews) if (x.num("type") == 4 && video++ < HOT_PER_ROW) out.add(hot(THEME_VIDEO, x));
                for (Row x : byViews) if (magazine++ < HOT_PER_ROW) out.add(hot(x.num("themeId"), x));
                return page(out, r);
            }
            case "home/poster/search": {
                List<Row> out = new ArrayList<>();
                for (Row x : db.table("posters")) if (matches(x, r.s("keyword"), "title", "subTitle", "themeTitle")) out.add(posterView(x, viewer));
                return page(out, r);
            }
            case "home/poster/personal": return posters(db.targets("collect", r.any("userUuid", "uuid")), viewer, r);
            case "home/poster/author": {
                List<Row> out = new ArrayList<>();
                for (Row x : db.where("posters", "authorUuid", r.s("userUuid"))) out.add(posterView(x, viewer));
                return page(out, r);
            }
            case "home/poster/recommendPoster": {
                Row x = poster(r);
                List<Row> out = recommend(x, viewer);
                return page(out, r);
            }
            case "home/advert/notice": {
                // an advert's noticeUrl: the app posts it when the advert is shown; counts the hits
                Row a = db.find("adverts", "uuid", r.s("uuid"));
                if (a == null) return notFound("广告");
                a.put("noticeNumber", a.num("noticeNumber") + 1);
                return done("成功");
            }
            case "home/theme/list": return page(db.table("themes"), r);
            case "home/banner/list": return page(db.table("banners"), r);
            case "home/tag/video": return page(db.table("videoTags"), r);

            case "poster/comment/list":
            case "playback/comment/list": {
                List<Row> cs = commentsOf(p.startsWith("poster") ? "poster" : "playback", r.any("posterUuid", "playbackUuid", "uuid"));
                if (r.n("order", 0) == 2) cs.sort((a, b) -> Long.compare(db.count("praiseComment", b.str("id")), db.count("praiseComment", a.str("id"))));
                return page(commentViews(cs, viewer), r);
            }
            case "poster/comment/popularList": {
                List<Row> top = commentViews(commentsOf("poster", r.any("posterUuid", "uuid")), viewer);
                top.sort((a, b) -> Long.compare(b.num("praiseNumber"), a.num("praiseNumber")));
                return page(top, r);
            }
            case "poster/comment/add":
            case "playback/comment/add": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                if (r.s("content").trim().isEmpty()) return fail(1, "评论内容不能为空");
                String target = r.any("posterUuid", "playbackUuid", "uuid");
                Row x = db.find("posters", "uuid", target);
                Row c = addComment(p.startsWith("poster") ? "poster" : "playback", target, u, r);
                if (x != null) notify(x.str("authorUuid"), u, 1, r.s("content"), target, 2);
                return ok(commentView(c, u.str("uuid")), "评论成功");
            }
            case "poster/comment/delete":
            case "playback/comment/delete": return deleteComment(r);
            case "poster/comment/reply": return replies(r);
            case "poster/reply/add": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                Row c = db.find("comments", "id", r.any("commentId", "id"));
                if (c == null) return notFound("评论");
                return ok(replyView(addReply(c, u, r), u.str("uuid")), "回复成功");
            }
            case "home/poster/comment/praise": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                String id = r.any("commentId", "id");
                boolean on = toggle("praiseComment", u.str("uuid"), id, r, "praise");
                return ok(Row.of("praise", on, "praiseNumber", db.count("praiseComment", id)), on ? "点赞成功" : "已取消点赞");
            }

            case "home/pack/packList": {
                List<Row> out = new ArrayList<>();
                for (Row pk : db.table("packs")) out.add(packView(pk, viewer));
                return page(out, r);
            }
            case "home/pack/detail": {
                Row pk = db.find("packs", "uuid", r.s("packUuid"));
                return pk == null ? notFound("专题") : ok(packView(pk, viewer));
            }
            case "home/pack/detail/v2": {
                Row pk = db.find("packs", "uuid", r.s("packUuid"));
                return pk == null ? notFound("专题") : ok(packView(pk, viewer));
            }
            case "home/pack/list": {
                List<Row> out = new ArrayList<>();
                for (Row x : db.table("posters")) if (x.list("packUuids").contains(r.s("packUuid"))) out.add(posterView(x, viewer));
                return page(out, r);
            }
            case "home/prepare/list":
            case "home/prepare/cost": {
                if (viewer.isEmpty()) return notLoggedIn();
                List<Row> out = new ArrayList<>();
                for (Row pk : db.table("packs")) out.add(packView(pk, viewer));
                return page(out, r);
            }
            case "home/prepare/update": {
                if (viewer.isEmpty()) return notLoggedIn();
                Row pk = db.find("packs", "uuid", r.s("packUuid"));
                if (pk == null) return notFound("专题");
                db.mark("finish", viewer, pk.str("uuid"), r.n("finish", 1) == 1);
                return ok(packView(pk, viewer), r.n("finish", 1) == 1 ? "已完成" : "已取消完成");
            }
            case "home/prepare/pack/update": {
                if (viewer.isEmpty()) return notLoggedIn();
                Row pk = db.find("packs", "uuid", r.s("packUuid"));
                if (pk == null) return notFound("专题");
                Row rec = record(viewer, pk.str("uuid"));
                // content: the note cells as a JSON array (MarryNoteAdapter, MarryUpdateNewActivity);
                // costEdit 1 (MarryWithActivity) changes only the cost and keeps the cells
                if (r.has("content") && r.n("costEdit", 0) != 1) {
                    try {
                        rec.put("content", GSON.fromJson(r.s("content"), List.class));
                    } catch (com.google.gson.JsonParseException e) {
                        return fail(1, "笔记内容格式不正确");
                    }
                }
                if (r.has("cost")) rec.put("cost", (long) r.d("cost", 0));
                if (r.params.containsKey("costDesc")) rec.put("costDesc", r.s("costDesc"));
                return ok(packView(pk, viewer), "保存成功");
            }
            case "home/prepare/info/detail": {
                if (viewer.isEmpty()) return notLoggedIn();
                return ok(marryMsg(viewer));
            }
            case "home/prepare/info/update": {
                if (viewer.isEmpty()) return notLoggedIn();
                Row m = marryMsg(viewer);
                for (String k : new String[]{"bride", "bridegroom", "weddingPlace", "weddingTime", "weddingBudget"}) {
                    if (r.params.containsKey(k)) m.put(k, k.equals("weddingBudget") ? (Object) r.d(k, 0) : r.s(k));
                }
                m.put("updateTime", Store.now());
                return ok(m, "保存成功");
            }
            case "home/prepareMarriage/head": {
                Row head = db.table("marryHead").isEmpty() ? new Row() : db.table("marryHead").get(0).copy();
                if (!viewer.isEmpty()) head.put("weddingTime", marryMsg(viewer).str("weddingTime"));
                return ok(head);
            }

            case "home/morningChart/today": {
                for (Row m : db.table("morningPics")) if (day(m.num("morningDate")) == day(Store.now())) return ok(m);
                return fail(1, "暂无早安图");
            }
            case "home/morningChart/list": {
                List<Row> out = new ArrayList<>();
                for (Row m : db.table("morningPics")) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(m.num("morningDate"));
                    if (!r.has("year") || (c.get(Calendar.YEAR) == r.n("year", 0) && c.get(Calendar.MONTH) + 1 == r.n("month", 0))) out.add(m);
                }
                return all(out);
            }
            case "home/morningChart/viewPage": {
                // The pictures next to the day of "morningDate", oldest first: direction 0 the
                // first ones after it, direction 1 the last ones up to and including it
                // (MorningPicPagerActivity joins the batches without repeats).
                long d0 = day(r.n("morningDate", 0));
                boolean before = r.n("direction", 0) == 1;
                List<Row> pics = new ArrayList<>(db.table("morningPics"));
                pics.sort((a, b) -> Long.compare(a.num("morningDate"), b.num("morningDate")));
                List<Row> side = new ArrayList<>();
                for (Row m : pics) {
                    long d = day(m.num("morningDate"));
                    if (before ? d <= d0 : d > d0) side.add(m);
                }
                List<Row> batch = new ArrayList<>(before ? side.subList(Math.max(0, side.size() - MORNING_BATCH), side.size())
                        : side.subList(0, Math.min(MORNING_BATCH, side.size())));
                Row res = Row.of("status", 0, "message", "成功", "dataList", batch);
                res.put("data", Row.of("dataList", batch));
                return res;
            }

            case "home/consult/cover": {
                List<Row> t = db.table("consultCovers");
                return ok(t.isEmpty() ? "" : t.get(0).str("url"));
            }
            case "user/consult": {
                if (!r.s("telephone").matches("1\\d{10}")) return fail(1, "手机号格式不正确");
                Row c = db.add("consults", Row.of("userUuid", viewer, "telephone", r.s("telephone"), "consultType", r.n("consultType", 0),
                        "businessUuid", r.s("businessUuid"), "deviceId", r.s("deviceId"), "status", 0, "fake", 0, "channel", "",
                        "region", "", "remarkList", new ArrayList<>(), "updateTime", Store.now()));
                return ok(c, "预约成功");
            }
            case "home/customer/info": {
                List<Row> t = db.table("customer");
                return ok(t.isEmpty() ? new Row() : t.get(0));
            }

            case "user/sign/head": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                return ok(Row.of("point", u.num("point"), "signState", signed(u, today()), "getPoint", 5,
                        "makeupCardNumber", makeupCards(u), "days", streak(u), "level", u.num("level")));
            }
            case "user/sign/add": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                if (signed(u, today())) return fail(1, "今天已经签到过了");
                return sign(u, today(), 5);
            }
            case "user/sign/makeup": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                long day = day(r.n("signDate", 0));
                if (day >= today()) return fail(1, "只能补签以前的日子");
                if (signed(u, day)) return fail(2, "这一天已经签到过了");
                if (makeupCards(u) <= 0) return fail(3, "补签卡不足");
                u.put("makeupCardNumber", makeupCards(u) - 1);
                return sign(u, day, 2);
            }
            case "user/sign/calendar": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                List<Row> out = new ArrayList<>();
                for (Row s : db.where("signs", "userUuid", u.str("uuid"))) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(s.num("signDate"));
                    if (r.has("year") && (c.get(Calendar.YEAR) != r.n("year", 0) || c.get(Calendar.MONTH) + 1 != r.n("month", 0))) continue;
                    out.add(Row.of("signDate", s.num("signDate")));
                }
                return ok(out);
            }
            case "user/invite/list": {
                List<Row> out = new ArrayList<>();
                for (Row u : db.where("users", "inviterUuid", viewer)) out.add(userView(u, viewer));
                return page(out, r);
            }
            case "user/invite/welfare": {
                int n = db.where("users", "inviterUuid", viewer).size();
                return ok(Row.of("inviteCount", n, "welfareNumber", n * 10));
            }
            default: return null;
        }
    }

    private static Row hot(long themeId, Row poster) {
        return Row.of("themeId", themeId, "title", poster.str("title"), "uuid", poster.str("uuid"));
    }

    private static List<Row> newestFirst(List<Row> posters) {
        List<Row> out = new ArrayList<>(posters);
        out.sort((a, b) -> Long.compare(b.num("createTime"), a.num("createTime")));
        return out;
    }

    private Row poster(Req r) {
        return db.find("posters", "uuid", r.any("posterUuid", "uuid"));
    }

    private Row mark(Req r, String kind, String param) {
        Row u = me(r);
        if (u == null) return notLoggedIn();
        Row x = poster(r);
        if (x == null) return notFound("文章");
        boolean on = toggle(kind, u.str("uuid"), x.str("uuid"), r, param);
        if (on && kind.equals("praise")) notify(x.str("authorUuid"), u, 3, x.str("title"), x.str("uuid"), 2);
        return ok(posterView(x, u.str("uuid")), on ? "成功" : "已取消");
    }

    private Row posters(List<String> uuids, String viewer, Req r) {
        List<Row> out = new ArrayList<>();
        for (String id : uuids) {
            Row x = db.find("posters", "uuid", id);
            if (x != null) out.add(posterView(x, viewer));
        }
        return page(out, r);
    }

    private List<Row> recommend(Row x, String viewer) {
        List<Row> out = new ArrayList<>();
        for (Row y : db.table("posters")) {
            if (x != null && (y == x || y.num("themeId") != x.num("themeId"))) continue;
            // its callers read a recommendation's body as text (CommunityArticleBean)
            if (y.containsKey("content") && !(y.get("content") instanceof String)) continue;
            if (out.size() < 4) out.add(posterView(y, viewer));
        }
        return out;
    }

    /** A poster as the app reads it (Poster, CommunityArticleBean, VideoTabBean, EBookPreviewListBean):
     *  the body as stored (JSON text; home/poster/list gives e-book previews an array), the
     *  author as a user, the viewer's praise/collect/follow and live counts. */
    Row posterView(Row x, String viewer) {
        Row v = x.copy();
        String id = x.str("uuid");
        if (!v.containsKey("content")) v.put("content", "");
        Row author = userView(x.str("authorUuid"), viewer);
        v.put("author", author);
        v.put("userIdentity", author.num("identity"));
        v.put("praise", db.marked("praise", viewer, id));
        v.put("praiseNumber", db.count("praise", id));
        v.put("collect", db.marked("collect", viewer, id));
        v.put("collectNumber", db.count("collect", id));
        v.put("follow", db.marked("follow", viewer, x.str("authorUuid")));
        v.put("commentNumber", commentsOf("poster", id).size());
        v.put("shareUrl", "http://{host}/rest/poster/" + id + ".html");
        if (!v.containsKey("shareTitle")) v.put("shareTitle", x.str("title"));
        if (!v.containsKey("subShareTitle")) v.put("subShareTitle", x.str("subTitle"));
        v.put("titleText", x.str("subTitle"));
        v.put("produceType", 4); // 4: a feed poster, 1 would be a community post (CommunityArticleBean)
        v.put("topicIds", "");
        v.put("topicList", new ArrayList<>());
        v.put("urlList", new ArrayList<>(java.util.Collections.singletonList(Row.of("url", x.str("cover"), "width", 640, "height", 427))));
        v.remove("packUuids");
        return v;
    }

    /** The user's plan record of a pack (note content, actual cost, cost note). */
    private Row record(String user, String pack) {
        for (Row rec : db.where("packRecords", "userUuid", user)) if (rec.str("packUuid").equals(pack)) return rec;
        return db.add("packRecords", Row.of("userUuid", user, "packUuid", pack));
    }

    /** A pack as the app reads it (Pack, CompilationDataList): "color" an index 0..4 of the app's
     *  pack backgrounds; "hasRecord" (the pack has a note page) and "hasCost" (it keeps a cost)
     *  booleans; the viewer's "finish" and, from the viewer's record, the note cells ("content",
     *  a JSON array), "cost" and "costDesc". */
    private Row packView(Row pk, String viewer) {
        Row v = pk.copy();
        v.put("finish", db.marked("finish", viewer, pk.str("uuid")));
        v.put("hasRecord", flag(pk.get("hasRecord")));
        v.put("hasCost", flag(pk.get("hasCost")));
        v.put("cost", 0);
        v.put("costDesc", "");
        Row rec = null;
        for (Row x : db.where("packRecords", "userUuid", viewer)) if (x.str("packUuid").equals(pk.str("uuid"))) rec = x;
        if (rec != null) {
            if (rec.containsKey("content")) v.put("content", rec.get("content"));
            if (rec.containsKey("cost")) v.put("cost", rec.num("cost"));
            if (rec.containsKey("costDesc")) v.put("costDesc", rec.str("costDesc"));
        }
        if (v.get("content") instanceof String) v.put("content", GSON.fromJson(v.str("content"), List.class));
        if (v.get("content") == null) v.put("content", new ArrayList<>());
        return v;
    }

    private static boolean flag(Object o) {
        return o instanceof Boolean ? (Boolean) o : o instanceof Number ? ((Number) o).doubleValue() != 0 : "true".equals(String.valueOf(o));
    }

    private Row marryMsg(String user) {
        Row m = db.find("marryMsgs", "userUuid", user);
        if (m == null) {
            m = db.add("marryMsgs", Row.of("userUuid", user, "userId", db.user(user) == null ? 0 : db.user(user).num("id"),
                    "bride", "", "bridegroom", "", "weddingPlace", "", "weddingTime", "", "weddingBudget", 0, "weddingUsage", 0,
                    "updateTime", Store.now()));
        }
        double used = 0;
        for (Row rec : db.where("packRecords", "userUuid", user)) used += rec.num("cost");
        m.put("weddingUsage", used);
        return m;
    }

    // ---- sign-in: one row per user and day (millisecond of the day's start) ----

    private static long day(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static long today() {
        return day(Store.now());
    }

    private boolean signed(Row u, long day) {
        for (Row s : db.where("signs", "userUuid", u.str("uuid"))) if (s.num("signDate") == day) return true;
        return false;
    }

    private long makeupCards(Row u) {
        return u.containsKey("makeupCardNumber") ? u.num("makeupCardNumber") : 2;
    }

    private int streak(Row u) {
        int n = 0;
        for (long d = today(); signed(u, d); d = day(d - 12 * 3600 * 1000L)) n++;
        return n;
    }

    private Row sign(Row u, long day, int points) {
        db.add("signs", Row.of("userUuid", u.str("uuid"), "signDate", day));
        u.put("point", u.num("point") + points);
        // every 100 experience is a level; the sign that crosses one lifts the user (UpDialog)
        boolean lift = (u.num("experience") + points) / 100 > u.num("experience") / 100;
        u.put("experience", u.num("experience") + points);
        if (lift) u.put("level", u.num("level") + 1);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(today());
        boolean full = true;
        for (int d = 1; d <= c.get(Calendar.DAY_OF_MONTH) && full; d++) {
            Calendar x = (Calendar) c.clone();
            x.set(Calendar.DAY_OF_MONTH, d);
            full = signed(u, x.getTimeInMillis());
        }
        // "experience" and "point" are what this sign earned: the sign-in screen shows them as gains
        return ok(Row.of("fullSign", full, "days", streak(u), "experience", points, "point", points,
                "canLiftLevel", lift, "fullSignUrl", "http://{host}/img/full_sign.png"), "签到成功");
    }
}
