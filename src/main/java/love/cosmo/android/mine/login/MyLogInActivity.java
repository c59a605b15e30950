/*
 * Runs the phone-and-password login screen: the submit view validates the trimmed inputs, calls
 * the user login web API, and on success stores the user and starts follow-up setup before
 * closing. Validation writes mPhoneStr and mPasswordStr, which the login call then reads, so the
 * check methods must run first. A successful login sets the app-wide register_is_finish and
 * update_me_fragment flags, fetches init data for the unread count, starts and logs into OpenIM,
 * and registers Umeng push for the user's uuid. The back image closes the screen and the
 * forgot-password view opens password recovery.
 */
package love.cosmo.android.mine.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alibaba.mobileim.channel.event.IWxCallback;

import love.cosmo.android.R;
import love.cosmo.android.entity.RedDot;
import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseRegisterUIActivity;
import love.cosmo.android.thirdpart.openim.OpenIM;
import love.cosmo.android.thirdpart.umeng.Umeng;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebCommon;
import love.cosmo.android.web.WebUser;

import org.json.JSONException;
import org.json.JSONObject;

public class MyLogInActivity extends BaseRegisterUIActivity {

  public static final String AUTO_LOGIN_STATE_ACTION = "com.openim.autoLoginStateActionn";

  EditText mPhoneEdit;
  EditText mPasswordEdit;
  View mForgetView;
  View mSubmitView;

  private WebUser mWebUser;
  private String mPasswordStr;
  private String mPhoneStr;
  private WebCommon mWebCommon;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setMyContentView(R.layout.activity_log_in);
    // Binding must come before initView, which attaches listeners to the bound views; without it
    // those fields would be null.
    ButterKnife.bind(this);
    mWebUser = new WebUser(mContext);
    initView();
  }

  private void initView() {
    setMyLeftImageClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        hideKeyboard(mPhoneEdit);
        hideKeyboard(mPasswordEdit);
        finish();
      }
    });
    initProgressDialog();
    mSubmitView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        hideKeyboard(mPhoneEdit);
        hideKeyboard(mPasswordEdit);
        // Checks run in order: both fields non-empty, then phone format; each failure shows its
        // own toast and no request is sent.
        if (checkPhonePasswordText()) {
          if (checkPhoneNumberFormat()) {
            showProgressDialog();
            mWebUser.userLogin(mPhoneStr, mPasswordStr, new WebResultCallBack() {
              @Override public void resultGot(int errorNo, JSONObject loginObj, String errMsg)
                  throws JSONException {
                // The dialog is hidden before branching, so it closes on both success and failure.
                hideProgressDialog();
                if (errorNo == 0) {
                  User user = new User(loginObj.getJSONObject("data"));
                  // Setting register_is_finish to true makes an open MyRegisterActivity finish
                  // itself in its onResume.
                  CosmoApp.getInstance().setFlagMap("register_is_finish", true);
                  CosmoApp.getInstance().setFlagMap("update_me_fragment", true);
                  CommonUtils.cosmoToast(mContext, mContainer, R.string.login_success);
                  CosmoApp.getInstance().setCurrentUser(user);
                  // init data
                  mWebCommon = new WebCommon(mContext);
                  // The init-data request runs on its own; its result only updates the unread
                  // count, and a failure there is ignored without affecting the login.
                  mWebCommon.getInitData(user.getUuid(), CommonUtils.getDeviceUUID(mContext),
                      CommonUtils.getAppVersion(mContext), CosmoApp.getInstance().getLatitude(),
                      CosmoApp.getInstance().getLongitude(), CosmoApp.getInstance().getChannel(),
                      new WebResultCallBack() {
                        @Override
                        public void resultGot(int errorNo, JSONObject resultObj, String errMsg)
                            throws JSONException {
                          if (errorNo == 0) {
                            JSONObject dataObj = resultObj.getJSONObject("data");
                            JSONObject redDotJo = dataObj.getJSONObject("redDot");
                            RedDot redDot = new RedDot(redDotJo);
                            CosmoApp.getInstance().setCosmoUnreadCount(redDot.getUnreadMessage());
                          }
                        }
                      });

                  OpenIM.getInstance().initIMKit();
                  // The activity finishes in both onSuccess and onError, so the screen stays open
                  // until the IM login reports back either way.
                  OpenIM.getInstance().loginIM(new IWxCallback() {
                    @Override public void onSuccess(Object... objects) {
                      finish();
                    }

                    @Override public void onError(int i, String s) {
                      finish();
                    }

                    @Override public void onProgress(int i) {

                    }
                  });

                  Umeng.initPush(mContext, user.getUuid());
                } else if (!TextUtils.isEmpty(errMsg)) {
                  CommonUtils.cosmoToast(mContext, mContainer, errMsg);
                } else {
                  CommonUtils.cosmoToast(mContext, mContainer, R.string.phone_number_format_wrong);
                }
              }
            });
          } else {
            CommonUtils.cosmoToast(mContext, mContainer, R.string.phone_format_error);
          }
        } else {
          CommonUtils.cosmoToast(mContext, mContainer, R.string.phone_password_indicate);
        }
      }
    });

    mForgetView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        AppUtils.jumpToMyFindPasswordActivity(mContext);
      }
    });
  }

  private boolean checkPhonePasswordText() {
    // Both values are trimmed and cached in fields that checkPhoneNumberFormat and the login call
    // read; a password typed as "  abc " is sent as "abc", and one made only of spaces counts as
    // empty.
    mPhoneStr = mPhoneEdit.getText().toString().trim();
    mPasswordStr = mPasswordEdit.getText().toString().trim();
    return !TextUtils.isEmpty(mPhoneStr) && !TextUtils.isEmpty(mPasswordStr);
  }

  private boolean checkPhoneNumberFormat() {
    // Relies on mPhoneStr having been set by checkPhonePasswordText.
    return CommonUtils.isMobileNumber(mPhoneStr);
  }

  @Override protected void onResume() {
    super.onResume();
  }
}
