/*
 * Shows a paid marriage report preview. onCreate binds views, loads a fixed cover image and posts
 * the user uuid to the info list path. If that list comes back non-empty, the first entry's id
 * drives a second request for the report part. Its reply fills the price, the opening text, the
 * male and female percentages and one text line, then sizes two percentage bars once layout runs.
 * The buy button opens AddStarPersonActivity with the report type and the latest price. onDestroy
 * unbinds the views so that a late reply can detect this through mPriceText.
 */
package love.cosmo.android.horoscope;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.CeceUserInfo;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EverydayLuckyReportActivity extends AppCompatActivity {
    @Bind(R.id.image_1)
    ImageView mImage1;

    @Bind(R.id.male_percent_text)
    TextView mMalePercentText;
    @Bind(R.id.male_percent_back_part)
    View mMalePercentBackPart;
    @Bind(R.id.male_percent_back_all) //父布局
    RelativeLayout mMalePercentBackAll;

    @Bind(R.id.female_percent_text)
    TextView mFemalePercentText;
    @Bind(R.id.female_percent_back_part)
    View mFemalePercentBackPart;
    @Bind(R.id.female_percent_back_all) //父布局
    RelativeLayout mFemalePercentBackAll;

    @Bind(R.id.horoscope_buy_btn)
    LinearLayout mHoroscopeBuyBtn;
    @Bind(R.id.start_text)
    TextView mStartText;
    @Bind(R.id.text1)
    TextView mText1;

    @Bind(R.id.price_text)
    TextView mPriceText;

    /**
     * Holds the activity itself; it is set in onCreate before any request or Glide call.
     */
    private Context mContext;
    @Bind(R.id.banner_activity_back)
    ImageView mBannerActivityBack;
    /**
     * Filled from the info list reply in loadHeadView; only the first entry is used for the report
     * request.
     */
    private List<CeceUserInfo> mCeceUserInfos;
    public static final String GET_USERS_URL = "api/user/cece/infoList";
    /**
     * Report part path; loadData posts to it only after the info list reply.
     */
    private static final String REPORT_PART_URL = "api/user/cece/report";

    /**
     * Price from the report reply. It stays 0 until that reply arrives, so tapping buy earlier
     * passes 0.
     */
    private double mPrice;
    /**
     * Fractions for the male and female bars. Each is multiplied by 100 for its label and by the
     * container width for its bar; the 0.5 default stands until the reply replaces it.
     */
    private double malePercent = 0.5;
    private double femalePercent = 0.5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everyday_lucky_report);
        ButterKnife.bind(this);
        mContext = this;
        mPrice = 0;
        // The list must exist before loadHeadView's callback clears and fills it.
        mCeceUserInfos = new ArrayList<>();
        // Starts the request chain; loadData and loadPercentView run only from the callbacks that
        // follow.
        loadHeadView();
        Glide.with(mContext)
                .load("http://images.example/img/cover/marriage-4f047c6a-14eb-4653-be31-03a599a5d2a1.jpg")
                .placeholder(R.drawable.img_show_default_1)
                .crossFade(1000)
                .dontAnimate()
                .into(mImage1);
        mBannerActivityBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EverydayLuckyReportActivity.this.finish();
            }
        });
        mHoroscopeBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras repeat the report type used in the request and carry the price stored
                // at tap time.
                Intent intent = new Intent(mContext, AddStarPersonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("intentType", 1);
                bundle.putString("reportType", "marriage");
                bundle.putDouble("price", mPrice);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Adds a global layout listener to each container. On every layout pass, the bar's width is
     * set to the container's width times its fraction, truncated to int. For example, 600 px at
     * 0.35 gives 210 px. The listeners stay registered, so later layout passes reapply the widths
     * with the current fractions.
     */
    private void loadPercentView() {
        /**
         * 男生
         */
        ViewTreeObserver vtoMalePercentAll = mMalePercentBackAll.getViewTreeObserver();
        vtoMalePercentAll.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int mMalePercentAllWidth = mMalePercentBackAll.getWidth();
                // A fresh LayoutParams has no alignment rules or margins, only this width and a
                // height that matches the container.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        (int) (mMalePercentAllWidth * malePercent),
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );
                mMalePercentBackPart.setLayoutParams(lp);
            }
        });
        /**
         * 女生
         */
        ViewTreeObserver vtoFemalePercentAll = mFemalePercentBackAll.getViewTreeObserver();
        vtoFemalePercentAll.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int mFemalePercentAllWidth = mFemalePercentBackAll.getWidth();
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        (int) (mFemalePercentAllWidth * femalePercent),
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );
                mFemalePercentBackPart.setLayoutParams(lp);
            }
        });
    }

    /**
     * Posts the user uuid, the chosen person's id, the agent and the report type. On status 0 it
     * fills the price and the report views, then sizes the bars.
     */
    private void loadData(CeceUserInfo ceceUserInfo) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("ceceUserInfoId", ceceUserInfo.getId());
        params.addBodyParameter("agent", "android");
        params.addBodyParameter("reportType","marriage");
        WebUtils.getPostResultString(params, REPORT_PART_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // The views are unbound when the screen was left before the answer.
                if (mPriceText == null) {
                    return;
                }
                String resultJson = responseInfo.result.toString();
                if (resultJson != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultJson);
                        if (jsonObject.getInt("status") == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // The label appends "元" to the double as printed, so 9.9 shows as
                            // "9.9元".
                            mPrice = data.getDouble("price");
                            mPriceText.setText(mPrice + "元");
                            // ceceData is read by position: 0 is an object with "start", 1 and 2
                            // are the male and female fractions, and 3 is an array whose first
                            // string goes to mText1.
                            JSONArray ceceData = data.getJSONArray("ceceData");
                            JSONObject ceceData1 = ceceData.getJSONObject(0);
                            mStartText.setText(ceceData1.getString("start"));
                            malePercent = ceceData.getDouble(1);
                            femalePercent = ceceData.getDouble(2);
                            // The int cast truncates, so 0.456 shows as "45%".
                            mMalePercentText.setText((int) (malePercent * 100) + "%");
                            mFemalePercentText.setText((int) (femalePercent * 100) + "%");
                            JSONArray ceceData3 = ceceData.getJSONArray(3);
                            mText1.setText(ceceData3.getString(0));
                            // This runs after both fractions are stored, so the first layout pass
                            // already uses the reply's values rather than 0.5.
                            loadPercentView();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Fetches the user's info list. A status 0 reply replaces the list's contents and starts the
     * report request for the first entry.
     */
    private void loadHeadView() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        WebUtils.getPostResultString(params, GET_USERS_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // No binding check is needed here: this callback touches only mCeceUserInfos, and
                // loadData's own callback checks the views.
                String resultJson = responseInfo.result.toString();
                if (resultJson != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultJson);
                        if (jsonObject.getInt("status") == 0) {
                            // Clearing first keeps entries from a previous reply from piling up.
                            mCeceUserInfos.clear();
                            JSONArray dataList = jsonObject.getJSONArray("dataList");
                            for (int i = 0; i < dataList.length(); i++) {
                                JSONObject object = dataList.getJSONObject(i);
                                CeceUserInfo ceceUserInfo = new CeceUserInfo(object);
                                mCeceUserInfos.add(ceceUserInfo);
                            }
                            // With an empty list no report request is sent, so the price stays 0
                            // and the texts keep their layout values.
                            if (!mCeceUserInfos.isEmpty()) {
                                loadData(mCeceUserInfos.get(0));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields; loadData's callback checks mPriceText against null before using
        // any view.
        ButterKnife.unbind(this);
    }
}
