/*
 * Stand-in backend of the app (see BackendServer): the analytics service of com.bratador.analysis
 * (/app/get_app_data?op=..., JSON bodies; see the analytics helper's protocol notes). Keeps the
 * events and visual tags per appKey; login gives a session cookie that save_tag and
 * tag_viewclick need. Answers {"status":true|<code>,"msg":…,"data":…}.
 */
package love.cosmo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class AnalyticsHandler {

    private final Store db;

    AnalyticsHandler(Store db) {
        this.db = db;
    }

    /** The answer; a session to set as cookie is put under "_session". */
    Row handle(String op, String cookie, byte[] body) {
        JsonObject in;
        try {
            in = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return Row.of("status", 400, "msg", "请求格式错误");
        }
        String app = str(in, "appKey");
        boolean loggedIn = cookie != null && db.find("analyticsSessions", "session", cookie) != null;
        switch (op == null ? "" : op) {
            case "save_event": {
                JsonArray events = in.has("events") && in.get("events").isJsonArray() ? in.getAsJsonArray("events") : new JsonArray();
                for (JsonElement e : events) {
                    JsonObject o = e.getAsJsonObject();
                    db.add("analyticsEvents", Row.of("appKey", app, "eventType", str(o, "event_type"), "eventId", str(o, "event_id"),
                            "url", str(o, "url"), "timestamp", str(o, "timestamp")));
                }
                return Row.of("status", true, "msg", "ok");
            }
            case "login": {
                Row a = db.find("analyticsAccounts", "username", str(in, "username"));
                if (a == null || !a.str("password").equals(str(in, "password"))) return Row.of("status", 1002, "msg", "账号或密码错误");
                String session = Store.newUuid();
                db.add("analyticsSessions", Row.of("session", "sjk_session=" + session, "username", a.str("username")));
                return Row.of("status", true, "msg", "登录成功", "_session", "sjk_session=" + session);
            }
            case "save_tag": {
                if (!loggedIn) return Row.of("status", 1001, "msg", "请先登录");
                Row tag = db.add("analyticsTags", Row.of("appKey", app, "url", str(in, "url"), "tag_type", str(in, "tag_type"),
                        "tag_name", str(in, "tag_name"), "is_cross_page", in.has("is_cross_page") && in.get("is_cross_page").getAsBoolean(),
                        "tags", tags(in)));
                return Row.of("status", true, "msg", "保存成功", "data", tag);
            }
            case "tag_viewclick": {
                if (!loggedIn) return Row.of("status", 1001, "msg", "请先登录");
                String url = str(in, "url"), tag = str(in, "tag");
                boolean known = false;
                for (Row t : db.where("analyticsTags", "url", url)) known |= t.list("tags").contains(tag) || t.str("tag_name").equals(tag);
                if (!known) return Row.of("status", 2, "msg", "标签不存在");
                int view = 0, click = 0;
                for (Row e : db.where("analyticsEvents", "url", url)) {
                    if (e.str("eventType").equals("page")) view++;
                    else if (e.str("eventType").equals("event")) click++;
                }
                return Row.of("status", true, "msg", "ok", "data", Row.of("url", url, "tag", tag, "view", view, "click", click));
            }
            default:
                return Row.of("status", 404, "msg", "unknown op: " + op);
        }
    }

    private static List<Object> tags(JsonObject in) {
        List<Object> tags = new ArrayList<>();
        if (in.has("tags") && in.get("tags").isJsonArray()) for (JsonElement t : in.getAsJsonArray("tags")) tags.add(t.getAsString());
        return tags;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }
}
