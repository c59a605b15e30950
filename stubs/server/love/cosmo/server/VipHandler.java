/*
 * Stand-in backend of the app (see BackendServer): membership and welfare — api/user/vip/...
 * (introduction, status), api/shop/vipOrder/... (price info, order: payment is outside, so the
 * order stays unpaid), api/user/activationCode (physical cards: the way to membership without
 * payment), the welfare-coin shop (api/shop/welfGoods/..., api/shop/welfareGoods/detail), exchange
 * records and the gift of api/user/welfare/....
 */
package love.cosmo.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class VipHandler extends Area {

    private static final long DAY = 24L * 3600 * 1000;

    VipHandler(Store db) {
        super(db);
    }

    @Override
    Row handle(String p, Req r) {
        switch (p) {
            case "user/vip":
            case "user/vip/introduction": {
                Row intro = intro().copy();
                List<Row> goods = new ArrayList<>();
                for (Row g : db.table("welfareGoods")) goods.add(welfareView(g));
                intro.put("welfareGoodsList", goods);
                customer(intro);
                return ok(intro);
            }
            case "user/vip/status": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                return ok(status(u));
            }
            case "shop/vipOrder/info": {
                Row u = me(r);
                Row intro = intro();
                long from = u != null && u.num("vipMaturityTime") > Store.now() ? u.num("vipMaturityTime") : Store.now();
                return ok(Row.of("activityTime", intro.num("activityTime"), "cover", intro.str("introduceImg"), "name", "Cosmo 会员",
                        "price", intro.dbl("price"), "vipPrice", intro.dbl("vipPrice"), "introduction", intro.str("membershipPackage"),
                        "vipMaturityTime", from, "welfareNumber", intro.num("welfareNumber")));
            }
            case "shop/vipOrder/add": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                long years = Math.max(1, r.n("vipCountNumber", 1));
                Row intro = intro();
                double price = intro.num("activityTime") > Store.now() ? intro.dbl("vipPrice") : intro.dbl("price");
                List<Row> goods = new ArrayList<>();
                goods.add(Row.of("goodsUuid", "vip", "name", "Cosmo 会员", "cover", intro.str("introduceImg"), "optionName", years + "年",
                        "price", price, "number", years));
                return ok(IbookHandler.newOrder(db, u.str("uuid"), 3, price * years, goods, r.n("paymentMethod", 1)), "下单成功");
            }
            case "user/activationCode": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                Row code = db.find("activationCodes", "code", r.s("code").trim());
                if (code == null) return fail(1, "激活码无效");
                if (code.get("used") == Boolean.TRUE) return fail(2, "激活码已被使用");
                code.put("used", true);
                code.put("userUuid", u.str("uuid"));
                long months = code.num("months");
                long from = u.num("vipMaturityTime") > Store.now() ? u.num("vipMaturityTime") : Store.now();
                if (u.num("userIsVip") != 1 || u.num("vipOpeningTime") == 0) u.put("vipOpeningTime", Store.now());
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(from);
                c.add(Calendar.MONTH, (int) months);
                u.put("vipMaturityTime", c.getTimeInMillis());
                u.put("userIsVip", 1);
                u.put("remainingWelfare", u.num("remainingWelfare") + code.num("welfare"));
                u.put("remainingDays", (c.getTimeInMillis() - Store.now()) / DAY);
                return ok(Row.of("maturityTime", c.getTimeInMillis(), "monthlyNumber", months), "激活成功");
            }
            case "user/welfare/exchangeRecords": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                return ok(status(u));
            }
            case "shop/welfGoods/homeList": {
                Map<String, List<Row>> groups = new LinkedHashMap<>();
                for (Row g : db.table("welfareGoods")) groups.computeIfAbsent(g.str("group"), k -> new ArrayList<>()).add(welfareView(g));
                List<Row> list = new ArrayList<>();
                for (Map.Entry<String, List<Row>> e : groups.entrySet()) {
                    list.add(Row.of("name", e.getKey(), "welfareGoods", e.getValue(), "createTime", 0L, "updateTime", 0L));
                }
                Row head = intro();
                return ok(Row.of("inviteFriendsImg", head.str("inviteFriendsImg"), "joinVipImg", head.str("joinVipImg"), "welfareGoodsList", list));
            }
            case "shop/welfareGoods/detail": {
                Row g = db.find("welfareGoods", "uuid", r.any("goodsUuid", "uuid"));
                if (g == null) return notFound("福利");
                g.put("viewNumber", g.num("viewNumber") + 1);
                Row v = welfareView(g);
                return ok(Row.of("goods", v, "detail", v.get("detail")));
            }
            case "shop/welfGoods/exchangeWelfareGoods": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                if (u.num("userIsVip") != 1) return fail(1, "开通会员后才能兑换");
                Row g = db.find("welfareGoods", "uuid", r.s("goodses"));
                if (g == null) return notFound("福利");
                long n = Math.max(1, r.n("exchangeNumber", 1));
                if (g.num("inventory") < n) return fail(2, "库存不足");
                if (u.num("remainingWelfare") < g.num("price") * n) return fail(3, "福利币不足");
                Row address = null;
                if (g.num("exchangeType") == 2) {
                    address = db.find("addresses", "id", r.s("addressId"));
                    if (address == null || !address.str("userUuid").equals(u.str("uuid"))) return fail(4, "请选择收货地址");
                }
                g.put("inventory", g.num("inventory") - n);
                u.put("remainingWelfare", u.num("remainingWelfare") - g.num("price") * n);
                db.add("welfareRecords", Row.of("userUuid", u.str("uuid"), "goodsName", g.str("name"), "cover", g.str("cover"),
                        "detailId", g.str("uuid"), "exchangeAmount", (int) (g.num("price") * n), "number", n,
                        "address", address == null ? null : address.copy(), "updateTime", Store.now()));
                Row v = welfareView(g);
                return ok(Row.of("goods", v, "detail", v.get("detail")), "兑换成功");
            }
            case "user/welfare": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                Row d = Row.of("welfare", Row.of("welfareNumber", u.num("remainingWelfare")));
                for (Row a : db.where("addresses", "userUuid", u.str("uuid"))) if (a.get("default") == Boolean.TRUE) d.put("address", a);
                List<Row> posters = db.table("posters");
                if (!posters.isEmpty()) d.put("poster", posters.get(0));
                // the gift questions and the poster that answers them
                for (Row g : db.table("giftHead")) {
                    d.put("problem", g.get("problem"));
                    d.put("problemPoster", db.find("posters", "uuid", g.str("problemPosterUuid")));
                }
                return ok(d);
            }
            case "user/welfare/exchange": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                Row a = db.find("addresses", "id", r.s("addressId"));
                if (a == null || !a.str("userUuid").equals(u.str("uuid"))) return fail(1, "请选择收货地址");
                if (u.num("remainingWelfare") < 1) return fail(2, "礼品次数不足");
                u.put("remainingWelfare", u.num("remainingWelfare") - 1);
                db.add("welfareRecords", Row.of("userUuid", u.str("uuid"), "goodsName", "会员礼包", "cover", "", "detailId", "gift",
                        "exchangeAmount", 1, "number", 1, "address", a.copy(), "updateTime", Store.now()));
                return ok(Row.of("welfareNumber", u.num("remainingWelfare")), "领取成功");
            }
            default: return null;
        }
    }

    private Row intro() {
        List<Row> t = db.table("vipIntro");
        return t.isEmpty() ? new Row() : t.get(0);
    }

    private void customer(Row r) {
        List<Row> t = db.table("customer");
        if (t.isEmpty()) return;
        r.put("customerTelephone", t.get(0).str("customerTelephone"));
        r.put("customerUserUuid", t.get(0).str("customerUserUuid"));
    }

    /** VIPStatusBean.data of the user, with the exchange records. */
    private Row status(Row u) {
        long left = Math.max(0, (u.num("vipMaturityTime") - Store.now()) / DAY);
        u.put("remainingDays", left);
        List<Row> records = new ArrayList<>();
        double saved = 0;
        for (Row x : db.where("welfareRecords", "userUuid", u.str("uuid"))) {
            records.add(x.without("address", "userUuid"));
            saved += x.num("exchangeAmount");
        }
        Row d = Row.of("openingTime", u.num("vipOpeningTime"), "maturityTime", u.num("vipMaturityTime"), "remainingDays", left,
                "remainingWelfare", u.num("remainingWelfare"), "buyGiveWelfareNumber", intro().num("welfareNumber"),
                "inviteFriendsWelfareNumber", intro().num("inviteFriendsWelfareNumber"),
                "economizeNumber", saved, "economizeWelfareNumber", saved, "welfareGoodsExchangeList", records,
                "vipIntroductionList", intro().list("variousStringsArr"), "memberEquityDetail", intro().str("memberEquityDetail"),
                "userIsVip", u.num("userIsVip"), "createTime", "", "updateTime", "");
        customer(d);
        return d;
    }

    /** A welfare item (WelfareGoodsDetail/WelfareListBean shape: coverList as JSON text, a detail block). */
    private Row welfareView(Row g) {
        Row v = g.without("group");
        StringBuilder covers = new StringBuilder("[");
        for (Object c : g.list("covers")) covers.append(covers.length() > 1 ? "," : "").append("{\"url\":\"").append(c).append("\"}");
        covers.append("]");
        v.remove("covers");
        v.put("coverList", covers.toString());
        v.put("detailUrl", "http://{host}/rest/welfare/" + g.str("uuid") + ".html");
        Row detail = Row.of("name", g.str("name"), "price", g.num("price"), "bidPrice", g.dbl("bidPrice"), "coverList", covers.toString(),
                "detailUrl", v.str("detailUrl"), "createTime", g.num("createTime"), "updateTime", g.num("createTime"));
        v.put("detail", detail);
        customer(v);
        return v;
    }
}
