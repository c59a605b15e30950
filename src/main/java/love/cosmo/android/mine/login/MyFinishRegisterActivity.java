/*
 * Collects the rest of a new account's profile (password, nickname, gender, relationship status
 * and an optional avatar) and registers it with the phone number passed in. Tapping done runs
 * checkPassword and checkNick, which validate the inputs and cache them in fields, and then
 * registerUserWithStatus sends everything. On status 0 the screen builds the User, binds a
 * third-party login through thirdBind when one is flagged, makes the user current in CosmoApp,
 * starts the IM login and push setup, requests init data for the unread count, and finishes.
 * Radio-group listeners keep the gender and status fields current, and onActivityResult delivers
 * the avatar URL from the image picker.
 */
package love.cosmo.android.mine.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import love.cosmo.android.R;
import love.cosmo.android.common.ScaleImagePickerActivity;
import love.cosmo.android.entity.RedDot;
import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BasePermissionActivity;
import love.cosmo.android.mine.MultipleLineRadioGourp;
import love.cosmo.android.thirdpart.openim.OpenIM;
import love.cosmo.android.thirdpart.umeng.Umeng;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebCommon;
import love.cosmo.android.web.WebUser;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finish register profile activity.
 */
public class MyFinishRegisterActivity extends BasePermissionActivity {

  private static final int MAX_NICK_LENGTH = 8;
  /**
   * checkPassword uses this value both for the comparison and as the argument formatted into the
   * too-short message.
   */
  private static final int MIN_PASSWORD_LENGTH = 6;

  EditText etPassword;
  SimpleDraweeView mAvatarDrawee;
  EditText etNickname;
  View tvDone;
  RadioGroup rgSex;
  MultipleLineRadioGourp rgStatus;


  /**
   * Set to User.FEMALE in onCreate and switched by the rgSex listener; the register request sends
   * it as it stands.
   */
  private int mGender;
  /**
   * Stays null until the picker returns a URL, so registering without picking a photo sends a null
   * avatar.
   */
  private String mAvatarUrl;
  /**
   * mNickStr and mPasswordStr are written by checkNick and checkPassword just before the register
   * request reads them, so both checks must run first.
   */
  private String mNickStr;
  private String mTelephoneStr;
  private String mPasswordStr;
  private ViewGroup mContentView;
  private WebCommon mWebCommon;
  private WebUser mWebUser;

  /**
   * Links the picker launch in initView to the matching check in onActivityResult.
   */
  public static int REQUEST_CODE_PHOTO = 200;
  private String mThirdUid;
  private int mThirdLoginType;//0:not login by third party.

