/*
 * First step of password recovery. Submit checks that the trimmed phone number is non-empty and
 * passes CommonUtils.isMobileNumber. It then calls WebUser.sendPin with that number and the device
 * UUID. On success it starts MyFindPasswordCheckActivity for a result, passing the number. When
 * that screen returns RESULT_OK under REQUEST_IS_FINISH_RESET_PASSWORD, this screen finishes too.
 */
package love.cosmo.android.mine.login;

import android.app.Activity;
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

public class MyFindPasswordActivity extends BaseRegisterUIActivity {
    EditText mPhoneEdit;

    View mSubmitView;

    private WebUser mWebUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMyContentView(R.layout.activity_my_find_password);
        ButterKnife.bind(this);

        mWebUser = new WebUser(mContext);
        initView();
    }

    private void initView() {
        setMyTitle(R.string.find_password);
        setMyLeftImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(mPhoneEdit);
                finish();
            }
        });

        mSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: empty, then format, then the request. Each local
                // failure shows its own message and sends nothing.
                final String phoneStr = mPhoneEdit.getText().toString().trim();
                if(!TextUtils.isEmpty(phoneStr)){
                    if(CommonUtils.isMobileNumber(phoneStr)){
                        mWebUser.sendPin(phoneStr, 2, CommonUtils.getDeviceUUID(mContext), new WebResultCallBack() {
                            @Override
                            public void resultGot(int what, JSONObject jsonObject, String msg) throws JSONException {
                                if(what == 0){
                                    hideKeyboard(mPhoneEdit);
                                    Intent intent = new Intent(mContext, MyFindPasswordCheckActivity.class);
                                    // Passes the trimmed number under the key
                                    // "key_intent_telephone".
                                    intent.putExtra("key_intent_telephone", phoneStr);
                                    startActivityForResult(intent, CosmoConstant.REQUEST_IS_FINISH_RESET_PASSWORD);
                                }else{
                                    // Every non-zero reply shows the same not-registered message,
                                    // and the server's msg is not displayed.
                                    CommonUtils.cosmoToast(mContext, mContainer, R.string.phone_have_not_be_registered);
                                }
                            }
                        });
                    }else{
                        CommonUtils.cosmoToast(mContext, mContainer, R.string.phone_format_wrong);
                    }
                }else{
                    CommonUtils.cosmoToast(mContext, mContainer, R.string.phone_cannot_be_empty);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the request code and RESULT_OK must match. A cancelled check screen leaves this one
        // open so the user can try again.
        if(requestCode == CosmoConstant.REQUEST_IS_FINISH_RESET_PASSWORD && resultCode == Activity.RESULT_OK){
            finish();
        }
    }
}
