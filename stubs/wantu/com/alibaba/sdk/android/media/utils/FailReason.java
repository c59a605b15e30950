/*
 * Stand-in for Wantu's FailReason: why an upload failed.
 */
package com.alibaba.sdk.android.media.utils;

public class FailReason {
    private final String message;

    public FailReason(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
