/*
 * Stand-in backend of the app (see BackendServer): api/user/... — pins, register, login (password,
 * pin, third-party id bound earlier), profile, follow (a notice to the followed), user lists and
 * search, password change and reset, feedback and reports; and the community posts a user praised
 * (mine.MyLikedPostActivity).
 */
package love.cosmo.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

final class UserHandler extends Area {

    private final Random random = new Random();
    /** For the post shape of the praised-posts list. */
    private final CommunityHandler community;

    UserHandler(Store db) {
        super(db);
        community = new CommunityHandler(db);
    }

    @Override
    Row handle(String p, Req r) {
        switch (p) {
            case "user/pin/send": return sendPin(r);
            case "user/pin/check": return checkPin(r) ? done("验证码正确") : fail(1, "验证码错误");
            case "user/pinLogin": return pinLogin(r);
            case "user/login": return login(r);
            case "user/register": return register(r);
            case "user/detail": {
                Row u = db.user(r.any("userUuid", "uuid"));
                return u == null ? notFound("用户") : ok(userView(u, meUuid(r)));
            }
            case "user/update": return update(r);
            case "user/follow": return follow(r);
            case "user/follow/list": return users(db.targets("follow", r.s("userUuid")), r);
            case "user/fan/list": return users(db.sources("follow", r.s("userUuid")), r);
            case "user/recommend/list": return recommend(r);
            case "user/search": return search(r);
            case "user/password/update": return password(r);
            case "user/reset": return reset(r);
            case "user/feedback/add":
                db.add("feedback", Row.of("userUuid", meUuid(r), "content", r.s("content")));
                return done("感谢您的反馈");
            case "user/comment/report/add":
                // the app sends the comment as commentOrReplyId, its author as userUuid and the reporter as uuid
                db.add("reports", Row.of("userUuid", r.s("uuid"), "commentId", r.s("commentOrReplyId"), "authorUuid", r.s("userUuid"), "content", r.any("content", "reason")));
                return done("举报成功");
            case "user/thirdLogin": {
                Row u = byThirdId(r.s("thirdId"));
                return u == null ? fail(1, "第三方未注册") : ok(userView(u, u.str("uuid")), "第三方校验成功");
            }
            case "community/poster/praiseList": {
                // The posts the user praised (mine.MyLikedPostActivity, "我赞过的"), newest praise first.
                List<Row> out = new ArrayList<>();
                for (String id : db.targets("praiseCommunity", r.any("userUuid", "uuid"))) {
                    Row x = db.find("communityPosts", "uuid", id);
                    if (x != null) out.add(community.postView(x, meUuid(r)));
                }
                return page(out, r);
            }
            case "user/thirdBound": {
                Row u = db.user(r.s("uuid"));
                if (u == null) return notFound("用户");
                if (r.s("thirdId").isEmpty()) return fail(1, "缺少第三方账号");
                u.list("thirdIds").add(r.s("thirdId"));
                return done("绑定成功");
            }
            default: return null;
        }
    }

    private Row sendPin(Req r) {
        String phone = r.s("telephone");
        if (!phone.matches("1\\d{10}")) return fail(1, "手机号格式不正确");
        long type = r.n("type", 3);
        if (type == 1 && db.userByPhone(phone) != null) return fail(2, "该手机号已注册");
        if (type == 2 && db.userByPhone(phone) == null) return fail(3, "该手机号未注册");
        // The pin is only kept by db.putPin so that checkPin can compare against it; unlike a real
        // SMS pin service, nothing is sent to the phone.
        String pin = String.format("%06d", random.nextInt(1000000));
        db.putPin(phone, pin);
        return ok(60, "验证码已发送");
    }

    private boolean checkPin(Req r) {
        String pin = db.lastPin(r.s("telephone"));
        return pin != null && pin.equals(r.s("pin"));
    }

    private Row pinLogin(Req r) {
        if (!checkPin(r)) return fail(2, "验证码错误");
        Row u = db.userByPhone(r.s("telephone"));
        if (u == null) return fail(1, "该手机号未注册，请完善资料");
        return ok(userView(u, u.str("uuid")), "登录成功");
    }

