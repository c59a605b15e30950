// Stand-in for xUtils 2's HttpException (xUtils 2 is served by no registry here): the failure handed to
// RequestCallBack.onFailure, an error status or the I/O error that stopped the request.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
