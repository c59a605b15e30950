/*
 * Lets the user edit and save their nickname. onCreate binds the views, creates the WebUser client
 * and reads the current user from CosmoApp. initView then fills the editor and wires the back and
 * save actions. Save first runs checkNick, which trims the text into mNickStr and validates it. It
 * then sends the user through WebUser.updateUser, and the reply callback either finishes with
 * RESULT_OK or restores the old nickname.
 */
package love.cosmo.android.mine.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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

/**
 * Screen for editing the current user's nickname. The new name is set on the user sent with the
 * update request, and kept on the app's current user only once the request succeeds.
 */
public class MyEditNickActivity extends BaseUIActivity {
    /**
     * Upper bound on the trimmed nickname's length; it is also passed into the length-limit
     * message.
     */
    public static final int MAX_NICK_LENGTH = 30;

    /**
     * Filled by the generated view binder during ButterKnife.bind and null before that call.
     */
    EditText mNickEdit;

    /**
     * Rewritten on every checkNick call, so the save path and its reply callback both read the
     * trimmed text from the latest check.
     */
    private String mNickStr;
    private User mUser;
    private WebUser mWebUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_my_edit_nick);
        ButterKnife.bind(this);

        mWebUser = new WebUser(mContext);
        // initView calls length() on this user's nickname, so a current user with a nickname must
        // exist before this screen opens.
        mUser = CosmoApp.getInstance().getCurrentUser();

        initView();
    }

    private void initView() {
        setMyTitle(R.string.nick);
        setMyRightText(R.string.save);
        setMyLeftImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(mNickEdit);
                finish();
            }
        });

        mNickEdit.setText(mUser.getNickName());
        // Places the caret after the last character of the existing nickname.
        mNickEdit.setSelection(mUser.getNickName().length());

        setMyRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkNick shows its own message when it fails, so a false result needs no
                // further handling here.
                if(checkNick()){
                    //save nick
                    hideKeyboard(mNickEdit);
                    // Only what 0 counts as saved; any other answer puts the old nickname back and
                    // shows the message. The nickname set locally is the trimmed mNickStr that
                    // checkNick stored.
                    final String oldNick = mUser.getNickName();
                    mUser.setNickName(mNickStr);
                    mWebUser.updateUser(mUser, new WebResultCallBack() {
                        @Override
                        public void resultGot(int what, JSONObject jsonObject, String msg) throws JSONException {
                            if (what == 0) {
                                CosmoApp.getInstance().getCurrentUser().setNickName(mNickStr);
                                // RESULT_OK tells the screen that started this one that the
                                // nickname was saved.
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                mUser.setNickName(oldNick);
                                CommonUtils.cosmoToast(mContext, mContainer, msg);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Checks run in order: empty after trimming, then longer than MAX_NICK_LENGTH, then
     * CommonUtils.isNickFormat. The first rule that fails shows its message and returns false. For
     * example, "  ab  " trims to "ab" and passes the first two checks, so isNickFormat decides. A
     * 31-character name fails on length before the format check runs.
     */
    private boolean checkNick(){
        mNickStr = mNickEdit.getText().toString().trim();
        if(!TextUtils.isEmpty(mNickStr)){
            if(mNickStr.length() > MAX_NICK_LENGTH) {
                CommonUtils.cosmoToast(mContext, mContainer, getString(R.string.nick_length_limit, MAX_NICK_LENGTH));
                return false;
            }
            if(CommonUtils.isNickFormat(mNickStr)){
                return true;
            }else{
                CommonUtils.cosmoToast(mContext, mContainer, R.string.nick_cannot_illegal);
                return false;
            }
        }else{
            CommonUtils.cosmoToast(mContext, mContainer, R.string.nick_cannot_empty);
            return false;
        }
    }
}
