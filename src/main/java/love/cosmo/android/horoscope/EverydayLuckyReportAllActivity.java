/*
 * Shows the detailed report for one order. onCreate binds the views, reads orderNo from the
 * launching intent, sends one POST for the report detail and loads a fixed cover image. On a reply
 * with status 0, the callback points the WebView at a chart page for the same user and order. It
 * then fills texts, two percentages and two row lists from fixed positions of the reply's "data"
 * array. loadPercentView turns the two parsed fractions into bar widths once layout gives the
 * tracks a width. onDestroy unbinds the views, which the callback detects through its null check
 * on mWebView.
 */
package love.cosmo.android.horoscope;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好运报告 详情
 */

public class EverydayLuckyReportAllActivity extends AppCompatActivity {
    /**
     * Relative path handed to WebUtils.getPostResultString together with the request parameters.
     */
    public static final String REPORT_DETAIL_URL = "api/user/cece/report/detail";
    ImageView mImage1;
    TextView mStartText;
    TextView mMalePercentText;
    View mMalePercentBackPart;
    RelativeLayout mMalePercentBackAll;
    TextView mFemalePercentText;
    View mFemalePercentBackPart;
    RelativeLayout mFemalePercentBackAll;
    TextView mText1;
    WebView mWebView;
    LinearLayout mLinearLayoutOne;
    TextView mText2;
    LinearLayout mLinearLayoutTwo;
    TextView mText3;
    TextView mText4;
    ImageView mBannerActivityBack;

    private Context mContext;
    /**
     * These are fractions, where 1.0 means full. They stay at 0.5 until a reply overwrites them,
     * and the layout listeners read them at each layout pass. They are not clamped, so for example
     * 0.73 shows as "73%" and a bar 73% as wide as its track.
     */
    private double malePercent = 0.5;
    private double femalePercent = 0.5;

