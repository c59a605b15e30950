/*
 * Wraps the gallery comment endpoints: listing, adding and deleting comments on a gallery item.
 * Each method builds its NameValuePair list and hands it with the callback to
 * WebMain.asyncWebResultCall. Results come back only through WebResultCallBack, and the class
 * keeps no state beyond its Context.
 */
package love.cosmo.android.web;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.utils.CommonUtils;

import org.apache.http.NameValuePair;

public class WebGallery extends WebBase {
    public WebGallery(Context mContext) {
        super(mContext);
    }


    /**
     * 获取评论列表
     *
     * @param galleryUuid
     * @param page
     * @param base
     * @param order
     */
    public void getCommentList(String galleryUuid, long page, long base, long order, WebResultCallBack callBack) {
        String pMethodString = "api/gallery/comment/list/";
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(CommonUtils.getWebParamsPair("galleryUuid", galleryUuid));
        nameValuePairs.add(CommonUtils.getWebParamsPair("page", page));
        nameValuePairs.add(CommonUtils.getWebParamsPair("base", base));
        // order is a long code passed straight through; no range check is done here.
        nameValuePairs.add(CommonUtils.getWebParamsPair("order", order));
        WebMain.asyncWebResultCall(mContext, pMethodString, nameValuePairs, callBack);
    }

    /**
     * 添加评论
     *
     * @param uuid
     * @param galleryUuid
     * @param content
     * @param replyTo     被回复的评论
     */
    public void addComment(String uuid, String galleryUuid, String content, long replyTo, WebResultCallBack callBack) {
        String pMethodString = "api/gallery/comment/add/";
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        // The uuid argument is sent under the key userUuid. replyTo is always added, so a
        // top-level comment still needs a value for it.
        nameValuePairs.add(CommonUtils.getWebParamsPair("userUuid", uuid));
        nameValuePairs.add(CommonUtils.getWebParamsPair("galleryUuid", galleryUuid));
        nameValuePairs.add(CommonUtils.getWebParamsPair("content", content));
        nameValuePairs.add(CommonUtils.getWebParamsPair("replyTo", replyTo));

        WebMain.asyncWebResultCall(mContext, pMethodString, nameValuePairs, callBack);

    }

    /**
     * 删除评论
     *
     * @param uuid
     * @param id   评论id
     */
    public void deleteComment(String uuid, long id, WebResultCallBack callBack) {
        // Identifies the comment by its numeric id and sends the acting user's uuid with it.
        String pMethodString = "api/gallery/comment/delete/";
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(CommonUtils.getWebParamsPair("userUuid", uuid));
        nameValuePairs.add(CommonUtils.getWebParamsPair("id", id));

        WebMain.asyncWebResultCall(mContext, pMethodString, nameValuePairs, callBack);

    }
}
