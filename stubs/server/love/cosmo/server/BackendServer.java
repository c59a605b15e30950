/*
 * Stand-in for the app's REST backend, which can't be had here. Serves on loopback what the app
 * calls under http://<host>/rest/api/...: each area's paths answered from an in-memory Store
 * seeded from stubs/server/seed.json and changed by the app's writes. Besides:
 *   POST /upload/<key>  keeps the bytes (raw body, or the first file of a multipart body) and
 *                       answers {"status":0,"data":{"url":"http://<host>/files/<key>"}};
 *   GET  /files/<key>   gives the kept bytes back;
 *   GET  /img/<name>    a small placeholder PNG (the images named in the seed data);
 *   GET  /rest/<name>.html  a plain page (the app's static pages: chart.html, ...);
 *   POST /app/get_app_data?op=…  the analytics service (AnalyticsHandler).
 * The app is pointed at it by the system property cosmo.server=<host:port>.
 */
package love.cosmo.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private final List<Area> areas = new ArrayList<>();
    private final AnalyticsHandler analytics;
    private HttpServer http;
    private ExecutorService pool;

    public BackendServer() {
        this(Store.seeded());
    }

    public BackendServer(Store store) {
        this.store = store;
        analytics = new AnalyticsHandler(store);
        areas.add(new CommonHandler(store));
        areas.add(new CeceHandler(store));
        areas.add(new VipHandler(store));
        areas.add(new UserHandler(store));
        areas.add(new HomeHandler(store));
        areas.add(new CommunityHandler(store));
        areas.add(new BusinessHandler(store));
        areas.add(new PhotoHandler(store));
        areas.add(new ShopHandler(store));
        areas.add(new IbookHandler(store));
    }

    /** Starts on 127.0.0.1:port (0: any free port). */
    public synchronized BackendServer start(int port) throws IOException {
        // answers leave at once, not held by Nagle until the client's delayed ACK (40 ms or more each)
        System.setProperty("sun.net.httpserver.nodelay", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        return this;
    }

    /** -1 while answering a request, else how many requests it has answered. */
    public long answered() {
        ThreadPoolExecutor p = (ThreadPoolExecutor) pool;
        return p.getActiveCount() > 0 ? -1 : p.getCompletedTaskCount();
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "127.0.0.1:<port>", the value for the system property cosmo.server. */
    public String address() {
        return "127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int rest = path.indexOf("/rest/");
            if (path.startsWith("/upload/") && ex.getRequestMethod().equals("GET")) {
                byte[] b = store.file(path.substring(8));
                send(ex, b == null ? 404 : 200, "application/octet-stream", b == null ? new byte[0] : b);
            } else if (path.startsWith("/upload/")) {
                Req r = new Req(ex, "");
                String key = path.substring(8);
                store.putFile(key, r.files.isEmpty() ? r.body : r.files.values().iterator().next());
                json(ex, 200, Row.of("status", 0, "message", "成功", "data", Row.of("url", "http://" + r.host + ex.getRequestURI().getRawPath().replaceFirst("^/upload/", "/files/"))), r.host);
            } else if (path.equals("/app/get_app_data")) {
                Req r = new Req(ex, "");
                String cookie = ex.getRequestHeaders().getFirst("Cookie");
                Row res;
                synchronized (store) {
                    res = analytics.handle(r.s("op"), cookie == null ? null : cookie.split(";")[0].trim(), r.body);
                }
                Object session = res.remove("_session");
                if (session != null) ex.getResponseHeaders().add("Set-Cookie", session + "; Path=/");
                json(ex, 200, res, r.host);
            } else if (path.startsWith("/files/")) {
                byte[] b = store.file(path.substring(7));
                send(ex, b == null ? 404 : 200, "application/octet-stream", b == null ? new byte[0] : b);
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.substring(5)));
            } else if (rest >= 0 && path.endsWith(".html")) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>" + name + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (rest >= 0) {
                String p = path.substring(rest + 6);
                while (p.startsWith("/")) p = p.substring(1);
                if (p.startsWith("api/")) p = p.substring(4);
                while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
                while (p.startsWith("/")) p = p.substring(1);
                Req r = new Req(ex, p);
                Row res = null;
                synchronized (store) {
                    for (Area a : areas) {
                        res = a.handle(p, r);
                        if (res != null) break;
                    }
                }
                if (res == null) json(ex, 404, Row.of("status", 404, "message", "no such path: " + p), r.host);
                else json(ex, 200, res, r.host);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Writes the answer; the seed's "http://{host}" becomes the host the client asked. */
    private static void json(HttpExchange ex, int code, Row body, String host) throws IOException {
        String s = GSON.toJson(body).replace("http://{host}", "http://" + host);
        send(ex, code, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** A 64x64 PNG of one colour taken from the name. */
    static byte[] png(String name) {
        int w = 64, h = 64, c = name.hashCode();
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            int o = y * (1 + w * 3);
            for (int x = 0; x < w; x++) {
                raw[o + 1 + x * 3] = (byte) (0x80 | (c >> 16));
                raw[o + 2 + x * 3] = (byte) (0x80 | (c >> 8));
                raw[o + 3 + x * 3] = (byte) (0x80 | c);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int32(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, (int) crc.getValue());
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    /** Starts the stand-in on the port given (default 0: any free one) and prints its address. */
    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in on http://" + s.address() + "/  (-Dcosmo.server=" + s.address() + ")");
        Thread.currentThread().join();
    }
}