    /**
     * Taken from the launching intent. It is sent in the POST and also placed in the chart page's
     * query string.
     */
    private String mOrderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everyday_lucky_report_all);
        ButterKnife.bind(this);
        mContext = this;
        Bundle bundle = this.getIntent().getExtras();
        // Bundle.getString returns null when the intent carries no "orderNo" entry. That null
        // would then be sent as the order number.
        mOrderNo = bundle.getString("orderNo");
        // The request is asynchronous. Its callback fills the views, so until it succeeds the
        // screen shows the layout's defaults.
        loadData();
        // The cover address is fixed and does not depend on the order. The placeholder drawable
        // shows until the image arrives.
        Glide.with(mContext)
                .load("http://cosmolove.image.alimmdn.com/img/cover/marriage-4f047c6a-14eb-4653-be31-03a599a5d2a1.jpg")
                .placeholder(R.drawable.img_show_default_1)
                .crossFade(1000)
                .dontAnimate()
                .into(mImage1);
        mBannerActivityBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing leads to onDestroy, which unbinds the views. A reply that arrives
                // afterwards then sees mWebView as null and does nothing.
                EverydayLuckyReportAllActivity.this.finish();
            }
        });
    }

    /**
     * Posts the user uuid and the order number, then fills the screen from the reply. The reply is
     * expected to look like {"status":0,"data":[...]}, and entries 0 to 3 and 6 to 10 of "data"
     * are read by position. Entries 4 and 5 are never read. Any missing index, missing key or
     * wrong type throws a JSONException, which is caught below. Views filled before that point
     * keep their new content.
     */
    private void loadData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("orderNo", mOrderNo);
        WebUtils.getPostResultString(params, REPORT_DETAIL_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String resultString = responseInfo.result.toString();
                Log.e("lllllllllll","kkkkkkkkkkk" + resultString);
                // The views are unbound when the screen was left before the answer.
                if (resultString != null && mWebView != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultString);
                        // Only status 0 updates anything. Any other status leaves the screen as
                        // laid out.
                        if (jsonObject.getInt("status") == 0) {
                            //WebSetting
                            mWebView.getSettings().setDomStorageEnabled(true);
                            mWebView.getSettings().setBuiltInZoomControls(false);
                            // JavaScript and DOM storage are turned on for the chart page. The
                            // wide viewport with overview mode fits the page to the view's width,
                            // and the text zoom shrinks text to 80%.
                            mWebView.getSettings().setJavaScriptEnabled(true);
                            mWebView.getSettings().setTextZoom(80);
                            mWebView.getSettings().setUseWideViewPort(true);
                            mWebView.getSettings().setBlockNetworkImage(false);
                            mWebView.setWebChromeClient(new WebChromeClient());
                            mWebView.getSettings().setLoadWithOverviewMode(true);
                            // Uses the same uuid and orderNo as the POST. Both are appended to the
                            // query as they are.
                            mWebView.loadUrl(WebUtils.BASE_WEB_URL + "marriageChart.html?userUuid=" + AppUtils.getUuid(mContext) + "&orderNo=" + mOrderNo);
                            mWebView.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    // Every link the page follows is loaded in this same WebView.
                                    // Returning true tells the WebView that the app has handled
                                    // the navigation itself.
                                    view.loadUrl(url);
                                    return true;
                                }

                                @Override
                                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                    // On any SSL error the load is cancelled, so a page whose
                                    // certificate fails is not shown.
                                    handler.cancel();
                                }
                            });
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            //0 文案
                            JSONObject jsonObject0 = jsonArray.getJSONObject(0);
                            mStartText.setText(jsonObject0.getString("start"));
                            //1, 男方爱情好运    2, 女方爱情好运
                            malePercent = jsonArray.getDouble(1);
                            femalePercent = jsonArray.getDouble(2);
                            // The cast truncates rather than rounds. For example, 0.734 becomes
                            // 73.4 and then "73%", and 0.999 becomes "99%".
                            mMalePercentText.setText((int) (malePercent * 100) + "%");
                            mFemalePercentText.setText((int) (femalePercent * 100) + "%");
                            JSONArray jsonArray3 = jsonArray.getJSONArray(3);
                            mText1.setText(jsonArray3.getString(0));
                            // Called only after both fractions are set, so the first layout pass
                            // after this already uses the server values.
                            loadPercentView();
                            //6 时间点
                            JSONArray jsonArray6 = jsonArray.getJSONArray(6);
                            JSONArray jsonArray60 = jsonArray6.getJSONArray(0);
                            // Clearing first keeps rows from doubling if this block runs again.
                            mLinearLayoutOne.removeAllViews();
                            for (int i = 0; i < jsonArray60.length(); i++) {
                                // Inflating with the parent but attachToRoot set to false gives
                                // the row the parent's layout params without adding it yet.
                                // addView below then adds it exactly once.
                                View view = LayoutInflater.from(mContext).inflate(R.layout.horoscope_time_linearlayout_one, mLinearLayoutOne, false);
                                TextView timeText = (TextView) view.findViewById(R.id.time_text);
                                timeText.setText(jsonArray60.getString(i));
                                mLinearLayoutOne.addView(view);
                            }
                            JSONArray jsonArray7 = jsonArray.getJSONArray(7);
                            JSONArray jsonArray70 = jsonArray7.getJSONArray(0);
                            // Entry 7 is an array of arrays, and only its first inner array's
                            // first string is shown. Entry 8 is a flat array, and only its first
                            // string is shown.
                            mText2.setText(jsonArray70.getString(0));
                            JSONArray jsonArray8 = jsonArray.getJSONArray(8);
                            mText3.setText(jsonArray8.getString(0));
                            //9 按年、月分列的文案
                            JSONObject jsonObject9 = jsonArray.getJSONObject(9);
                            Gson gson = new Gson();
                            // Entry 9 maps a year key to a map of month key to text. Gson's
                            // default map keeps keys in the order they appear in the JSON, so rows
                            // come out year by year with months in reply order.
                            Map<String, Map<String, String>> listMap = gson.fromJson(jsonObject9.toString(), new TypeToken<Map<String, Map<String, String>>>() {
                            }.getType());
                            mLinearLayoutTwo.removeAllViews();
                            for (String keyYear : listMap.keySet()) {
                                Map<String, String> infoMap = listMap.get(keyYear);
                                for (String keyMonth : infoMap.keySet()) {
                                    // For year key "A" and month key "B", the label is "A年B月"
                                    // followed by the long run of spaces.
                                    String timeInfo = keyYear + "年" + keyMonth + "月                                                                                                         ";
                                    View view = LayoutInflater.from(mContext).inflate(R.layout.horoscope_time_linearlayout_two, mLinearLayoutTwo, false);
                                    TextView timeText = (TextView) view.findViewById(R.id.time_text);
                                    TextView textInfo = (TextView) view.findViewById(R.id.text_info);
                                    String textInfoStr = infoMap.get(keyMonth);
                                    textInfo.setText(textInfoStr);
                                    timeText.setText(timeInfo);
                                    mLinearLayoutTwo.addView(view);
                                }
                            }
                            //10 结语
                            JSONObject jsonObject10 = jsonArray.getJSONObject(10);
                            // Entry 10 must be an object with an "end" string.
                            mText4.setText(jsonObject10.getString("end"));
                        }
                    } catch (JSONException e) {
                        // Only the stack trace is printed. Anything filled before the failing key
                        // stays on screen.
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
     * Each bar's part view is sized to track width × fraction, at full height. For example, a
     * track 400 px wide with a fraction of 0.73 gives (int) 292.0 = 292 px. The code waits for a
     * global layout pass because getWidth is 0 before the track is measured. Neither listener is
     * removed, so each later layout pass recomputes the width from the current fields.
     */
    private void loadPercentView() {
        mMalePercentBackAll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int allWifth = mMalePercentBackAll.getWidth();
                // The new RelativeLayout.LayoutParams replaces the part view's previous params
                // completely.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (allWifth * malePercent), RelativeLayout.LayoutParams.MATCH_PARENT);
                mMalePercentBackPart.setLayoutParams(params);
            }
        });
        mFemalePercentBackAll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int allWifth = mFemalePercentBackAll.getWidth();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (allWifth * femalePercent), RelativeLayout.LayoutParams.MATCH_PARENT);
                mFemalePercentBackPart.setLayoutParams(params);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields. The loadData callback relies on this to skip work once the
        // screen is gone.
        ButterKnife.unbind(this);
    }
}
