/*
 * Stand-in backend of the app (see BackendServer): e-books — api/ibook/... (list, the user's
 * books, preview detail, order, redeem code, the reading page of a book the user may read, the
 * user's reading codes) — and the orders that e-books and membership share (payment is outside, so
 * an order stays unpaid; a redeem code is the way to a book without it).
 */
package love.cosmo.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

final class IbookHandler extends Area {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    IbookHandler(Store db) {
        super(db);
    }

    @Override
    Row handle(String p, Req r) {
        String viewer = meUuid(r);
        switch (p) {
            case "ibook/list": {
                List<Row> out = new ArrayList<>();
                for (Row b : db.table("ibooks")) out.add(bookView(b, viewer));
                return page(out, r);
            }
            case "ibook/myList": {
                if (viewer.isEmpty()) return notLoggedIn();
                List<Row> out = new ArrayList<>();
                for (String id : db.targets("ibookBought", viewer)) {
                    Row b = db.find("ibooks", "ItemId", id);
                    if (b != null) out.add(bookView(b, viewer));
                }
                return page(out, r);
            }
            case "ibook/detail": {
                Row b = db.find("ibooks", "ItemId", r.s("itemId"));
                if (b == null) return notFound("电子书");
                b.put("ReadCount", b.num("ReadCount") + 1);
                return ok(bookView(b, viewer));
            }
            case "ibook/addOrder": {
                if (viewer.isEmpty()) return notLoggedIn();
                Row b = db.find("ibooks", "ItemId", r.s("itemId"));
                if (b == null) return notFound("电子书");
                long n = Math.max(1, r.n("number", 1));
                // 10 and 100 copies have their own prices (the buy window's second and third options)
                double total = n == 10 ? b.dbl("Price10") : n == 100 ? b.dbl("Price100") : b.dbl("Price") * n;
                List<Row> goods = new ArrayList<>();
                goods.add(Row.of("goodsUuid", b.str("ItemId"), "name", b.str("Title"), "cover", b.str("ItemCover"), "optionName", "",
                        "price", total / n, "number", n));
                return ok(newOrder(db, viewer, 4, total, goods, r.n("paymentMethod", 1)), "下单成功");
            }
            case "ibook/coupon/exchange": {
                if (viewer.isEmpty()) return notLoggedIn();
                Row c = db.find("ibookCoupons", "CouponNum", r.s("couponNum").trim());
                if (c == null || (r.has("itemId") && !c.str("ItemId").equals(r.s("itemId")))) return fail(-1, "兑换码无效");
                if (c.get("used") == Boolean.TRUE) return fail(-1, "兑换码已被使用");
                c.put("used", true);
                c.put("userUuid", viewer);
                db.mark("ibookBought", viewer, c.str("ItemId"), true);
                return done("兑换成功");
            }
            case "ibook/htmlUrl": {
                // The reader's page: for a free book or one the user bought or redeemed.
                if (viewer.isEmpty()) return notLoggedIn();
                Row b = db.find("ibooks", "ItemId", r.s("itemId"));
                if (b == null) return notFound("电子书");
                if (b.dbl("Price") > 0 && !db.marked("ibookBought", viewer, b.str("ItemId"))) return fail(1, "请先购买电子刊");
                return ok(Row.of("itemId", b.num("ItemId"), "title", b.str("Title"),
                        "htmlUrl", "http://{host}/rest/ibook/" + b.str("ItemId") + ".html"));
            }
            case "ibook/myCoupon": {
                // The reading codes the user holds (MyCouponBean rows), newest first; State 0 unused.
                Row u = me(r);
                if (u == null) return notLoggedIn();
                List<Row> out = new ArrayList<>();
                for (Row c : db.where("ibookCoupons", "ownerUuid", u.str("uuid"))) {
                    Row b = db.find("ibooks", "ItemId", c.str("ItemId"));
                    out.add(Row.of("CouponId", c.num("id"), "CouponNum", c.str("CouponNum"), "ItemId", c.num("ItemId"),
                            "Title", b == null ? "" : b.str("Title"), "ItemCover", b == null ? "" : b.str("ItemCover"),
                            "ProductId", b == null ? "" : b.str("ProductId"), "TradeId", c.str("orderNo"), "Type", 1,
                            "State", c.get("used") == Boolean.TRUE ? 1 : 0, "UserId", u.num("id"),
                            "CreateDate", "/Date(" + c.num("createTime") + ")/"));
                }
                return page(out, r);
            }
            default: return null;
        }
    }

    private Row bookView(Row b, String viewer) {
        Row v = b.copy();
        v.put("IsBuy", db.marked("ibookBought", viewer, b.str("ItemId")) ? 1 : 0);
        return v;
    }

    /** An unpaid order (OrderBean/OrderDetail shape) of the given type: 3 membership, 4 e-book. */
    static Row newOrder(Store db, String user, int type, double total, List<Row> goods, long paymentMethod) {
        String no = String.valueOf(Store.now()) + db.nextId();
        List<Row> cust = db.table("customer");
        Row o = db.add("orders", Row.of("orderNo", no, "userUuid", user, "type", type, "status", ShopHandler.UNPAID, "total", total,
                "postage", 0, "minusFee", 0, "memo", "", "goodsList", goods, "paymentMethod", paymentMethod,
                "expressCompany", "", "expressNumber", "", "updateTime", Store.now(),
                "customerTelephone", cust.isEmpty() ? "" : cust.get(0).str("customerTelephone"),
                "customerUserUuid", cust.isEmpty() ? "" : cust.get(0).str("customerUserUuid")));
        Row wx = Row.of("appid", "", "partnerid", "", "prepayid", no, "noncestr", Store.newUuid().replace("-", ""),
                "timestamp", String.valueOf(Store.now() / 1000), "package", "Sign=WXPay", "paySign", "");
        o.putAll(wx);
        // Alipay (1) takes the order string as it is; WeChat (2) callers read orderInfo as a JSON
        // object of the PayReq fields.
        o.put("orderInfo", paymentMethod == 2 ? GSON.toJson(wx) : "out_trade_no=" + no + "&total_fee=" + total);
        return o;
    }
}
