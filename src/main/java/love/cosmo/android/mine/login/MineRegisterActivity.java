/*
 * Runs the phone-number sign-in and registration screen: the user enters a number, requests a
 * six-character code and logs in with it, or signs in through one of three social platforms via
 * Umeng. A code request starts a one-second countdown. A Timer posts messages to a main-thread
 * Handler, which updates the send button and re-enables it at zero. Both login paths end in
 * initUser, which stores the user, loads the unread count, logs into OpenIM and closes the screen.
 * The shared register_is_finish flag is reset in onCreate and set in initUser, and onResume closes
 * this screen once any code has set it to true.
 */
package love.cosmo.android.mine.login;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import love.cosmo.android.R;
import love.cosmo.android.entity.RedDot;
import love.cosmo.android.entity.User;
import love.cosmo.android.global.Constants;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BasePermissionActivity;
import love.cosmo.android.mine.receiver.SMSBroadcastReceiver;
import love.cosmo.android.thirdpart.openim.OpenIM;
import love.cosmo.android.thirdpart.umeng.Umeng;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebCommon;
import love.cosmo.android.web.WebUser;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.wordpress.android.editor.SeeActivity2;

public class MineRegisterActivity extends BasePermissionActivity {

    /**
     * The system broadcast action for incoming SMS; the receiver registered for it fills the code
     * field.
     */
    private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
    private SMSBroadcastReceiver mSMSBroadcastReceiver;
    /**
     * Both code checks compare the trimmed text length to exactly this, so "12345" or "1234567" is
     * rejected.
     */
    private static final int PIN_LENGTH = 6;
    /**
     * Fallback countdown length in seconds, used at first and whenever the server returns zero or
     * a negative wait.
     */
    private static final int INIT_SECONDS = 60;
    private String mPhoneNum, mPin;
    private TimerTask mTimerTask;
    private Timer mTimer;

    private WebUser mWebUser;
    private WebCommon mWebCommon;

    private ViewGroup mContentView;
    private User mUser;
    /**
     * Seconds left in the running countdown; written by enableTimer and decremented only on the
     * main thread by mHandler.
     */
    private int mSeconds;
    private Handler mHandler;
    private SharedPreferences mSp;
    /**
     * Countdown length for the next code request. It starts at INIT_SECONDS and is replaced by the
     * wait the server returns after each successful send, so a new value only affects the
     * following request.
     */
    private int mInitSeconds;
    View tv_login_with_phone;
    ImageView mRegisterBackImage;
    EditText mPhoneEdit;
    EditText mCodeEdit;
    TextView tvSendCode;
    TextView tvCodeLogin;
    View mWeChatLogin;

    View mQQLogin;

    View mWeiBoLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        ButterKnife.bind(this);

        // Cleared here so that a true value left by an earlier initUser does not make onResume
        // close this screen straight away.
        CosmoApp.getInstance().setFlagMap("register_is_finish", false);
        mContentView = (ViewGroup) getWindow().getDecorView();
        mWebUser = new WebUser(mContext);
        mInitSeconds = INIT_SECONDS;

        mSMSBroadcastReceiver = new SMSBroadcastReceiver();

        // The last number typed is saved under this key by checkPhoneNumber and restored into the
        // field here.
        mSp = mContext.getSharedPreferences("config", MODE_PRIVATE);
        mPhoneNum = mSp.getString("phoneNumber", "");
        mPhoneEdit.setText(mPhoneNum);
        IntentFilter intentFilter = new IntentFilter(ACTION);
        // Highest priority, so this receiver is among the first offered the SMS broadcast; it is
        // unregistered in onDestroy.
        intentFilter.setPriority(Integer.MAX_VALUE);

        registerReceiver(mSMSBroadcastReceiver, intentFilter);

