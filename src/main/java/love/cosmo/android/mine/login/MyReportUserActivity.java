/*
 * Reuses the shared feedback screen as a report-user form: it sets the title, hint and submit
 * label, and on submit sends the entered text through the user feedback web call.
 */
package love.cosmo.android.mine.login;

import android.text.TextUtils;
import android.view.View;

import love.cosmo.android.R;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReportUserActivity extends BaseFeedbackActivity {

  @Override protected void initView() {
    setMyTitle(R.string.report_user);
    setContentTextHint(R.string.report_user_hint);
    setSubmitLayout(View.GONE, R.string.i_want_to_report_ta);
    setSubmitOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        hideKeyboard(mEdit);
        String contentStr = getEditTextStr();
        // Empty text shows a toast and sends nothing; a server error shows nothing, and only
        // success shows a toast and closes the screen.
        if (!TextUtils.isEmpty(contentStr)) {
          mWebUser.sendUserFeedback(contentStr, new WebResultCallBack() {
            @Override public void resultGot(int errorNo, JSONObject resultObj, String errMsg)
                throws JSONException {
              if (errorNo == 0) {
                CommonUtils.myToast(mContext, R.string.send_report_successful);
                finish();
              }
            }
          });
        } else {
          CommonUtils.cosmoToast(mContext, mContainer, R.string.report_cannot_empty);
        }
      }
    });
  }
}
