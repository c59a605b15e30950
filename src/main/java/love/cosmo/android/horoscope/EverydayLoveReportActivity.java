/*
 * Shows the daily love report for the first of the user's saved profiles and offers the full
 * report for purchase. onCreate posts to GET_USERS_URL. A reply with status 0 fills
 * mCeceUserInfos, and loadHeadView passes entry 0 to loadData. loadData posts to REPORT_PART_URL
 * with reportType love and fills the price and text views. mPrice is shared between that reply and
 * the buy button, which forwards it to AddStarPersonActivity. Failures and non-zero statuses leave
 * the views unchanged.
 */
package love.cosmo.android.horoscope;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class EverydayLoveReportActivity extends AppCompatActivity {
    ImageView mImage1;
    TextView mStartText;
    TextView mTitle;
    TextView mText1;
    LinearLayout mHoroscopeBuyBtn;
    TextView mPriceText;
    ImageView mBannerActivityBack;

    public static final String GET_USERS_URL = "api/user/cece/infoList";
    private static final String REPORT_PART_URL = "api/user/cece/report";

    private Context mContext;
    private List<CeceUserInfo> mCeceUserInfos;
    /**
     * Price from the most recent report reply. It stays 0.0 until a reply arrives, so a tap before
     * that sends 0.0.
     */
    private double mPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everyday_love_report);
        ButterKnife.bind(this);

        mContext = this;
        mPrice = 0.00;
        mCeceUserInfos = new ArrayList<>();

        loadHeadView();
        // Shows a placeholder until the fixed cover image has loaded.
        Glide.with(mContext).load("http://media.example/img/cover/love-b39d4e67-112f-41ae-9964-c368d3f212aa.jpg").placeholder(R.drawable.img_show_default_1).crossFade(1000).dontAnimate().into(mImage1);

        mBannerActivityBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mHoroscopeBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends intentType 1, reportType love and the current price as direct extras. The
                // fragment's see-all buttons open the same activity with intentType 0.
                Intent intent = new Intent(mContext,AddStarPersonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("intentType",1);
                bundle.putString("reportType","love");
                bundle.putDouble("price",mPrice);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the love report for one profile. The reply must contain data.price and a ceceData
     * array in which item 0 has start, and item 1 has title and text.
     */
    private void loadData(CeceUserInfo ceceUserInfo) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("ceceUserInfoId", ceceUserInfo.getId());
        params.addBodyParameter("agent", "android");
        params.addBodyParameter("reportType","love");
        WebUtils.getPostResultString(params, REPORT_PART_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                final String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jo = new JSONObject(result);
                        if (jo.getInt("status") == 0) {
                            JSONObject jsonObject = jo.getJSONObject("data");
                            mPrice = jsonObject.getDouble("price");
                            // Concatenation prints the double in Java's decimal form. For example,
                            // 9.9 becomes "9.9元" and 10 becomes "10.0元".
                            mPriceText.setText(mPrice+"元");

                            JSONArray jsonArray = jsonObject.getJSONArray("ceceData");
                            // Fields are read in order. If item 1 is missing, the JSONException is
                            // thrown after the price and the start text are already shown.
                            JSONObject object = jsonArray.getJSONObject(0);
                            mStartText.setText(object.getString("start"));

                            JSONObject object1 = jsonArray.getJSONObject(1);
                            mTitle.setText(object1.getString("title"));
                            mText1.setText(object1.getString("text"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    /**
     * Fetches the profile list only to choose a profile and builds no cards. Only entry 0 is used,
     * so an empty dataList means no report is requested.
     */
    private void loadHeadView() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        WebUtils.getPostResultString(params, GET_USERS_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                final String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jo = new JSONObject(result);
                        if (jo.getInt("status") == 0) {
                            // Cleared before refilling. loadHeadView is called only from onCreate,
                            // so the list holds one reply.
                            mCeceUserInfos.clear();
                            JSONArray ja = jo.getJSONArray("dataList");
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject obj = ja.getJSONObject(i);
                                final CeceUserInfo ceceUserInfo = new CeceUserInfo(obj);
                                mCeceUserInfos.add(ceceUserInfo);
                            }

                            if(mCeceUserInfos != null && mCeceUserInfos.size() >= 1){
                                loadData(mCeceUserInfos.get(0));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }
}
