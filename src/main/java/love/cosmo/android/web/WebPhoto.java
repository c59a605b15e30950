/*
 * Builds parameter lists for the photo, community poster, community comment and topic endpoints
 * and sends each through WebMain.asyncWebResultCall with the context held by WebBase. Each method
 * returns at once; the result arrives later at the given callback on the thread that made the
 * call. The parameter names and endpoint paths must match what the server expects, so renaming a
 * key changes the request. No method checks its arguments, and null strings are passed to
 * CommonUtils.getWebParamsPair as given.
 */
package love.cosmo.android.web;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;

import org.apache.http.NameValuePair;

public class WebPhoto extends WebBase{

    public WebPhoto(Context context){
        super(context);
    }


    /** 获取摄图圈照片信息列表 **/
    public void getShowList(long type,long page,long base,long topicId, int order,WebResultCallBack callBack){
        // deviceType is always sent as 2 along with the caller's paging and filter values.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(CommonUtils.getWebParamsPair("type", type));
        params.add(CommonUtils.getWebParamsPair("page", page));
        params.add(CommonUtils.getWebParamsPair("base", base));
        params.add(CommonUtils.getWebParamsPair("deviceType", 2));
        params.add(CommonUtils.getWebParamsPair("topicId", topicId));
        params.add(CommonUtils.getWebParamsPair("order", order));//1是按时间 0是按热度
        WebMain.asyncWebResultCall(mContext, "api/photo/list/", params, callBack);
    }



    /**
     * Although this method is in the photo class, it calls the community poster detail endpoint.
     * The viewer's userUuid comes from AppUtils.getUuid on the stored context, so the caller
     * supplies only the poster.
     */
    public void getShortArticleDetail(String posterUuid, WebResultCallBack callBack){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(CommonUtils.getWebParamsPair("posterUuid", posterUuid));
        params.add(CommonUtils.getWebParamsPair("userUuid", AppUtils.getUuid(mContext)));
        WebMain.asyncWebResultCall(mContext, "api/community/poster/detail/", params, callBack);
    }

    /**
     * Only the photo uuid goes in the body; the device uuid still travels in the cookie that
     * WebMain adds.
     */
    public void getShowDetail(String photoUuid, WebResultCallBack callBack){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(CommonUtils.getWebParamsPair("photoUuid", photoUuid));
        WebMain.asyncWebResultCall(mContext, "api/photo/detail/", params, callBack);
    }


    /**
     * 获取赞列表
     * page，base：  				页面的下拉刷新上拉加载
     * photoUuid：					显示uuid
     * relation：					与我的关系 0 没有关注列表 1关注列表
     */
    public void getShowFavorList(int page,long base,  String photoUuid,int relation, WebResultCallBack callBack){
        // page and base are sent unchanged, and relation is passed through without checking that
        // it is 0 or 1.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(CommonUtils.getWebParamsPair("page", page));
        params.add(CommonUtils.getWebParamsPair("base", base));
        params.add(CommonUtils.getWebParamsPair("photoUuid", photoUuid));
        params.add(CommonUtils.getWebParamsPair("relation", relation));
        WebMain.asyncWebResultCall(mContext, "api/photo/favor/list/", params, callBack);
    }

    /**
     * Uses the same page/base pair and order convention as getShowList, limited to the comments on
     * one photo.
     */
    public void getShowCommentList(String photoUuid,int page,long base,int order, WebResultCallBack callBack){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(CommonUtils.getWebParamsPair("photoUuid", photoUuid));
        params.add(CommonUtils.getWebParamsPair("page", page));
        params.add(CommonUtils.getWebParamsPair("base", base));
        params.add(CommonUtils.getWebParamsPair("order", order));//1是按时间 0是按热度
        WebMain.asyncWebResultCall(mContext, "api/photo/comment/list/", params, callBack);
    }

    /** 获取话题列表详情
     page，base：  				页面的下拉刷新上拉加载
     all：						0	只发送我关注的话题列表或者我被邀请的话题列表，而非所有话题列表
     1	所有话题列表
     **/
    public void getTopicList(long page,long base,int all, WebResultCallBack callBack){
        // all is sent as given; 0 and 1 are the only documented values.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(CommonUtils.getWebParamsPair("page", page));
        params.add(CommonUtils.getWebParamsPair("base", base));
        params.add(CommonUtils.getWebParamsPair("all", all));
        WebMain.asyncWebResultCall(mContext, "api/topic/list/", params, callBack);
    }


    /**
     * 获取自己的摄图列表
     */
    public void getPersonalPhotoList(String userUuid,long page,long base,WebResultCallBack callBack){
        // longShort is fixed at 2, and the request goes to the community poster list endpoint, not
        // api/photo/list.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(CommonUtils.getWebParamsPair("userUuid", userUuid));
        params.add(CommonUtils.getWebParamsPair("page", page));
        params.add(CommonUtils.getWebParamsPair("base",base));
        params.add(CommonUtils.getWebParamsPair("longShort",2));
        WebMain.asyncWebResultCall(mContext, "api/community/poster/myList/", params, callBack);
    }



