/*
 * Second step of password recovery: it takes the phone number passed in by the previous screen,
 * lets the user type a pin, and checks the pin with the server. A correct pin opens
 * MyFindPasswordResetActivity with the same phone number. When that screen reports RESULT_OK, this
 * one passes RESULT_OK back to its own caller and closes, so the chain unwinds together.
 */
package love.cosmo.android.mine.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.main.base.BaseRegisterUIActivity;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUser;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFindPasswordCheckActivity extends BaseRegisterUIActivity {

  /**
   * Filled by ButterKnife.bind in onCreate; it must stay non-private so the binder in this package
   * can assign it.
   */
  EditText mPinEdit;
  View mSubmitView;

  private String mPhoneNumber;
  private WebUser mWebUser;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setMyContentView(R.layout.activity_my_find_password_check);
    ButterKnife.bind(this);
    mWebUser = new WebUser(mContext);
    // Without this extra, mPhoneNumber stays null and is passed that way to checkPin and to the
    // next screen.
    if(getIntent().hasExtra("key_intent_telephone")) {
      mPhoneNumber = getIntent().getStringExtra("key_intent_telephone");
    }
    initView();
  }

  private void initView() {
    setMyTitle(R.string.forget_password);
    setMyLeftImageClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        hideKeyboard(mPinEdit);
        finish();
      }
    });
    mSubmitView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String pinStr = mPinEdit.getText().toString().trim();
        // Checks run in order: not empty, then exactly six characters after trimming. For example
        // " 12345 " trims to five characters, shows the length message and sends no request.
        if(!TextUtils.isEmpty(pinStr)) {
          if(pinStr.length() == 6) {
            mWebUser.checkPin(mPhoneNumber, 2 ,pinStr, new WebResultCallBack() {
              @Override public void resultGot(int status, JSONObject dataObj, String msg)
                  throws JSONException {
                // Only status 0 counts as a valid pin; any other status shows the wrong-pin toast
                // and leaves the screen open.
                if(status == 0) {
                  hideKeyboard(mPinEdit);
                  Intent intent = new Intent(mContext, MyFindPasswordResetActivity.class);
                  intent.putExtra("key_intent_telephone", mPhoneNumber);
                  startActivityForResult(intent, CosmoConstant.REQUEST_IS_FINISH_RESET_PASSWORD);
                }else {
                  CommonUtils.cosmoToast(mContext, mContainer, R.string.pin_wrong);
                }
              }
            });
          }else {
            CommonUtils.cosmoToast(mContext, mContainer, R.string.pin_length_wrong);
          }
        }else {
          CommonUtils.cosmoToast(mContext, mContainer, R.string.pin_cannot_be_empty);
        }
      }
    });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful reset closes this screen. Leaving the reset screen with its back button
    // returns RESULT_CANCELED, so the user comes back here to the pin entry.
    if(requestCode == CosmoConstant.REQUEST_IS_FINISH_RESET_PASSWORD && resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    }
  }
}
