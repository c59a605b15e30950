// Stand-in for xUtils 2's RequestCallBack (xUtils 2 is served by no registry here): what HttpUtils.send
// calls on the main thread, onSuccess with the reply body as a String or onFailure.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
