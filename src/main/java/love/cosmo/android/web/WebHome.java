/*
 * Wraps the home-feed poster endpoints and two reporting calls. Most methods build a NameValuePair
 * list and pass it with a WebResultCallBack to WebMain.asyncWebResultCall. shareLive and
 * advertNotice instead fill xUtils RequestParams body fields and post them through
 * WebUtils.getPostResultString with their own RequestCallBack, so their callers receive no result.
 * Several poster calls add the current user uuid from AppUtils, or the fixed
 * CosmoConstant.DEVICE_TYPE, by themselves.
 */
package love.cosmo.android.web;

import android.content.Context;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页动态
 */
public class WebHome extends WebBase {
    public WebHome(Context mContext) {
        super(mContext);
    }

    /**
     * 获取用户收藏的海报
     *
     * @param uuid
     * @param page
     * @param base
     */
    public void getCollectionPosterList(String uuid, long page, long base, WebResultCallBack callBack) {
        // Here the user uuid comes from the caller, not from AppUtils.
        String pMethodString = "api/home/poster/personal/";
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(CommonUtils.getWebParamsPair("userUuid", uuid));
        nameValuePairs.add(CommonUtils.getWebParamsPair("page", page));
        nameValuePairs.add(CommonUtils.getWebParamsPair("base", base));
        WebMain.asyncWebResultCall(mContext, pMethodString, nameValuePairs, callBack);
    }

    /**
     * 获取海报列表
     *
     * @param type    未使用
     * @param page
     * @param base
     * @param themeId
     * @param order
     */
    public void getPosterList(long type, long page, long base, long themeId, long order, WebResultCallBack callBack) {
        // Sends page, base, themeId and order, plus deviceType and the current user's uuid read at
        // call time. getPosterList_ calls the same path and also sends type and tagId.
        String pMethodString = "api/home/poster/list/";
        List<NameValuePair> nameValuePairs = new ArrayList<>();

        nameValuePairs.add(CommonUtils.getWebParamsPair("page", page));
        nameValuePairs.add(CommonUtils.getWebParamsPair("base", base));
        nameValuePairs.add(CommonUtils.getWebParamsPair("themeId", themeId));
        nameValuePairs.add(CommonUtils.getWebParamsPair("order", order));
        nameValuePairs.add(CommonUtils.getWebParamsPair("deviceType", CosmoConstant.DEVICE_TYPE));
        nameValuePairs.add(CommonUtils.getWebParamsPair("userUuid", AppUtils.getUuid(mContext)));
        WebMain.asyncWebResultCall(mContext, pMethodString, nameValuePairs, callBack);


    }

    /**
     * 获取海报列表
     *
     * @param types   类型
     * @param page    页码
     * @param base    每页的长度
     * @param themeId 主题模板ID
     * @param orderBy 排序类型
     * @param tagId   标签ID
     */
    public void getPosterList_(long types, long page, long base,
                               long themeId, long orderBy, long tagId, WebResultCallBack callBack) {

        // Uses the same endpoint as getPosterList; orderBy is sent under the key order.
        String pMethodString = "api/home/poster/list/";
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(CommonUtils.getWebParamsPair("type", types));
        nameValuePairs.add(CommonUtils.getWebParamsPair("page", page));
        nameValuePairs.add(CommonUtils.getWebParamsPair("base", base));
        nameValuePairs.add(CommonUtils.getWebParamsPair("themeId", themeId));
        nameValuePairs.add(CommonUtils.getWebParamsPair("order", orderBy));
        nameValuePairs.add(CommonUtils.getWebParamsPair("deviceType", CosmoConstant.DEVICE_TYPE));
        nameValuePairs.add(CommonUtils.getWebParamsPair("tagId", tagId));
        nameValuePairs.add(CommonUtils.getWebParamsPair("userUuid", AppUtils.getUuid(mContext)));
        WebMain.asyncWebResultCall(mContext, pMethodString, nameValuePairs, callBack);
    }

    public void getBannerList() {
    }

    /**
     * 获取指定海报用户的海报列表
     *
     * @param userUuid
     * @param page
     * @param base
     * @param order
     */
    public void getUserPosterList(String userUuid, long page, long base, long order,
                                  WebResultCallBack callBack) {
        // Lists posters of the given author. Unlike the poster list calls, no viewer uuid is added
        // here, only deviceType.
        String pMethodString = "api/home/poster/author/";
        List<NameValuePair> nameValuePairs = new ArrayList<>();

        nameValuePairs.add(CommonUtils.getWebParamsPair("userUuid", userUuid));
        nameValuePairs.add(CommonUtils.getWebParamsPair("page", page));
        nameValuePairs.add(CommonUtils.getWebParamsPair("base", base));
        nameValuePairs.add(CommonUtils.getWebParamsPair("order", order));
        nameValuePairs.add(CommonUtils.getWebParamsPair("deviceType", CosmoConstant.DEVICE_TYPE));

        WebMain.asyncWebResultCall(mContext, pMethodString, nameValuePairs, callBack);

    }

    /**
     * 获取海报详情
     *
     * @param posterUuid
     */
    public void getPosterDetail(String posterUuid, WebResultCallBack callBack) {
        String pMethodString = "api/home/poster/detail/";
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(CommonUtils.getWebParamsPair("posterUuid", posterUuid));
        // The viewer's uuid is read from AppUtils at call time and sent next to the poster id.
        nameValuePairs.add(CommonUtils.getWebParamsPair("userUuid", AppUtils.getUuid(mContext)));
        WebMain.asyncWebResultCall(mContext, pMethodString, nameValuePairs, callBack);
    }

