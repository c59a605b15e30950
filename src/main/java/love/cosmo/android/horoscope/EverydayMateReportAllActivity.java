/*
 * Shows the match report for one order. It reads the order number from the launching intent and
 * posts it, with the user's id, to the report detail endpoint. The text views are then filled from
 * the positional JSON array that comes back. ButterKnife fills the view fields only once bind has
 * run in onCreate, and loadData must come after that because its callback writes into them. Some
 * sections hide both their text view and their paired line image when empty; the cover image loads
 * independently through Glide, and the back arrow closes the screen.
 */
package love.cosmo.android.horoscope;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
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

public class EverydayMateReportAllActivity extends AppCompatActivity {

    /**
     * mLine2 and mLine5 are shown or hidden together with mText2 and mText5; mLine3 is bound but
     * never toggled.
     */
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
    @Bind(R.id.text4)
    TextView mText4;
    @Bind(R.id.text5)
    TextView mText5;
    @Bind(R.id.text6)
    TextView mText6;

    @Bind(R.id.banner_activity_back)
    ImageView mBannerActivityBack;
    @Bind(R.id.line2)
    ImageView mLine2;
    @Bind(R.id.line3)
    ImageView mLine3;
    @Bind(R.id.line5)
    ImageView mLine5;

    /* 匹配报告获取接口*/
    public static final String REPORT_DETAIL_URL = "api/user/cece/report/detail";

