/*
 * Shows one constellation fortune result handed over by the previous screen. onCreate inflates the
 * layout, binds the view fields through ButterKnife and reads a serialized LuckDetail from the
 * Intent extras. It then applies two asset fonts, copies the detail's values into the value text
 * views and makes the back image close the screen. onDestroy releases the bindings again.
 */
package love.cosmo.android.info;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.entity.LuckDetail;

/**
 * 星座测试详情
 */

public class InfoTestConstellationActivity extends AppCompatActivity {

    /**
     * Most rows below are a label view plus a value view. In onCreate only the value views (the
     * *Num views, mLuckyColor and mLuckyLocation_) receive text, and the labels keep the text set
     * in the layout.
     */
    @Bind(R.id.all_score_num)
    TextView mAllScoreNum;
    //整体运势
    @Bind(R.id.all_score)
    TextView mAllScore;

    @Bind(R.id.health)
    TextView mHealth;
    @Bind(R.id.health_num)
    TextView mHealthNum;

    @Bind(R.id.luck)
    TextView mLuck;
    @Bind(R.id.luck_num)
    TextView mLuckNum;

    @Bind(R.id.peach)
    TextView mPeach;
    @Bind(R.id.peach_num)
    TextView mPeachNum;

    @Bind(R.id.lucky_color_text)
    TextView mLuckyColorText;
    @Bind(R.id.lucky_color)
    TextView mLuckyColor;

    @Bind(R.id.people)
    TextView mPeople;
    @Bind(R.id.people_num)
    TextView mPeopleNum;

    @Bind(R.id.lucky_location)
    TextView mLuckyLocation;
    @Bind(R.id.lucky_location_)
    TextView mLuckyLocation_;

    @Bind(R.id.today_luck_text)
    TextView mTodayLuckText;
    @Bind(R.id.tomorrow_luck_text)
    TextView mTomorrowLuckText;

    @Bind(R.id.sign_back)
    ImageView mSignBack;

    private LuckDetail luckDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_test_constellation);
        // Binding has to follow setContentView, because the ids are looked up in the inflated
        // layout. The next line needs the Intent to carry extras with a LuckDetail under
        // "luckDetail"; without one, the setText calls below fail on a null detail.
        ButterKnife.bind(this);
        // 从前一个页面传过来的 luckDetail
        luckDetail = (LuckDetail) getIntent().getExtras().getSerializable("luckDetail");



        //字体
        Typeface hanGuang = Typeface.createFromAsset(getAssets(), "fonts/HanGuang.ttf");
        // Both fonts are read from the APK assets on every onCreate. The two overall-score views
        // get HanGuang and the index rows get ZQ, while the today and tomorrow texts keep the
        // default typeface.
        Typeface ZQ = Typeface.createFromAsset(getAssets(), "fonts/ZQ.ttf");
        mAllScoreNum.setTypeface(hanGuang);
        mAllScore.setTypeface(hanGuang);
        mHealth.setTypeface(ZQ);
        mHealthNum.setTypeface(ZQ);
        mLuck.setTypeface(ZQ);
        mLuckNum.setTypeface(ZQ);
        mPeach.setTypeface(ZQ);
        mPeachNum.setTypeface(ZQ);
        mLuckyColorText.setTypeface(ZQ);
        mLuckyColor.setTypeface(ZQ);
        mPeople.setTypeface(ZQ);
        mPeopleNum.setTypeface(ZQ);
        mLuckyLocation.setTypeface(ZQ);
        mLuckyLocation_.setTypeface(ZQ);

        // 总运势
        mAllScoreNum.setText(String.valueOf(luckDetail.getTotal()));
        // 给指数赋值
        mHealthNum.setText(String.valueOf(luckDetail.getHealth()));
        // String.valueOf makes setText take the CharSequence overload. If a getter returned a bare
        // int, setText would look it up as a string resource id instead.
        mPeachNum.setText(String.valueOf(luckDetail.getLove()));
        mPeopleNum.setText(String.valueOf(luckDetail.getRenpin()));
        // 幸运色
        mLuckyColor.setText(luckDetail.getColor_name());
        // 幸运数字
        mLuckNum.setText(String.valueOf(luckDetail.getNum()));
        // 今日运势
        mTodayLuckText.setText(luckDetail.getLuck_today());
        mTomorrowLuckText.setText(luckDetail.getLuck_tomorrow());

        // The direction goes into mLuckyLocation_, the value view, while mLuckyLocation keeps its
        // label text.
        mLuckyLocation_.setText(luckDetail.getDirection());

        initBackButton();
    }

    //返回按钮
    private void initBackButton(){
        mSignBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() closes this activity and returns to whatever screen started it.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind runs the binder's unbind, which nulls every bound view field.
        ButterKnife.unbind(this);
    }
}