    private Row login(Req r) {
        Row u = db.userByPhone(r.s("telephone"));
        if (u == null) return fail(1, "该手机号未注册");
        if (!u.str("password").equalsIgnoreCase(r.s("password"))) return fail(2, "密码错误");
        return ok(userView(u, u.str("uuid")), "登录成功");
    }

    private Row register(Req r) {
        String phone = r.s("telephone");
        if (phone.isEmpty()) return fail(1, "手机号不能为空");
        if (db.userByPhone(phone) != null) return fail(2, "该手机号已注册");
        Row u = db.add("users", Row.of("telephone", phone, "password", r.s("password"),
                "nickname", r.s("nickname"), "avatar", r.s("avatar"), "avatarThumb", r.s("avatar"),
                "gender", r.n("gender", 1), "region", "", "birthday", "", "signature", "", "point", 0,
                "cover", "", "identity", 0, "userIsVip", 0, "level", 1, "intro", "", "emchatId", "",
                "lifeState", r.n("lifeState", 0), "remainingDays", 0, "remainingWelfare", 0));
        u.put("pid", u.str("id"));
        return ok(userView(u, u.str("uuid")), "注册成功");
    }

    private Row update(Req r) {
        Row u = db.user(r.any("uuid", "userUuid"));
        if (u == null) u = me(r);
        if (u == null) return notLoggedIn();
        for (String k : new String[]{"nickname", "avatar", "gender", "region", "birthday", "signature", "cover", "intro"}) {
            if (r.params.containsKey(k)) u.put(k, k.equals("gender") ? (Object) r.n(k, 1) : r.s(k));
        }
        if (r.params.containsKey("avatar")) u.put("avatarThumb", r.s("avatar"));
        return ok(userView(u, u.str("uuid")), "修改成功");
    }

    private Row follow(Req r) {
        Row u = db.user(r.s("userUuid"));
        if (u == null) u = me(r);
        if (u == null) return notLoggedIn();
        Row target = db.user(r.s("targetUserUuid"));
        if (target == null) return notFound("用户");
        if (target == u) return fail(1, "不能关注自己");
        db.mark("follow", u.str("uuid"), target.str("uuid"), r.n("follow", 1) == 1);
        if (r.n("follow", 1) == 1) notify(target.str("uuid"), u, 4, "", u.str("uuid"), 0);
        return ok(userView(target, u.str("uuid")), r.n("follow", 1) == 1 ? "关注成功" : "已取消关注");
    }

    private Row users(List<String> uuids, Req r) {
        String viewer = meUuid(r);
        List<Row> out = new ArrayList<>();
        for (String id : uuids) if (db.user(id) != null) out.add(userView(id, viewer));
        return page(out, r);
    }

    private Row recommend(Req r) {
        final String viewer = meUuid(r);
        List<Row> out = new ArrayList<>();
        for (Row u : db.table("users")) if (!u.str("uuid").equals(viewer)) out.add(userView(u, viewer));
        out.sort(Comparator.comparingLong((Row u) -> -u.num("fanNumber")));
        return page(out, r);
    }

    private Row search(Req r) {
        String viewer = meUuid(r);
        boolean business = r.n("business", 0) == 1;
        List<Row> out = new ArrayList<>();
        for (Row u : db.table("users")) {
            if (business && u.num("identity") != 1) continue;
            if (matches(u, r.s("keyword"), "nickname", "signature", "intro")) out.add(userView(u, viewer));
        }
        return page(out, r);
    }

    private Row password(Req r) {
        Row u = db.user(r.s("uuid"));
        if (u == null) u = me(r);
        if (u == null) return notLoggedIn();
        if (!u.str("password").equalsIgnoreCase(r.s("password"))) return fail(1, "原密码错误");
        u.put("password", r.s("newPassword"));
        return done("密码修改成功");
    }

    private Row reset(Req r) {
        Row u = db.userByPhone(r.s("telephone"));
        if (u == null) return fail(1, "该手机号未注册");
        u.put("password", r.s("password"));
        return done("密码重置成功");
    }

    private Row byThirdId(String thirdId) {
        if (thirdId.isEmpty()) return null;
        for (Row u : db.table("users")) if (u.list("thirdIds").contains(thirdId)) return u;
        return null;
    }
}
