/*
 * Lets the signed-in user change their password. They type the old password, the new one and a
 * confirmation. On submit, checkInput validates the three inputs locally and stores the trimmed
 * strings in fields. The click handler then sends the current user's uuid with the old and new
 * strings to WebUser.updateUserUserPassword. A result code of zero shows a success toast and
 * closes the screen; any other code shows the wrong-old-password toast and keeps the screen open.
 */
package love.cosmo.android.mine.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseRegisterUIActivity;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUser;

import org.json.JSONException;
import org.json.JSONObject;

public class MyChangePasswordActivity extends BaseRegisterUIActivity {


    private WebUser mWebUser;

    EditText mOldEdit;

    EditText mNewEdit;

    EditText mConfirmEdit;

    View mSubmitView;

    /**
     * Filled by checkInput and read by the submit handler, so checkInput has to run before the
     * request is built.
     */
    private String oldStr;
    private String newStr;
    private String confirmStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置内容布局
        setMyContentView(R.layout.activity_my_change_password);
        // Binding must follow setMyContentView, because the views are looked up in the inflated
        // layout. initView must follow binding, because it attaches a listener to mSubmitView.
        ButterKnife.bind(this);
        // 初始化网络请求对象
        mWebUser = new WebUser(mContext);

        initView();

    }

    /**
     * 初始化布局
     */
    private void initView() {
        setMyTitle(R.string.change_password);
        setMyLeftImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard for all three inputs before finishing, whichever one held
                // focus.
                hideKeyboard(mOldEdit);
                hideKeyboard(mNewEdit);
                hideKeyboard(mConfirmEdit);
                finish();
            }
        });

        mSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput()) {

                    // 调用修改密码接口
                    mWebUser.updateUserUserPassword(CosmoApp.getInstance().getCurrentUser().getUuid(), oldStr, newStr, new WebResultCallBack() {
                        @Override
                        public void resultGot(int code, JSONObject data, String desc) throws JSONException {
                            // Only code zero counts as success. Every other code is reported as a
                            // wrong old password, and desc is not shown.
                            if (code == 0) {
                                // 成功
                                CommonUtils.myToast(mContext, R.string.modify_password_successful);
                                finish();
                            } else {
                                // 失败
                                CommonUtils.myToast(mContext, R.string.old_password_wrong);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 检测输入内容
     *
     * @return 输入是否有效
     */
    private boolean checkInput() {
        // Inputs are trimmed, so "  abc123 " becomes "abc123", and a field holding only spaces
        // counts as empty.
        oldStr = mOldEdit.getText().toString().trim();
        newStr = mNewEdit.getText().toString().trim();
        confirmStr = mConfirmEdit.getText().toString().trim();

        // The checks run in a fixed order: empty old, empty new, empty confirmation, mismatch,
        // then length. Only the first failing check shows its message.
        if (TextUtils.isEmpty(oldStr)) {
            CommonUtils.cosmoToast(mContext, mContainer, R.string.old_password_cannot_empty);
            return false;
        } else if (TextUtils.isEmpty(newStr)) {
            CommonUtils.cosmoToast(mContext, mContainer, R.string.new_password_cannot_empty);
            return false;
        } else if (TextUtils.isEmpty(confirmStr)) {
            CommonUtils.cosmoToast(mContext, mContainer, R.string.confirm_password_cannot_empty);
            return false;
        } else if (!newStr.equals(confirmStr)) {
            CommonUtils.cosmoToast(mContext, mContainer, R.string.twice_password_not_equal);
            // On a mismatch, both new-password fields are cleared and the old password is kept.
            mNewEdit.setText("");
            mConfirmEdit.setText("");
            return false;
        } else if (oldStr.length() >= 6 && oldStr.length() <= 15
                && newStr.length() >= 6 && newStr.length() <= 15
                && confirmStr.length() >= 6 && confirmStr.length() <= 15) {
            // Reached only when all three strings are non-empty and new equals confirmation. Each
            // string must also have 6 to 15 characters inclusive after trimming: a 5-character
            // password falls through to the length message, and a 15-character one passes.
            return true;
        } else {
            CommonUtils.myToast(mContext, R.string.password_length_limit);
            return false;
        }

    }
}