    /**
     * 新增照片评论接口
     */
    public void addComment(String userUuid,String photoUuid,String content,long replyTo,WebResultCallBack callBack){

        // replyTo is the numeric id being answered; the matching poster call in WebPoster
        // documents 0 for "none".
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(CommonUtils.getWebParamsPair("userUuid", userUuid));
        params.add(CommonUtils.getWebParamsPair("photoUuid", photoUuid));
        params.add(CommonUtils.getWebParamsPair("content", content));
        params.add(CommonUtils.getWebParamsPair("replyTo", replyTo));
        WebMain.asyncWebResultCall(mContext, "api/photo/comment/add/", params, callBack);
    }
    /**
     * Deletion is keyed by the numeric comment id plus the acting user, while photos are keyed by
     * uuid.
     */
    public void deleteComment(String userUuid,long id,WebResultCallBack callBack){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(CommonUtils.getWebParamsPair("userUuid", userUuid));//自己
        params.add(CommonUtils.getWebParamsPair("id",id));//删除的评论ID
        WebMain.asyncWebResultCall(mContext, "api/photo/comment/delete/", params, callBack);
    }


    /** 创建照片详情
     userUuid
     url
     description
     **/
    public void createShow(String userUuid, String url, String description,long topicId, WebResultCallBack callBack){

        // Sends one image address under "url"; createShowV2 uses the same endpoint with a list.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(CommonUtils.getWebParamsPair("userUuid", userUuid));
        params.add(CommonUtils.getWebParamsPair("url", url));
        params.add(CommonUtils.getWebParamsPair("description", description));
        params.add(CommonUtils.getWebParamsPair("topicId", topicId));
        WebMain.asyncWebResultCall(mContext, "api/photo/publish/", params, callBack);
    }
    /**
     * Posts to the same publish endpoint as createShow but sends the images under "urlList"
     * instead of "url". How the list is encoded depends on CommonUtils.getWebParamsPair.
     */
    public void createShowV2(String userUuid, List<String> url, String description,long topicId, WebResultCallBack callBack){

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(CommonUtils.getWebParamsPair("userUuid", userUuid));
        params.add(CommonUtils.getWebParamsPair("urlList", url));
        params.add(CommonUtils.getWebParamsPair("description", description));
        params.add(CommonUtils.getWebParamsPair("topicId", topicId));
        WebMain.asyncWebResultCall(mContext, "api/photo/publish/", params, callBack);
    }


    /**
     * 删除照片详情
     */
    public void deleteShow(String userUuid,String photoUuid,WebResultCallBack callBack){
        // Sends the photo uuid together with the acting user's uuid.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(CommonUtils.getWebParamsPair("userUuid", userUuid));
        params.add(CommonUtils.getWebParamsPair("photoUuid", photoUuid));
        WebMain.asyncWebResultCall(mContext, "api/photo/delete/", params, callBack);
    }


    /** 点赞
     userUuid
     photoUuid
     number
     **/
    public void sendFavor(String userUuid, String photoUuid,long number, WebResultCallBack callBack){

        // number is passed through unchanged, and this class has no separate unfavor call.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(CommonUtils.getWebParamsPair("userUuid", userUuid));
        params.add(CommonUtils.getWebParamsPair("photoUuid", photoUuid));
        params.add(CommonUtils.getWebParamsPair("number", number));
        WebMain.asyncWebResultCall(mContext, "api/photo/favor/", params, callBack);
    }

    /**
     * 分享 photoUuid
     */
    public void sharePhoto(String photoUuid) {
        // Passes a null callback, so the reply is fetched and then dropped. WebMain's handler
        // skips all of its work when the callback is null, including the network-error toast.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(CommonUtils.getWebParamsPair("photoUuid", photoUuid));
        WebMain.asyncWebResultCall(mContext, "api/photo/share/", params, null);
    }

    /**
     * 群聊回复接口
     * @param userUuid			String			他自己
     * @param url				List<String>	图片URL列表
     * @param content			String			描述文字
     * @param posterUuid		String 			所属id
     * @param callBack			WebResultCallBack
     */
    public void communityReplys(String userUuid, List<String> url, String content,String posterUuid, WebResultCallBack callBack){

        // Image URLs go under "imgList" rather than the "urlList" used by createShowV2, and the
        // reply is addressed by posterUuid on the community comment endpoint.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(CommonUtils.getWebParamsPair("userUuid", userUuid));
        params.add(CommonUtils.getWebParamsPair("content", content));
        params.add(CommonUtils.getWebParamsPair("imgList", url));
        params.add(CommonUtils.getWebParamsPair("posterUuid", posterUuid));
        WebMain.asyncWebResultCall(mContext, "api/community/comment/add/", params, callBack);
    }


}
