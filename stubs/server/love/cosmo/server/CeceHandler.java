/*
 * Stand-in backend of the app (see BackendServer): the horoscope — api/user/cece/... (birth
 * profiles, daily luck, chart summary, report previews, report orders and the bought reports).
 * The readings themselves are texts of the seed data ("ceceTexts", one per kind), luck and chart
 * shown under the profile's own sign; a report order stays unpaid (payment is outside), seeded
 * reports are readable.
 */
package love.cosmo.server;

import java.util.ArrayList;
import java.util.List;

final class CeceHandler extends Area {

    CeceHandler(Store db) {
        super(db);
    }

    @Override
    Row handle(String p, Req r) {
        if (!p.startsWith("user/cece/")) return null;
        String viewer = meUuid(r);
        if (viewer.isEmpty()) return notLoggedIn();
        switch (p.substring(10)) {
            case "infoList": return all(db.where("ceceUsers", "userUuid", viewer));
            case "infoList/add":
            case "userInfo/add":
            case "userInfo/update": {
                Row info = p.endsWith("update") ? profile(r, viewer) : null;
                if (p.endsWith("update") && info == null) return notFound("档案");
                if (r.s("userName").trim().isEmpty()) return fail(1, "请填写姓名");
                if (info == null) info = db.add("ceceUsers", Row.of("userUuid", viewer));
                info.put("userName", r.s("userName").trim());
                info.put("birthTime", r.n("birthTime", 0));
                // InfoTestActivity sends the literal "女" or "男", and every reader compares it as text.
                info.put("gender", r.s("gender"));
                // The screens load the avatar without a check: a profile saved without one gets the default.
                info.put("avatar", r.has("avatar") ? r.s("avatar") : "http://{host}/img/avatar_default.png");
                for (String k : new String[]{"birthProvince", "birthCity", "birthCountry", "liveProvince", "liveCity", "liveCountry"}) {
                    // An update sends id 0 for a region the user did not pick again: it keeps its stored value.
                    if (info.containsKey(k) && r.n(k + "Id", 0) == 0) continue;
                    Row area = db.find("areas", "id", r.s(k + "Id"));
                    info.put(k, area == null ? "" : area.str("cityName"));
                    info.put(k + "Id", r.n(k + "Id", 0));
                    info.put(k + "Coord", "");
                }
                info.put("constellation", constellation(info.num("birthTime")));
                return ok(info, "保存成功");
            }
            case "userInfo/delete": {
                Row info = profile(r, viewer);
                if (info == null) return notFound("档案");
                db.remove("ceceUsers", info);
                return done("删除成功");
            }
            case "luck":
            case "luck/v2":
            case "chartSummary": {
                Row info = profile(r, viewer);
                if (info == null) return notFound("档案");
                Row t = text(p.endsWith("chartSummary") ? "chart" : "luck");
                Row data = t.row("data") == null ? new Row() : t.row("data").copy();
                // The sign shown is the profile's own (the texts are shared by every sign).
                String sign = info.str("constellation");
                String english = english(sign);
                data.put("constellationName", sign);
                data.put("constellationEnglish", english);
                data.put("constellationCover", "http://{host}/img/" + english.toLowerCase() + ".png");
                if (data.containsKey("sun")) data.put("sun", sign);
                return ok(data);
            }
            case "report": {
                Row info = profile(r, viewer);
                if (info == null) return notFound("档案");
                Row t = text(r.s("reportType"));
                return ok(Row.of("price", t.dbl("price"), "reportType", r.s("reportType"), "ceceData", t.get("preview"), "ceceUserInfo", info));
            }
            case "order/add": {
                Row info = profile(r, viewer);
                if (info == null) return notFound("档案");
                Row t = text(r.s("reportType"));
                List<Row> goods = new ArrayList<>();
                goods.add(Row.of("goodsUuid", "cece-" + r.s("reportType"), "name", t.str("title"), "cover", t.str("cover"), "optionName",
                        info.str("userName"), "price", t.dbl("price"), "number", 1));
                Row o = IbookHandler.newOrder(db, viewer, 5, t.dbl("price"), goods, r.n("paymentMethod", 1));
                db.add("ceceReports", Row.of("userUuid", viewer, "orderNo", o.str("orderNo"), "type", r.s("reportType"),
                        "ceceUserInfo", info.copy(), "paid", false));
                return ok(o, "下单成功");
            }
            case "myReport": {
                List<Row> out = new ArrayList<>();
                for (Row x : db.where("ceceReports", "userUuid", viewer)) if (x.get("paid") == Boolean.TRUE) out.add(x);
                return all(out);
            }
            case "report/detail": {
                Row x = db.find("ceceReports", "orderNo", r.s("orderNo"));
                if (x == null || !x.str("userUuid").equals(viewer)) return notFound("报告");
                if (x.get("paid") != Boolean.TRUE) return fail(1, "报告尚未支付");
                return ok(text(x.str("type")).get("detail"));
            }
            case "report/delete": {
                Row x = db.find("ceceReports", "orderNo", r.s("orderNo"));
                if (x == null || !x.str("userUuid").equals(viewer)) return notFound("报告");
                db.remove("ceceReports", x);
                return done("删除成功");
            }
            default: return null;
        }
    }

    private Row profile(Req r, String viewer) {
        Row info = db.find("ceceUsers", "id", r.s("ceceUserInfoId"));
        return info != null && info.str("userUuid").equals(viewer) ? info : null;
    }

    private Row text(String kind) {
        Row t = db.find("ceceTexts", "kind", kind);
        return t == null ? new Row() : t;
    }

    private static String english(String sign) {
        String[] names = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
        String[] english = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
        for (int i = 0; i < names.length; i++) if (names[i].equals(sign)) return english[i];
        return "";
    }

    private static String constellation(long birth) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(birth);
        int md = (c.get(java.util.Calendar.MONTH) + 1) * 100 + c.get(java.util.Calendar.DAY_OF_MONTH);
        int[] ends = {120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222, 1231};
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        for (int i = 0; i < ends.length; i++) if (md < ends[i]) return names[i];
        return names[12];
    }
}
