/*
 * Stand-in for Wantu's UploadTask: one upload; its result holds the URL the server answered.
 */
package com.alibaba.sdk.android.media.upload;

public class UploadTask {

    public static class Result {
        public String url;
    }

    private final String id;
    private Result result;

    UploadTask(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Result getResult() {
        return result;
    }

    void setResult(Result result) {
        this.result = result;
    }
}
