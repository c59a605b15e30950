/*
 * Stand-in backend of the app (see BackendServer): the mall — api/shop/goods/... (home list,
 * detail, collect, cart, settlement), api/shop/address/..., api/shop/order/... (add, list, pay,
 * cancel, refund, confirm, delete, detail), api/shop/coupon/..., goods and order reviews
 * (api/goods/comment/..., api/order/comment/add), the region picker (api/user/area/list),
 * the mall header (api/shop/mallHeadIcon) and the wedding cart of the planning pages
 * (api/business/cart/...: the businesses the user picked). Payment itself is outside: payOrder
 * hands out the payment string and the order stays unpaid. Order status: 1 unpaid, 2 paid,
 * 3 shipped, 4 received, 5 reviewed, 6 after-sale, 7 closed; 2 and 3 are set outside the app
 * (payment notice, the seller's shipping), by seed rows or a test through the Store.
 */
package love.cosmo.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopHandler extends Area {

    static final int UNPAID = 1, PAID = 2, SHIPPED = 3, RECEIVED = 4, REVIEWED = 5, REFUNDING = 6, CLOSED = 7;

    ShopHandler(Store db) {
        super(db);
    }

    @Override
    Row handle(String p, Req r) {
        String viewer = meUuid(r);
        switch (p) {
            case "shop/mallHeadIcon": {
                List<Row> t = db.table("mallHead");
                return ok(t.isEmpty() ? new Row() : t.get(0));
            }
            case "shop/goods/homeList": {
                List<Row> out = new ArrayList<>();
                for (Row g : db.table("goods")) out.add(goodsView(g, viewer));
                return page(out, r);
            }
            case "shop/goods/detail": {
                Row g = db.find("goods", "uuid", r.s("goodsUuid"));
                if (g == null) return notFound("商品");
                Row d = goodsView(g, viewer);
                List<Object> covers = new ArrayList<>();
                for (Object c : g.list("coverList")) covers.add(Row.of("url", c));
                d.put("coverList", covers);
                d.put("priceRange", String.format("%.2f", g.dbl("price")));
                d.put("bidPriceRange", String.format("%.2f", g.dbl("bidPrice")));
                d.put("detailUrl", "http://{host}/rest/goods/" + g.str("uuid") + ".html");
                d.put("url", d.str("detailUrl"));
                List<Row> comments = new ArrayList<>();
                for (Row c : commentsOf("goods", g.str("uuid"))) if (comments.size() < 3) comments.add(goodsComment(c, viewer));
                List<Row> options = new ArrayList<>();
                options.add(Row.of("name", g.str("optionName").isEmpty() ? "默认" : g.str("optionName"), "goods", goodsView(g, viewer)));
                List<Row> recommend = new ArrayList<>();
                for (Row o : db.table("goods")) if (o != g && recommend.size() < 4) recommend.add(goodsView(o, viewer));
                return ok(Row.of("detail", d, "comment", comments, "guarantee", db.table("guarantees"), "option", options, "recommend", recommend));
            }
            case "shop/goods/collect": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                Row g = db.find("goods", "uuid", r.s("goodsUuid"));
                if (g == null) return notFound("商品");
                boolean on = toggle("collectGoods", u.str("uuid"), g.str("uuid"), r, "collect");
                return ok(goodsView(g, u.str("uuid")), on ? "收藏成功" : "已取消收藏");
            }
            case "shop/goods/collectList": {
                List<Row> out = new ArrayList<>();
                for (String id : db.targets("collectGoods", viewer)) {
                    Row g = db.find("goods", "uuid", id);
                    if (g != null) out.add(goodsView(g, viewer));
                }
                return page(out, r);
            }
            case "shop/goods/addCart": {
                if (viewer.isEmpty()) return notLoggedIn();
                Row g = db.find("goods", "uuid", r.s("goodsUuid"));
                if (g == null) return fail(-1, "商品不存在");
                long n = Math.max(1, r.n("number", 1));
                Row item = cartItem(viewer, g.str("uuid"));
                if ((item == null ? 0 : item.num("number")) + n > g.num("inventory")) return fail(-1, "库存不足");
                if (item == null) item = db.add("carts", Row.of("userUuid", viewer, "goodsUuid", g.str("uuid"), "number", 0L));
                item.put("number", item.num("number") + n);
                return ok(cartView(item, viewer), "已加入购物车");
            }
            case "shop/goods/cartList": {
                if (viewer.isEmpty()) return notLoggedIn();
                List<Row> out = new ArrayList<>();
                for (Row c : db.where("carts", "userUuid", viewer)) out.add(cartView(c, viewer));
                return page(out, r);
            }
            case "shop/goods/updateCart": {
                Row c = db.find("carts", "id", r.s("cartId"));
                if (c == null || !c.str("userUuid").equals(viewer)) return fail(-1, "购物车中没有这件商品");
                long n = r.n("number", 1);
                if (n < 1) return fail(-1, "数量至少为1");
                Row g = db.find("goods", "uuid", c.str("goodsUuid"));
                if (g != null && n > g.num("inventory")) return fail(-1, "库存不足");
                c.put("number", n);
                return ok(cartView(c, viewer), "修改成功");
            }
            case "shop/goods/deleteCart": {
                for (String id : r.s("cartIds").split(",")) {
                    Row c = db.find("carts", "id", id.trim());
                    if (c != null && c.str("userUuid").equals(viewer)) db.remove("carts", c);
                }
                return done("删除成功");
            }
            case "shop/goods/settlementCart": {
                if (viewer.isEmpty()) return notLoggedIn();
                Row s = settle(r, viewer);
                // the user's last settlement is kept: the order page sends its coupon only here, not with order/add
                for (Row old : db.where("settlements", "userUuid", viewer)) db.remove("settlements", old);
                if (!s.containsKey("error")) db.add("settlements", s.copy().with("userUuid", viewer));
                return s.containsKey("error") ? fail(-1, s.str("error")) : ok(s);
            }

            case "shop/address/list": {
                if (viewer.isEmpty()) return notLoggedIn();
                // The default address first: the order and exchange screens take entry 0.
                List<Row> list = new ArrayList<>();
                for (Row a : db.where("addresses", "userUuid", viewer)) {
                    if (a.get("default") == Boolean.TRUE) list.add(0, a);
                    else list.add(a);
                }
                return page(list, r);
            }
            case "shop/address/add":
            case "shop/address/update": {
                if (viewer.isEmpty()) return notLoggedIn();
                Row a = p.endsWith("add") ? null : db.find("addresses", "id", r.s("id"));
                if (!p.endsWith("add") && (a == null || !a.str("userUuid").equals(viewer))) return notFound("地址");
                if (r.s("name").trim().isEmpty() || r.s("telephone").trim().isEmpty()) return fail(1, "请填写收货人和电话");
                if (a == null) a = db.add("addresses", Row.of("userUuid", viewer));
                boolean def = r.s("default").equals("1") || r.s("default").equalsIgnoreCase("true") || db.where("addresses", "userUuid", viewer).size() == 1;
                if (def) for (Row o : db.where("addresses", "userUuid", viewer)) o.put("default", false);
                a.put("name", r.s("name"));
                a.put("telephone", r.s("telephone"));
                a.put("region", r.s("region"));
                a.put("address", r.s("address"));
                a.put("default", def || a.get("default") == Boolean.TRUE);
                return ok(a, "保存成功");
            }
            case "shop/address/delete": {
                Row a = db.find("addresses", "id", r.s("id"));
                if (a == null || !a.str("userUuid").equals(viewer)) return notFound("地址");
                db.remove("addresses", a);
                return done("删除成功");
            }

            case "shop/order/add": return addOrder(r, viewer);
            case "shop/order/list": {
                if (viewer.isEmpty()) return notLoggedIn();
                // Tabs: 0 all, 1 unpaid, 2 to receive (paid or shipped), 4 to review. Mall orders
                // (type 1) and wedding-service orders only; e-book and membership orders have
                // their own pages.
                long st = r.n("status", 0);
                List<Row> out = new ArrayList<>();
                for (Row o : db.where("orders", "userUuid", viewer)) {
                    if (o.num("type") != 1 && !o.containsKey("demandMarriage")) continue;
                    long s = o.num("status");
                    if (st == 0 || s == st || (st == PAID && s == SHIPPED)) out.add(o);
                }
                return page(out, r);
            }
            case "shop/order/detail": {
                Row o = order(r, viewer);
                return o == null ? notFound("订单") : ok(o);
            }
            case "shop/order/payOrder": {
                Row o = order(r, viewer);
                if (o == null) return notFound("订单");
                if (o.num("status") != UNPAID) return fail(1, "订单不是待付款状态");
                // paymentMethod 1 Alipay: orderInfo is the order string for PayTask; 2 WeChat:
                // orderInfo is the JSON text of the PayReq fields.
                o.put("paymentMethod", r.n("paymentMethod", 1));
                if (r.n("paymentMethod", 1) == 2) {
                    o.put("orderInfo", new GsonBuilder().disableHtmlEscaping().create().toJson(Row.of("appid", "", "partnerid", "", "prepayid", o.str("orderNo"),
                            "noncestr", Store.newUuid().replace("-", ""), "timestamp", String.valueOf(Store.now() / 1000),
                            "package", "Sign=WXPay", "paySign", "")));
                } else {
                    o.put("orderInfo", "out_trade_no=" + o.str("orderNo") + "&total_fee=" + o.get("total"));
                }
                return ok(o);
            }
            case "shop/order/cancel": return move(r, viewer, CLOSED, "订单已取消", UNPAID);
            // A refund before shipping, or after-sale service once received or reviewed.
            case "shop/order/refund": return move(r, viewer, REFUNDING, "已申请退款", PAID, RECEIVED, REVIEWED);
            case "shop/order/confirm": return move(r, viewer, RECEIVED, "已确认收货", SHIPPED);
            case "shop/order/delete": {
                Row o = order(r, viewer);
                if (o == null) return notFound("订单");
                long s = o.num("status");
                if (s != CLOSED && s != REVIEWED && s != RECEIVED) return fail(1, "只能删除已关闭或已完成的订单");
                db.remove("orders", o);
                return done("删除成功");
            }

            case "shop/coupon/list": {
                List<Row> out = new ArrayList<>();
                for (Row c : db.table("coupons")) out.add(c.copy().with("got", db.marked("coupon", viewer, c.str("uuid"))));
                return page(out, r);
            }
            case "shop/coupon/getCoupon": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                Row c = db.find("coupons", "uuid", r.s("couponUuid"));
                if (c == null) return notFound("优惠券");
                if (db.marked("coupon", u.str("uuid"), c.str("uuid"))) return fail(1, "已经兑换过这张优惠券");
                if (u.num("point") < c.num("point")) return fail(2, "积分不足");
                u.put("point", u.num("point") - c.num("point"));
                // type 3 is a make-up card (InfoSignActivity): one more card, the user keeps no coupon
                if (c.num("type") == 3) u.put("makeupCardNumber", (u.containsKey("makeupCardNumber") ? u.num("makeupCardNumber") : 2) + 1);
                else db.mark("coupon", u.str("uuid"), c.str("uuid"), true);
                return ok(c, "兑换成功");
            }
            case "shop/coupon/myList": return page(coupons(viewer, -1), r);
            case "shop/coupon/usableList": {
                Row s = settle(r, viewer);
                return page(coupons(viewer, s.containsKey("error") ? -1 : s.dbl("goodsTotal")), r);
            }

            case "goods/comment/list": {
                List<Row> out = new ArrayList<>();
                for (Row c : commentsOf("goods", r.s("goodsUuid"))) out.add(goodsComment(c, viewer));
                return page(out, r);
            }
            case "goods/comment/add": {
                Row u = me(r);
                if (u == null) return notLoggedIn();
                if (db.find("goods", "uuid", r.s("goodsUuid")) == null) return notFound("商品");
                Row c = addComment("goods", r.s("goodsUuid"), u, r);
                c.put("star", r.n("describeStar", 5));
                c.put("imgList", photos(r.s("imgList")));
                return ok(goodsComment(c, u.str("uuid")), "评价成功");
            }
            case "order/comment/add": {
                Row o = order(r, viewer);
                if (o == null) return notFound("订单");
                if (o.num("status") != RECEIVED && o.num("status") != SHIPPED) return fail(1, "订单还不能评价");
                o.put("status", REVIEWED);
                o.put("expressStar", r.n("expressStar", 5));
                o.put("customerStar", r.n("customerStar", 5));
                return ok(o, "评价成功");
            }
            case "business/cart/list": {
                if (viewer.isEmpty()) return notLoggedIn();
                Map<String, List<Row>> groups = new LinkedHashMap<>();
                for (Row c : db.where("weddingCarts", "userUuid", viewer)) {
                    Row b = db.user(c.str("businessUuid"));
                    if (b == null) continue;
                    groups.computeIfAbsent(c.str("businessCategoryName"), k -> new ArrayList<>())
                            .add(Row.of("avatar", b.str("avatar"), "businessUuid", b.str("uuid"), "nickName", b.str("nickname")));
                }
                List<Row> out = new ArrayList<>();
                for (Map.Entry<String, List<Row>> e : groups.entrySet()) {
                    out.add(Row.of("businessCategoryName", e.getKey(), "businessList", e.getValue()));
                }
                return all(out);
            }
            case "business/cart/delete": {
                if (viewer.isEmpty()) return notLoggedIn();
                boolean removed = false;
                for (Row c : db.where("weddingCarts", "userUuid", viewer)) {
                    if (c.str("businessUuid").equals(r.s("businessUuid"))) removed |= db.remove("weddingCarts", c);
                }
                return removed ? done("删除成功") : fail(1, "没有选过这个商家");
            }
            case "user/area/list": {
                List<Row> out = db.where("areas", "parentid", r.n("parentid", 0));
                return all(out);
            }
            default: return null;
        }
    }

    Row goodsView(Row g, String viewer) {
        Row v = g.without("coverList");
        // Goods reads freePostage as a boolean and detail as an object (a goods page is asked
        // for separately).
        v.put("freePostage", freePostage(g));
        if (!(v.get("detail") instanceof Row)) v.remove("detail");
        v.put("collect", db.marked("collectGoods", viewer, g.str("uuid")));
        v.put("collectNumber", db.count("collectGoods", g.str("uuid")));
        v.put("commentNumber", commentsOf("goods", g.str("uuid")).size());
        List<Row> cust = db.table("customer");
        if (!cust.isEmpty()) {
            v.put("customerTelephone", cust.get(0).str("customerTelephone"));
            v.put("customerUserUuid", cust.get(0).str("customerUserUuid"));
        }
        return v;
    }

    private Row goodsComment(Row c, String viewer) {
        Row v = commentView(c, viewer);
        if (!v.containsKey("star")) v.put("star", 5);
        return v;
    }

    private Row cartItem(String user, String goods) {
        for (Row c : db.where("carts", "userUuid", user)) if (c.str("goodsUuid").equals(goods)) return c;
        return null;
    }

    private Row cartView(Row c, String viewer) {
        Row g = db.find("goods", "uuid", c.str("goodsUuid"));
        return Row.of("id", c.num("id"), "number", c.num("number"), "goods", g == null ? new Row() : goodsView(g, viewer));
    }

    /** Totals of "goodses" ([{"goodsUuid","number"}]) with an optional "couponUuid". */
    private Row settle(Req r, String user) {
        List<Map<String, String>> items;
        try {
            items = new Gson().fromJson(r.s("goodses"), new TypeToken<List<Map<String, String>>>() { }.getType());
        } catch (RuntimeException e) {
            items = null;
        }
        if (items == null || items.isEmpty()) return Row.of("error", "请选择商品");
        Row u = db.user(user);
        boolean vip = u != null && u.num("userIsVip") == 1;
        double goodsTotal = 0, postage = 0;
        List<Row> list = new ArrayList<>();
        for (Map<String, String> it : items) {
            Row g = db.find("goods", "uuid", it.get("goodsUuid"));
            if (g == null) return Row.of("error", "商品不存在");
            long n = Long.parseLong(String.valueOf(it.get("number")).trim());
            if (n > g.num("inventory")) return Row.of("error", g.str("name") + " 库存不足");
            double price = vip && g.dbl("vipPrice") > 0 ? g.dbl("vipPrice") : g.dbl("price");
            goodsTotal += price * n;
            if (!freePostage(g)) postage = Math.max(postage, g.dbl("postage"));
            list.add(Row.of("goodsUuid", g.str("uuid"), "name", g.str("name"), "cover", g.str("cover"), "number", n,
                    "optionName", g.str("optionName"), "price", price));
        }
        double minus = 0;
        Row coupon = r.has("couponUuid") ? db.find("coupons", "uuid", r.s("couponUuid")) : null;
        if (coupon != null) {
            if (!db.marked("coupon", user, coupon.str("uuid"))) return Row.of("error", "没有这张优惠券");
            if (goodsTotal < coupon.num("fullFee")) return Row.of("error", "未达到优惠券使用条件");
            minus = coupon.num("minusFee");
        }
        return Row.of("goodsTotal", goodsTotal, "postage", postage, "minusFee", minus, "total", goodsTotal + postage - minus,
                "goodsList", list, "couponUuid", coupon == null ? "" : coupon.str("uuid"));
    }

    private Row addOrder(Req r, String viewer) {
        if (viewer.isEmpty()) return notLoggedIn();
        Row a = db.find("addresses", "id", r.s("addressId"));
        if (a == null || !a.str("userUuid").equals(viewer)) return fail(1, "请选择收货地址");
        // made from the user's last settlement: its coupon taken off (checked again) and used up below
        Row last = db.find("settlements", "userUuid", viewer);
        if (last != null && !r.has("couponUuid")) r.params.put("couponUuid", last.str("couponUuid"));
        Row s = settle(r, viewer);
        if (s.containsKey("error")) return fail(-1, s.str("error"));
        for (Object o : (List<?>) s.get("goodsList")) {
            Row it = (Row) o;
            Row g = db.find("goods", "uuid", it.str("goodsUuid"));
            g.put("inventory", g.num("inventory") - it.num("number"));
            g.put("salesVolume", g.num("salesVolume") + it.num("number"));
        }
        if (!s.str("couponUuid").isEmpty()) db.mark("coupon", viewer, s.str("couponUuid"), false);
        if (last != null) db.remove("settlements", last);
        String no = String.valueOf(Store.now()) + db.nextId();
        Row cust = db.table("customer").isEmpty() ? new Row() : db.table("customer").get(0);
        Row o = db.add("orders", Row.of("orderNo", no, "userUuid", viewer, "type", 1, "status", UNPAID, "total", s.get("total"),
                "postage", s.get("postage"), "minusFee", s.get("minusFee"), "memo", r.s("memo"), "goodsList", s.get("goodsList"),
                "address", a.copy(), "paymentMethod", r.n("paymentMethod", 1), "expressCompany", "", "expressNumber", "",
                "customerTelephone", cust.str("customerTelephone"), "customerUserUuid", cust.str("customerUserUuid")));
        o.put("orderInfo", "out_trade_no=" + no + "&total_fee=" + s.get("total"));
        return ok(o, "下单成功");
    }

    private static boolean freePostage(Row g) {
        return g.get("freePostage") == Boolean.TRUE || g.num("freePostage") == 1;
    }

    /** Review photos: a JSON array of {url, width, height} (or of URLs). */
    private static List<Row> photos(String json) {
        List<Row> out = new ArrayList<>();
        List<Object> items;
        try {
            items = new Gson().fromJson(json, new TypeToken<List<Object>>() { }.getType());
        } catch (RuntimeException e) {
            items = null;
        }
        if (items == null) return out;
        for (Object it : items) {
            Row p = new Row();
            if (it instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) it).entrySet()) p.put(String.valueOf(e.getKey()), e.getValue());
            } else {
                p.put("url", String.valueOf(it));
            }
            if (!p.containsKey("urlThumb")) p.put("urlThumb", p.get("url"));
            out.add(p);
        }
        return out;
    }

    private Row order(Req r, String viewer) {
        Row o = db.find("orders", "orderNo", r.s("orderNo"));
        return o != null && o.str("userUuid").equals(viewer) ? o : null;
    }

    private Row move(Req r, String viewer, int to, String msg, int... from) {
        Row o = order(r, viewer);
        if (o == null) return notFound("订单");
        for (int f : from) {
            if (o.num("status") == f) {
                o.put("status", to);
                return ok(o, msg);
            }
        }
        return fail(1, "订单状态不允许此操作");
    }

    /** The user's coupons; with an amount >= 0 only those whose threshold it reaches. */
    private List<Row> coupons(String user, double amount) {
        List<Row> out = new ArrayList<>();
        for (String id : db.targets("coupon", user)) {
            Row c = db.find("coupons", "uuid", id);
            if (c != null && (amount < 0 || amount >= c.num("fullFee"))) out.add(c);
        }
        return out;
    }
}
