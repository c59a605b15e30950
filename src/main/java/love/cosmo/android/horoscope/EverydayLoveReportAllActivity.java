/*
 * Shows the full love report for one order. onCreate inflates the layout, binds the views, reads
 * the "orderNo" extra and posts it with the user uuid to the report detail path. The reply's
 * "data" array is unpacked by position into four text views. Meanwhile a fixed cover image loads
 * through Glide, and the back image closes the screen. mOrderNo must be set before loadData runs,
 * because the request reads it.
 */
package love.cosmo.android.horoscope;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import love.cosmo.android.R;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EverydayLoveReportAllActivity extends AppCompatActivity {
    @Bind(R.id.image_1)
    ImageView mImage1;
    @Bind(R.id.start_text)
    TextView mStartText;
    @Bind(R.id.text1)
    TextView mText1;
    @Bind(R.id.text2)
    TextView mText2;
    @Bind(R.id.text3)
    TextView mText3;
    @Bind(R.id.text6)
    TextView mText6;
    @Bind(R.id.banner_activity_back)
    ImageView mBannerActivityBack;

    /**
     * Holds the activity itself; it is set in onCreate before the request or Glide uses it.
     */
    private Context mContext;
    /**
     * Order number taken from the launching intent and sent as the "orderNo" form field.
     */
    private String mOrderNo;
    /**
     * Path handed to WebUtils.getPostResultString together with the form parameters.
     */
    public static final String REPORT_DETAIL_URL = "api/user/cece/report/detail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everyday_love_report_all);
        ButterKnife.bind(this);
        mContext = this;
        // The launching intent must carry an extras bundle with "orderNo": getExtras gives null
        // when there are no extras, and the next line would then throw.
        Bundle extras = getIntent().getExtras();
        mOrderNo = extras.getString("orderNo");
        // The request is asynchronous, so the image and the back listener below are set up before
        // any report text arrives.
        loadData();
        Glide.with(mContext)
                .load("http://images.example/img/cover/love-b39d4e67-112f-41ae-9964-c368d3f212aa.jpg")
                .placeholder(R.drawable.img_show_default_1)
                .crossFade(1000)
                .dontAnimate()
                .into(mImage1);
        mBannerActivityBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EverydayLoveReportAllActivity.this.finish();
            }
        });
    }

    /**
     * Posts userUuid and orderNo as form fields. On a reply with status 0 it fills mStartText,
     * mText1, mText2, mText3 and mText6 in that order.
     */
    private void loadData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("orderNo", mOrderNo);
        WebUtils.getPostResultString(params, REPORT_DETAIL_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String resultJson = responseInfo.result.toString();
                if (resultJson != null) {
                    try {
                        Log.e("ooooooo", "oooooo"+resultJson);
                        JSONObject jsonObject = new JSONObject(resultJson);
                        // Only status 0 fills the views; any other status leaves the layout's own
                        // text, as onFailure does.
                        if (jsonObject.getInt("status") == 0) {

                            // The array is read by position, not by key. Index 0 holds "start"; 1
                            // to 3 are single "text" objects; 4 is an array of text objects; 5 has
                            // a title and a text array; 6 and 7 are title/text pairs; 8 holds
                            // "end". A missing index or key throws, and views filled before that
                            // point keep their text.
                            JSONArray data = jsonObject.getJSONArray("data");
                            JSONObject jo1 = data.getJSONObject(0);
                            mStartText.setText(jo1.getString("start"));

                            String text1 = "";
                            JSONObject jo2 = data.getJSONObject(1);
                            // Every piece ends with "\r\n", so entries a, b and c give
                            // "a\r\nb\r\nc\r\n", three lines with a trailing break.
                            text1 += jo2.getString("text") + "\r\n";
                            JSONObject jo3= data.getJSONObject(2);
                            text1 += jo3.getString("text") + "\r\n";
                            JSONObject jo4= data.getJSONObject(3);
                            text1 += jo4.getString("text") + "\r\n";
                            mText1.setText(text1);

                            // Element 4 is itself an array; when it is empty, mText2 gets an empty
                            // string.
                            JSONArray jo5 = data.getJSONArray(4);
                            String text2 = "";
                            for (int i = 0; i < jo5.length(); i++) {
                                JSONObject jo6 = jo5.getJSONObject(i);
                                text2 += jo6.getString("text") + "\r\n";
                            }
                            mText2.setText(text2);

                            JSONObject jo7 = data.getJSONObject(5);
                            // mText3 joins three sections. First comes element 5's title, then
                            // each string of its "text" array. After that come the title and text
                            // of elements 6 and 7, each on its own line.
                            String text3 = jo7.getString("title") + "\r\n";
                            JSONArray jo8 = jo7.getJSONArray("text");
                            for (int i = 0; i < jo8.length(); i++) {
                                text3 += jo8.getString(i) + "\r\n";
                            }
                            JSONObject jo9 = data.getJSONObject(6);
                            text3 += jo9.getString("title") + "\r\n";
                            text3 += jo9.getString("text") + "\r\n";
                            JSONObject jo10 = data.getJSONObject(7);
                            text3 += jo10.getString("title") + "\r\n";
                            text3 += jo10.getString("text") + "\r\n";
                            mText3.setText(text3);

                            // The closing text comes from the last element, index 8.
                            JSONObject jo11 = data.getJSONObject(8);
                            mText6.setText(jo11.getString("end"));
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
