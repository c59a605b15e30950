/*
 * Stand-in for the updateapp library's UpdateService (downloads a new APK). It fetches the given
 * URL only when it points at the backend stand-in, i.e. http://<cosmo.server>/… with cosmo.server
 * (system property) on a loopback address, and saves it under <cache dir>/<store dir>/<file name>.
 * Any other URL, or a failed download, is reported as a failure in the log; nothing is installed.
 * The download runs on its own thread.
 */
package me.shenfan.updateapp;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

public class UpdateService {
    private static final String TAG = "UpdateService";

    public static class Builder {
        private final String downloadUrl;
        private String storeDir = "update";
        private int successNotificationFlag;
        private int errorNotificationFlag;
        private int icoResId;

        private Builder(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public static Builder create(String url) {
            return new Builder(url);
        }

        public Builder setStoreDir(String storeDir) {
            this.storeDir = storeDir;
            return this;
        }

        public Builder setDownloadSuccessNotificationFlag(int flag) {
            successNotificationFlag = flag;
            return this;
        }

        public Builder setDownloadErrorNotificationFlag(int flag) {
            errorNotificationFlag = flag;
            return this;
        }

        public Builder setIcoResId(int resId) {
            icoResId = resId;
            return this;
        }

        /** Starts the download. */
        public Builder build(Context context) {
            final File dir = new File(context.getCacheDir(), storeDir);
            // Unlike the library's Builder, which starts its download service and shows download
            // notifications, this stub runs the download on a plain daemon thread and never reads
            // the notification flags or icon id it was given.
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        File saved = download(downloadUrl, dir);
                        Log.i(TAG, "update downloaded to " + saved);
                    } catch (IOException e) {
                        Log.e(TAG, "update download failed: " + e.getMessage());
                    }
                }
            }, "update-stand-in-download");
            worker.setDaemon(true);
            worker.start();
            return this;
        }
    }

    static File download(String downloadUrl, File dir) throws IOException {
        if (downloadUrl == null) {
            throw new IOException("no download URL");
        }
        URL url = new URL(downloadUrl);
        String server = System.getProperty("cosmo.server");
        if (server == null || server.trim().isEmpty()) {
            throw new IOException("no backend configured (system property cosmo.server is unset)");
        }
        URL backend = new URL(server.trim().startsWith("http") ? server.trim() : "http://" + server.trim());
        if (!"http".equals(url.getProtocol()) || !url.getHost().equalsIgnoreCase(backend.getHost())
                || port(url) != port(backend)
                || !InetAddress.getByName(backend.getHost()).isLoopbackAddress()) {
            throw new IOException("not the loopback backend: " + downloadUrl);
        }
        String name = new File(url.getPath()).getName();
        if (name.isEmpty()) {
            name = "update.apk";
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, name);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + downloadUrl);
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
        return target;
    }

    private static int port(URL url) {
        return url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
    }
}
