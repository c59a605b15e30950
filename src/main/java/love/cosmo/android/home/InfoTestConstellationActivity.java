/*
 * Shows the values of a LuckDetail passed in the launching intent under the key "luckDetail".
 * onCreate binds the views, loads two fonts from the app's assets and applies them, writes the
 * detail's values into the matching text views, and makes the back image finish the screen.
 * onDestroy releases the bound views.
 */
package love.cosmo.android.home;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.entity.LuckDetail;

public class InfoTestConstellationActivity extends AppCompatActivity {

  ImageView mSignBack;
  TextView mAllScore;
  TextView mAllScoreNum;
  TextView mHealth;
  TextView mHealthNum;
  TextView mLuck;
  TextView mLuckNum;
  TextView mPeach;
  TextView mPeachNum;
  TextView mLuckyColorText;
  TextView mLuckyColor;
  TextView mPeople;
  TextView mPeopleNum;
  TextView mLuckyLocation;
  TextView mLuckyLocation_;
  TextView mTodayLuckText;
  TextView mTomorrowLuckText;
  private LuckDetail mLuckDetail;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_info_test_constellation);
    ButterKnife.bind(this);
    // The intent must carry extras. getExtras returns null when there are none, and a missing key
    // gives a null detail that fails at the first getter below.
    mLuckDetail = (LuckDetail) getIntent().getExtras().getSerializable("luckDetail");
    Typeface typeFace1 = Typeface.createFromAsset(getAssets(), "fonts/HanGuang.ttf");
    Typeface typeFace2 = Typeface.createFromAsset(getAssets(), "fonts/ZQ.ttf");
    // The first font styles only the total-score pair. The second styles the other listed views,
    // while the today and tomorrow texts keep the layout's font.
    mAllScore.setTypeface(typeFace1);
    mAllScoreNum.setTypeface(typeFace1);
    mHealth.setTypeface(typeFace2);
    mHealthNum.setTypeface(typeFace2);
    mLuck.setTypeface(typeFace2);
    mLuckNum.setTypeface(typeFace2);
    mLuckyColor.setTypeface(typeFace2);
    mLuckyColorText.setTypeface(typeFace2);
    mLuckyLocation.setTypeface(typeFace2);
    mLuckyLocation_.setTypeface(typeFace2);
    mPeach.setTypeface(typeFace2);
    mPeachNum.setTypeface(typeFace2);
    mPeople.setTypeface(typeFace2);
    mPeopleNum.setTypeface(typeFace2);
    // String.valueOf makes sure setText gets text, because a bare int would select the overload
    // that looks up a string resource.
    mAllScoreNum.setText(String.valueOf(mLuckDetail.getTotal()));
    mHealthNum.setText(String.valueOf(mLuckDetail.getHealth()));
    mPeachNum.setText(String.valueOf(mLuckDetail.getLove()));
    mPeopleNum.setText(String.valueOf(mLuckDetail.getRenpin()));
    mLuckyColor.setText(mLuckDetail.getColor_name());
    mLuckNum.setText(String.valueOf(mLuckDetail.getNum()));
    mTodayLuckText.setText(mLuckDetail.getLuck_today());
    mTomorrowLuckText.setText(mLuckDetail.getLuck_tomorrow());
    mLuckyLocation_.setText(mLuckDetail.getDirection());
    initView();
  }

  private void initView() {
    mSignBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Nulls the bound view fields after the activity has been destroyed.
    ButterKnife.unbind(this);
  }
}
