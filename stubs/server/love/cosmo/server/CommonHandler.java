/*
 * Stand-in backend of the app (see BackendServer): api/common/... (start data, welcome advert and
 * version, daily popup, device report, about text, advert reports), api/live/... (share records)
 * and api/notice/message/... (the user's notices, made by follows and comments).
 */
package love.cosmo.server;

import java.util.List;
import java.util.Map;

final class CommonHandler extends Area {

    CommonHandler(Store db) {
        super(db);
    }

    @Override
    Row handle(String p, Req r) {
        switch (p) {
            case "common/init": {
                Row u = db.user(r.s("uuid"));
                if (u == null) u = me(r);
                if (u == null) return notLoggedIn();
                db.add("devices", Row.of("userUuid", u.str("uuid"), "deviceId", r.s("deviceId"), "version", r.s("version"),
                        "latitude", r.d("latitude", 0), "longitude", r.d("longitude", 0), "channel", r.s("channel")));
                int unread = db.where("messages", "toUuid", u.str("uuid")).size();
                return ok(Row.of("user", userView(u, u.str("uuid")), "redDot", Row.of("unreadMessage", unread, "unreadNotice", unread)));
            }
            case "common/device":
                db.add("devices", Row.of("deviceId", r.s("deviceId"), "version", r.s("version"), "latitude", r.d("latitude", 0),
                        "longitude", r.d("longitude", 0), "fake", r.n("fake", 0), "channel", r.s("channel")));
                return done("成功");
            case "common/welcome": {
                // an update is offered only to an app older than the stored latest version
                Row res = first("welcome");
                Row w = res.row("data").copy();
                w.put("update", w.get("update") == Boolean.TRUE && newer(w.str("version"), r.s("version")));
                return res.with("data", w);
            }
            case "common/event": return first("events");
            case "common/about": {
                Row a = db.find("texts", "name", "about");
                return ok(a == null ? "" : a.str("content"));
            }
            case "common/report":
                db.add("advertReports", Row.of("type", r.s("type"), "deviceId", r.s("deviceId"), "userUuid", r.s("userUuid"),
                        "desc1", r.s("desc1"), "desc2", r.s("desc2"), "desc3", r.s("desc3")));
                return done("成功");
            case "live/share": {
                Row s = db.add("shares", Row.of("userUuid", meUuid(r), "dataId", r.any("dataId", "uuid", "posterUuid"),
                        "type", r.n("type", 0), "success", false));
                // title, text and image of the shared item (type: 7 goods, 11 post, 12 e-book, 13 welfare goods)
                String[] f = SHARED.getOrDefault(s.str("type"), new String[]{"", "", "", "", ""});
                Row item = f[0].isEmpty() ? null : db.find(f[0], f[1], s.str("dataId"));
                s.put("title", item == null ? "婚礼灵感分享" : item.str(f[2]));
                s.put("explain", item == null ? "来自 Cosmo 的分享" : item.str(f[3]));
                s.put("shareImage", item == null ? "http://{host}/img/share.png" : item.str(f[4]));
                Row data = s.copy();
                data.put("content", s.str("explain"));
                data.put("url", "http://{host}/rest/share/" + s.str("uuid") + ".html");
                data.put("image", s.str("shareImage"));
                return ok(data);
            }
            case "live/shareSuccess": {
                Row s = db.find("shares", "uuid", r.s("shareUuid"));
                if (s == null) return notFound("分享");
                s.put("success", true);
                return done("分享成功");
            }
            case "notice/message/list": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                return page(db.where("messages", "toUuid", u.str("uuid")), r);
            }
            case "notice/message/clear": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                for (Row m : db.where("messages", "toUuid", u.str("uuid"))) db.remove("messages", m);
                return done("已清空");
            }
            default: return null;
        }
    }

    /** The shared item by share type: its table, key, and title, text and image fields. */
    private static final Map<String, String[]> SHARED = Map.of(
            "7", new String[]{"goods", "uuid", "name", "introduction", "cover"},
            "11", new String[]{"communityPosts", "uuid", "title", "titleText", "cover"},
            "12", new String[]{"ibooks", "ItemId", "Title", "ItemDescription", "ItemCover"},
            "13", new String[]{"welfareGoods", "uuid", "name", "introduction", "cover"});

    /** Is version a ("5.3.0") newer than b ("5.2.5"), number by number? */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long d = num(x, i) - num(y, i);
            if (d != 0) return d > 0;
        }
        return false;
    }

    private static long num(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private Row first(String table) {
        List<Row> t = db.table(table);
        return t.isEmpty() ? fail(1, "暂无数据") : ok(t.get(0));
    }
}
