/*
 * Stand-in for Wantu's WantuService (media upload). No Wantu server is contacted: the bytes go
 * to the backend stand-in, POST http://<cosmo.server>/upload/<key> with the bytes as body
 * (Content-Type application/octet-stream), key = the options' dir without its leading "/" + "/" +
 * name (e.g. img/photo/<uuid>). An answer {"status":0,"data":{"url":…}} completes the task with
 * that URL; anything else, a network error, or the system property cosmo.server being unset
 * fails it. The upload runs on its own thread; the listener is called on the main thread.
 */
package com.alibaba.sdk.android.media;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadOptions;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.upload.WantuUpload;
import com.alibaba.sdk.android.media.utils.FailReason;

public class WantuService {
    private static WantuService instance;

    public static synchronized WantuService getInstance() {
        if (instance == null) {
            instance = new WantuService();
        }
        return instance;
    }

    /** Starts the upload and returns its task id. The token is not needed by the backend stand-in. */
    public String upload(final byte[] data, final String name, final UploadOptions options,
            final UploadListener listener, String token) {
        final UploadTask task = WantuUpload.newTask(options, name);
        final Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                final String failure = WantuUpload.send(task, data);
                if (listener == null) {
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            listener.onUploadComplete(task);
                        } else {
                            listener.onUploadFailed(task, new FailReason(failure));
                        }
                    }
                });
            }
        }, "wantu-stand-in-upload");
        worker.setDaemon(true);
        worker.start();
        return task.getId();
    }
}
