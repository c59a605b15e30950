/*
 * Lets the user pick male or female for the current user. A marker shows the selected row. Tapping
 * either row writes the gender into CosmoApp's current user, returns RESULT_OK and finishes.
 * MyEditActivity then refreshes its gender text, and the new value reaches the server only through
 * that screen's upload when the user leaves it.
 */
package love.cosmo.android.mine.login;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.web.WebUser;

public class MyEditGenderActivity extends BaseUIActivity {

    private User mUser;

    private WebUser mWebUser;

    View mMaleView;

    View mMaleChooseView;

    View mFemaleView;

    View mFemaleChooseView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebUser = new WebUser(mContext);
        // 设置内容布局
        setMyContentView(R.layout.activity_my_edit_gender);
        ButterKnife.bind(this);

        // 初始化当前用户对象
        mUser = CosmoApp.getInstance().getCurrentUser();

        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        setMyTitle(R.string.gender);
        // 设置性别框显示
        if (mUser.getGender() == User.FEMALE) {
            mMaleChooseView.setVisibility(View.GONE);
            mFemaleChooseView.setVisibility(View.VISIBLE);
        }
        // 设置点击事件监听
        mMaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaleChooseView.setVisibility(View.VISIBLE);
                mFemaleChooseView.setVisibility(View.GONE);
                // setResult must come before finish so that the calling screen receives RESULT_OK
                // and re-reads the gender. Switching the markers is barely visible, since the
                // screen closes straight away.
                CosmoApp.getInstance().getCurrentUser().setGender(User.MALE);
                setResult(RESULT_OK);
                finish();
            }
        });
        mFemaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaleChooseView.setVisibility(View.GONE);
                mFemaleChooseView.setVisibility(View.VISIBLE);
                CosmoApp.getInstance().getCurrentUser().setGender(User.FEMALE);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
