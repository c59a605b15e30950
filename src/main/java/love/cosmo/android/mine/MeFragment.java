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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.mobileim.IYWPushListener;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.ebook.EBookActivity;
import love.cosmo.android.entity.User;
import love.cosmo.android.goods.MyGoodsOrderActivity;
import love.cosmo.android.home.InfoDiscountIntroduceActivty;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.thirdpart.openim.OpenIM;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.vip.VIPIntroduceActivity;
import love.cosmo.android.vip.VIPOrderActivity;
import love.cosmo.android.vip.VIPStatusActivity;
import love.cosmo.android.web.WebUser;
import love.cosmo.android.wxapi.Constants;
import love.cosmo.android.wxapi.MD5;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The profile tab. The header shows the cached user, and most entries ask for login before
 * navigating.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener
{
    ImageView mMySettingImage;

    ImageView mMyMsgImage;

    /**
     * 头像view
     */
    SimpleDraweeView mMyAvatarDrawee;

    TextView mMyEditText;

    TextView mMyNickText;

    ImageView mMyGenderImage;

    TextView mMyPlaceText;

    ImageView mMySignLeftImage;

    TextView mMySignText;

    ImageView mMySignRightImage;

    LinearLayout mMySignLayout;

    ImageView mMyDividerImage;

    TextView mMyFocusText;

    TextView mMyFansText;

    LinearLayout mMyFocusFansLayout;

    RelativeLayout rlEBook;

    RelativeLayout rlInviteFriend;

    RelativeLayout rlMyPosted;

    RelativeLayout rlMyLiked;

    RelativeLayout rlMyCollection;

    RelativeLayout mMyOrderLayout;

    TextView tvVipRemaningDays;

    TextView tvWelfarePointLeft;

    RelativeLayout rlVip;

    RelativeLayout rlPoint;

    /**
     * Only ever set to true here, so the register screen is opened automatically at most once per
     * fragment instance.
     */
    boolean isStartLoginActivity = false;

    private User mUser;

    private WebUser mWebUser;

    private String defaultAvatarUri;

    private IWXAPI api;

    private StringBuffer sb;

    private IYWPushListener mPushListener;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_my_new, container, false);
        ButterKnife.bind(this, mView);
        mUser = CosmoApp.getInstance().getCurrentUser();
        mWebUser = new WebUser(mContext);
        sb = new StringBuffer();
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        defaultAvatarUri = "res://" + mContext.getPackageName() + "/2131231811";
        initView();
        updateData();
        getWebUser();

        return mView;
    }



    private void initView() {
        setPushListnener();
        // mUser can be null here. updateData, called right after, fills the logged-out texts.
        if (mUser != null) {
            tvVipRemaningDays.setText("VIP会员时长: 剩余" + mUser.getRemainningDays() + "天");
            tvWelfarePointLeft.setText("福利币余额: " + mUser.getRemainningWelfare());
        }

        mMySettingImage.setOnClickListener(this);
        rlMyLiked.setOnClickListener(this);
        rlMyPosted.setOnClickListener(this);
        rlMyCollection.setOnClickListener(this);
        rlVip.setOnClickListener(this);
        rlPoint.setOnClickListener(this);
        mMyMsgImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "mine_message");
                AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                    @Override public void loginCallBack() {

                        // The IM kit is set up lazily on first use. On that first tap the message
                        // screen opens only after IM login succeeds. An error or progress report
                        // opens nothing.
                        if (OpenIM.getInstance().getIMKit() == null) {
                            OpenIM.getInstance().initIMKit();
                            OpenIM.getInstance().loginIM(new IWxCallback() {
                                @Override public void onSuccess(Object... result) {
                                    Intent intent = new Intent(mContext, MyMessageActivity.class);
                                    startActivity(intent);
                                }

                                @Override public void onError(int code, String info) {
                                }

                                @Override public void onProgress(int progress) {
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

        mMyAvatarDrawee.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Avatar taps log no analytics event, unlike the other header entries.
                if (AppUtils.isLoggedIn()) {
                    AppUtils.jumpToMyEditActivity(mContext);
                } else {
                    AppUtils.jumpToMineRegisterActivity(mContext);
                }
            }
        });

        mMyFocusText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "mine_focus");
                AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                    @Override public void loginCallBack() {
                        // 1 is passed from the focus text and 2 from the fans text, to pick which
                        // list opens.
                        AppUtils.jumpToMyFriendsListActivity(mContext, MyFriendsListActivity.TYPE_FROM_FOCUS);
                    }
                });
            }
        });

        mMyFansText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "mine_fans");
                AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                    @Override public void loginCallBack() {
                        AppUtils.jumpToMyFriendsListActivity(mContext, MyFriendsListActivity.TYPE_FROM_FANS);
                    }
                });
            }
        });

        mMyOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                    @Override public void loginCallBack() {
                        Intent intent = new Intent(mContext, MyGoodsOrderActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });

        mMyEditText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "mine_edit");
                AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                    @Override public void loginCallBack() {
                        AppUtils.jumpToMyEditActivity(mContext);
                    }
                });
            }
        });

        rlInviteFriend.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (AppUtils.isLoggedIn()) {
                    startActivity(new Intent(getContext(), InfoDiscountIntroduceActivty.class));
                } else {
                    AppUtils.jumpToMineRegisterActivity(mContext);
                }
            }
        });

        rlEBook.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (AppUtils.isLoggedIn()) {
                    Intent intent = new Intent(mContext, EBookActivity.class);
                    startActivity(intent);
                } else {
                    AppUtils.jumpToMineRegisterActivity(mContext);
                }
            }
        });
    }




    /**
     * 生成签名
     */
    private String genAppSign(List<NameValuePair> params) {
        // Builds "name=value&" for each pair in list order, then "key=" plus Constants.KEY. For
        // example, [(a,1),(b,2)] gives "a=1&b=2&key=…". Reordering the params changes the
        // signature.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(Constants.KEY);

        // Appends to the sb field, not the local builder, keeping a running trace of every string
        // signed.
        this.sb.append("sign str\n" + sb.toString() + "\n\n");
        // The digest is uppercased, so the result is upper-case hex.
        String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        Log.e("orion", appSign);
        return appSign;
    }





    /**
     * The push listener is made once and registered only when logged in; registering it again
     * keeps a single registration. Each push re-evaluates the message icon.
     */
    private void setPushListnener() {
        //消息通知[订阅监听、接收消息推送]
        boolean isLoggedIn = AppUtils.isLoggedIn();
        if (isLoggedIn && mPushListener == null) {
            mPushListener = new IYWPushListener() {

                @Override public void onPushMessage(IYWContact iywContact, YWMessage ywMessage) {
                    updateRedDotView();
                }

                @Override public void onPushMessage(YWTribe ywTribe, YWMessage ywMessage) {
                    updateRedDotView();
                }
            };
        }
        if (isLoggedIn) {
            OpenIM.setPushListener(mPushListener);
        }
    }

    /**
     * The icon shows unread only if either source reports a count above zero. The launcher badge
     * is reset to 0 only when both are zero.
     */
    public void updateRedDotView() {
        if (mMyMsgImage == null) {
            return;
        }
        int cosmoUnreadCount = CosmoApp.getInstance().getCosmoUnreadCount();
        int openIMUnradCount = OpenIM.getInstance().getUnreadCount();
        if (cosmoUnreadCount > 0 || openIMUnradCount > 0) {
            mMyMsgImage.setImageResource(R.drawable.mine_messagecenter_y);
        } else {
            mMyMsgImage.setImageResource(R.drawable.mine_messagecenter_n);
            OpenIM.getInstance().setBadgerNum(0);
        }
    }

    private void updateData() {
        // Returns early when the fragment is detached, because getString needs an attached
        // fragment. This method is also reached from network callbacks that can arrive late.
        if (!isAdded()) {
            return;
        }
        mUser = CosmoApp.getInstance().getCurrentUser();
        if (mUser != null) {
            mMyEditText.setVisibility(View.VISIBLE);
            mMyNickText.setText(mUser.getNickName());
            CommonUtils.setWebDraweeImage(mMyAvatarDrawee, mUser.getAvatar());
            mMyGenderImage.setVisibility(View.VISIBLE);
            // Gender 1 shows the male icon. Every other value, including unknown, shows the female
            // icon.
            mMyGenderImage.setImageResource(
                mUser.getGender() == User.MALE ? R.drawable.icon_male_white : R.drawable.icon_female_white);
            mMyPlaceText.setText(mUser.getCityRegion());
            if (!TextUtils.isEmpty(mUser.getSignature())) {
                mMySignText.setText(mUser.getSignature());
            } else {
                mMySignText.setText(R.string.have_not_signature_yet);
            }
            mMyFocusFansLayout.setVisibility(View.VISIBLE);
            mMyFocusText.setText(getString(R.string.focus, mUser.getFollowNumer()));
            mMyFansText.setText(getString(R.string.fans, mUser.getFanNumber()));
            mMySignLeftImage.setVisibility(View.VISIBLE);
            mMySignRightImage.setVisibility(View.VISIBLE);
            // 会员部分更新
            tvVipRemaningDays.setText("VIP会员时长: 剩余" + mUser.getRemainningDays() + "天");
            tvWelfarePointLeft.setText("福利币余额: " + mUser.getRemainningWelfare());
        } else {
            // INVISIBLE keeps the space of the hidden views, so the header height stays fixed. The
            // sign images below use GONE and collapse.
            mMyEditText.setVisibility(View.INVISIBLE);
            mMyNickText.setText(R.string.not_sign_in);
            CommonUtils.setWebDraweeImage(mMyAvatarDrawee, defaultAvatarUri);
            mMyGenderImage.setVisibility(View.INVISIBLE);
            mMyGenderImage.setVisibility(View.INVISIBLE);
            mMyPlaceText.setText("");
            mMySignText.setText(getString(R.string.sign_default));
            mMyFocusFansLayout.setVisibility(View.INVISIBLE);
            mMySignLeftImage.setVisibility(View.GONE);
            mMySignRightImage.setVisibility(View.GONE);
            // Logged out, both balances read 0 instead of being left at a previous user's values.
            this.tvVipRemaningDays.setText("VIP会员时长: 剩余" + "0" + "天");
            this.tvWelfarePointLeft.setText("福利币余额: " + "0");
        }
    }

    /**
     * Runs only if a user was cached at creation. Otherwise the logged-out view from updateData
     * stays.
     */
    private void getWebUser() {
        if (mUser != null) {
            mWebUser.getUserDetail(mUser.getUuid(), new WebResultCallBack() {
                @Override
                public void resultGot(int code, JSONObject dataObj, String errorMsg) throws JSONException {
                    // Only code 0 is applied. Any other code leaves the cached user and the screen
                    // as they are. The "data" object replaces the app-wide current user, not just
                    // this fragment's copy.
                    if (code == 0) {
                        JSONObject userObj = dataObj.getJSONObject("data");
                        mUser = new User(userObj);
                        CosmoApp.getInstance().setCurrentUser(mUser);
                        updateData();
                    }
                }
            });
        }
    }

    /**
     * Reads the uuid from CosmoApp rather than mUser, so it follows whichever user the app
     * currently holds.
     */
    private void getUserDetail() {
        if (AppUtils.isLoggedIn())
            mWebUser.getUserDetail(CosmoApp.getInstance().getCurrentUser().getUuid(), new WebResultCallBack() {
                @Override
                public void resultGot(int code, JSONObject dataObj, String errorMsg) throws JSONException {
                    if (code == 0) {
                        User user = new User(dataObj.getJSONObject("data"));
                        CosmoApp.getInstance().setCurrentUser(user);
                        updateData();
                    }
                }
            });
    }

    @Override public void onResume() {
        super.onResume();
        // While logged out, the first resume opens the register screen and sets the flag. Any
        // later resume still logged out finishes the activity and ends the process, so backing out
        // of registration quits the app.
        if (!AppUtils.isLoggedIn()) {
            if (!isStartLoginActivity) {
                AppUtils.jumpToMineRegisterActivity(getContext());
                isStartLoginActivity = true;
            } else {
                getActivity().finish();
                System.exit(0);
            }
        }
        MobclickAgent.onEvent(getContext(), "MainFragment");

        // Both flags are one-shot. Each is cleared right after it is handled, so the rebuild runs
        // once per raise. setOnClickListener keeps one listener per view, so rerunning initView
        // replaces handlers rather than stacking them.
        if (CosmoApp.getInstance().getFlagMapValue("update_me_fragment")) {
            mUser = CosmoApp.getInstance().getCurrentUser();
            initView();
            updateData();
            CosmoApp.getInstance().setFlagMap("update_me_fragment", false);
            setPushListnener();
        }
        // When the register flag is not raised, the profile is fetched from the server instead. So
        // most resumes issue one getUserDetail request.
        if (CosmoApp.getInstance().getFlagMapValue("register_is_finish")) {
            mUser = CosmoApp.getInstance().getCurrentUser();
            initView();
            updateData();
            CosmoApp.getInstance().setFlagMap("register_is_finish", false);
            setPushListnener();
        } else {
            getUserDetail();
        }

        // Runs on every resume, so the message icon reflects counts that changed while away.
        updateRedDotView();
    }

    /**
     * Public entry so other components can refresh the header from the cached user.
     */
    public void updateView() {
        updateData();
    }

    /**
     * Unbinding nulls every bound view field, so any later code touching those fields gets null.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The view's push listener goes with it; onCreateView registers it again.
        if (mPushListener != null) {
            OpenIM.deletePushListener(mPushListener);
        }
    }

    @Override public void onClick(View v) {
        // Every view sharing this listener requires login. A logged-out tap goes to registration
        // and nothing else runs.
        if (!AppUtils.isLoggedIn()) {
            AppUtils.jumpToMineRegisterActivity(mContext);
            return;
        }
        if (v == mMySettingImage) {
            MobclickAgent.onEvent(mContext, "mine_set");
            AppUtils.jumpToMySettingActivity(mContext);
        } else if (v == rlMyLiked) {
            Intent intent = new Intent(mContext, MyLikedPostActivity.class);
            intent.putExtra("type", MyLikedPostActivity.TYPE_LIKED);
            startActivity(intent);
        } else if (v == rlMyPosted) {
            Intent intent = new Intent(mContext, MyLikedPostActivity.class);
            intent.putExtra("type", MyLikedPostActivity.TYPE_POSTED);
            startActivity(intent);
        } else if (v == rlMyCollection) {
            AppUtils.jumpToMyCollectionActivity(mContext);
        } else if (v == rlVip) {
            User user = CosmoApp.getInstance().getCurrentUser();
            Intent intent = new Intent(mContext, VIPIntroduceActivity.class);
            // Only getUserIsVip() == 1 opens the status screen. Any other value, or no current
            // user, keeps the introduction screen.
            if (user != null && user.getUserIsVip() == 1) {
                intent.setClass(mContext, VIPStatusActivity.class);

            }
            startActivity(intent);
        } else if (v == rlPoint) {
            Intent intent = new Intent(mContext, VIPOrderActivity.class);
            startActivity(intent);
        }
    }

}
