package love.cosmo.android.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.mobileim.IYWPushListener;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.callback.ResponseCallback;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.Navigator;
import love.cosmo.android.api.UserApi;
import love.cosmo.android.entity.User;
import love.cosmo.android.goods.GoodsAddressActivity;
import love.cosmo.android.goods.GoodsShopCartActivity;
import love.cosmo.android.goods.MyGoodsOrderActivity;
import love.cosmo.android.info.InfoSignMyDiscountActivity;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.thirdpart.openim.ImManager;
import love.cosmo.android.wxapi.Md5Util;
import love.cosmo.android.wxapi.WxConstants;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的：user profile等
 */
public class MyNewFragment extends BaseFragment {

    @Bind(R.id.my_setting_image)
    ImageView mMySettingImage;
    @Bind(R.id.my_msg_image)
    ImageView mMyMsgImage;
    @Bind(R.id.my_avatar_drawee)
    SimpleDraweeView mMyAvatarDrawee;
    @Bind(R.id.my_edit_text)
    TextView mMyEditText;
    @Bind(R.id.my_nick_text)
    TextView mMyNickText;
    @Bind(R.id.my_gender_image)
    ImageView mMyGenderImage;
    @Bind(R.id.my_place_text)
    TextView mMyPlaceText;
    @Bind(R.id.my_sign_left_image)
    ImageView mMySignLeftImage;
    @Bind(R.id.my_sign_text)
    TextView mMySignText;
    @Bind(R.id.my_sign_right_image)
    ImageView mMySignRightImage;
    @Bind(R.id.my_sign_layout)
    LinearLayout mMySignLayout;
    @Bind(R.id.my_divider_image)
    ImageView mMyDividerImage;
    @Bind(R.id.my_focus_text)
    TextView mMyFocusText;
    @Bind(R.id.my_fans_text)
    TextView mMyFansText;
    @Bind(R.id.my_focus_fans_layout)
    LinearLayout mMyFocusFansLayout;
    @Bind(R.id.my_cart_layout)
    LinearLayout mMyCartLayout;
    @Bind(R.id.my_order_layout)
    LinearLayout mMyOrderLayout;
    @Bind(R.id.my_collection_layout)
    LinearLayout mMyCollectionLayout;
    @Bind(R.id.my_show_layout)
    LinearLayout mMyShowLayout;
    @Bind(R.id.my_book_layout)
    LinearLayout mMyBookLayout;
    @Bind(R.id.my_location_layout)
    LinearLayout mMyLocationLayout;
    @Bind(R.id.my_aimi_layout)
    LinearLayout mMyAimiLayout;
    @Bind(R.id.my_gift_layout)
    LinearLayout mMyGiftLayout;
    @Bind(R.id.my_power_layout)
    LinearLayout mMyPowerLayout;

