/*
 * Stand-in backend of the app (see BackendServer): the inspiration gallery and businesses —
 * api/business/... (tags, picture list/search/detail/info, collect into a favourites folder,
 * share, business filters and list, appraisals, cases, wedding-planning banners, promises and the
 * demand form), api/gallery/comment/... and the user's favourites folders (api/user/favorites/...).
 */
package love.cosmo.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BusinessHandler extends Area {

    BusinessHandler(Store db) {
        super(db);
    }

    @Override
    Row handle(String p, Req r) {
        String viewer = meUuid(r);
        switch (p) {
            case "business/tag/init": {
                Map<String, List<Row>> groups = new LinkedHashMap<>();
                List<Row> style = new ArrayList<>(), color = new ArrayList<>();
                for (Row t : db.table("tags")) {
                    if (t.str("kind").equals("style")) style.add(t);
                    else if (t.str("kind").equals("color")) color.add(t);
                    else groups.computeIfAbsent(t.str("group"), k -> new ArrayList<>()).add(t);
                }
                return ok(Row.of("type", new Row(new LinkedHashMap<String, Object>(groups)), "style", style, "color", color));
            }
            case "business/tag/hot": {
                List<Row> out = new ArrayList<>();
                for (Row t : db.table("tags")) if (t.num("hot") == 1) out.add(t);
                return all(out);
            }
            case "business/gallery/list": {
                List<Row> out = new ArrayList<>();
                for (Row g : db.table("galleries")) {
                    if (r.n("typeId", 0) > 0 && g.num("typeId") != r.n("typeId", 0)) continue;
                    if (r.n("styleId", 0) > 0 && g.num("styleId") != r.n("styleId", 0)) continue;
                    if (r.n("colorId", 0) > 0 && g.num("colorId") != r.n("colorId", 0)) continue;
                    if (r.has("subCategory") && !g.str("subCategory").equals(r.s("subCategory"))) continue;
                    out.add(galleryView(g, viewer));
                }
                return page(out, r);
            }
            case "business/gallery/search": {
                List<Row> out = new ArrayList<>();
                for (Row g : db.table("galleries")) {
                    boolean tag = false;
                    for (Object t : g.list("tagList")) {
                        Row tr = (Row) t;
                        if (r.n("tagId", 0) > 0 && tr.num("tagId") == r.n("tagId", 0)) tag = true;
                        if (r.has("keyword") && tr.str("tagName").contains(r.s("keyword"))) tag = true;
                    }
                    if (tag || (r.n("tagId", 0) <= 0 && matches(g, r.s("keyword"), "casusTitle"))) out.add(galleryView(g, viewer));
                }
                return page(out, r);
            }
            case "business/gallery/info": {
                Row g = db.find("galleries", "uuid", r.s("galleryUuid"));
                if (g == null) return notFound("图片");
                g.put("viewNumber", g.num("viewNumber") + 1);
                return ok(galleryView(g, viewer));
            }
            case "business/gallery/detail": {
                Row g = db.find("galleries", "uuid", r.s("galleryUuid"));
                if (g == null) return notFound("图片");
                Row casus = db.find("casus", "id", g.num("casusId"));
                Row d = Row.of("gallery", galleryView(g, viewer));
                if (db.user(g.str("ownerUuid")) != null) d.put("user", userView(g.str("ownerUuid"), viewer));
                if (casus != null) {
                    Row cv = casus.copy();
                    List<Row> pics = new ArrayList<>();
                    for (Row x : db.where("galleries", "casusId", casus.num("id"))) pics.add(Row.of("uuid", x.str("uuid"), "url", x.str("url"), "urlThumb", x.str("urlThumb")));
                    cv.put("content", pics);
                    d.put("casus", cv);
                }
                return ok(d);
            }
            case "business/gallery/collect": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                Row g = db.find("galleries", "uuid", r.s("galleryUuid"));
                if (g == null) return notFound("图片");
                String me = u.str("uuid");
                for (Row it : db.where("favoriteItems", "galleryUuid", g.str("uuid"))) if (it.str("userUuid").equals(me)) db.remove("favoriteItems", it);
                if (r.n("collect", 1) == 1) {
                    Row f = db.find("favorites", "id", r.n("favoritesId", 0));
                    if (f == null || !f.str("userUuid").equals(me)) f = defaultFolder(me);
                    db.add("favoriteItems", Row.of("userUuid", me, "favoritesId", f.num("id"), "galleryUuid", g.str("uuid"), "comment", r.s("comment")));
                }
                return ok(galleryView(g, me), r.n("collect", 1) == 1 ? "收藏成功" : "已取消收藏");
            }
            case "business/gallery/share": {
                Row g = db.find("galleries", "uuid", r.s("galleryUuid"));
                if (g == null) return notFound("图片");
                g.put("shareNumber", g.num("shareNumber") + 1);
                return ok(galleryView(g, viewer), "分享成功");
            }
            case "gallery/comment/list": {
                List<Row> cs = commentsOf("gallery", r.s("galleryUuid"));
                return page(commentViews(cs, viewer), r);
            }
            case "gallery/comment/add": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                if (db.find("galleries", "uuid", r.s("galleryUuid")) == null) return notFound("图片");
                if (r.s("content").trim().isEmpty()) return fail(1, "评论内容不能为空");
                return ok(commentView(addComment("gallery", r.s("galleryUuid"), u, r), u.str("uuid")), "评论成功");
            }
            case "gallery/comment/delete": return deleteComment(r);

            case "business/init": {
                List<Row> t = db.table("businessFilters");
                return ok(t.isEmpty() ? new Row() : t.get(0));
            }
            case "business/list": {
                List<Row> out = new ArrayList<>();
                for (Row u : db.table("users")) {
                    Row b = u.row("business");
                    if (u.num("identity") != 1 || b == null) continue;
                    // Keys of the business/init lists: region, type ("0" all), order ("1" best
                    // score first), and a filter sent as tagName: a tag, or a flag such as "vip".
                    if (r.has("region") && !b.str("region").contains(r.s("region"))) continue;
                    if (r.n("type", 0) > 0 && b.num("type") != r.n("type", 0)) continue;
                    if (r.has("tagName") && !b.list("tagNameList").contains(r.s("tagName")) && b.num(r.s("tagName")) != 1) continue;
                    Row v = b.copy();
                    v.put("userUuid", u.str("uuid"));
                    v.put("nickname", u.str("nickname"));
                    v.put("avatar", u.str("avatar"));
                    out.add(v);
                }
                if (r.n("order", 0) == 1) out.sort((a, b) -> Double.compare(b.dbl("score"), a.dbl("score")));
                return page(out, r);
            }
            case "business/appraise/list": {
                List<Row> out = new ArrayList<>();
                for (Row a : db.where("appraises", "businessUuid", r.s("businessUuid"))) {
                    Row v = a.copy();
                    v.put("userMini", userView(a.str("userUuid"), viewer));
                    out.add(v);
                }
                return page(out, r);
            }
            case "business/casus/personal": {
                List<Row> out = new ArrayList<>();
                for (Row c : db.where("casus", "ownerUuid", r.s("userUuid"))) {
                    Row v = c.copy();
                    List<Row> pics = new ArrayList<>();
                    for (Row g : db.where("galleries", "casusId", c.num("id"))) pics.add(Row.of("url", g.str("url"), "uuid", g.str("uuid"), "cover", g.str("urlThumb")));
                    v.put("content", pics);
                    v.put("description", c.str("description"));
                    out.add(v);
                }
                return page(out, r);
            }
            case "business/banner/list": return all(db.table("weddingBanners"));
            case "business/servicePromise/list": return all(db.table("servicePromises"));
            case "business/demandMarriage/save": {
                if (viewer.isEmpty()) return notLoggedIn();
                if (r.s("name").trim().isEmpty() || !r.s("telephone").matches("1\\d{10}")) return fail(1, "请填写姓名和正确的手机号");
                Row demand = Row.of("name", r.s("name"), "telephone", r.s("telephone"), "gender", r.n("gender", 0),
                        "marriageTime", r.n("marriageTime", 0), "marriageCity", r.s("marriageCity"),
                        "marriageBudget", r.d("marriageBudget", 0), "remarks", r.s("remarks"));
                // the order's one goods row is the store's deposit (as in seed order od-7008), its total the deposit's price
                Row deposit = db.table("weddingDeposit").get(0).copy();
                List<Row> goods = new ArrayList<>();
                goods.add(deposit);
                Row o = db.add("orders", Row.of("orderNo", String.valueOf(Store.now()) + db.nextId(), "userUuid", viewer, "type", 4,
                        "status", ShopHandler.UNPAID, "total", deposit.dbl("price"), "postage", 0.0, "memo", r.s("remarks"), "goodsList", goods,
                        "cartList", new ArrayList<>(), "address", Row.of("name", r.s("name"), "telephone", r.s("telephone")),
                        "demandMarriage", demand, "expressCompany", "", "expressNumber", ""));
                return ok(o, "提交成功");
            }

            case "user/favorites/list": {
                List<Row> out = new ArrayList<>();
                for (Row f : db.where("favorites", "userUuid", r.any("userUuid", "uuid"))) out.add(folderView(f));
                return all(out);
            }
            case "user/favorites/add": {
                if (viewer.isEmpty()) return notLoggedIn();
                if (r.s("name").trim().isEmpty()) return fail(1, "名称不能为空");
                return ok(folderView(db.add("favorites", Row.of("userUuid", viewer, "name", r.s("name").trim()))), "创建成功");
            }
            case "user/favorites/rename":
            case "user/favorites/delete": {
                Row f = db.find("favorites", "id", r.s("id"));
                if (f == null || !f.str("userUuid").equals(viewer)) return notFound("收藏夹");
                if (p.endsWith("rename")) {
                    if (r.s("name").trim().isEmpty()) return fail(1, "名称不能为空");
                    f.put("name", r.s("name").trim());
                    return ok(folderView(f), "修改成功");
                }
                db.remove("favorites", f);
                for (Row it : db.where("favoriteItems", "favoritesId", f.num("id"))) db.remove("favoriteItems", it);
                return done("删除成功");
            }
            case "user/favorites/gallery/list": {
                List<Row> out = new ArrayList<>();
                for (Row it : db.where("favoriteItems", "favoritesId", r.n("favoritesId", 0))) {
                    Row g = db.find("galleries", "uuid", it.str("galleryUuid"));
                    if (g != null) out.add(galleryView(g, it.str("userUuid")));
                }
                return page(out, r);
            }
            default: return null;
        }
    }

    /** A picture with the viewer's collect state and remark. */
    Row galleryView(Row g, String viewer) {
        Row v = g.copy();
        Row item = null;
        for (Row it : db.where("favoriteItems", "galleryUuid", g.str("uuid"))) if (it.str("userUuid").equals(viewer)) item = it;
        v.put("collect", item != null);
        v.put("comment", item == null ? "" : item.str("comment"));
        v.put("commentNumber", commentsOf("gallery", g.str("uuid")).size());
        v.put("thumbUrl", g.str("urlThumb"));
        v.put("shareUrl", "http://{host}/rest/gallery/" + g.str("uuid") + ".html");
        v.put("tagNumber", g.list("tagList").size());
        return v;
    }

    private Row folderView(Row f) {
        Row v = f.copy();
        List<Row> items = db.where("favoriteItems", "favoritesId", f.num("id"));
        v.put("galleryNumber", items.size());
        Row first = items.isEmpty() ? null : db.find("galleries", "uuid", items.get(0).str("galleryUuid"));
        v.put("cover", first == null ? "" : first.str("urlThumb"));
        return v;
    }

    private Row defaultFolder(String user) {
        List<Row> mine = db.where("favorites", "userUuid", user);
        return mine.isEmpty() ? db.add("favorites", Row.of("userUuid", user, "name", "默认收藏夹")) : mine.get(mine.size() - 1);
    }
}
