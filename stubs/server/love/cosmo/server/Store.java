/*
 * Stand-in backend of the app (see BackendServer): the in-memory store. Tables of rows seeded
 * from stubs/server/seed.json, marks (follow, praise, collect, ... as kind/user/target triples),
 * the SMS pins "sent" per phone, and uploaded files. The handlers change it; tests read it.
 */
package love.cosmo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Store {

    private final Map<String, List<Row>> tables = new LinkedHashMap<>();
    private final Set<String> marks = new LinkedHashSet<>();
    private final Map<String, String> pins = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long seq = 10000;

    /** A store filled from seed.json: the system property cosmo.server.seed, the class path
     *  resource /seed.json, or stubs/server/seed.json under the working directory or a parent. */
    public static Store seeded() {
        Store s = new Store();
        try (Reader in = seedReader()) {
            s.load(JsonParser.parseReader(in).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("seed.json of the backend stand-in not readable", e);
        }
        return s;
    }

    private static Reader seedReader() throws IOException {
        String prop = System.getProperty("cosmo.server.seed");
        if (prop != null) return Files.newBufferedReader(new File(prop).toPath(), StandardCharsets.UTF_8);
        InputStream res = Store.class.getResourceAsStream("/seed.json");
        if (res != null) return new InputStreamReader(res, StandardCharsets.UTF_8);
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/seed.json");
            if (f.isFile()) return Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8);
        }
        throw new IOException("stubs/server/seed.json not found");
    }

    private void load(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().equals("marks")) {
                for (JsonElement m : e.getValue().getAsJsonArray()) {
                    JsonArray a = m.getAsJsonArray();
                    mark(a.get(0).getAsString(), a.get(1).getAsString(), a.get(2).getAsString(), true);
                }
                continue;
            }
            List<Row> rows = table(e.getKey());
            for (JsonElement r : e.getValue().getAsJsonArray()) rows.add((Row) value(r));
        }
    }

    private static Object value(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Row r = new Row();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) r.put(x.getKey(), value(x.getValue()));
            return r;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(value(x));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) && !p.getAsString().contains(".") ? (Object) p.getAsLong() : (Object) d;
        }
        return p.getAsString();
    }

    // ---- tables ----

    /** The rows of a table, newest first for rows added at run time (created if absent). */
    public synchronized List<Row> table(String name) {
        List<Row> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    /** The first row whose key has the given value (compared as text), or null. */
    public synchronized Row find(String table, String key, Object value) {
        String v = String.valueOf(value);
        for (Row r : table(table)) if (r.str(key).equals(v)) return r;
        return null;
    }

    /** Every row whose key has the given value (compared as text). */
    public synchronized List<Row> where(String table, String key, Object value) {
        List<Row> out = new ArrayList<>();
        String v = String.valueOf(value);
        for (Row r : table(table)) if (r.str(key).equals(v)) out.add(r);
        return out;
    }

    /** Adds a row in front of the table, giving it an "id" and a "uuid" if it has none. */
    public synchronized Row add(String table, Row row) {
        if (!row.containsKey("id")) row.put("id", nextId());
        if (!row.containsKey("uuid")) row.put("uuid", newUuid());
        if (!row.containsKey("createTime")) row.put("createTime", now());
        table(table).add(0, row);
        return row;
    }

    public synchronized boolean remove(String table, Row row) {
        return table(table).remove(row);
    }

    public synchronized long nextId() {
        return ++seq;
    }

    public static String newUuid() {
        return UUID.randomUUID().toString();
    }

    /** How far the stand-in's clock runs ahead of the machine's (a test may move it). */
    public static volatile long clockOffset;

    /** Times are milliseconds since 1970, the form both the org.json and the Gson callers read. */
    public static long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    // ---- users and pins ----

    public Row user(String uuid) {
        return uuid == null || uuid.isEmpty() ? null : find("users", "uuid", uuid);
    }

    public Row userByPhone(String telephone) {
        return telephone == null || telephone.isEmpty() ? null : find("users", "telephone", telephone);
    }

    /** The last pin that api/user/pin/send/ "sent by SMS" to this phone, or null. */
    public synchronized String lastPin(String telephone) {
        return pins.get(telephone);
    }

    synchronized void putPin(String telephone, String pin) {
        pins.put(telephone, pin);
    }

    // ---- marks: follow, praise, collect, ... ----

    /** Sets (on) or clears a mark; returns whether it is set afterwards. */
    public synchronized boolean mark(String kind, String user, String target, boolean on) {
        String k = kind + '\u0001' + user + '\u0001' + target;
        if (on) marks.add(k);
        else marks.remove(k);
        return on;
    }

    public synchronized boolean marked(String kind, String user, String target) {
        return marks.contains(kind + '\u0001' + user + '\u0001' + target);
    }

    /** Targets the user marked with this kind, newest first. */
    public synchronized List<String> targets(String kind, String user) {
        List<String> out = new ArrayList<>();
        String p = kind + '\u0001' + user + '\u0001';
        for (String k : marks) if (k.startsWith(p)) out.add(0, k.substring(p.length()));
        return out;
    }

    /** Users who marked this target with this kind, newest first. */
    public synchronized List<String> sources(String kind, String target) {
        List<String> out = new ArrayList<>();
        String p = kind + '\u0001', s = '\u0001' + target;
        for (String k : marks) if (k.startsWith(p) && k.endsWith(s)) out.add(0, k.substring(p.length(), k.length() - s.length()));
        return out;
    }

    public int count(String kind, String target) {
        return sources(kind, target).size();
    }

    // ---- uploaded files ----

    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    synchronized void putFile(String key, byte[] data) {
        files.put(key, data);
    }
}
