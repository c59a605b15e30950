/*
 * Holds the server base address and posts form requests to it through the xUtils HttpUtils client.
 * The host comes from the cosmo.server system property when that is set, otherwise from ONLINE_IP.
 */
package love.cosmo.android.web;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.PrefsFuncs;

public class WebUtils
{
    private static final String DEV_IP = "203.0.113.1:8080";
    private static final String DEV_IP2 = "203.0.113.2:8080";
    private static final String ONLINE_IP = "203.0.113.3:8080";
    /**
     * Read once when the class loads; setting the property afterwards changes neither IP nor the
     * two URLs built from it.
     */
    private static String IP = System.getProperty("cosmo.server", ONLINE_IP);
    private static String BASE_URL = "http://" + IP + "/rest/";
    public static String BASE_WEB_URL = "http://" + IP + "/rest/";

    public static String getCookieData(Context context)
    {
        return "uuid="+ AppUtils.getUuid(context);
    }

    public static void getPostResultString(Context context, RequestParams params, String url, RequestCallBack callback)
    {
        HttpUtils httpUtils = new HttpUtils();
        // Only this overload adds the User-Agent header, read through PrefsFuncs.getUserAgent with
        // the key user_agent.
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(context, "user_agent"));
        httpUtils.send(HttpRequest.HttpMethod.POST, BASE_URL + url, params, callback);
    }

    public static void getPostResultString(RequestParams params, String url, RequestCallBack callback)
    {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, BASE_URL + url, params, callback);
    }
}
