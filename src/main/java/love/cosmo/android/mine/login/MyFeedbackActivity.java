/*
 * Feedback screen built on BaseFeedbackActivity. initView sets the title and makes the submit view
 * send the editor text through WebUser.sendUserFeedback. A reply of 0 shows a success toast and
 * finishes, while any other reply changes nothing and the screen stays open.
 */
package love.cosmo.android.mine.login;

import android.text.TextUtils;
import android.view.View;

import love.cosmo.android.R;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFeedbackActivity extends BaseFeedbackActivity {

    @Override
    protected void initView() {
        setMyTitle(R.string.suggest_feedback);
        mSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden on every tap, even when the text turns out to be empty.
                hideKeyboard(mEdit);
                // getEditTextStr comes from the base class; an empty result shows the message
                // below and sends nothing.
                final String contentStr = getEditTextStr();
                if(!TextUtils.isEmpty(contentStr)){
                    mWebUser.sendUserFeedback(contentStr, new WebResultCallBack() {
                        @Override
                        public void resultGot(int what, JSONObject jsonObject, String msg) throws JSONException {
                            if(what == 0){
                                CommonUtils.myToast(mContext, R.string.send_feedback_successful);
                                finish();
                            }
                        }
                    });
                }else{
                    CommonUtils.cosmoToast(mContext, mContainer, R.string.feedback_cannot_empty);
                }
            }
        });
    }
}
