/*
 * Posts form-encoded requests to a REST server and turns the replies into callbacks with a status,
 * the reply object and a message. asyncWebResultCall starts a new thread that calls the blocking
 * getPostResultString. The thread passes the body string to a Handler, which parses it and calls
 * the WebResultCallBack. IP and BASE_URL are shared mutable static state. switchOnlineStatus
 * rewrites them, and every request reads BASE_URL when it builds its URL, so a switch affects only
 * requests built afterwards. Both blocking helpers return null for any non-200 status or
 * exception, and the Handler reports that null as a network error.
 */
package love.cosmo.android.web;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class WebMain {

    private static final String ONLINE_IP = "203.0.113.1:8080";
    private static final String DEV_IP = "203.0.113.2:8080";
    private static final String DEV_IP2 = "203.0.113.3:8080";

    /**
     * The host:port comes from the "cosmo.server" system property when it is set, otherwise
     * ONLINE_IP; isOnline compares only against ONLINE_IP, so any other property value counts as
     * not online.
     */
    private static String IP = System.getProperty("cosmo.server", ONLINE_IP); //设定服务器地址:端口
    public static String BASE_URL = "http://" + IP + "/rest/"; //设定服务器接口地址

    public static boolean isOnline() {
        return IP.equals(ONLINE_IP);
    }
    /**
     * From ONLINE_IP this moves to DEV_IP; from any other value (DEV_IP or a host set by the
     * property) it moves to ONLINE_IP. BASE_URL has to be rebuilt here because its initializer ran
     * only once, at class load.
     */
    public static void switchOnlineStatus() {
        IP = isOnline() ? DEV_IP : ONLINE_IP;
        BASE_URL = "http://" + IP + "/rest/"; //设定服务器接口地址
    }

    /**
     * Every request identifies the device through this Cookie header value: "uuid=" followed by
     * whatever AppUtils.getUuid returns.
     */
    public static String getCookieData(Context context) {
        return "uuid=" + AppUtils.getUuid(context);
    }

    public static String getPostResultString(Context context, String url, List<NameValuePair> params, boolean isSecure) {
        String baseUrl = BASE_URL;
        HttpPost hp = new HttpPost(baseUrl + url);
        try {
            hp.addHeader("User-Agent", PrefsFuncs.getUserAgent(context, "user_agent"));
            hp.addHeader("Cookie", getCookieData(context));
            // A null params list sends a POST with no body instead of failing.
            if(params!=null) hp.setEntity(new UrlEncodedFormEntity(params,HTTP.UTF_8));

            // A new client is built for each request, and the finally block shuts down its
            // connection manager whether execute returned or threw, so no connection outlives the
            // call.
            HttpClient hc = new DefaultHttpClient();
            try {
                HttpResponse hr = hc.execute(hp);
                if(hr.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    return EntityUtils.toString(hr.getEntity());
                }
            } finally {
                hc.getConnectionManager().shutdown();
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return null;
    }

    /**
     * Uses the same URL building, cookie and null-on-failure rule as the POST helper, but it sends
     * no User-Agent header and no body.
     */
    public static String getGetResultString(Context context, String url) {
        HttpGet hg = new HttpGet(BASE_URL + url);
        try {
            hg.addHeader("Cookie", getCookieData(context));

            HttpClient hc = new DefaultHttpClient();
            try {
                HttpResponse hr = hc.execute(hg);
                if(hr.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    return EntityUtils.toString(hr.getEntity());
                }
            } finally {
                hc.getConnectionManager().shutdown();
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return null;
    }

    public static void asyncWebResultCall(final Context context, final String apiName, final List<NameValuePair> params, final WebResultCallBack callback) {
        asyncWebResultCall(context, apiName, params, callback, false);
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must be called on a
     * thread that has one, normally the UI thread. The callback then runs on that same thread.
     */
    public static void asyncWebResultCall(final Context context, final String apiName, final List<NameValuePair> params, final WebResultCallBack callback, final boolean isSecure) {
        final Handler handler;

        handler = new Handler() {
            @Override public void handleMessage (Message message) {
                //处理UI
                if(callback!=null) {
                    try {
                        if(message.obj!=null) {
                            String result = message.obj.toString();
                            // 跳过 JSON 开头 '{' 之前的内容
                            int index=0;
                            for(;index<result.length();index++) {
                                if(result.charAt(index)=='{') break;
                            }
                            result = result.substring(index, result.length());
                            try {
                                JSONObject jo = new JSONObject(result);
                                // Both "status" and "message" are required; if either is missing
                                // or has the wrong type, the JSONException path sends
                                // CALLBACK_NET_JSONERROR instead.
                                int status = jo.getInt("status");
                                // The whole reply object is passed as the data, not a nested
                                // field, so callers read their own fields from it next to status
                                // and message.
                                JSONObject dataObj = jo;
                                String msg = jo.getString("message");
                                callback.resultGot(status, dataObj, msg);
                            } catch (JSONException e) {
                                LogUtils.e("error while asyncWebResultCall in WebMain: "+e.toString());
                                callback.resultGot(CosmoConstant.CALLBACK_NET_JSONERROR, null, null);
                            }
                        } else {
                            // A null obj means getPostResultString failed, either through a
                            // non-200 status or an exception.
                            if(CosmoApp.showNetErrorToast) {
                                CommonUtils.myToast(context, R.string.network_error);
                            }
                            callback.resultGot(CosmoConstant.CALLBACK_NET_ERROR, null, null);
                        }
                    } catch (JSONException e) {
                        LogUtils.e("error handling web data:"+apiName+","+e.toString());
                    }
                }
            }
        };

        // The background thread does the blocking POST and passes the result, possibly null, as
        // the message obj, so parsing and the callback happen on the Handler's thread.
        new Thread() {
            public void run() {
                // The log line joins the name=value text of every parameter, so any value sent is
                // also logged.
                String log =  "web post:{apiName: "+apiName+", params: ";
                if (params != null) {
                    for (NameValuePair nameValuePair : params) {
                        log+= nameValuePair.toString();
                    }
                }
                LogUtils.e(log +"}");
                String res = getPostResultString(context, apiName, params, isSecure);
                Message message = handler.obtainMessage(0, res);
                handler.sendMessage(message);
            }
        }.start();
    }

}
