/*
 * Stand-in backend of the app (see BackendServer): api/common/... (start data, welcome advert and
 * version, daily popup, device report, about text, advert reports), api/live/... (share records)
 * and api/notice/message/... (the user's notices, made by follows and comments).
 */
package love.cosmo.server;

import java.util.List;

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
            case "common/welcome": return first("welcome");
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
                Row data = s.copy();
                data.put("title", "婚礼灵感分享");
                data.put("explain", "来自 Cosmo 的分享");
                data.put("content", "来自 Cosmo 的分享");
                data.put("url", "http://{host}/rest/share/" + s.str("uuid") + ".html");
                data.put("shareImage", "http://{host}/img/share.png");
                data.put("image", "http://{host}/img/share.png");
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

    private Row first(String table) {
        List<Row> t = db.table(table);
        return t.isEmpty() ? fail(1, "暂无数据") : ok(t.get(0));
    }
}
