/*
 * Screen that links a mobile number to a third-party identity whose id arrives as the uid entry of
 * a serialized TransMap, together with a type extra that defaults to 1. Tapping send validates the
 * number, starts a countdown and requests a PIN; an SMS receiver fills the code field when a
 * message arrives. Submitting first tries a PIN login. On success the uid is bound to the returned
 * user and the session is set up; otherwise the PIN is checked and, if it is valid, the
 * finish-registration screen opens. The app-wide register_is_finish flag is cleared at start and
 * set on success, and it makes the screen finish on resume.
 */
package love.cosmo.android.mine;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import love.cosmo.android.R;
import love.cosmo.android.entity.RedDot;
import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BasePermissionActivity;
import love.cosmo.android.mine.login.TransMap;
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

public class BindPhoneActivity extends BasePermissionActivity {
	/**
	 * System broadcast for an incoming SMS; the receiver hands the message text to the code field.
	 */
	private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
	/**
	 * Countdown start for the first send, and the fallback whenever the server reports no positive
	 * wait.
	 */
	private static final int INIT_SECONDS = 60;
	/**
	 * A PIN is accepted only at exactly this many characters after trimming.
	 */
	private static final int PIN_LENGTH = 6;
	// bound by BindPhoneActivity$$ViewBinder
	ImageView mRegisterBackImage;
	EditText mRegisterPhoneEdit;
	TextView mRegisterSendCodeText;
	LinearLayout mSendIdentifyingCode;
	EditText mRegisterCodeEdit;
	TextView mRegisterSubmitText;
	LinearLayout mLoginSubmitLayout;
	/**
	 * Refreshed as a side effect of checkPinNumber, and mPhoneNum of checkPhoneNumber; the web
	 * callbacks read whatever the last check stored.
	 */
	private String mPin;
	private String mPhoneNum;
	private Timer mTimer;
	/**
	 * Start value for the next countdown. The timer starts before the send response arrives, so a
	 * server wait of 90 affects only the following tap: the first countdown runs from 60, the next
	 * from 90.
	 */
	private int mInitSeconds;
	/**
	 * Seconds left, decremented once per handler tick.
	 */
	private int mSeconds;
	private TimerTask mTimerTask;
	private Handler mHandler;
	private WebUser mWebUser;
	private SMSBroadcastReceiver mSMSBroadcastReceiver;
	private WebCommon mWebCommon;
	private TransMap mTransMap;
	private Map<String, String> mMap;
	/**
	 * Sent as the type of the third-party bind and passed on to the finish-registration screen.
	 */
	private int mType;
	private ViewGroup mContentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		ButterKnife.bind(this);
		// The caller must supply a TransMap under the transMap key.
		mTransMap = (TransMap)getIntent().getExtras().getSerializable("transMap");
		mMap = this.mTransMap.getMap();
		mType = getIntent().getIntExtra("type",1);

