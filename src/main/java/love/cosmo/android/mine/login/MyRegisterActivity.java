/*
 * Runs the first registration step: the user enters a phone number, requests a pin, and submits it
 * for server verification before moving to the finish-registration screen. Requesting a pin starts
 * a countdown on the send-code text, driven by a Timer whose ticks go to a main-thread Handler
 * that decrements mSeconds and relabels the text. mInitSeconds holds the countdown length, 60 at
 * first and replaced by the server's value after each successful send. The app-wide
 * register_is_finish flag is cleared on create and checked on resume, so this screen closes once
 * login or registration has completed.
 */
package love.cosmo.android.mine.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.Timer;
import java.util.TimerTask;

import love.cosmo.android.R;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BasePermissionActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebUser;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRegisterActivity extends BasePermissionActivity {
  private static final int INIT_SECONDS = 60;
  private static final int PIN_LENGTH = 6;

  View mCloseImage;
  EditText mPhoneEdit;
  TextView mSendCodeText;
  EditText mCodeEdit;
  View mProtocolView;
  View mSubmitView;
  View mSignInView;

  private String mPhoneNum;
  private WebUser mWebUser;
  private String mPin;

  private Timer mTimer;
  private TimerTask mTimerTask;
  private int mSeconds;
  private int mInitSeconds;
  private Handler mHandler;

  private ViewGroup mContentView;
  private Bitmap sampleImg;
  private Bitmap gaussianBlurImg;
  @SuppressWarnings("unused") private String mIndentifyCode;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register);
    ButterKnife.bind(this);
    // Cleared here so the lookup in onResume finds a value, and so a later true means the flow
    // finished after this screen opened.
    CosmoApp.getInstance().setFlagMap("register_is_finish", false);
    mContentView = (ViewGroup) getWindow().getDecorView();
    mWebUser = new WebUser(mContext);
    initView();

    mInitSeconds = INIT_SECONDS;
    // Built on the main thread, so the no-argument constructor ties it to the main looper and
    // handleMessage may touch views; from 60 the label reads 59s, 58s and so on, and at 0
    // disableTimer stops the countdown.
    mHandler = new Handler() {
      @Override public void handleMessage(Message msg) {
        if (msg.what == 1) {
          mSeconds--;
          mSendCodeText.setText(mSeconds + "s");
          if (mSeconds == 0) {
            disableTimer();
          }
        }
        super.handleMessage(msg);
      }
    };
  }

  private void initView() {
    initProgressDialog();
    mCloseImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!MyRegisterActivity.this.isFinishing()) {
          hideKeyboard(mPhoneEdit);
          hideKeyboard(mCodeEdit);
          finish();
        }
      }
    });

    mSendCodeText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (checkPhoneNumber()) {
          // The timer starts before the request, so this countdown uses the current mInitSeconds
          // and the server value read in the callback only affects the next press.
          checkPhoneStatePermission();
          enableTimer(mInitSeconds);
          String ref = CommonUtils.getDeviceUUID(mContext);

          mWebUser.sendPin(mPhoneNum, 1, ref, new WebResultCallBack() {
            @Override public void resultGot(int errorNo, JSONObject resultObj, String errMsg) throws JSONException {
              if (errorNo == 0) {
                CommonUtils.cosmoToast(mContext, mContentView, resultObj.getString("message"));
                // The server's "data" sets the next countdown length, with 0 or less falling back
                // to 60; on failure the server message is shown when an object came back and the
                // countdown stops so the user can retry.
                mInitSeconds = resultObj.getInt("data");
                if(mInitSeconds <= 0){
                  mInitSeconds = INIT_SECONDS;
                }
              } else {if(resultObj!=null) CommonUtils.cosmoToast(mContext, mContentView, resultObj.getString("message"));disableTimer(); }
            }
          });
        } else {
          CommonUtils.cosmoToast(mContext, mContentView, R.string.phone_number_indicate);
        }
      }
    });

    mSubmitView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (checkPhoneNumber()) {
          if (checkPinNumber()) {
            showProgressDialog();
            // A failed check shows a fixed wrong-pin toast instead of the server message and
            // re-enables the send-code text.
            mWebUser.checkPin(mPhoneNum, 1, mPin, new WebResultCallBack() {
              @Override public void resultGot(int errorNo, JSONObject resultObj, String errMsg)
                  throws JSONException {
                hideProgressDialog();
                if (errorNo == 0) {
                  CommonUtils.myToast(mContext, resultObj.getString("message"));
                  AppUtils.jumpToMyFinishRegisterActivity(mContext, mPhoneNum, 0, "");
                } else {
                  CommonUtils.cosmoToast(mContext, mContentView, R.string.pin_wrong_indicate);
                  disableTimer();
                }
              }
            });
          } else {
            CommonUtils.cosmoToast(mContext, mContentView,
                getString(R.string.pin_length_wrong_indicate, PIN_LENGTH));
          }
        } else {
          CommonUtils.cosmoToast(mContext, mContentView, R.string.phone_number_indicate);
          disableTimer();
        }
      }
    });

    mSignInView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        AppUtils.jumpToMyLoginActivity(mContext);
      }
    });

    mProtocolView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        AppUtils.jumpToMyProtocolActivity(mContext);
      }
    });
  }

  private boolean checkPhoneNumber() {
    // Stores the trimmed number in mPhoneNum, which sendPin and checkPin read, so this must run
    // before either request.
    mPhoneNum = mPhoneEdit.getText().toString().trim();
    return CommonUtils.isMobileNumber(mPhoneNum);
  }

  private boolean checkPinNumber() {
    mPin = mCodeEdit.getText().toString().trim();
    // "12345" fails with five characters and "123456" passes; only the length is checked.
    return !TextUtils.isEmpty(mPin) && mPin.length() == PIN_LENGTH;
  }

  /**
   * The starting value shows at once, the first tick comes after one second and then one each
   * second; the send-code text stays disabled until disableTimer.
   */
  private void enableTimer(int initSeconds) {
    LogUtils.e("initSeconds : " + initSeconds);
    mSendCodeText.setText(initSeconds + "s");
    mSeconds = initSeconds;
    mTimer = new Timer();
    mTimerTask = new TimerTask() {
      @Override public void run() {
        Message message = new Message();
        message.what = 1;
        // The task runs on the Timer's own thread, so it only posts a message and leaves view
        // changes to the Handler.
        mHandler.sendMessage(message);
      }
    };
    mTimer.schedule(mTimerTask, 1000, 1000);
    mSendCodeText.setEnabled(false);
    mSendCodeText.setClickable(false);
  }

  private void disableTimer() {
    if (mTimer != null) mTimer.cancel();
    // Unless the label still equals the initial send text, it becomes the send-again text.
    if (!mSendCodeText.getText().equals(getString(R.string.send_identifying_code))) {
      mSendCodeText.setText(R.string.send_again);
    }
    mSendCodeText.setEnabled(true);
    mSendCodeText.setClickable(true);
  }

  @Override protected void onResume() {
    super.onResume();
    // Closes this screen when returning after the flag was set true.
    if (CosmoApp.getInstance().getFlagMap().get("register_is_finish")) {
      finish();
    }
  }

  @Override protected void onDestroy() {
    // Cancelling the timer and clearing queued messages stops ticks from reaching views after the
    // activity is gone.
    if (mTimer != null) mTimer.cancel();
    if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
}
