/*
 * Stand-in for Aliyun OSS's OSSClient. No OSS endpoint is contacted: each object goes to the
 * backend stand-in (internal.UploadServer), which keeps it and answers its URL; the endpoint and
 * credentials the app passes are not used. With the system property cosmo.server unset, uploads
 * fail with a ClientException. Async requests run on worker threads (at most
 * maxConcurrentRequest at once) and call back there; client errors are retried maxErrorRetry times.
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.internal.UploadServer;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class OSSClient implements OSS {
    private final ClientConfiguration conf;
    private final ExecutorService executor;
    /** bucket + "/" + key → the URL the server answered for it. */
    private final Map<String, String> urls = new ConcurrentHashMap<>();

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
            ClientConfiguration conf) {
        this.conf = conf != null ? conf : new ClientConfiguration();
        executor = Executors.newFixedThreadPool(Math.max(1, this.conf.maxConcurrentRequest), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "oss-stand-in-upload");
                t.setDaemon(true);
                return t;
            }
        });
    }

    @Override
    public PutObjectResult putObject(final PutObjectRequest request) throws ClientException, ServiceException {
        String base = UploadServer.base();
        if (base == null) {
            throw new ClientException("no upload server: system property cosmo.server is not set");
        }
        byte[] data = readFile(request.getUploadFilePath());
        UploadServer.Progress progress = null;
        if (request.getProgressCallback() != null) {
            progress = new UploadServer.Progress() {
                @Override
                public void sent(long current, long total) {
                    request.getProgressCallback().onProgress(request, current, total);
                }
            };
        }
        ClientException failure = null;
        for (int attempt = 0; attempt <= conf.maxErrorRetry; attempt++) {
            try {
                UploadServer.Answer answer = UploadServer.post(base, request.getObjectKey(), data,
                        conf.connectionTimeout, conf.socketTimeout, progress);
                urls.put(request.getBucketName() + "/" + request.getObjectKey(), answer.url);
                OSSLog.logDebug("uploaded " + request.getObjectKey() + " -> " + answer.url);
                return new PutObjectResult(answer.httpStatus);
            } catch (IOException e) {
                failure = new ClientException("upload failed: " + e.getMessage(), e);
                OSSLog.logDebug("upload of " + request.getObjectKey() + " failed: " + e);
            }
        }
        throw failure;
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
            final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        return new OSSAsyncTask<>(executor.submit(new Callable<PutObjectResult>() {
            @Override
            public PutObjectResult call() throws Exception {
                try {
                    PutObjectResult result = putObject(request);
                    if (callback != null) {
                        callback.onSuccess(request, result);
                    }
                    return result;
                } catch (ClientException e) {
                    if (callback != null) {
                        callback.onFailure(request, e, null);
                    }
                    throw e;
                } catch (ServiceException e) {
                    if (callback != null) {
                        callback.onFailure(request, null, e);
                    }
                    throw e;
                }
            }
        }));
    }

    /** The URL the server answered for an uploaded object, else where it would be served. */
    @Override
    public String presignPublicObjectURL(String bucketName, String objectKey) {
        // Unlike the SDK, which only builds a URL from the endpoint, bucket and key, this returns
        // the URL the upload server answered. For an object not uploaded through this client it
        // ignores the bucket. It returns null when cosmo.server is unset or the URL cannot be
        // formed.
        String url = urls.get(bucketName + "/" + objectKey);
        if (url != null) {
            return url;
        }
        String base = UploadServer.base();
        try {
            return base == null ? null : UploadServer.uploadUrl(base, objectKey);
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] readFile(String path) throws ClientException {
        if (path == null) {
            throw new ClientException("no file to upload");
        }
        try (RandomAccessFile file = new RandomAccessFile(new File(path), "r")) {
            byte[] data = new byte[(int) file.length()];
            file.readFully(data);
            return data;
        } catch (IOException e) {
            throw new ClientException("cannot read " + path + ": " + e.getMessage(), e);
        }
    }
}
