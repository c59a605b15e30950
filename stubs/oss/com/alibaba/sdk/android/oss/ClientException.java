/*
 * Stand-in for Aliyun OSS's ClientException: the upload could not be made (no server configured,
 * file unreadable, network failure).
 */
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
