/*
 * Shows the mate report preview together with its price and a buy button. onCreate binds the
 * views, loads a fixed cover image and starts loadHeadView, which fetches the user's list of
 * person entries. When that list comes back non-empty, loadData fetches the report for its first
 * entry and fills the price, opening text, title and body. The buy button opens
 * AddStarPersonActivity with intentType 1, reportType "mate" and whatever price is held at the
 * moment of the tap. loadData is called only from loadHeadView's callback, so the two requests
 * always run in that order.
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

/**
 * 配型检测 详情
 */

public class EverydayMateReportActivity extends AppCompatActivity {
    /**
     * Report request path, used by loadData.
     */
    private final static String REPORT_PART_URL = "api/user/cece/report";
    /**
     * Person list request path, used by loadHeadView.
     */
    public static final String GET_USERS_URL = "api/user/cece/infoList";

    ImageView mImage1;
    TextView mStartText;
    TextView mText1;
    LinearLayout mHoroscopeBuyBtn;
    TextView mTitle;
    TextView mPriceText;
    ImageView mBannerActivityBack;

    private Context mContext;
    /**
     * Starts at 0 and is replaced only by a successful report reply. A tap on the buy button
     * before that reply therefore passes 0.
     */
    private double mPrice;
    /**
     * Refilled on each successful list reply. Only its first entry is used.
     */
    private List<CeceUserInfo> mCeceUserInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everyday_mate_report);
        ButterKnife.bind(this);
        mContext = this;
        mPrice = 0;
        mCeceUserInfos = new ArrayList<>();
        // Starts the list request, and a successful list reply then starts the report request.
        loadHeadView();
        Glide.with(mContext)
                .load("http://cosmolove.image.alimmdn.com/img/cover/mate-c571eba7-bef7-4f96-b313-997355a9e053.jpg")
                .placeholder(R.drawable.img_show_default_1)
                .crossFade(1000)
                .dontAnimate()
                .into(mImage1);
        mBannerActivityBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EverydayMateReportActivity.this.finish();
            }
        });
        mHoroscopeBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AddStarPersonActivity receives intentType 1, reportType "mate" and the current
                // mPrice as a double.
                Intent intent = new Intent(mContext, AddStarPersonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("intentType", 1);
                bundle.putString("reportType", "mate");
                bundle.putDouble("price", mPrice);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the "mate" report for one person entry, sending the user uuid, the entry's id and
     * the agent "android". A reply with status 0 must hold data.price and data.ceceData, with an
     * object carrying "start" at index 0 and an object carrying "title" and "text" at index 1.
     * Other entries are not read.
     */
    private void loadData(CeceUserInfo ceceUserInfo) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("ceceUserInfoId", ceceUserInfo.getId());
        params.addBodyParameter("agent", "android");
        params.addBodyParameter("reportType", "mate");
        WebUtils.getPostResultString(params, REPORT_PART_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String resultString = responseInfo.result.toString();
                if (resultString != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultString);
                        if (jsonObject.getInt("status") == 0) {
                            JSONObject jsonObject0 = jsonObject.getJSONObject("data");
                            mPrice = jsonObject0.getDouble("price");
                            // A double joined to a string keeps its decimal form. For example, 9.9
                            // shows as "9.9元" and 10 shows as "10.0元".
                            mPriceText.setText(mPrice + "元");
                            JSONArray dataArray = jsonObject0.getJSONArray("ceceData");
                            JSONObject jsonObject00 = dataArray.getJSONObject(0);
                            mStartText.setText(jsonObject00.getString("start"));
                            JSONObject jsonObject10 = dataArray.getJSONObject(1);
                            mTitle.setText(jsonObject10.getString("title"));
                            mText1.setText(jsonObject10.getString("text"));
                        }
                    } catch (JSONException e) {
                        // Fields set before the failing key, such as mPrice, keep their new
                        // values.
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
     * 用户列表
     */
    private void loadHeadView() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        WebUtils.getPostResultString(params, GET_USERS_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String resultString = responseInfo.result.toString();
                if (resultString != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultString);
                        if (jsonObject.getInt("status") == 0) {
                            // Clearing first keeps a repeated reply from adding duplicate entries.
                            mCeceUserInfos.clear();
                            JSONArray dataList = jsonObject.getJSONArray("dataList");
                            for (int i = 0; i < dataList.length(); i++) {
                                JSONObject jsonObject1 = dataList.getJSONObject(i);
                                CeceUserInfo ceceUserInfo = new CeceUserInfo(jsonObject1);
                                mCeceUserInfos.add(ceceUserInfo);
                            }
                            // With an empty list no report is requested, so the price stays 0 and
                            // the texts keep their layout defaults.
                            if (!mCeceUserInfos.isEmpty()) {
                                loadData(mCeceUserInfos.get(0));//拿到默认用户的报告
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
}