  public static final int STATUS_SINGLE = 1;
  public static final int STATUS_IN_RELATIONSHIP = 2;
  public static final int STATUS_WEDDING_PREPARATION=3;
  public static final int STATUS_MARRIED=4;
  /**
   * This default is sent if the user never touches rgStatus; the listener overwrites it on every
   * change.
   */
  public int status=STATUS_WEDDING_PREPARATION;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile_register);
    ButterKnife.bind(this);
    mWebUser = new WebUser(mContext);
    if(getIntent().hasExtra("key_intent_telephone")) {
      mTelephoneStr = getIntent().getStringExtra("key_intent_telephone");
    }
    // A missing extra is turned into an empty string, so the register request never receives a
    // null phone number.
    if(mTelephoneStr == null) {
      mTelephoneStr = "";
    }
    // The window's decor view is the container for every toast on this screen.
    mContentView = (ViewGroup) getWindow().getDecorView();
    mGender = User.FEMALE;

    // Both third-party extras are optional. When third_login is absent, mThirdLoginType stays 0
    // and the bind step after registration is skipped.
    if (getIntent().hasExtra("thirdUid")) {
      mThirdUid = getIntent().getStringExtra("thirdUid");
    }
    if (getIntent().hasExtra("third_login")) {
      //0 not login by third
      mThirdLoginType = getIntent().getIntExtra("third_login", 0);
    }
    initView();
  }

  private void initView() {
    String avatarUri = "res://" + mContext.getPackageName() + "/2131231558";
    LogUtils.e("avatarUri : " + avatarUri);
    CommonUtils.setWebDraweeImage(mAvatarDrawee, avatarUri);
    mAvatarDrawee.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(MyFinishRegisterActivity.this,
            ScaleImagePickerActivity.class);
        startActivityForResult(intent,REQUEST_CODE_PHOTO);
      }
    });
    rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than rb_female maps to User.MALE.
        if(checkedId == R.id.rb_female) {
          mGender = User.FEMALE;
        }else {
          mGender = User.MALE;
        }
      }
    });

    rgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id not listed here falls to the default and gives STATUS_MARRIED. For
        // example, checking rb_single sets status to 1.
        switch(checkedId){
        case R.id.rb_single:
          status = STATUS_SINGLE;
          break;
        case R.id.rv_wedding_preparation:
          status=STATUS_WEDDING_PREPARATION;
          break;
        case R.id.rb_in_relationship:
          status=STATUS_IN_RELATIONSHIP;
          break;
        default:
          status = STATUS_MARRIED;
        }
        LogUtils.e("status:"+status);
      }
    });
    tvDone.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The keyboard is hidden for both fields before any check runs, whether or not validation
        // then passes.
        hideKeyboard(etNickname);
        hideKeyboard(etPassword);

        // Because && short-circuits, checkNick runs only when checkPassword passes, so at most one
        // validation toast appears per tap. Both checks also cache the trimmed values that the
        // request below sends.
        if(checkPassword() && checkNick()) {
          checkPhoneStatePermission();
          mWebUser.registerUserWithStatus(mTelephoneStr, mPasswordStr, mNickStr, mAvatarUrl,
              mGender, CommonUtils.getDeviceUUID(mContext), CosmoApp.getInstance().getAppVer(),status, new WebResultCallBack() {
                // Inside this callback, status is the reply's parameter, not the
                // relationship-status field; that field was already passed as an argument above.
                @Override public void resultGot(int status, JSONObject dataObj, String msg)
                    throws JSONException {
                  LogUtils.e("data:"+dataObj);
                  if(status == 0) {
                    // The user is built from the reply's data object. getJSONObject throws
                    // JSONException if that object is absent, which resultGot declares.
                    User user = new User(dataObj.getJSONObject("data"));

                    //third party bind;
                    if (mThirdLoginType != 0) {
                      LogUtils.e("uuuuuid:" + mThirdUid);
                      // Runs only for a third-party sign-up. thirdBind posts on its own and does
                      // not delay the steps below.
                      thirdBind(mThirdUid, user, mThirdLoginType);
                    }

                    // The toast shows the reply's top-level message, not a field inside data.
                    CommonUtils.cosmoToast(mContext, mContentView, dataObj.getString("message"));
                    // Records completion in the app-wide flag map and makes the new user current
                    // before the IM and push setup that follow.
                    CosmoApp.getInstance().getFlagMap().put("register_is_finish",true);
                    CosmoApp.getInstance().setCurrentUser(user);


                    mWebCommon = new WebCommon(mContext);

                    OpenIM.getInstance().initIMKit();
                    // The IM login callback ignores success, error and progress alike, so
                    // registration carries on whatever the outcome.
                    OpenIM.getInstance().loginIM(new IWxCallback() {
                      @Override
                      public void onSuccess(Object... arg0) {
                      }

                      @Override
                      public void onError(int errCode, String description) {

                      }

                      @Override
                      public void onProgress(int progress) {

                      }
                    });


                    // Init & bind push service.
                    Umeng.initPush(mContext, user.getUuid());

                    WebCommon webCommon = new WebCommon(mContext);
                    // The init request uses the new user's uuid plus device, version, location and
                    // channel values from CosmoApp. On status 0, only redDot's unread-message
                    // value is used, to set the app's unread count.
                    webCommon.getInitData(user.getUuid(), CommonUtils.getDeviceUUID(mContext),
                        CommonUtils.getAppVersion(mContext), CosmoApp.getInstance().getLatitude(), CosmoApp.getInstance().getLongitude(), CosmoApp.getInstance()
                            .getChannel(), new WebResultCallBack() {
                          @Override public void resultGot(int status, JSONObject dataObj, String msg)
                              throws JSONException {
                            if(status == 0) {
                              JSONObject data = dataObj.getJSONObject("data");
                              JSONObject redDotJo = data.getJSONObject("redDot");
                              RedDot redDot = new RedDot(redDotJo);
                              CosmoApp.getInstance().setCosmoUnreadCount(redDot.getUnreadMessage());
                            }
                          }
                        });

                    // finish does not wait for the init, bind or IM callbacks to answer.
                    finish();
                  }
                }
              });
        }
      }
    });
  }

  /**
   * Posts the third-party id, the new user's uuid and the login type as strings. A non-zero status
   * shows the server message, a JSON parse error shows its message, and onFailure shows msg.
   */
  private void thirdBind(final String thirdId, User user, int type){
    String url = "api/user/thirdBound";
    RequestParams params = new RequestParams();
    params.addBodyParameter("thirdId", thirdId);
    params.addBodyParameter("uuid", user.getUuid());
    // The int login type is converted to its decimal string, because the body parameters are
    // strings.
    params.addBodyParameter("type", type + "");
    WebUtils.getPostResultString(mContext, params, url, new RequestCallBack() {
      @Override
      public void onSuccess(ResponseInfo responseInfo) {
        String result = responseInfo.result.toString();
        try {
          JSONObject jsonObject = new JSONObject(result);
          int status = jsonObject.getInt("status");
          String message = jsonObject.getString("message");
          // Both status and message are read before the test, so a reply missing message fails as
          // a JSON error even when status is 0.
          if (!(status==0)){
            CommonUtils.cosmoToast(mContext, mContentView, message);
          }
        } catch (JSONException e) {
          e.printStackTrace();
          CommonUtils.cosmoToast(mContext, mContentView, e.getMessage());
        }

      }

      @Override
      public void onFailure(HttpException error, String msg) {
        CommonUtils.cosmoToast(mContext, mContentView, msg);
      }
    });

  }

  /**
   * Trims the password and stores it in mPasswordStr, then checks in order: not empty, at least
   * MIN_PASSWORD_LENGTH (6) characters, then CommonUtils.isPasswordFormat. For example, "abc"
   * fails on length and never reaches the format check. Returns true only if all three pass,
   * showing one toast for the first failure.
   */
  private boolean checkPassword() {
    mPasswordStr = etPassword.getText().toString().trim();
    if(!TextUtils.isEmpty(mPasswordStr)) {
      if (mPasswordStr.length() >= MIN_PASSWORD_LENGTH) {
        if (CommonUtils.isPasswordFormat(mPasswordStr)) {
          return true;
        }
        CommonUtils.cosmoToast(mContext, mContentView, R.string.password_cannot_illegal);
        return false;
      }
      CommonUtils.cosmoToast(mContext, mContentView, getString(R.string.password_cannot_less,
          MIN_PASSWORD_LENGTH));
      return false;
    } else {
      CommonUtils.cosmoToast(mContext, mContentView, R.string.password_cannot_empty);
      return false;
    }
  }

  /**
   * Trims the nickname and stores it in mNickStr. Returns true only if it is non-empty and
   * CommonUtils.isNickFormat accepts it; otherwise shows one toast for the rule that failed.
   */
  private boolean checkNick() {
    mNickStr = etNickname.getText().toString().trim();
    if(!TextUtils.isEmpty(mNickStr)) {
      if (CommonUtils.isNickFormat(mNickStr)) {
        return true;
      } else {
        CommonUtils.cosmoToast(mContext, mContentView, R.string.nick_cannot_illegal);
      }
    } else {
      CommonUtils.cosmoToast(mContext, mContentView, R.string.nick_cannot_empty);
    }
    return false;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK reply to the photo request is handled. data is then read without a null
    // check, so the picker must return an intent carrying key_intent_url. That URL replaces the
    // first avatar image and is sent with the registration.
    if (requestCode == REQUEST_CODE_PHOTO && resultCode == RESULT_OK) {
      LogUtils.e("data:" + data + " resultCode:" + resultCode + " requestCode:" + requestCode);
      mAvatarUrl = data.getStringExtra("key_intent_url");
      CommonUtils.setWebDraweeImage(mAvatarDrawee, mAvatarUrl);
    }
  }

}