		// Resetting the flag keeps onResume from closing this screen because of an earlier
		// completed flow.
		CosmoApp.getInstance().setFlagMap("register_is_finish", false);
		// The decor view serves as the parent for every cosmoToast shown here.
		mContentView = (ViewGroup)getWindow().getDecorView();
		mWebUser = new WebUser(mContext);
		mInitSeconds = INIT_SECONDS;
		mSMSBroadcastReceiver = new SMSBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(ACTION);
		// Maximum priority puts the receiver as early as possible in the ordered SMS broadcast.
		intentFilter.setPriority(Integer.MAX_VALUE);
		registerReceiver(mSMSBroadcastReceiver, intentFilter);
		// Created on the main thread, so timer ticks posted from the Timer thread update views on
		// the main thread.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Each tick of what 1 shows the remaining seconds; starting from 60, the sixtieth
				// tick reaches 0 and disableTimer restores the button.
				if (msg.what == 1) {
					mSeconds--;
					mRegisterSendCodeText.setText(mSeconds + "s");
					if(mSeconds == 0){
						disableTimer();
					}
				}
				super.handleMessage(msg);
			}
		};
		initView();
	}

	private void initView() {
		mSendIdentifyingCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(checkPhoneNumber()){
					// The timer starts before the request is sent; a failed request re-enables the
					// button through disableTimer.
					checkPhoneStatePermission();
					enableTimer(mInitSeconds);
					mWebUser.sendPin(mPhoneNum, 3, CommonUtils.getDeviceUUID(mContext),new WebResultCallBack() {
						@Override
						public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
							if(status == 0){
								CommonUtils.cosmoToast(mContext,mContentView,dataObj.getString("message"));
								// The response's data integer becomes the next countdown start,
								// and 0 or less falls back to INIT_SECONDS.
								mInitSeconds = dataObj.getInt("data");
								if(mInitSeconds <=  0){
									mInitSeconds =INIT_SECONDS;
								}
							}else{
								// A failed send may come without a data object, so its message is
								// only shown when one exists.
								if(dataObj !=null){
									CommonUtils.cosmoToast(mContext,mContentView,dataObj.getString("message"));
								}
								disableTimer();
							}
						}
					});
				}else{
					CommonUtils.cosmoToast(mContext,mContentView, R.string.phone_number_indicate);
				}
			}
		});
		mLoginSubmitLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard(mRegisterPhoneEdit);
				hideKeyboard(mRegisterCodeEdit);
				// An invalid number ends the tap without a toast; only a wrong PIN length is
				// reported.
				if (checkPhoneNumber()) {
					if(checkPinNumber()){
						showProgressDialog();
						mWebUser.userPinLogin(mPhoneNum, mPin, new WebResultCallBack() {
							@Override
							public void resultGot(int status, JSONObject dataObj, String msg)  throws JSONException{
								hideProgressDialog();
								if(status == 0){
									// Binding starts only for a uid entry, so a map without that
									// key leaves the screen as it is after the dialog closes.
									User user = new User(dataObj.getJSONObject("data"));
                                    for (Map.Entry<String, String> map : mMap.entrySet()) {
                                        String key = map.getKey();
                                        final String value = map.getValue();
                                        if (key.equals("uid")) {
                                            thirdBind(value, user, mType);
                                        }
                                    }
                                }else{
									// A failed PIN login leads to a PIN check; if that succeeds,
									// registration continues on the finish screen with the number,
									// type and uid.
									mWebUser.checkPin(mPhoneNum, 3, mPin, new WebResultCallBack() {
										@Override
										public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException{
											if(status == 0){
												for (Map.Entry<String, String> map : mMap.entrySet()) {
												   String key = map.getKey();
												   final String value = map.getValue();
												   if (key.equals("uid")) {
												       AppUtils.jumpToMyFinishRegisterActivity(mContext, mPhoneNum,mType,value);
													}
												}
											}else{
												// Only a failed PIN check shows the server message
												// here.
												CommonUtils.cosmoToast(mContext, mContentView, msg);
											}
										}
									});
								}


							}
						});
					}else{
						CommonUtils.cosmoToast(mContext,mContentView, "您输入的验证码有误");
					}
				}
			}
		});
		mRegisterBackImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isFinishing()) {
					hideKeyboard(mRegisterPhoneEdit);
					hideKeyboard(mRegisterCodeEdit);
					finish();
				}
			}
		});
		mSMSBroadcastReceiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
			@Override
			public void onReceived(String message) {
				mRegisterCodeEdit.setText(message);
			}
		});
	}

	private boolean checkPhoneNumber() {
		// The trimmed number is stored for later requests even when it fails validation.
		mPhoneNum = mRegisterPhoneEdit.getText().toString().trim();
		return CommonUtils.isMobileNumber(mPhoneNum);
	}

	private boolean checkPinNumber() {
		mPin = mRegisterCodeEdit.getText().toString().trim();
		// "123456" passes, while " 12345 " trims to five characters and fails.
		return !TextUtils.isEmpty(mPin) && mPin.length() == PIN_LENGTH;
	}

	private void enableTimer(int initSeconds) {
		LogUtils.e("initSeconds : " + initSeconds);
		this.mRegisterSendCodeText.setText(initSeconds + "s");
		this.mSeconds = initSeconds;
		this.mTimer = new Timer();
		// TimerTask runs on the Timer's own thread, so it posts a message instead of touching
		// views.
		this.mTimerTask = new TimerTask() {
			public void run() {
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
			}
		};
		// The first tick comes after one second and then once per second; the send button stays
		// disabled until disableTimer.
		this.mTimer.schedule(mTimerTask, 1000, 1000);
		this.mSendIdentifyingCode.setEnabled(false);
		this.mSendIdentifyingCode.setClickable(false);
	}

	private void thirdBind(final String thirdId, final User user, int type) {
		String url = "api/user/thirdBound";
		RequestParams params = new RequestParams();
		// The third-party id, the user's uuid and the type form the bind request body.
		params.addBodyParameter("thirdId", thirdId);
		params.addBodyParameter("uuid", user.getUuid());
		params.addBodyParameter("type", "" + type);
		WebUtils.getPostResultString(mContext, params, url, new RequestCallBack() {
			@Override
			public void onSuccess(ResponseInfo responseInfo) {
				String result = responseInfo.result.toString();
				// Status 0 completes the login; any other status shows the server message, and
				// malformed JSON is only printed.
				try {
					JSONObject jsonObject = new JSONObject(result);
					int status = jsonObject.getInt("status");
					String message = jsonObject.getString("message");
					if (status == 0) {
						initUser(user);
					} else {
						CommonUtils.cosmoToast(mContext, mContentView, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				// A network failure shows the error text supplied by the HTTP library.
				CommonUtils.cosmoToast(mContext, mContentView, s);
			}
		});
	}

    private void initUser(User user) {
        // Setting register_is_finish makes onResume close this screen on its next resume.
        CosmoApp.getInstance().setFlagMap("register_is_finish", true);
        CosmoApp.getInstance().setFlagMap("update_me_fragment", true);
        CommonUtils.cosmoToast(mContext, mContentView, R.string.login_success);
        CosmoApp.getInstance().setCurrentUser(user);
        mWebCommon = new WebCommon(mContext);
        // Loads the start-up data for the new user; on success only the red-dot unread message
        // count is taken from it.
        mWebCommon.getInitData(user.getUuid(), CommonUtils.getDeviceUUID(mContext), CommonUtils.getAppVersion(mContext),
                CosmoApp.getInstance().getLatitude(), CosmoApp.getInstance().getLongitude(),
                CosmoApp.getInstance().getChannel(),
                new WebResultCallBack() {
                    @Override
                    public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                        if (status == 0) {
                            JSONObject redDotJo = dataObj.getJSONObject("data").getJSONObject("redDot");
                            RedDot redDot = new RedDot(redDotJo);
                            CosmoApp.getInstance().setCosmoUnreadCount(redDot.getUnreadMessage());
                        }
                    }
                });
        OpenIM.getInstance().initIMKit();
        // The screen finishes on IM login success and on error alike, so an IM failure does not
        // keep the user here.
        OpenIM.getInstance().loginIM(new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                finish();
            }
            @Override
            public void onProgress(int progress) {
            }
            @Override
            public void onError(int code, String info) {
                finish();
            }
        });
        // Push is set up with the user's uuid right away, without waiting for the IM result.
        Umeng.initPush(mContext, user.getUuid());
    }

	private void disableTimer() {
		if (this.mTimer != null) {
			this.mTimer.cancel();
		}
		// The label is replaced by the send-again text unless it still shows the initial send
		// text; after a countdown it reads like "0s", so it changes.
		if (!this.mRegisterSendCodeText.getText().equals(getString(R.string.send_identifying_code))) {
			this.mRegisterSendCodeText.setText(R.string.send_again);
		}
		this.mSendIdentifyingCode.setEnabled(true);
		this.mSendIdentifyingCode.setClickable(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is set in onCreate before the first onResume, so the lookup always finds a
		// value to unbox.
		if(CosmoApp.getInstance().getFlagMap().get("register_is_finish")) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver registered in onCreate is removed, the timer is stopped and pending ticks
		// are dropped, so no tick updates views after destruction.
		unregisterReceiver(mSMSBroadcastReceiver);
		if (mTimer != null) {
			mTimer.cancel();
		}
		mHandler.removeMessages(1);
	}
}
