/*
 * Runs the settings screen: after the views are bound, click listeners open the agreement pages,
 * change password, feedback and about-us screens, clear the cache, check for an app update and log
 * out. The current user, a flag map and the unread count live in the shared CosmoApp instance, and
 * the logout handler writes all three before the screen closes. The change-password row, its
 * divider and the exit row are shown only when a user is logged in at creation time. The cache
 * size label is filled on start and filled again after each clear.
 */
package love.cosmo.android.mine.login;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.mobileim.channel.event.IWxCallback;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;
import love.cosmo.android.entity.Welcome;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.MainActivity;
import love.cosmo.android.main.PrivatePolicyActivity;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.main.update.UpdateDialog;
import love.cosmo.android.thirdpart.openim.OpenIM;
import love.cosmo.android.thirdpart.umeng.Umeng;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CacheUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebCommon;

import me.shenfan.updateapp.UpdateService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置页面
 */
public class MySettingActivity extends BaseUIActivity {

    LinearLayout llServiceProtocol;
    LinearLayout llPrivatePolicy;


    View mChangePasswordView;
    View mClearCacheView;
    View mFeedbackView;
    View mAboutUsView;
    View mExitView;
    TextView mCacheText;
    View mChangePasswordBreakView;
    View mUpdateLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_my_setting);
        // Binding must happen before initView, because initView reads every view field and they
        // are null until bound.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setMyTitle(R.string.setting);
        updateCacheText();
        // The progress dialog is prepared here so the clear-cache handler can show and hide it
        // later.
        initProgressDialog();

        llServiceProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each agreement row opens the same PrivatePolicyActivity and passes only a page
                // url and a title as extras.
                Intent intent = new Intent(getApplicationContext(), PrivatePolicyActivity.class);
                intent.putExtra("url", "https://static-content.example/html/goods/012112344248.html");
                intent.putExtra("title", "时尚新娘服务协议");
                startActivity(intent);
            }
        });

        llPrivatePolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),PrivatePolicyActivity.class);
                intent.putExtra("url","https://static-content.example/html/goods/5782b58e-ab77-4163-a13d-9892bbaf8d54.html");
                intent.putExtra("title","隐私政策");
                startActivity(intent);
            }
        });

        mChangePasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.jumpToMyChangePasswordActivity(mContext);
            }
        });
        mClearCacheView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache is cleared first. Half a second later the runnable hides the dialog
                // and reads the size again, so the label shows whatever the cache holds at that
                // moment.
                CacheUtils.clearAllCache(mContext);
                showProgressDialog(R.string.clearing);
                // A Handler created with no arguments uses the current thread's Looper. The click
                // runs on the main thread, so the delayed runnable also runs there and may touch
                // the views.
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        updateCacheText();
                        CommonUtils.myToast(mContext, R.string.clear_cache_successful);
                    }
                }, 500);

            }
        });
        mFeedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.jumpToMyFeedbackActivity(mContext);
            }
        });
        mAboutUsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.jumpToMyAboutUsActivity(mContext);
            }
        });
        mUpdateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebCommon webCommon = new WebCommon(mContext);
                // The installed app version is sent to the server. Only status 0 is handled, so
                // any other status or a failed request gives the user no feedback.
                webCommon.getWelcomeData(CosmoApp.getInstance().getAppVer(), new WebResultCallBack() {
                    @Override
                    public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                        if (status == 0) {
                            // Welcome is built from the nested "data" object, and its isUpdate
                            // flag decides between the update dialog and the "already latest"
                            // toast.
                            final Welcome mWelcome = new Welcome(dataObj.getJSONObject("data"));
                            if (mWelcome.isUpdate()) {
                                final UpdateDialog mUpdateDialog = new UpdateDialog(mContext);
                                mUpdateDialog.setVersion("（" + mWelcome.getVersion() + "）");
                                mUpdateDialog.setMessage(mWelcome.getUpdateInfo());
                                mUpdateDialog.setYesOnclickListener("现在升级", new UpdateDialog.onYesOnclickListener() {
                                    @Override
                                    public void onYesClick() {
                                        mUpdateDialog.dismiss();
                                        // Dismissing the dialog first keeps it from staying on
                                        // screen while UpdateService downloads the package from
                                        // the returned Android URL into the given store directory,
                                        // with default sound, vibration and lights on both the
                                        // success and failure notifications.
                                        UpdateService.Builder.create(mWelcome.getAndroidUrl()).setStoreDir("cosmolove/flag")
                                                .setDownloadSuccessNotificationFlag(Notification.DEFAULT_ALL)
                                                .setDownloadErrorNotificationFlag(Notification.DEFAULT_ALL)
                                                .setIcoResId(R.mipmap.icon_launcher)// 你的应用图标Id
                                                .build(mContext);
                                    }
                                });
                                mUpdateDialog.setNoOnclickListener("稍后升级", new UpdateDialog.onNoOnclickListener() {
                                    @Override
                                    public void onNoClick() {
                                        mUpdateDialog.dismiss();
                                    }
                                });
                                mUpdateDialog.show();
                            } else {
                                CommonUtils.myToast(mContext, "已是最新版本");
                            }
                        }
                    }
                });
            }
        });

        mExitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All IM logout callbacks are empty, so the local logout below runs immediately
                // without waiting for the IM result or noticing its failure.
                OpenIM.getInstance().logoutIM(new IWxCallback() {
                    @Override
                    public void onSuccess(Object... objects) {
                    }

                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onProgress(int i) {
                    }
                });
                User currentUser = CosmoApp.getInstance().getCurrentUser();
                if (currentUser != null) {
                    // Push is disabled only for a current user with a non-empty uuid; an anonymous
                    // session skips this step.
                    if (!TextUtils.isEmpty(currentUser.getUuid())) {
                        Umeng.disablePush(mContext, currentUser.getUuid());
                    }
                }
                // The user is cleared before the flag and the red dot are updated, so that code
                // reading them sees a logged-out state. Setting "update_me_fragment" to true marks
                // the profile tab for refresh.
                CosmoApp.getInstance().setCurrentUser(null);
                CosmoApp.getInstance().setFlagMap("update_me_fragment", true);
                CosmoApp.getInstance().setCosmoUnreadCount(0);
                MainActivity.updateRedDotView();
                finish();
            }
        });

        // Visibility is decided once, here; logging in or out while this screen stays open does
        // not change these rows.
        if (AppUtils.isLoggedIn()) {
            mChangePasswordView.setVisibility(View.VISIBLE);
            mChangePasswordBreakView.setVisibility(View.VISIBLE);
            mExitView.setVisibility(View.VISIBLE);
        } else {
            mChangePasswordView.setVisibility(View.GONE);
            mChangePasswordBreakView.setVisibility(View.GONE);
            mExitView.setVisibility(View.GONE);
        }
    }

    /**
     * Any exception from reading the cache size is logged and swallowed, and the label keeps its
     * previous text.
     */
    private void updateCacheText() {
        try {
            mCacheText.setText(CacheUtils.getTotalCacheSize(mContext));
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

}