    private User currentUser;
    private UserApi userApi;
    private String defaultAvatarUri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_my_new, container, false);
        // Must run before bindClickListeners and refreshUserViews, which both touch the bound view
        // fields.
        ButterKnife.bind(this, rootView);

        // This is the cached user as it stands; fetchUserInfo below may replace it with fresher
        // server data.
        currentUser = CosmoApp.getInstance().getUser();
        userApi = new UserApi(context);
        // buildSignature appends to signLog, so this must be created before any signature is
        // built.
        signLog = new StringBuffer();

        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        defaultAvatarUri = "res://" + context.getPackageName() + "/2131231811";

        // Order matters: views get their listeners, then show the cached user, then the network
        // refresh redraws them when it answers.
        bindClickListeners();
        refreshUserViews();
        fetchUserInfo();

        return rootView;
    }

    // Bind click listeners to user interaction views.
    private void bindClickListeners() {
        registerImListener();
        //礼物
        mMyGiftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here opens the target screen directly; the activity starts only from
                // onLoggedIn.
                Navigator.runIfLoggedIn(context, new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        Intent intent = new Intent(context, MyGiftActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });
        //设置
        mMySettingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.umeng.analytics.MobclickAgent.onEvent(context, "mine_set");
                Navigator.openSetting(context);
            }
        });
        //消息中心
        mMyMsgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.umeng.analytics.MobclickAgent.onEvent(context, "mine_message");
                Navigator.runIfLoggedIn(context, new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        // The IM kit is created lazily. When it is absent, it is initialised and
                        // logged in, and the message screen opens only on login success. On error
                        // the tap has no visible effect.
                        if (ImManager.getInstance().getImKit() == null) {
                            ImManager.getInstance().initImKit();
                            ImManager.getInstance().login(new IWxCallback() {
                                @Override
                                public void onSuccess(Object... result) {
                                    Intent intent = new Intent(context, MyMessageActivity.class);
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
                            Intent intent = new Intent(context, MyMessageActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
        //点击头像
        mMyAvatarDrawee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A signed-in user goes to profile edit; anyone else goes to login.
                if (Navigator.isLoggedIn()) {
                    Navigator.openProfileEdit(context);
                } else {
                    Navigator.openLogin(context);
                }
            }
        });
        //关注
        mMyFocusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.umeng.analytics.MobclickAgent.onEvent(context, "mine_focus");
                Navigator.runIfLoggedIn(context, new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        // 1 is the list opened from the focus counter and 2 the one from the fans
                        // counter. Keep both in step with openFollowList.
                        Navigator.openFollowList(context, 1);
                    }
                });
            }
        });
        //粉丝
        mMyFansText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.umeng.analytics.MobclickAgent.onEvent(context, "mine_fans");
                Navigator.runIfLoggedIn(context, new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        Navigator.openFollowList(context, 2);
                    }
                });
            }
        });
        //收藏
        mMyCollectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.umeng.analytics.MobclickAgent.onEvent(context, "mine_collect");
                Navigator.runIfLoggedIn(context, new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        Navigator.openCollection(context);
                    }
                });
            }
        });
        //订单
        mMyOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.runIfLoggedIn(context, new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        Intent orderIntent = new Intent(context, MyGoodsOrderActivity.class);
                        startActivity(orderIntent);
                    }
                });
            }
        });
        //我的爱秀
        mMyShowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.umeng.analytics.MobclickAgent.onEvent(context, "mine_show");
                Navigator.runIfLoggedIn(context, new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        Navigator.openMyShow(context);
                    }
                });
            }
        });
        //爱秘
        mMyAimiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.umeng.analytics.MobclickAgent.onEvent(context, "mine_ai_mi");
                Navigator.runIfLoggedIn(context, new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        Navigator.openAimi(context);
                    }
                });
            }
        });
        //编辑资料
        mMyEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.umeng.analytics.MobclickAgent.onEvent(context, "mine_edit");
                Navigator.runIfLoggedIn(context, new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        Navigator.openProfileEdit(context);
                    }
                });
            }
        });
        //购物车
        mMyCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cart, coupons and addresses check login inline. A signed-out user is sent to
                // login, and this code does not open the target afterwards.
                if (Navigator.isLoggedIn()) {
                    Intent cartIntent = new Intent(context, GoodsShopCartActivity.class);
                    startActivity(cartIntent);
                } else {
                    Navigator.openLogin(context);
                }
            }
        });
        //优惠券
        mMyBookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Navigator.isLoggedIn()) {
                    Intent discountIntent = new Intent(context, InfoSignMyDiscountActivity.class);
                    startActivity(discountIntent);
                } else {
                    Navigator.openLogin(context);
                }
            }
        });
        //收货管理
        mMyLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Navigator.isLoggedIn()) {
                    Intent addressIntent = new Intent(context, GoodsAddressActivity.class);
                    startActivity(addressIntent);
                } else {
                    Navigator.openLogin(context);
                }
            }
        });
    }

    private StringBuffer signLog;
    private IWXAPI wxApi;

    /**
     * Joins each pair as "name=value&" in list order, with no sorting, then appends "key=" and
     * WxConstants.API_KEY. It returns the upper-case MD5 of that string. For [(a,1),(b,2)] the
     * input is "a=1&b=2&key=" followed by the key. An empty list signs just "key=" plus the key.
     * Callers must pass params already in the order the signature expects.
     */
    private String buildSignature(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(WxConstants.API_KEY);
        signLog.append("sign str\n" + sb.toString() + "\n\n");
        String result = Md5Util.md5(sb.toString().getBytes()).toUpperCase();
        Log.e("dev_tag", result);
        return result;
    }

    /**
     * Registers only when signed in. Pushes from a single contact and from a tribe both just
     * redraw the message icon.
     */
    private void registerImListener() {
        //注册消息监听
        if (Navigator.isLoggedIn()) {
            ImManager.addPushListener(new IYWPushListener() {
                @Override
                public void onPushMessage(IYWContact messageContact, YWMessage message) {
                    if (mMyMsgImage != null) {
                        refreshMessageIcon();
                    }
                }

                @Override
                public void onPushMessage(YWTribe tribe, YWMessage message) {
                    if (mMyMsgImage != null) {
                        refreshMessageIcon();
                    }
                }
            });
        }
    }

    /**
     * Shows the no-new icon only when both the app-level and IM unread counts are zero or below.
     * Example: app 0 and IM -1 gives the plain icon and resets IM to 0. App 0 and IM 3 gives the
     * marked icon.
     */
    public void refreshMessageIcon() {
        if (CosmoApp.getInstance().getUnreadMessageCount() <= 0 && ImManager.getInstance().getUnreadCount() <= 0) {
            mMyMsgImage.setImageResource(R.drawable.mine_messagecenter_n);
            ImManager.getInstance().setUnreadCount(0);
        } else {
            mMyMsgImage.setImageResource(R.drawable.mine_messagecenter_y);
        }
    }

    /**
     * Called from network callbacks that can arrive after the fragment is detached. getString
     * needs an attached fragment, hence the isAdded guard. The user is re-read from CosmoApp each
     * time, so callers only need to update CosmoApp.
     */
    private void refreshUserViews() {
        if (isAdded() && mMyEditText != null) {
            currentUser = CosmoApp.getInstance().getUser();
            if (currentUser != null) {
                mMyEditText.setVisibility(View.VISIBLE);
                mMyNickText.setText(currentUser.getNickName());
                AppUtils.log("mUser.getAvatar() : " + currentUser.getAvatar());
                AppUtils.loadImage(mMyAvatarDrawee, currentUser.getAvatar());
                mMyGenderImage.setVisibility(View.VISIBLE);//显示出文字旁的性别icon
                // Gender 1 selects the male icon; every other value, including unset, selects the
                // female icon.
                mMyGenderImage.setImageResource(currentUser.getGender() == 1 ? R.drawable.icon_male_white : R.drawable.icon_female_white);
                mMyPlaceText.setText(currentUser.getCityRegion());
                // A null or empty signature falls back to the placeholder string.
                if (!TextUtils.isEmpty(currentUser.getSignature())) {
                    mMySignText.setText(currentUser.getSignature());
                } else {
                    mMySignText.setText(R.string.have_not_signature_yet);
                }
                mMyFocusFansLayout.setVisibility(View.VISIBLE);
                mMyFocusText.setText(getString(R.string.focus, currentUser.getFollowNumer()));
                mMyFansText.setText(getString(R.string.fans, currentUser.getFanNumber()));
                mMySignLeftImage.setVisibility(View.VISIBLE);
                mMySignRightImage.setVisibility(View.VISIBLE);

            } else {
                // Signed-out state. INVISIBLE keeps the space of the edit text, gender icon and
                // counters so the header does not shift, while GONE collapses the quote images
                // around the signature.
                mMyEditText.setVisibility(View.INVISIBLE);
                mMyNickText.setText(R.string.not_sign_in);
                AppUtils.loadImage(mMyAvatarDrawee, defaultAvatarUri);
                mMyGenderImage.setVisibility(View.INVISIBLE);
                mMyGenderImage.setVisibility(View.INVISIBLE);
                mMyPlaceText.setText("");
                mMySignText.setText(getString(R.string.sign_default));
                mMyFocusFansLayout.setVisibility(View.INVISIBLE);
                mMySignLeftImage.setVisibility(View.GONE);
                mMySignRightImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs only when a cached user exists. Code 0 is the only success case; any other code leaves
     * the cached user and views as they are. A response without "data" makes getJSONObject throw
     * JSONException, which is declared to the callback.
     */
    private void fetchUserInfo() {
        if (currentUser != null) {
            userApi.getUserInfo(currentUser.getUuid(), new ResponseCallback() {
                @Override
                public void onResponse(int code, JSONObject response, String desc) throws JSONException {
                    if (code == 0) {
                        // Stored app-wide before the redraw, because refreshUserViews reads the
                        // user back from CosmoApp.
                        currentUser = new User(response.getJSONObject("data"));
                        CosmoApp.getInstance().setUser(currentUser);
                        refreshUserViews();
                    }
                }
            });
        }
    }

    /**
     * Checks login through Navigator rather than the currentUser field. The currentUser field is
     * updated only when refreshUserViews re-reads it from CosmoApp.
     */
    private void fetchUserInfoIfSignedIn() {
        if (Navigator.isLoggedIn()) {
            String uuid = CosmoApp.getInstance().getUser().getUuid();
            userApi.getUserInfo(uuid, new ResponseCallback() {
                @Override
                public void onResponse(int code, JSONObject response, String desc) throws JSONException {
                    if (code == 0) {
                        User user = new User(response.getJSONObject("data"));
                        CosmoApp.getInstance().setUser(user);
                        refreshUserViews();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        com.umeng.analytics.MobclickAgent.onEvent(getContext(), "MainFragment");

        // Both flags are one-shot: each is cleared once handled so later resumes skip the rebind.
        // Both can be set at once, and each is handled in turn.
        if (CosmoApp.getInstance().getFlag("update_me_fragment")) {
            currentUser = CosmoApp.getInstance().getUser();
            bindClickListeners();
            refreshUserViews();
            CosmoApp.getInstance().setFlag("update_me_fragment", false);
        }
        // When registration has just finished, the local user is shown without a server fetch on
        // this resume. Every other resume refetches if signed in.
        if (CosmoApp.getInstance().getFlag("register_is_finish")) {
            currentUser = CosmoApp.getInstance().getUser();
            bindClickListeners();
            refreshUserViews();
            CosmoApp.getInstance().setFlag("register_is_finish", false);
        } else {
            fetchUserInfoIfSignedIn();
        }
        // Runs on every resume so that unread counts changed elsewhere show up here.
        refreshMessageIcon();
    }

    /**
     * Entry point for other screens to redraw the header from the user currently in CosmoApp.
     */
    public void refreshProfile() {
        refreshUserViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the destroyed view hierarchy is not held. They stay null
        // until the next onCreateView.
        ButterKnife.unbind(this);
    }

}
