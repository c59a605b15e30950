package com.bratador.analysis;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts JSON to the analytics server and returns the status and body, or null when the network
 * is not allowed or the request fails. The session cookie the server sets at the analytics login
 * is sent with every later request of the process.
 */
class HttpClient2 {
    private static volatile String sessionCookie;

    static HttpResponse2 post(String url, String json, boolean isNetworkAllowed) {
        if (!isNetworkAllowed) {
            Logger.logInfo(HttpClient2.class, "network not allowed, not sent: " + url);
            return null;
        }
        // The system property cosmo.server (host:port) points every request at http://<host:port>
        // with the same path and query.
        String server = System.getProperty("cosmo.server");
        if (server != null && !server.isEmpty()) {
            url = "http://" + server + url.substring(url.indexOf('/', url.indexOf("//") + 2));
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (sessionCookie != null) {
                conn.setRequestProperty("Cookie", sessionCookie);
            }
            OutputStream out = conn.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();

            int status = conn.getResponseCode();
            String cookie = conn.getHeaderField("Set-Cookie");
            if (cookie != null) {
                sessionCookie = cookie.split(";")[0];
            }
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    body.write(buf, 0, n);
                }
                in.close();
            }
            Logger.logDebug(HttpClient2.class, "post " + url + " -> " + status);
            return new HttpResponse2(status, body.toString("UTF-8"));
        } catch (IOException e) {
            Logger.logErrorDetail(HttpClient2.class, "post " + url, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
