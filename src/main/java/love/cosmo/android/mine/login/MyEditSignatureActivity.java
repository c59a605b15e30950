/*
 * Lets the user edit and save a signature of at most 32 characters. initView fills the editor and
 * the remaining-count label from the current user. It adds a TextWatcher that keeps the label at
 * 32 minus the length and cuts input past 32. It wires save to WebUser.updateUser. A reply of 0
 * sets RESULT_OK and finishes; any other reply restores the previous signature and shows the
 * server message.
 */
package love.cosmo.android.mine.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUser;

import org.json.JSONException;
import org.json.JSONObject;

public class MyEditSignatureActivity extends BaseUIActivity {
    /**
     * Filled by the generated view binder during ButterKnife.bind.
     */
    EditText mSignatureEdit;

    TextView mWordCountText;

    private WebUser mWebUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_my_edit_signature);
        ButterKnife.bind(this);

        mWebUser = new WebUser(mContext);
        initView();
    }

    private void initView() {
        setMyTitle(R.string.signature);
        setMyRightText(R.string.save);
        setMyLeftImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(mSignatureEdit);
                finish();
            }
        });

        User user = CosmoApp.getInstance().getCurrentUser();
        // With no user or an empty signature, the editor starts empty and the label keeps its
        // layout text. A 10-character signature shows 22.
        if(user != null && !TextUtils.isEmpty(user.getSignature())){
            mSignatureEdit.setText(user.getSignature());
            mSignatureEdit.setSelection(user.getSignature().length());
            mWordCountText.setText(String.valueOf(32 - user.getSignature().length()));
        }

        mSignatureEdit.addTextChangedListener(new TextWatcher() {
            // Holds the text from the latest onTextChanged, which afterTextChanged reads for the
            // same edit.
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The selection is read before any deletion, so the removal range and the new
                // caret position both refer to where the input ended.
                int selectionStart = mSignatureEdit.getSelectionStart();
                int selectionEnd = mSignatureEdit.getSelectionEnd();
                int number = s.length();

                // This can show a negative count for a moment, such as -3 for 35 characters, until
                // the cut below runs.
                mWordCountText.setText(String.valueOf(32 - number));

                // Past 32 characters, the excess before the caret is removed and the text and
                // caret are reset. For example, typing a 33rd character at the end deletes range
                // 32..33. setText fires this watcher again, which rewrites the counter for the
                // shortened text.
                if (temp.length() > 32) {
                    int excess = temp.length() - 32;
                    s.delete(selectionStart - excess, selectionEnd);
                    mSignatureEdit.setText(s);
                    mSignatureEdit.setSelection(selectionStart - excess);
                }

            }
        });

        setMyRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so text made only of spaces counts as empty and is not sent.
                final String signatureStr = mSignatureEdit.getText().toString().trim();
                if(!TextUtils.isEmpty(signatureStr)){
                    // Read at click time and used without a null check, so a current user must
                    // exist here.
                    User mUser = CosmoApp.getInstance().getCurrentUser();
                    // Only what 0 counts as saved; any other answer puts the old signature back
                    // and shows the message. The signature is set on the user before the request
                    // is sent. The keyboard is hidden as soon as the request is sent, before the
                    // reply.
                    final String oldSignature = mUser.getSignature();
                    mUser.setSignature(signatureStr);
                    mWebUser.updateUser(mUser, new WebResultCallBack() {
                        @Override
                        public void resultGot(int what, JSONObject jsonObject, String msg) throws JSONException {
                            if (what == 0) {
                                CosmoApp.getInstance().getCurrentUser().setSignature(signatureStr);
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                CosmoApp.getInstance().getCurrentUser().setSignature(oldSignature);
                                CommonUtils.cosmoToast(mContext, mContainer, msg);
                            }
                        }
                    });

                    hideKeyboard(mSignatureEdit);
                }else{
                    // Nothing is sent for an empty signature; only the message is shown.
                    CommonUtils.cosmoToast(mContext,mContainer,R.string.signature_cannot_be_empty);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard however the screen closes, including paths that skip the toolbar's
        // back action.
        hideKeyboard(mSignatureEdit);
        super.onDestroy();
    }
}