        // Created on the main thread, so ticks posted from the Timer's background thread are
        // handled where views may be touched; what 1 is the only message acted on. Example: with
        // mSeconds at 60 the first tick shows "59s", and the sixtieth tick reaches 0 and calls
        // disableTimer.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    mSeconds = mSeconds - 1;
                    tvSendCode.setText(mSeconds + "s");
                    if (mSeconds == 0) {
                        disableTimer();
                    }
                }
                super.handleMessage(msg);
            }
        };

        initView();
    }

    private void initView() {
        initProgressDialog();

        // Switches to the other login screen.
        tv_login_with_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.jumpToMineLoginActivity(MineRegisterActivity.this);
            }
        });
        // The receiver hands over its extracted text, which is written straight into the code
        // field.
        mSMSBroadcastReceiver
                .setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
                    @Override
                    public void onReceived(String message) {
                        mCodeEdit.setText(message);
                    }
                });

        mRegisterBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard keeps repeated taps during closing from running the close steps again.
                if (!isFinishing()) {
                    hideKeyboard(mPhoneEdit);
                    hideKeyboard(mCodeEdit);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

        mWeChatLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAuth(SHARE_MEDIA.WEIXIN, Constants.THIRD_LOGIN_WECHAT);
            }
        });

        mQQLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAuth(SHARE_MEDIA.QQ, Constants.THIRD_LOGIN_QQ);
            }
        });

        mWeiBoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAuth(SHARE_MEDIA.SINA, Constants.THIRD_LOGIN_WEIBO);
            }
        });

        // Saves and validates the number, then starts the countdown before the server answers so
        // the button is disabled at once. Only then does it ask the server for a code. A failed
        // send stops the countdown and re-enables the button.
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPhoneNumber()) {
                    checkPhoneStatePermission();

                    enableTimer(mInitSeconds);

                    mWebUser.sendPin(mPhoneNum, 3, CommonUtils.getDeviceUUID(mContext), new WebResultCallBack() {
                        @Override
                        public void resultGot(int result, JSONObject dataObj, String msg) throws JSONException {
                            if (result == 0) {
                                CommonUtils.myToast(mContext, dataObj.getString("message"));
                                // The server's "data" is the wait before another request. It sets
                                // mInitSeconds for the next click, not for the countdown already
                                // running; a reply of 0 or -5 falls back to 60.
                                mInitSeconds = dataObj.getInt("data");
                                if (mInitSeconds <= 0) {
                                    mInitSeconds = INIT_SECONDS;
                                }
                            } else {
                                // dataObj may be null on failure, so the message is shown only
                                // when present.
                                if (dataObj != null)
                                    CommonUtils.myToast(mContext, dataObj.getString("message"));
                                disableTimer();
                            }
                        }
                    });

                } else {
                    CommonUtils.cosmoToast(mContext, mContentView, R.string.phone_number_indicate);
                }
            }
        });

        // Needs a valid number and a six-character code. An invalid number shows nothing here,
        // while a code of the wrong length shows a format toast.
        tvCodeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(mPhoneEdit);
                hideKeyboard(mCodeEdit);

                if (checkPhoneNumber()) {
                    if (checkPinNumber()) {
                        showProgressDialog();

                        mWebUser.userPinLogin(mPhoneNum, mPin, new WebResultCallBack() {
                            @Override
                            public void resultGot(int result, JSONObject dataObj, String msg) throws JSONException {
                                hideProgressDialog();

                                // 0 means an existing account logged in. 1 sends the number to the
                                // finish-registration screen. Any other result is reported as a
                                // wrong code.
                                if (result == 0) {
                                    User user = new User(dataObj.getJSONObject("data"));
                                    initUser(user);
                                    // Copies the profile fields into SeeActivity2's static fields,
                                    // so code using that class sees the logged-in user.
                                    SeeActivity2.USER_NAME = user.getNickName();
                                    SeeActivity2.AVATAR = user.getAvatar();
                                    SeeActivity2.LEVEL = user.getLevel();
                                    SeeActivity2.SIGN_NAME = user.getSignature();
                                    SeeActivity2.IDENTITY = user.getIdentity();
                                } else if (result == 1) {
                                    AppUtils.jumpToMyFinishRegisterActivity(mContext, mPhoneNum, 0, "");
                                } else {
                                    CommonUtils.cosmoToast(mContext, mContentView, "验证码错误");
                                }
                            }
                        });
                    } else {
                        CommonUtils.cosmoToast(mContext, mContentView, "验证码格式不正确");
                    }
                }
            }
        });


    }

    /**
     * Reads and trims the number into mPhoneNum and saves it to prefs before validating it, so
     * even an invalid number is restored the next time the screen opens. The result comes from
     * CommonUtils.isMobileNumber.
     */
    private boolean checkPhoneNumber() {
        mPhoneNum = mPhoneEdit.getText().toString().trim();
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("phoneNumber", mPhoneNum);
        editor.commit();
        return CommonUtils.isMobileNumber(mPhoneNum);
    }

    /**
     * Also stores the trimmed code in mPin for userPinLogin; an empty field fails the isEmpty
     * check before its length is read.
     */
    private boolean checkPinNumber() {
        mPin = mCodeEdit.getText().toString().trim();
        return !TextUtils.isEmpty(mPin) && mPin.length() == PIN_LENGTH;
    }

    /**
     * Shows the full count at once. After one second, and every second after that, the TimerTask
     * posts message 1 to mHandler. Example: enableTimer(60) shows "60s" immediately and "59s" one
     * second later.
     */
    private void enableTimer(int initSeconds) {
        LogUtils.e("initSeconds : " + initSeconds);
        tvSendCode.setText(initSeconds + "s");
        mSeconds = initSeconds;

        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        };

        mTimer.schedule(mTimerTask, 1000L, 1000L);

        //避免timer正在运行的过程中，再启动一个timer
        tvSendCode.setEnabled(false);
        tvSendCode.setClickable(false);
    }

    /**
     * Signs in through Umeng in two steps. doOauthVerify authorizes with the platform, and its
     * onComplete calls getPlatformInfo. That listener finds the "uid" entry and passes it, with
     * the whole profile map and the login type, to thirdLogin. Errors and cancels in the profile
     * step are ignored.
     */
    private void doAuth(final SHARE_MEDIA shareMedia, final int type) {
        final UMShareAPI mShareAPI = UMShareAPI.get(mContext);
        final UMAuthListener umAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Scans all entries but acts only on the "uid" key, so a map without it never
                // reaches thirdLogin.
                for (String key : data.keySet()) {
                    String value = data.get(key);
                    if (key.equals("uid")) {
                        thirdLogin(value, data, type);
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        };

        UMAuthListener authListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                mShareAPI.getPlatformInfo(MineRegisterActivity.this, shareMedia, umAuthListener);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                // Only a failure on WEIXIN shows a message, telling the user to install its
                // client; errors on the other platforms are silent.
                if (share_media.toString().equals("WEIXIN")) {
                    CommonUtils.cosmoToast(mContext, mContentView, "请安装微信客户端");
                    Log.e("oooooooooo", action + "--------" + throwable.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
            }
        };
        mShareAPI.doOauthVerify(this, shareMedia, authListener);
    }

    /**
     * Stops the countdown and re-enables the send button. Unless the label already shows the
     * send_identifying_code text, it is changed to the send_again text. Timer.cancel has no effect
     * on a timer that is already cancelled, so this can run after onDestroy's cancel without
     * changing anything.
     */
    private void disableTimer() {
        if (mTimer != null)
            mTimer.cancel();
        if (!tvSendCode.getText().equals(getString(R.string.send_identifying_code)))
            tvSendCode.setText(R.string.send_again);
        tvSendCode.setEnabled(true);
        tvSendCode.setClickable(true);
    }

    /**
     * Shared end point of code login and social login. It sets the flags other screens read, makes
     * the user current, and loads the unread count from data.redDot in the init-data reply. It
     * then initializes and logs into OpenIM and registers Umeng push for the user's uuid. The
     * screen closes only when the IM login reports back: success returns result code 29 with
     * isLogin set to true, and an error just finishes.
     */
    private void initUser(User user) {
        //更新UI
        CosmoApp.getInstance().setFlagMap("register_is_finish", true);
        CosmoApp.getInstance().setFlagMap("update_me_fragment", true);
        CommonUtils.cosmoToast(mContext, mContentView, R.string.login_success);
        CosmoApp.getInstance().setCurrentUser(user);
        mWebCommon = new WebCommon(mContext);
        mWebCommon.getInitData(user.getUuid(), CommonUtils.getDeviceUUID(mContext), CommonUtils.getAppVersion(mContext),
                CosmoApp.getInstance().getLatitude(), CosmoApp.getInstance().getLongitude(), CosmoApp.getInstance().getChannel(), new WebResultCallBack() {
                    @Override
                    public void resultGot(int result, JSONObject dataObj, String msg) throws JSONException {
                        if (result == 0) {
                            JSONObject redDotJo = dataObj.getJSONObject("data").getJSONObject("redDot");
                            RedDot redDot = new RedDot(redDotJo);
                            CosmoApp.getInstance().setCosmoUnreadCount(redDot.getUnreadMessage());
                        }
                    }
                });
        OpenIM.getInstance().initIMKit();
        OpenIM.getInstance().loginIM(new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {
                Intent data = new Intent();
                data.putExtra("isLogin", true);
                setResult(29, data);
                finish();
            }

            @Override
            public void onError(int i, String s) {
                finish();
            }

            @Override
            public void onProgress(int i) {
            }
        });

        Umeng.initPush(mContext, user.getUuid());
    }

    /**
     * Posts the platform uid as thirdId and branches on the reply's message text rather than on a
     * result code. The not-registered message opens the bind-phone screen with the profile map and
     * type. The verified message builds a User from "data" and logs in through initUser. Any other
     * message does nothing. A body that is not valid JSON or lacks a field shows a login-failure
     * toast, as does an HTTP failure.
     */
    public void thirdLogin(String uid, final Map<String, String> data, final int type) {
        String url = "api/user/thirdLogin";
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("thirdId", uid);
        WebUtils.getPostResultString(mContext, requestParams, url, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    if ("第三方未注册".equals(message)) {
                        AppUtils.jumpToBindPhoneActivity(mContext, data, type);
                    } else if ("第三方校验成功".equals(message)) {
                        JSONObject jo = jsonObject.getJSONObject("data");
                        mUser = new User(jo);
                        initUser(mUser);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommonUtils.cosmoToast(mContext, mContentView, "登录失败");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                CommonUtils.cosmoToast(mContext, mContentView, "登录失败");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset to false in onCreate and set to true by initUser, so any return to
        // this screen after a login has completed closes it.
        if ((boolean) CosmoApp.getInstance().getFlagMap().get("register_is_finish")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown and drops queued ticks so that no handler message touches views
        // after destruction, then unregisters the receiver that onCreate registered.
        super.onDestroy();
        if (mTimer != null)
            mTimer.cancel();
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(mSMSBroadcastReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs the result of the platform's authorization screen forwarded here to complete
        // the doOauthVerify flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Result code 2 from a screen opened here is passed on to this screen's caller, and this
        // screen closes.
        if (resultCode == 2) {
            setResult(2);
            finish();
        }
    }
}
