// Stand-in for xUtils 2's ResponseInfo (xUtils 2 is served by no registry here): the reply given to
// RequestCallBack.onSuccess; result holds the body.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
