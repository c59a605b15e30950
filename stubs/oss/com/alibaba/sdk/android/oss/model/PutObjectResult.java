/*
 * Stand-in for Aliyun OSS's PutObjectResult: what the upload server answered.
 */
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final int statusCode;
    private final String serverCallbackReturnBody;

    public PutObjectResult(int statusCode, String serverCallbackReturnBody) {
        this.statusCode = statusCode;
        this.serverCallbackReturnBody = serverCallbackReturnBody;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** The server's JSON answer: {"status":0,"message":…,"data":{"url":…}}. */
    public String getServerCallbackReturnBody() {
        return serverCallbackReturnBody;
    }
}
