/*
 * Login screen that checks a phone number and password, signs in through WebUser, then initialises
 * OpenIM and Umeng push before closing. onCreate prefills the phone field from the "config"
 * preferences and wires the buttons in initView. The submit handler calls checkPhonePasswordText
 * first, which stores the trimmed inputs in mPhoneStr and mPasswordStr, and only then
 * checkPhoneNumberFormat and userLogin, which read those fields. After a successful login it
 * records the user in CosmoApp, asks WebCommon for the unread count, logs in to OpenIM and
 * finishes once that login answers.
 */
package love.cosmo.android.mine.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alibaba.mobileim.channel.event.IWxCallback;

import love.cosmo.android.R;
import love.cosmo.android.entity.RedDot;
import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.thirdpart.openim.OpenIM;
import love.cosmo.android.thirdpart.umeng.Umeng;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebCommon;
import love.cosmo.android.web.WebUser;

import org.json.JSONException;
import org.json.JSONObject;

public class MineLoginActivity extends BaseActivity {
    EditText mPhoneEdit;
    EditText mPasswordEdit;
    View mForgetView;
    View mSubmitView;
    RelativeLayout mContainer;
    View mBack;
    View mLogIn;

    private WebUser     mWebUser;
    private WebCommon   mWebCommon;
    private String      mPhoneStr;
    private String      mPasswordStr;
    private SharedPreferences mSp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_login);
        ButterKnife.bind(this);
        mWebUser = new WebUser(this);
        // Reads a private preferences file named "config"; when no phoneNumber is stored, the
        // field starts empty.
        mSp = mContext.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        mPhoneStr = mSp.getString("phoneNumber", "");
        mPhoneEdit.setText(mPhoneStr);
        initView();
    }

    private void initView() {
        // mLogIn and mBack close the screen the same way, hiding the keyboard for both fields
        // first; the isFinishing check skips the work when a repeat tap arrives while the screen
        // is already closing.
        mLogIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing()) {
                    hideKeyboard(mPhoneEdit);
                    hideKeyboard(mPasswordEdit);
                    finish();
                }
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing()) {
                    hideKeyboard(mPhoneEdit);
                    hideKeyboard(mPasswordEdit);
                    finish();
                }
            }
        });
        // Must run before the submit handler below can call showProgressDialog.
        initProgressDialog();
        mSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(mPhoneEdit);
                hideKeyboard(mPasswordEdit);
                // 判断手机号密码是否填写
                if (checkPhonePasswordText()) {
                    if (checkPhoneNumberFormat()) {
                        showProgressDialog();
                        mWebUser.userLogin(mPhoneStr, mPasswordStr, new WebResultCallBack() {
                            @Override
                            public void resultGot(int resultCode, JSONObject dataObj, String msg) throws JSONException {
                                // The dialog is hidden before resultCode is checked, so it is
                                // dismissed on failure as well as on success.
                                hideProgressDialog();
                                if (resultCode == 0) {
                                    // A resultCode of 0 is treated as success; the user object
                                    // sits under the "data" key, and a missing key throws
                                    // JSONException out of this callback.
                                    JSONObject userJSON = dataObj.getJSONObject("data");
                                    User user = new User(userJSON);
                                    CosmoApp.getInstance().setFlagMap("register_is_finish", true);
                                    CosmoApp.getInstance().setFlagMap("update_me_fragment", true);
                                    CommonUtils.cosmoToast(mContext, mContainer, R.string.login_success);
                                    CosmoApp.getInstance().setCurrentUser(user);
                                    mWebCommon = new WebCommon(mContext);
                                    // Sends the user uuid, device uuid, app version, location and
                                    // channel; the answer only updates the unread count and does
                                    // not hold up the steps below or the finish.
                                    mWebCommon.getInitData(user.getUuid(), CommonUtils.getDeviceUUID(mContext), CommonUtils.getAppVersion(mContext), CosmoApp.getInstance().getLatitude(), CosmoApp.getInstance().getLongitude(), CosmoApp.getInstance().getChannel(),new WebResultCallBack(){
                                        @Override
                                        public void resultGot(int resultCode, JSONObject dataObj, String msg) throws JSONException{
                                            if(resultCode==0){
                                                JSONObject data = dataObj.getJSONObject("data");
                                                // Only the redDot object is used; its unread message
                                                // count is stored on CosmoApp.
                                                JSONObject redDotJo = data.getJSONObject("redDot");
                                                RedDot redDot = new RedDot(redDotJo);
                                                CosmoApp.getInstance().setCosmoUnreadCount(redDot.getUnreadMessage());
                                            }
                                        }
                                    });
                                    //初始化openIM和Umeng推送
                                    OpenIM.getInstance().initIMKit();
                                    // The screen closes only when the OpenIM login reports back,
                                    // and it closes on error as well as on success.
                                    OpenIM.getInstance().loginIM(new IWxCallback() {
                                        @Override
                                        public void onSuccess(Object... objects) {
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
                                    // Runs right after the IM login starts, without waiting for
                                    // its result.
                                    Umeng.initPush(mContext, user.getUuid());
                                } else if (!TextUtils.isEmpty(msg)) {
                                    CommonUtils.cosmoToast(mContext, mContainer, msg);
                                } else {
                                    CommonUtils.cosmoToast(mContext, mContainer, R.string.phone_number_format_wrong);
                                }
                            }
                        });
                        // 手机号密码格式正确与否
                    } else {
                        // Reached when both fields are filled but CommonUtils.isMobileNumber
                        // rejects the phone text.
                        CommonUtils.cosmoToast(mContext, mContainer, R.string.phone_format_error);
                    }
                    // 手机号密码是否填写
                } else {
                    CommonUtils.cosmoToast(mContext, mContainer, R.string.phone_password_indicate);
                }
            }
        });
        mForgetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.jumpToMyFindPasswordActivity(mContext);
            }
        });
    }

    /**
     * Trims both fields into mPhoneStr and mPasswordStr, which the format check and the login call
     * read, and returns false if either is empty after trimming, for example a password made only
     * of spaces.
     */
    private boolean checkPhonePasswordText() {
        mPhoneStr = mPhoneEdit.getText().toString().trim();
        mPasswordStr = mPasswordEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(mPhoneStr) && !TextUtils.isEmpty(mPasswordStr)) {
            return true;
        }
        return false;
    }

    private boolean checkPhoneNumberFormat() {
        // Checks mPhoneStr as last set by checkPhonePasswordText, so it gives a meaningful answer
        // only after that method has run.
        if (CommonUtils.isMobileNumber(mPhoneStr)) {
            return true;
        }
        return false;
    }

    public static final String AUTO_LOGIN_STATE_ACTION = "com.openim.autoLoginStateActionn";

    @Override
    protected void onResume() {
        super.onResume();
    }
}