    private Context mContext;
    /**
     * Taken from the intent extra orderNo and sent as a request parameter, so the response
     * describes that order's report.
     */
    private String mOrderNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everyday_mate_report_all);
        // Binding must come before loadData and the Glide call, since both write into the bound
        // fields.
        ButterKnife.bind(this);
        mContext = this;
        // getExtras() is dereferenced directly, so the launching intent is expected to carry an
        // extras bundle holding orderNo.
        mOrderNo = getIntent().getExtras().getString("orderNo");
        loadData();
        // The cover URL is the same for every report; the placeholder drawable is shown until the
        // image arrives.
        Glide.with(mContext)
                .load("http://img.example/img/cover/mate-c571eba7-bef7-4f96-b313-997355a9e053.jpg")
                .placeholder(R.drawable.img_show_default_1)
                .crossFade(1000)
                .dontAnimate()
                .into(mImage1);

        mBannerActivityBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }




    /**
     * Posts userUuid and orderNo and parses the reply in onSuccess. The data array is read by
     * position: 0 holds start, 1, 2[0] and 3 feed mText1, 4 feeds mText2, 5 and 6 feed mText3, 7
     * feeds mText4, 8 feeds mText5, and 9 holds end for mText6.
     */
    private void loadData(){
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("orderNo", mOrderNo);
        WebUtils.getPostResultString(params, REPORT_DETAIL_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // A missing key or index, or an element of the wrong type, throws JSONException
                // and ends the parsing. Views set before that point keep their new text, and the
                // later ones stay as the layout left them.
                try{
                    String title= "";
                    String slot3Text = "";
                    String string;
                    String response = responseInfo.result.toString();
                    if(response != null){
                        JSONObject jsonObject = new JSONObject(response);
                        int status = jsonObject.getInt("status");
                        // Only status 0 fills the views; any other status leaves the screen
                        // unchanged.
                        if(status == 0){
                            JSONArray data = jsonObject.getJSONArray("data");
                            JSONObject object = data.getJSONObject(0);
                            String str = object.getString("start");
                            mStartText.setText(str);

                            JSONArray data2 = jsonObject.getJSONArray("data");
                            // Element 4 is a plain string. It is trimmed only to test for blank
                            // content, and the untrimmed string is what gets shown; a value of
                            // spaces alone hides the section.
                            String jieguoshoufu = data2.getString(4).trim();
                            if(TextUtils.isEmpty(jieguoshoufu)){
                                mLine2.setVisibility(View.GONE);
                                mText2.setVisibility(View.GONE);
                            }else {
                                mLine2.setVisibility(View.VISIBLE);
                                mText2.setVisibility(View.VISIBLE);
                                mText2.setText(data2.getString(4));
                            }

                            JSONArray data3_1 = jsonObject.getJSONArray("data");
                            JSONArray data3_2 = data3_1.getJSONArray(5);
                            JSONArray data3_3 = data3_1.getJSONArray(6);
                            String data3_4 ="";
                            // Joins element 5 and then element 6, one item per line with CRLF
                            // after each. For example, ["a","b"] and ["c"] give a, CRLF, b, CRLF,
                            // c, CRLF.
                            for(int i=0;i<data3_2.length();i++){
                                string = data3_2.getString(i);
                                data3_4 = data3_4+string+"\r\n";
                            }
                            for(int i=0;i<data3_3.length();i++){
                                string = data3_3.getString(i);
                                data3_4 = data3_4+string+"\r\n";
                            }
                            mText3.setText(data3_4);

                            JSONArray data4_1 = jsonObject.getJSONArray("data");
                            JSONArray data4_2 = data4_1.getJSONArray(7);
                            String data4_3 = "";
                            // Same line joining for element 7; an empty array leaves mText4 set to
                            // an empty string.
                            for(int i=0;i<data4_2.length();i++){
                                string = data4_2.getString(i);
                                data4_3 = data4_3+string+"\r\n";
                            }
                            mText4.setText(data4_3);

                            JSONArray data5_1 = jsonObject.getJSONArray("data");
                            JSONArray data5_2 = data5_1.getJSONArray(8);
                            // Element 8 is an array of objects with title and text fields; an
                            // empty array hides both mText5 and mLine5.
                            if(data5_2.length() > 0){
                                mLine5.setVisibility(View.VISIBLE);
                                mText5.setVisibility(View.VISIBLE);
                                String data5_3 = "";
                                for(int i=0;i<data5_2.length();i++){
                                    JSONObject object1 = data5_2.getJSONObject(i);
                                    title = object1.getString("title");
                                    string = object1.getString("text");
                                    // Each entry becomes the title, a full-width colon and a line
                                    // break, then the text and another line break. For example,
                                    // {title: T, text: X} yields T：, CRLF, X, CRLF.
                                    data5_3 = data5_3+title+"："+"\r\n"+string+"\r\n";
                                }
                                mText5.setText(data5_3);
                            }else {
                                mLine5.setVisibility(View.GONE);
                                mText5.setVisibility(View.GONE);
                            }

                            JSONArray data6_1 = jsonObject.getJSONArray("data");
                            // Element 9 is an object whose end field holds the closing text.
                            JSONObject object6 = data6_1.getJSONObject(9);
                            String data6_2 = object6.getString("end");
                            mText6.setText(data6_2);



                            JSONArray data7_1 = jsonObject.getJSONArray("data");
                            JSONObject object7_1 = data7_1.getJSONObject(1);
                            String data7_2 = object7_1.getString("text");
                            // If a later step throws, mText1 keeps just element 1's text;
                            // otherwise it is replaced below by the three-part text.
                            mText1.setText(data7_2);
                            JSONArray data7_22 = jsonObject.getJSONArray("data");
                            JSONObject data7_3 = data7_22.getJSONArray(2).getJSONObject(0);
                            String data7_4 = data7_3.getString("text");
                            JSONArray data7_23 = jsonObject.getJSONArray("data");
                            JSONObject object7_5 = data7_23.getJSONObject(3);
                            Gson gson = new Gson();
                            // Element 3 is turned into a string map so its values can be listed
                            // without knowing its keys. The values are appended in the map's
                            // iteration order, each followed by CRLF.
                            Map<String, String> retMap = gson.fromJson(object7_5.toString(), new TypeToken<Map<String, String>>() {}.getType());

                            for(String key : retMap.keySet()){
                                slot3Text = slot3Text+retMap.get(key)+"\r\n";
                            }
                            // The final mText1 is element 1's text, then the text of element 2's
                            // first object, then the element 3 values, with each part separated by
                            // CRLF.
                            mText1.setText(data7_2+"\r\n"+data7_4+"\r\n"+slot3Text);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

}
