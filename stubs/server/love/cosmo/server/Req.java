/*
 * Stand-in backend of the app (see BackendServer): one parsed request. Reads the query string and
 * the body (form-urlencoded or multipart/form-data), the Cookie "uuid=<user uuid>" that
 * web.WebMain sends, and the Host the client used (for the URLs handed back).
 */
package love.cosmo.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Req {
    final String method;
    /** The path after "/rest/api/" without slashes at either end, e.g. "user/login". */
    final String path;
    final String host;
    final String cookieUuid;
    final byte[] body;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();

    Req(HttpExchange ex, String path) throws IOException {
        this.method = ex.getRequestMethod();
        this.path = path;
        String h = ex.getRequestHeaders().getFirst("Host");
        this.host = h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort();
        this.cookieUuid = cookie(ex.getRequestHeaders().getFirst("Cookie"), "uuid");
        this.body = readAll(ex.getRequestBody());
        parseForm(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(type);
        } else if (body.length > 0 && (type == null || type.toLowerCase().contains("form-urlencoded"))) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    String s(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    boolean has(String key) {
        return params.get(key) != null && params.get(key).length() > 0;
    }

    long n(String key, long def) {
        try {
            return has(key) ? (long) Double.parseDouble(s(key).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    double d(String key, double def) {
        try {
            return has(key) ? Double.parseDouble(s(key).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The first non-empty parameter of the given names. */
    String any(String... keys) {
        for (String k : keys) if (has(k)) return s(k);
        return "";
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String cookie(String header, String name) {
        if (header == null) return "";
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].trim().equals(name)) return kv[1].trim();
        }
        return "";
    }

    private void parseForm(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            try {
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (IllegalArgumentException e) {
                params.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
    }

    private void parseMultipart(String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).trim();
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name != null) {
                if (file != null) files.put(name, data);
                else params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
