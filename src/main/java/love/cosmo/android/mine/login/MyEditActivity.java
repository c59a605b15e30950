/*
 * Shows the current user's profile and routes each row to its editor. Avatar, nickname, gender,
 * place and signature each open a separate activity for a result. Birthday opens an in-place date
 * picker that writes straight into mUser. When an editor returns RESULT_OK, onActivityResult
 * refreshes that row's text from mUser and raises the "update_me_fragment" flag in CosmoApp.
 * Leaving through either the title back image or the hardware back key uploads mUser with
 * WebUser.updateUser and finishes only when the callback runs. onResume copies any living place
 * held by CosmoApp into the place text and the current user's region, so the value is part of the
 * next upload.
 */
package love.cosmo.android.mine.login;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import love.cosmo.android.R;
import love.cosmo.android.common.ScaleImagePickerActivity;
import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUser;

import org.json.JSONException;
import org.json.JSONObject;

public class MyEditActivity extends BaseUIActivity {

    public static String KEY_INTENT_AVATAR_URL = "key_intent_avatar_url";

    /**
     * Taken from CosmoApp in initView. It is the object whose fields are shown, changed by the
     * birthday picker, re-read after each editor returns, and uploaded when leaving.
     */
    private User mUser;

    View mAvatarView;

    SimpleDraweeView mAvatarDrawee;

    CircleImageView mCircleImage;

    View mNickView;

    TextView mNickText;

    View mGenderView;

    TextView mGenderText;

    View mBirthdayView;

    TextView mBirthdayText;

    View mPlaceView;

    TextView mPlaceText;

    View mSignatureView;

    TextView mSignatureText;

    private WebUser mWebUser;
    
    /**
     * Rebuilt on every birthday click, so each new picker opens at the birthday currently stored
     * in mUser.
     */
    private DatePickerDialog mDatePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置内容布局
        setMyContentView(R.layout.activity_my_edit);
        ButterKnife.bind(this);

        mWebUser = new WebUser(mContext);

        // initView assigns mUser, which the listeners set up next rely on when they fire.
        initView();
        initListener();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        mUser = CosmoApp.getInstance().getCurrentUser();
        // With no current user, the rows keep the texts from the layout, and only the title is
        // set.
        if (mUser != null) {
            CommonUtils.setWebDraweeImage(mAvatarDrawee, mUser.getAvatar());
            mNickText.setText(mUser.getNickName());
            // Any gender value other than User.MALE is shown as female.
            mGenderText.setText(mUser.getGender() == User.MALE ? R.string.male : R.string.female);
            mBirthdayText.setText(mUser.getBirthday());
            mPlaceText.setText(mUser.getRegion());
            mSignatureText.setText(mUser.getSignature());
        }
        setMyTitle(R.string.personal_information);
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        // 左上角返回功能键
        setMyLeftImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish runs only inside the callback, so the screen stays open until the update
                // answers. The code is not checked, so a failed update still closes the screen.
                mWebUser.updateUser(mUser, new WebResultCallBack() {
                    @Override
                    public void resultGot(int code, JSONObject data, String desc) throws JSONException {
                        finish();
                    }
                });
            }
        });
        // 头像
        mAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyEditActivity.this, ScaleImagePickerActivity.class);
                startActivityForResult(intent, CosmoConstant.REQUEST_EDIT_AVATAR);
            }
        });
        // 昵称
        mNickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyEditActivity.this, MyEditNickActivity.class);
                startActivityForResult(intent, CosmoConstant.REQUEST_EDIT_NICK);
            }
        });
        // 性别
        mGenderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyEditActivity.this, MyEditGenderActivity.class);
                startActivityForResult(intent, CosmoConstant.REQUEST_EDIT_GENDER);
            }
        });
        // 生日
        mBirthdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The picker's months start at zero, while mUser stores them starting at one. A
               // stored month of 5 opens the picker at index 4, and picking that month returns
               // monthOfYear 4, which is saved as 5.
               mDatePickerDialog = new DatePickerDialog(mContext
                    ,new DatePickerDialog.OnDateSetListener() {
                       @Override
                       public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                           mUser.setBirthday(year, monthOfYear + 1, dayOfMonth);
                           mBirthdayText.setText(mUser.getBirthday());
                       }
                   }, mUser.getBirthdayYear(), mUser.getBirthdayMonth() - 1, mUser.getBirthdayDay());
                // 防止选择未来日期
                mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                mDatePickerDialog.show();
            }
        });
        // 地区
        mPlaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyEditActivity.this, MyEditProvinceActivity.class);
                startActivityForResult(intent, CosmoConstant.REQUEST_EDIT_REGION);
            }
        });
        // 签名
        mSignatureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyEditActivity.this, MyEditSignatureActivity.class);
                startActivityForResult(intent, CosmoConstant.REQUEST_EDIT_SIGNATURE);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so the default handling does not close the
                // screen before the upload. Every other key goes to the superclass.
                mWebUser.updateUser(mUser, new WebResultCallBack() {
                    @Override
                    public void resultGot(int code, JSONObject data, String desc) throws JSONException {
                        finish();
                    }
                });
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled editors change nothing here. The "update_me_fragment" flag is raised for any
        // request code that comes back with RESULT_OK.
        if (resultCode == RESULT_OK) {
            CosmoApp.getInstance().setFlagMap("update_me_fragment", true);
            switch (requestCode) {
                case CosmoConstant.REQUEST_EDIT_AVATAR:
                    // Each case re-reads only its own field from mUser, so an unlisted request
                    // code still sets the flag but refreshes no text.
                    CommonUtils.setWebDraweeImage(mAvatarDrawee, mUser.getAvatar());
                    break;
                case CosmoConstant.REQUEST_EDIT_NICK:
                    mNickText.setText(mUser.getNickName());
                    break;
                case CosmoConstant.REQUEST_EDIT_GENDER:
                    mGenderText.setText(mUser.getGenderName());//不是英文，getGender()返回的是1或2
                    break;
                case CosmoConstant.REQUEST_EDIT_REGION:
                    // A region result refreshes the signature text as well as the place text.
                    mPlaceText.setText(mUser.getRegion());
                    mSignatureText.setText(mUser.getSignature());
                    break;
                case CosmoConstant.REQUEST_EDIT_SIGNATURE:
                    mSignatureText.setText(mUser.getSignature());
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on first start and on every return to this screen. Whenever CosmoApp holds a living
        // place, that value overrides the place text and is written into the current user's
        // region. MyEditCityActivity sets this value when a city is tapped.
        if (CosmoApp.getInstance().getCurrentLivingPlace() != null) {
            mPlaceText.setText(CosmoApp.getInstance().getCurrentLivingPlace());
            CosmoApp.getInstance().getCurrentUser().setRegion(CosmoApp.getInstance().getCurrentLivingPlace());
        }
    }
}
