/*
 * Final step of password recovery. The user types a new password twice, checkInput validates the
 * pair locally, and then the phone number received from the pin-check screen is sent to
 * resetPassword together with the password. On status 0 the screen sets RESULT_OK and finishes,
 * which lets the pin-check screen close in turn. The back button finishes without setting a
 * result.
 */
package love.cosmo.android.mine.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.base.BaseRegisterUIActivity;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUser;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFindPasswordResetActivity extends BaseRegisterUIActivity {

  EditText mPasswordEdit;
  EditText mPasswordConfirmEdit;
  View mSubmitView;

  private String mPhoneNumber;
  private WebUser mWebUser;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setMyContentView(R.layout.activity_my_find_password_reset);
    ButterKnife.bind(this);
    mWebUser = new WebUser(mContext);
    if(getIntent().hasExtra("key_intent_telephone")) {
      mPhoneNumber = getIntent().getStringExtra("key_intent_telephone");
    }
    initView();
  }

  private void initView() {
    setMyTitle(R.string.forget_password);
    setMyLeftImageClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        hideKeyboard(mPasswordEdit);
        hideKeyboard(mPasswordConfirmEdit);
        finish();
      }
    });
    // Both fields are trimmed before validation, so surrounding spaces never count toward the
    // length or the match.
    mSubmitView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String pdStr = mPasswordEdit.getText().toString().trim();
        String pdConfirmStr = mPasswordConfirmEdit.getText().toString().trim();
        if(checkInput(pdStr, pdConfirmStr)) {
          mWebUser.resetPassword(mPhoneNumber, pdStr, new WebResultCallBack() {
            @Override public void resultGot(int status, JSONObject dataObj, String msg)
                throws JSONException {
              // Only status 0 does anything here; any other status leaves the screen open and
              // shows no message.
              if(status == 0) {
                CommonUtils.cosmoToast(mContext, mContainer, R.string.reset_password_successful);
                hideKeyboard(mPasswordEdit);
                hideKeyboard(mPasswordConfirmEdit);
                setResult(RESULT_OK);
                finish();
              }
            }
          });
        }
      }
    });
  }

  /**
   * Returns true only when both strings are non-empty, equal and 6 to 15 characters long. The
   * rules are checked in that order, and each failure shows one toast for the first rule broken.
   * For example, "abc12" typed twice fails the length rule, while "abcdef" and "abcdeg" fail the
   * equality rule before length is checked.
   */
  private boolean checkInput(String pd1, String pd2) {
    if(!TextUtils.isEmpty(pd1)) {
      if(!TextUtils.isEmpty(pd2)) {
        if(pd1.equals(pd2)) {
          boolean minFlag;
          boolean maxFlag;
          int min = 6;
          int max = 15;
          minFlag = pd1.length() >= min && pd2.length() >= min;
          maxFlag = pd1.length() <= max && pd2.length() <= max;
          if(minFlag && maxFlag) {
            return true;
          }else {
            CommonUtils.cosmoToast(mContext, mContainer, R.string.password_length_limit);
          }
        }else {
          CommonUtils.cosmoToast(mContext, mContainer, R.string.twice_password_not_equal);
        }
      }else {
        CommonUtils.cosmoToast(mContext, mContainer, R.string.confirm_password_cannot_empty);
      }
    }else {
      CommonUtils.cosmoToast(mContext, mContainer, R.string.password_cannot_empty);
    }
    return false;
  }
}
