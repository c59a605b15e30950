/*
 * Shows the signed-in user's profile page (nickname, avatar, gender, region, signature, follow and
 * fan counts), with tiles that open related screens, most behind a login check. onCreateView binds
 * the views, draws whatever user CosmoApp holds, then asks the server for fresh data and redraws.
 * onResume redraws when app-wide flags report a change, otherwise syncs again, and then updates
 * the message badge. The user field, CosmoApp's user and the bound views are shared by these
 * paths, and refreshUserInfo rereads CosmoApp's user before drawing. An OpenIM push listener keeps
 * the badge current while messages arrive.
 */
package love.cosmo.android.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.mobileim.IYWPushListener;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.callback.ResponseCallback;
import love.cosmo.android.data.ApiClient;
import love.cosmo.android.data.UserApi;
import love.cosmo.android.entity.User;
import love.cosmo.android.goods.MyGoodsOrderActivity;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.thirdpart.openim.ImManager;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.Navigator;
import love.cosmo.android.wxapi.Md5Util;
import love.cosmo.android.wxapi.WxConstants;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment {
    @Bind(R.id.my_setting_image)
    View mSettingView;
    @Bind(R.id.my_msg_image)
    ImageView mMsgView;
    @Bind(R.id.my_avatar_drawee)
    SimpleDraweeView mAvatarDrawee;
    @Bind(R.id.my_edit_text)
    View mEditView;
    @Bind(R.id.my_nick_text)
    TextView mNickText;
    @Bind(R.id.my_gender_image)
    ImageView mGenderImage;
    @Bind(R.id.my_place_text)
    TextView mPlaceText;
    @Bind(R.id.my_sign_text)
    TextView mSignText;
    @Bind(R.id.my_sign_left_image)
    View mSignLeftView;
    @Bind(R.id.my_sign_right_image)
    View mSignRightView;
    @Bind(R.id.my_focus_fans_layout)
    View mFocusFansView;
    @Bind(R.id.my_focus_text)
    TextView mFocusText;
    @Bind(R.id.my_fans_text)
    TextView mFansText;
    @Bind(R.id.my_collection_layout)
    View mCollectionView;
    @Bind(R.id.my_show_layout)
    View mShowView;
    @Bind(R.id.my_aimi_layout)
    View mAimiView;
    @Bind(R.id.my_order_layout)
    View mOrderView;

    /**
     * Last user read from CosmoApp. Null means nobody is signed in, which switches refreshUserInfo
     * to the signed-out layout and makes fetchUserInfo send nothing.
     */
    private User user;
    private UserApi userApi;
    /**
     * Resource URI of the built-in avatar that refreshUserInfo shows when no user is signed in.
     */
    private String avatarUri;
    private StringBuffer signLog;   // 签名日志
    private IWXAPI wxApi;
    /**
     * Kept so registerImListener adds at most one push listener per fragment instance.
     */
    private IYWPushListener mImListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding has to come first, because setClickListeners and refreshUserInfo both
        // dereference the bound fields.
        ButterKnife.bind(this, view);

        user = CosmoApp.getInstance().getUser();

        userApi = new UserApi(mContext);
        signLog = new StringBuffer();
        // Used only by the pay tile, which passes the server-built PayReq to this API.
        wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");

        avatarUri = "res://" + mContext.getPackageName()
                + "/2131231811";

        setClickListeners();
        // Draws the cached user at once, then fetchUserInfo replaces it with the server's copy
        // when the reply arrives.
        refreshUserInfo();
        fetchUserInfo();

        return view;
    }


    private void setClickListeners() {
        // onResume calls this method again, and each call sets fresh click listeners that replace
        // the previous ones on the same views.
        registerImListener();

        // 个人信息设置
        mSettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.umeng.analytics.MobclickAgent.onEvent(mContext, "mine_set");
                Navigator.openSettings(mContext);
            }
        });

        // 查看个人消息
        mMsgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.umeng.analytics.MobclickAgent.onEvent(mContext, "mine_message");
                Navigator.checkLogin(mContext, new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        // A null IM kit means OpenIM is not yet set up, so it is initialised and
                        // logged in first. The message screen then opens only from the success
                        // callback, and on error nothing opens.
                        if (ImManager.getInstance().getIMKit() == null) {
                            ImManager.getInstance().init();
                            ImManager.getInstance().login(new IWxCallback() { // 登录OpenIM
                                @Override
                                public void onSuccess(Object... arg0) {
                                    Intent intent = new Intent(mContext, MyMessageActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onError(int code, String info) {

                                }

                                @Override
                                public void onProgress(int progress) {

                                }
                            });
                        } else {
                            Intent intent = new Intent(mContext, MyMessageActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        });

        // 修改个人头像
        mAvatarDrawee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar tap skips checkLogin and picks the screen itself: edit profile for a
                // signed-in user, the login screen otherwise.
                if (Navigator.isLoggedIn()) {
                    Navigator.openEditProfile(mContext);
                } else {
                    Navigator.openLogin(mContext);
                }
            }
        });

        // 关注
        mFocusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.umeng.analytics.MobclickAgent.onEvent(mContext, "mine_focus");
                Navigator.checkLogin(mContext, new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        // The fans tile passes 2 to the same method, so this number selects which
                        // list opens.
                        Navigator.openFollowList(mContext, 1);
                    }
                });
            }
        });

        // 粉丝
        mFansText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.umeng.analytics.MobclickAgent.onEvent(mContext, "mine_fans");
                Navigator.checkLogin(mContext, new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        Navigator.openFollowList(mContext, 2);
                    }
                });
            }
        });

        // 查看收藏
        mCollectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.umeng.analytics.MobclickAgent.onEvent(mContext, "mine_collect");
                Navigator.checkLogin(mContext, new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        Navigator.openCollection(mContext);
                    }
                });
            }
        });

        mOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.checkLogin(mContext, new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        Intent intent = new Intent(mContext, MyGoodsOrderActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });

        // 查看addcos
        mShowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.umeng.analytics.MobclickAgent.onEvent(mContext, "mine_show");
                Navigator.checkLogin(mContext, new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        Navigator.openShow(mContext);
                    }
                });
            }
        });

        // 发起微信支付
        mAimiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request carries empty params. Every PayReq field comes from the reply's data
                // object, and none is computed locally.
                com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
                ApiClient.request(params, "api/pay/wxpay/instant/", new com.lidroid.xutils.http.callback.RequestCallBack() {
                    @Override
                    public void onSuccess(com.lidroid.xutils.http.ResponseInfo response) {
                        String json = response.result.toString();
                        Log.e("--------", json);
                        try {
                            // A missing data object or any missing key throws JSONException. The
                            // catch then shows the failure toast and sends no request.
                            JSONObject jsonObject = new JSONObject(json).getJSONObject("data");
                            PayReq req = new PayReq();
                            req.appId = jsonObject.getString("appid");
                            req.partnerId = jsonObject.getString("partnerid");
                            req.prepayId = jsonObject.getString("prepayid");
                            req.nonceStr = jsonObject.getString("noncestr");
                            req.timeStamp = jsonObject.getString("timestamp");
                            req.packageValue = jsonObject.getString("package");
                            req.sign = jsonObject.getString("paySign");
                            Toast.makeText(mContext, "正常调起支付", Toast.LENGTH_SHORT).show();
                            
                            wxApi.sendReq(req);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "支付请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String s) {

                    }

                });
            }
        });

        // 修改简介
        mEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.umeng.analytics.MobclickAgent.onEvent(mContext, "mine_edit");
                Navigator.checkLogin(mContext, new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        Navigator.openEditProfile(mContext);
                    }
                });
            }
        });
    }


    // 拼接参数与密钥，生成大写签名
    private String buildSign(List<NameValuePair> packageParams) {
        // Each pair is written in list order as name=value followed by '&', and the key comes
        // last. For example, (appid, x) and (noncestr, y) give appid=x&noncestr=y&key= followed by
        // WxConstants.API_KEY. That string is MD5-hashed and the hash is uppercased.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < packageParams.size(); i++) {
            sb.append(packageParams.get(i).getName());
            sb.append('=');
            sb.append(packageParams.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(WxConstants.API_KEY);
        // Records the exact string that is about to be hashed.
        this.signLog.append("sign str\n" + sb.toString() + "\n\n");
        String appSign = Md5Util.md5(sb.toString().getBytes()).toUpperCase();
        Log.e("orion", appSign);
        return appSign;
    }

    /***
     * 注册OpenIm消息监听
     */
    private void registerImListener() {
        // Needs a signed-in user and no existing listener. Repeated calls from setClickListeners
        // and onResume therefore add one listener at most, and a user who signs in later gets it
        // on the next call.
        if (Navigator.isLoggedIn() && mImListener == null) {
            // Both push overloads, for a single contact and for a tribe, only redraw the badge.
            mImListener = new IYWPushListener() {
                @Override
                public void onPushMessage(IYWContact contact, YWMessage message) {
                    // 刷新消息角标
                    refreshMessageBadge();
                }

                @Override
                public void onPushMessage(YWTribe tribe, YWMessage message) {
                    // 刷新消息角标
                    refreshMessageBadge();
                }
            };
            ImManager.addPushListener(mImListener);
        }
    }

    public void refreshMessageBadge() {
        // The icon turns red when either the app's own unread count or the IM unread count is
        // positive. For example, app 0 and IM 3 give red, and both 0 give the plain icon.
        if (CosmoApp.getInstance().getUnreadMessageCount() > 0
                || ImManager.getInstance().getUnreadCount() > 0) {
            mMsgView.setImageResource(R.drawable.icon_msg_red);
        } else {
            mMsgView.setImageResource(R.drawable.icon_msg);
            // Reached only when the IM count is zero or below, so the stored count is set back to
            // exactly 0.
            ImManager.getInstance().setUnreadCount(0);
        }
    }

    private void refreshUserInfo() {
        // Callbacks from the server can arrive after the fragment is detached, where getString
        // would throw, so nothing is drawn then.
        if (isAdded()) {
            // Rereads the app-wide user so any earlier setUser shows here, including the one from
            // syncUserInfo, which stores only into CosmoApp.
            user = CosmoApp.getInstance().getUser();

            if (user != null) {
                mEditView.setVisibility(View.VISIBLE);
                mNickText.setText(user.getNickName());
                AppUtils.log("mUser.getAvatar() : " + user.getAvatar());
                AppUtils.loadImage(mAvatarDrawee, user.getAvatar());
                mGenderImage.setVisibility(View.VISIBLE);
                // Gender 1 gives the male icon. Any other value, 0 included, gives the female one.
                mGenderImage.setImageResource(user.getGender() == 1 ? R.drawable.icon_male_white
                        : R.drawable.icon_female_white);
                mPlaceText.setText(user.getCityRegion());

                // A null or empty signature falls back to a placeholder string.
                if (!TextUtils.isEmpty(user.getSignature())) {
                    mSignText.setText(user.getSignature());
                } else {
                    mSignText.setText(R.string.have_not_signature_yet);
                }

                mFocusFansView.setVisibility(View.VISIBLE);
                // The format strings insert the follow and fan counts from the user.
                mFocusText.setText(getString(R.string.focus, user.getFollowNumer()));
                mFansText.setText(getString(R.string.fans, user.getFanNumber()));

                mSignLeftView.setVisibility(View.VISIBLE);
                mSignRightView.setVisibility(View.VISIBLE);
            } else {
                // In the signed-out state, edit, gender and the counts keep their space
                // (INVISIBLE). The signature side images are removed from the layout (GONE).
                mEditView.setVisibility(View.INVISIBLE);
                mNickText.setText(R.string.not_sign_in);
                AppUtils.loadImage(mAvatarDrawee, avatarUri);
                mGenderImage.setVisibility(View.INVISIBLE);
                mGenderImage.setVisibility(View.INVISIBLE);
                mPlaceText.setText("");
                mSignText.setText(getString(R.string.sign_default));
                mFocusFansView.setVisibility(View.INVISIBLE);
                mSignLeftView.setVisibility(View.GONE);
                mSignRightView.setVisibility(View.GONE);
            }
        }
    }

    private void fetchUserInfo() {
        // Uses the field captured in onCreateView. With nobody signed in, no request is made.
        if (user != null) {
            userApi.getUserInfo(user.getUuid(), new ResponseCallback() {
                @Override
                public void onResponse(int statusCode, JSONObject data, String errMsg) throws JSONException {
                    // Status 0 is the only case handled. Any other status leaves the current
                    // display as it is.
                    if (statusCode == 0) {
                        // The new user is stored both here and in CosmoApp before the redraw,
                        // because refreshUserInfo reads CosmoApp.
                        user = new User(data.getJSONObject("data"));
                        CosmoApp.getInstance().setUser(user);

                        refreshUserInfo();
                    }
                }
            });
        }
    }

    private void syncUserInfo() {
        // Differs from fetchUserInfo by checking Navigator's login state and by taking the uuid
        // from CosmoApp rather than from the field.
        if (Navigator.isLoggedIn()) {
            userApi.getUserInfo(CosmoApp.getInstance().getUser().getUuid(), new ResponseCallback() {
                @Override
                public void onResponse(int statusCode, JSONObject data, String errMsg) throws JSONException {
                    if (statusCode == 0) {
                        // This local shadows the field. The field changes only when
                        // refreshUserInfo rereads CosmoApp, and only if the fragment is attached.
                        User user = new User(data.getJSONObject("data"));
                        CosmoApp.getInstance().setUser(user);
                        refreshUserInfo();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        com.umeng.analytics.MobclickAgent.onEvent(getContext(), "MainFragment");

        // 编辑个人信息完成更新
        if (CosmoApp.getInstance().isFlagSet("update_me_fragment")) {  // 更新了个人信息
            user = CosmoApp.getInstance().getUser();
            setClickListeners();
            refreshUserInfo();
            CosmoApp.getInstance().setFlag("update_me_fragment", false);

            registerImListener();   // 注册im消息监听
        }

        // When registration has just finished, the sync is skipped. Otherwise, including after the
        // update branch above, syncUserInfo asks the server again.
        if (CosmoApp.getInstance().isFlagSet("register_is_finish")) {  // 注册完成
            user = CosmoApp.getInstance().getUser();
            setClickListeners();
            refreshUserInfo();
            CosmoApp.getInstance().setFlag("register_is_finish", false);

            registerImListener();   // 注册im消息监听
        } else {    // 同步用户最新信息
            syncUserInfo();
        }

        // 刷新消息角标
        refreshMessageBadge();
    }

    /**
     * Public hook that redraws from CosmoApp's current user.
     */
    public void onUserUpdated() {
        refreshUserInfo();
    }

    /**
     * 获取指定uri的缓存bitmap
     */
    private Bitmap getCachedBitmap(String uri) {
        // Looks only in the in-memory bitmap cache. With CallerThreadExecutor the result is read
        // at once, and a miss yields a null reference and a null return.
        Uri loadUri = Uri.parse(uri);
        Bitmap bitmap = null;

        ImageRequest imageRequest = ImageRequest.fromUri(loadUri);
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchImageFromBitmapCache(imageRequest, CallerThreadExecutor.getInstance());
        try {
            CloseableReference<CloseableImage> imageReference = dataSource.getResult();
            if (imageReference != null) {
                try {
                    CloseableImage image = imageReference.get();
                    bitmap = ((CloseableBitmap) image).getUnderlyingBitmap();
                } finally {
                    // The image reference is closed before returning, and the outer finally closes
                    // the data source even if the lookup throws.
                    CloseableReference.closeSafely(imageReference);
                }
            }
        } finally {
            dataSource.close();
        }

        return bitmap;
    }
}
