/*
 * Builds the parameter lists for user-related server calls and hands each one, with a relative
 * endpoint path and the caller's callback, to WebMain.asyncWebResultCall along with the mContext
 * set up by the WebBase constructor. Every method follows the same path: a new list, one named
 * pair per argument or fixed value, then one asynchronous dispatch. None of them returns a value;
 * results are left to the WebResultCallBack. Password arguments go through SecurityFuncs.md5
 * before being added, and sendPin alone adds a computed signature pair. The class keeps no state
 * of its own beyond the inherited context, so the calls can be made in any order.
 */
package love.cosmo.android.web;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.security.DigestException;
import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.SecurityFuncs;
import love.cosmo.android.wxapi.SHA1;

import org.apache.http.NameValuePair;

public class WebUser extends WebBase
{
    /**
     * Passes the context to WebBase; every request below reads it back as mContext when
     * dispatching.
     */
    public WebUser(Context mContext)
    {
        super(mContext);
    }

    //获取用户详细信息 api/user/detail/
    public void getUserDetail(String userUUid, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("userUuid", userUUid));
        WebMain.asyncWebResultCall(mContext, "api/user/detail/", params, callBack);
    }

    public void userLogin(String telephone, String password, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("telephone", telephone));
        // The password goes through SecurityFuncs.md5 rather than being sent as typed;
        // resetPassword, both register methods and updateUserUserPassword do the same, so any new
        // call that sends a password should match them.
        params.add(CommonUtils.getWebParamsPair("password", SecurityFuncs.md5(password)));
        WebMain.asyncWebResultCall(mContext, "api/user/login/", params, callBack);
    }
    /**
     * Logs in with a pin instead of a password, under a separate endpoint from userLogin.
     */
    public void userPinLogin(String telephone, String pin, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        Log.e("=========","========"+ telephone);
        params.add(CommonUtils.getWebParamsPair("telephone", telephone));
        params.add(CommonUtils.getWebParamsPair("pin", pin));
        // The type is fixed at 3 here, whereas checkPin and sendPin take it from the caller.
        params.add(CommonUtils.getWebParamsPair("type", 3));
        WebMain.asyncWebResultCall(mContext, "api/user/pinLogin/", params, callBack);
    }
    /**
     * Requests one page of the follow list for userUuid. The signature takes base before page, the
     * reverse of the rank, recommend and search methods. Each value is still added under its own
     * name, so swapping the arguments at a call site would silently swap the values sent.
     */
    public void getFocusUserList(String userUuid, long base, long page, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("userUuid", userUuid));
        params.add(CommonUtils.getWebParamsPair("base", base));
        params.add(CommonUtils.getWebParamsPair("page", page));
        WebMain.asyncWebResultCall(mContext, "api/user/follow/list/", params, callBack);
    }

    /**
     * Same shape and argument order as getFocusUserList, but posted to the fan list endpoint.
     */
    public void getFansUserList(String userUuid, long base, long page, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("userUuid", userUuid));
        params.add(CommonUtils.getWebParamsPair("base", base));
        params.add(CommonUtils.getWebParamsPair("page", page));
        WebMain.asyncWebResultCall(mContext, "api/user/fan/list/", params, callBack);
    }

    /**
     * Both the current and the new password are passed through SecurityFuncs.md5. The user is sent
     * under the name uuid, as in updateUser, not userUuid as most other per-user calls here use.
     */
    public void updateUserUserPassword(String uuid, String password, String newPassword, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("uuid", uuid));
        params.add(CommonUtils.getWebParamsPair("password", SecurityFuncs.md5(password)));
        params.add(CommonUtils.getWebParamsPair("newPassword", SecurityFuncs.md5(newPassword)));
        WebMain.asyncWebResultCall(mContext, "api/user/password/update/", params, callBack);
    }

    /**
     * Sends only the feedback text; no user identifier pair is added by this method.
     */
    public void sendUserFeedback(String content, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("content", content));
        WebMain.asyncWebResultCall(mContext, "api/user/feedback/add/", params, callBack);
    }
    //获取用户的等级
    public void getUserRank(String userUuid, int type, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("userUuid", userUuid));
        params.add(CommonUtils.getWebParamsPair("type", type));
        WebMain.asyncWebResultCall(mContext, "api/user/rank/", params, callBack);
    }
    /**
     * Marked deprecated, but it still sends page, base and type to the rank list endpoint in the
     * same layout as getUserRecommandList.
     */
    @Deprecated//获取用户列表
    public void getUserRankList(long page, long base, int type, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("page", page));
        params.add(CommonUtils.getWebParamsPair("base", base));
        params.add(CommonUtils.getWebParamsPair("type", type));
        WebMain.asyncWebResultCall(mContext, "api/user/rank/list/", params, callBack);
    }
    //App用户推荐
    public void getUserRecommandList(long page, long base, int type, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("page", page));
        params.add(CommonUtils.getWebParamsPair("base", base));
        params.add(CommonUtils.getWebParamsPair("type", type));
        WebMain.asyncWebResultCall(mContext, "api/user/recommend/list/", params, callBack);
    }
    /**
     * Adds telephone, type and pin with no hashing, so the pin travels exactly as given.
     */
    public void checkPin(String telephone, int type, String pin, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("telephone", telephone));
        params.add(CommonUtils.getWebParamsPair("type", type));
        params.add(CommonUtils.getWebParamsPair("pin", pin));
        WebMain.asyncWebResultCall(mContext, "api/user/pin/check/", params, callBack);
    }

    /**
     * The request is signed before the list is built. If SHA1.sha1 throws DigestException, the
     * catch only prints the stack trace: nothing is sent and callBack is never called, so a caller
     * waiting on it gets no reply.
     */
    public void sendPin(String telephone, int type, String deviceId, WebResultCallBack callBack)
    {
        try
        {
            // request signature: HMAC-SHA1 over "deviceId|telephone|type"
            String strKey = SHA1.sha1(deviceId + "|" + telephone + "|" + type, "YOUR_PIN_SIGN_KEY");
            // The signed string joins deviceId, telephone and type with "|"; for example, deviceId
            // "abc", telephone "555" and type 1 give "abc|555|1". The same three values are then
            // sent as plain pairs beside the key.
            List<NameValuePair> params = new ArrayList<>();
            params.add(CommonUtils.getWebParamsPair("telephone", telephone));
            params.add(CommonUtils.getWebParamsPair("type", type));
            params.add(CommonUtils.getWebParamsPair("deviceId", deviceId));
            params.add(CommonUtils.getWebParamsPair("key", strKey));
            WebMain.asyncWebResultCall(mContext, "api/user/pin/send/", params, callBack);
        }
        catch (DigestException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Identifies the account by telephone alone and sends the new password through
     * SecurityFuncs.md5.
     */
    public void resetPassword(String telephone, String password, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("telephone", telephone));
        params.add(CommonUtils.getWebParamsPair("password", SecurityFuncs.md5(password)));
        WebMain.asyncWebResultCall(mContext, "api/user/reset/", params, callBack);
    }

    //用户注册
    public void registerUser(String telephone, String password, String nickname, String avatar, int gender, String deviceId, String version, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("telephone", telephone));
        params.add(CommonUtils.getWebParamsPair("password", SecurityFuncs.md5(password)));
        params.add(CommonUtils.getWebParamsPair("nickname", nickname));
        params.add(CommonUtils.getWebParamsPair("avatar", avatar));
        params.add(CommonUtils.getWebParamsPair("gender", gender));
        params.add(CommonUtils.getWebParamsPair("deviceId", deviceId));
        // deviceType is always 2 for registrations made through this class, in both register
        // methods.
        params.add(CommonUtils.getWebParamsPair("deviceType", 2));
        params.add(CommonUtils.getWebParamsPair("version", version));
        WebMain.asyncWebResultCall(mContext, "api/user/register/", params, callBack);
    }
    /**
     * Same request as registerUser, with the extra status argument sent as lifeState. Both methods
     * post to the same register endpoint, so the presence of that pair is the only difference in
     * what is sent.
     */
    public void registerUserWithStatus(String telephone, String password, String nickname, String avatar, int gender, String deviceId, String version,int status, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("telephone", telephone));
        params.add(CommonUtils.getWebParamsPair("password", SecurityFuncs.md5(password)));
        params.add(CommonUtils.getWebParamsPair("nickname", nickname));
        params.add(CommonUtils.getWebParamsPair("avatar", avatar));
        params.add(CommonUtils.getWebParamsPair("gender", gender));
        params.add(CommonUtils.getWebParamsPair("deviceId", deviceId));
        params.add(CommonUtils.getWebParamsPair("deviceType", 2));
        params.add(CommonUtils.getWebParamsPair("version", version));
        params.add(CommonUtils.getWebParamsPair("lifeState", status));
        WebMain.asyncWebResultCall(mContext, "api/user/register/", params, callBack);
    }
    /**
     * Unlike the User overload, this one adds all seven pairs unconditionally, with region as an
     * int, so empty strings are sent rather than skipped.
     */
    public void updateUser(String uuid, String nickname, String avatar, String gender, int region, String birthday, String signature, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("uuid", uuid));
        params.add(CommonUtils.getWebParamsPair("nickname", nickname));
        params.add(CommonUtils.getWebParamsPair("avatar", avatar));
        params.add(CommonUtils.getWebParamsPair("gender", gender));
        params.add(CommonUtils.getWebParamsPair("region", region));
        params.add(CommonUtils.getWebParamsPair("birthday", birthday));
        params.add(CommonUtils.getWebParamsPair("signature", signature));
        WebMain.asyncWebResultCall(mContext, "api/user/update/", params, callBack);
    }
    /**
     * uuid, nickname, avatar and gender are always added from the User getters; a null user throws
     * before any request is made.
     */
    public void updateUser(User user, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("uuid", user.getUuid()));
        params.add(CommonUtils.getWebParamsPair("nickname", user.getNickName()));
        params.add(CommonUtils.getWebParamsPair("avatar", user.getAvatar()));
        params.add(CommonUtils.getWebParamsPair("gender", user.getGender()));
        // region, birthday and signature are added only when TextUtils.isEmpty is false, so a null
        // or "" value leaves the pair out entirely. For example, a user with region "10" and
        // signature "" sends region but no signature pair.
        if(!TextUtils.isEmpty(user.getRegion())) params.add(CommonUtils.getWebParamsPair("region", user.getRegion()));
        if(!TextUtils.isEmpty(user.getBirthday())) params.add(CommonUtils.getWebParamsPair("birthday", user.getBirthday()));
        if(!TextUtils.isEmpty(user.getSignature())) params.add(CommonUtils.getWebParamsPair("signature", user.getSignature()));
        WebMain.asyncWebResultCall(mContext, "api/user/update/", params, callBack);
    }

    /**
     * follow is forwarded unchanged as an int; this method does not check which values the
     * endpoint accepts.
     */
    public void focuseUser(String userUuid, String targetUserUuid, int follow, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("userUuid", userUuid));
        params.add(CommonUtils.getWebParamsPair("targetUserUuid", targetUserUuid));
        params.add(CommonUtils.getWebParamsPair("follow", follow));
        WebMain.asyncWebResultCall(mContext, "api/user/follow/", params, callBack);
    }
    /**
     * This overload and the one taking business post to the same endpoint. The other one only adds
     * a business pair, so choosing between them changes just the parameters sent.
     */
    public void searchUser(long page, long base, String keyword, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("page", page));
        params.add(CommonUtils.getWebParamsPair("base", base));
        params.add(CommonUtils.getWebParamsPair("keyword", keyword));
        WebMain.asyncWebResultCall(mContext, "api/user/search/", params, callBack);
    }
    /**
     * Same page, base and keyword layout as searchUser, but posted under the community path rather
     * than the user one.
     */
    public void searchCommunity(long page, long base, String keyword, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("page", page));
        params.add(CommonUtils.getWebParamsPair("base", base));
        params.add(CommonUtils.getWebParamsPair("keyword", keyword));
        WebMain.asyncWebResultCall(mContext, "api/community/poster/search/", params, callBack);
    }
    public void searchUser(long page, long base, String keyword, int business, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("page", page));
        params.add(CommonUtils.getWebParamsPair("base", base));
        params.add(CommonUtils.getWebParamsPair("keyword", keyword));
        params.add(CommonUtils.getWebParamsPair("business", business));
        WebMain.asyncWebResultCall(mContext, "api/user/search/", params, callBack);
    }

    public void getFavoriteList(String userUuid, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("userUuid", userUuid));
        WebMain.asyncWebResultCall(mContext, "api/user/favorites/list/", params, callBack);
    }

    public void createFavorite(String userUuid, String name, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("userUuid", userUuid));
        params.add(CommonUtils.getWebParamsPair("name", name));
        WebMain.asyncWebResultCall(mContext, "api/user/favorites/add/", params, callBack);
    }

    /**
     * id is a String here while renameFavorite takes a long; both are sent under the same name,
     * id.
     */
    public void deleteFavorite(String userUuid, String id, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("userUuid", userUuid));
        params.add(CommonUtils.getWebParamsPair("id", id));
        WebMain.asyncWebResultCall(mContext, "api/user/favorites/delete/", params, callBack);
    }

    /**
     * Addresses a favorites list by its numeric favoritesId, with no userUuid pair, unlike the
     * other favorites calls.
     */
    public void getFavoritePictureList(long favoritesId, long page, long base, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("favoritesId", favoritesId));
        params.add(CommonUtils.getWebParamsPair("page", page));
        params.add(CommonUtils.getWebParamsPair("base", base));
        WebMain.asyncWebResultCall(mContext, "api/user/favorites/gallery/list/", params, callBack);
    }

    public void renameFavorite(String userUuid, long id, String name, WebResultCallBack callBack)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(CommonUtils.getWebParamsPair("userUuid", userUuid));
        params.add(CommonUtils.getWebParamsPair("id", id));
        params.add(CommonUtils.getWebParamsPair("name", name));
        WebMain.asyncWebResultCall(mContext, "api/user/favorites/rename/", params, callBack);
    }
}
