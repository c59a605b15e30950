/*
 * Wraps the poster and playback comment endpoints. Each method builds a name/value list and passes
 * it to WebMain.asyncWebResultCall with WebBase's context, then returns before the reply arrives.
 * Poster and playback calls build the same request shape and differ only in path prefix and uuid
 * key.
 */
package love.cosmo.android.web;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.utils.CommonUtils;

import org.apache.http.NameValuePair;

public class WebPoster extends WebBase{

    public WebPoster(Context context){
        super(context);
    }


    /**
     * 获取海报评论列表
     *
     * @param page       页数
     * @param base       增量
     */
    public void getPosterCommentList(String posterUuid, long page, long base, long order, WebResultCallBack callBack) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // order is a long here and is sent as given, unlike the playback list, which fixes it.
        params.add(CommonUtils.getWebParamsPair("posterUuid", posterUuid));
        params.add(CommonUtils.getWebParamsPair("page", page));
        params.add(CommonUtils.getWebParamsPair("base", base));
        params.add(CommonUtils.getWebParamsPair("order", order));
        WebMain.asyncWebResultCall(mContext, "api/poster/comment/list/", params, callBack);
    }

    /**
     * 增加海报评论接口
     */
    public void addPosterComment(String userUuid, String posterUuid, String content, long replyTo, WebResultCallBack callBack) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(CommonUtils.getWebParamsPair("userUuid", userUuid));
        params.add(CommonUtils.getWebParamsPair("posterUuid", posterUuid));
        params.add(CommonUtils.getWebParamsPair("content", content));
        params.add(CommonUtils.getWebParamsPair("replyTo", replyTo));//serId为空或不存在时为0
        WebMain.asyncWebResultCall(mContext, "api/poster/comment/add/", params, callBack);
    }

    /**
     *删除评论
     * @param userUuid      自己
     * @param id            删除的评论ID
     */
    public void deletePosterComment(String userUuid,long id,WebResultCallBack callBack){
        // Deletes by numeric comment id; the poster uuid is not sent.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(CommonUtils.getWebParamsPair("userUuid", userUuid));//自己
        params.add(CommonUtils.getWebParamsPair("id",id));//删除的评论ID
        WebMain.asyncWebResultCall(mContext, "api/poster/comment/delete/", params, callBack);
    }

    /**
     * 新增直播评论接口
     */
    public void addLivingComment(String userUuid, String posterUuid, String content, long replyTo, WebResultCallBack callBack) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(CommonUtils.getWebParamsPair("userUuid", userUuid));
        // The posterUuid argument is sent under "playbackUuid", so callers must pass a playback id
        // despite the name.
        params.add(CommonUtils.getWebParamsPair("playbackUuid", posterUuid));
        params.add(CommonUtils.getWebParamsPair("content", content));
        params.add(CommonUtils.getWebParamsPair("replyTo", replyTo));//serId为空或不存在时为0
        WebMain.asyncWebResultCall(mContext, "api/playback/comment/add/", params, callBack);
    }

    /**
     * 获取直播评论列表
     *
     * @param page       页数
     * @param base       增量
     */
    public void getLivingCommentList(String posterUuid, long page, long base, WebResultCallBack callBack) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Uses the same key renaming as addLivingComment; order is fixed to the string "1", so
        // callers cannot choose the sort.
        params.add(CommonUtils.getWebParamsPair("playbackUuid", posterUuid));
        params.add(CommonUtils.getWebParamsPair("page", page));
        params.add(CommonUtils.getWebParamsPair("base", base));
        params.add(CommonUtils.getWebParamsPair("order", "1"));
        WebMain.asyncWebResultCall(mContext, "api/playback/comment/list/", params, callBack);
    }

    /**
     *删除评论
     * @param userUuid      自己
     * @param id            删除的评论ID
     */
    public void deleteLivingComment(String userUuid,long id,WebResultCallBack callBack){
        // Builds the same request as deletePosterComment but sends it to the playback endpoint, so
        // the id must belong to a playback comment.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(CommonUtils.getWebParamsPair("userUuid", userUuid));//自己
        params.add(CommonUtils.getWebParamsPair("id",id));//删除的评论ID
        WebMain.asyncWebResultCall(mContext, "api/playback/comment/delete/", params, callBack);
    }


}