    /**
     * 更新收藏状态
     *
     * @param userUuid
     * @param posterId
     * @param state
     */
    public void updatePosterCollectState(String userUuid, String posterId, int state, WebResultCallBack callBack) {
        // state is sent as the collect value as given. The caller decides the value for collecting
        // or uncollecting.
        String pMethodString = "api/home/poster/collect/";
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(CommonUtils.getWebParamsPair("userUuid", userUuid));
        nameValuePairs.add(CommonUtils.getWebParamsPair("posterUuid", posterId));
        nameValuePairs.add(CommonUtils.getWebParamsPair("collect", state));
        WebMain.asyncWebResultCall(mContext, pMethodString, nameValuePairs, callBack);
    }

    /**
     * 更新赞状态
     *
     * @param userUuid
     * @param posterId
     * @param state
     */
    public void updatePosterPraiseState(String userUuid, String posterId, int state, WebResultCallBack callBack) {
        // Works like updatePosterCollectState, but the value goes under praise instead of collect.
        String pMethodString = "/api/home/poster/praise/";
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(CommonUtils.getWebParamsPair("userUuid", userUuid));
        nameValuePairs.add(CommonUtils.getWebParamsPair("posterUuid", posterId));
        nameValuePairs.add(CommonUtils.getWebParamsPair("praise", state));
        WebMain.asyncWebResultCall(mContext, pMethodString, nameValuePairs, callBack);
    }

    /**
     * 获取所有主题类型
     */
    public void getThemeList(WebResultCallBack callBack) {
        // There are no parameters, so null is passed in place of a pair list.
        String pMethodString = "api/home/theme/list/";
        WebMain.asyncWebResultCall(mContext, pMethodString, null, callBack);
    }

    /**
     * 获取热门搜索标签
     */
    public void getSearchTitles(WebResultCallBack callBack) {
        // Same pattern as getThemeList, with no parameters and null pairs.
        String pMethodString = "api/home/poster/hot/";
        WebMain.asyncWebResultCall(mContext, pMethodString, null, callBack);
    }

    /**
     * 海报搜索
     *
     * @param keyword
     * @param page
     * @param base
     */
    public void searchPoster(String keyword, long page, long base, WebResultCallBack callBack) {
        // Sends no user uuid and no deviceType, unlike the poster list calls.
        String pMethodString = "api/home/poster/search/";

        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(CommonUtils.getWebParamsPair("keyword", keyword));
        nameValuePairs.add(CommonUtils.getWebParamsPair("page", page));
        nameValuePairs.add(CommonUtils.getWebParamsPair("base", base));
        WebMain.asyncWebResultCall(mContext, pMethodString, nameValuePairs, callBack);
    }

    /**
     * 分享信息至服务器
     *
     * @param posterUuid
     */
    public void sharePoster(String posterUuid) {
        // No callback is supplied, so the caller cannot observe the outcome of this request.
        String pMethodString = "api/home/poster/share/";
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(CommonUtils.getWebParamsPair("posterUuid", posterUuid));
        WebMain.asyncWebResultCall(mContext, pMethodString, nameValuePairs, null);
    }

    /**
     * 分享信息至服务器
     *
     * @param liveUuid
     */
    public void shareLive(String liveUuid) {
        // Posts through WebUtils with xUtils RequestParams instead of WebMain. The live id is sent
        // as the body field shareUuid.
        RequestParams params = new RequestParams();
        params.addBodyParameter("shareUuid", liveUuid);
        WebUtils.getPostResultString(mContext, params, "api/live/shareSuccess/",
                new RequestCallBack() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        // A body that is not a JSON object, or that has no message field, raises
                        // JSONException. The exception is caught and printed, so nothing reaches
                        // the caller.
                        String result = responseInfo.result.toString();
                        try {
                            JSONObject json = new JSONObject(result);
                            json.getString("message");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 广告出现统计
     *
     * @param code
     * @param type
     * @param noticeUrl
     * @param advertId
     */
    public void advertNotice(String code, String type, String noticeUrl, String advertId) {
        // Reports an ad event to api/common/report/ using three generic fields. desc1 carries
        // code, desc2 carries noticeUrl, and desc3 carries advertId.
        RequestParams params = new RequestParams();
        String desc1;
        String desc2 = "";
        String desc3;
        params.addBodyParameter("type", type);
        // deviceType is the literal "2" here rather than CosmoConstant.DEVICE_TYPE.
        params.addBodyParameter("deviceType", "2");
        params.addBodyParameter("deviceId", CommonUtils.getDeviceUUID(mContext));
        // For a user who is not logged in, userUuid is sent as an empty string, so the field is
        // present in every report.
        String userUUid = "";
        if (AppUtils.isLoggedIn()) {
            userUUid = AppUtils.getUuid(mContext);
        }
        params.addBodyParameter("userUuid", userUUid);
        desc1 = code;
        // For example, code "200" sends desc2 empty, while any other code, such as "1", sends
        // noticeUrl in desc2.
        if (!"200".equals(code)) {
            desc2 = noticeUrl;
        }
        desc3 = advertId;
        params.addBodyParameter("desc1", desc1);
        params.addBodyParameter("desc2", desc2);
        params.addBodyParameter("desc3", desc3);
        // Both callbacks only write to the log, so the caller learns nothing about whether the
        // report arrived.
        WebUtils.getPostResultString(mContext, params, "api/common/report/",
                new RequestCallBack() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Log.e("~~~~~~~", "~~~~~~~~~");
                    }

                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        Log.e("-------", "--------");
                    }
                });
    }
}
