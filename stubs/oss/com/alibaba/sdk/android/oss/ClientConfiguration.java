/*
 * Stand-in for Aliyun OSS's ClientConfiguration: timeouts, parallel uploads and retries, used by
 * the stand-in OSSClient.
 */
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    int connectionTimeout = 15 * 1000;
    int socketTimeout = 15 * 1000;
    int maxConcurrentRequest = 5;
    int maxErrorRetry = 2;

    public void setConnectionTimeout(int millis) {
        connectionTimeout = millis;
    }

    public void setSocketTimeout(int millis) {
        socketTimeout = millis;
    }

    public void setMaxConcurrentRequest(int count) {
        maxConcurrentRequest = count;
    }

    public void setMaxErrorRetry(int count) {
        maxErrorRetry = count;
    }
}
