/*
 * Collects a name, gender, birth date and time, birth region and current region, then posts them
 * to the server and opens HoroscopeActivity when the server accepts them. Listeners attached in
 * initView store picked values in fields (gender, mYear through mMinute) and overwrite the prompt
 * text of the matching label. Region choices come back from GoodsProvinceActivity through
 * onActivityResult and fill the birth or live id fields. The confirm handler treats a label still
 * showing its prompt as unfilled, builds a birth timestamp from the stored parts, and sends every
 * value as a POST body parameter.
 */
package love.cosmo.android.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.TimePicker;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Calendar;

import love.cosmo.android.R;
import love.cosmo.android.goods.GoodsProvinceActivity;
import love.cosmo.android.horoscope.HoroscopeActivity;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoCeceActivity extends AppCompatActivity{
    ImageView mSignBack;//返回
    EditText mMyEditNickText;//输入名字
    LinearLayout mMyEditNickLayout;
    TextView mMyEditGenderTextWomen;
    TextView mMyEditGenderTextMen;
    LinearLayout mMyEditGenderLayout;//选择性别
    TextView mMyEditBirthdayText;//出生年月日
    LinearLayout mMyEditBirthdayLayout;
    TextView mMyEditBirthdayTimeText;//出生时辰
    LinearLayout mMyEditBirthdayTimeLayout;
    TextView mMyEditPlaceText;//出生地点
    LinearLayout mMyEditPlaceLayout;
    TextView mMyEditLocationText;//当前位置
    LinearLayout mMyEditLocationLayout;
    TextView mConfirm;//确定
    /**
     * Sent unchanged as the gender parameter; it stays "女" unless the men label is tapped, and
     * each gender tap resets it.
     */
    private String gender = "女";
    private String mHeadImageUrl = "";//传图的地址
    /**
     * mMonth is kept zero-based for Calendar.set, while the picker and the label use one-based
     * months.
     */
    private int mYear;//出生年月日
    private int mMonth;
    private int mDay;
    private int mHour;//出生时间
    private int mMinute;
    private Activity mActivity;
    /**
     * Filled only by onActivityResult from the region picker; until a region is picked they stay
     * 0, and 0 is what the request would send.
     */
    private long birthProvinceId;
    private long birthCityId;
    private long birthCountryId;
    private long liveProvinceId;
    private long liveCityId;
    private long liveCountryId;
    private long mills;
    /**
     * Reused on every submit; set() overwrites year through minute each time, so only seconds and
     * milliseconds need explicit resetting.
     */
    private Calendar mCalendar;

    /**
     * A path relative to whatever base address WebUtils.getPostResultString uses.
     */
    private static final String LUCK_DETAIL_URL = "api/user/cece/infoList/add";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_test);
        // Binding must come before initView, because initView attaches listeners to the bound
        // fields.
        ButterKnife.bind(this);
        mActivity = this;
        mCalendar = Calendar.getInstance();
        initView();
    }


    private void initView() {
        mSignBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMyEditGenderTextWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen label gets cosmo_grey_6 and the other gets cosmo_grey_4, so the
                // colour pair always shows which value gender holds.
                mMyEditGenderTextWomen.setTextColor(getResources().getColor(R.color.cosmo_grey_6));
                mMyEditGenderTextMen.setTextColor(getResources().getColor(R.color.cosmo_grey_4));
                gender = "女";

            }
        });
        mMyEditGenderTextMen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyEditGenderTextWomen.setTextColor(getResources().getColor(R.color.cosmo_grey_4));
                mMyEditGenderTextMen.setTextColor(getResources().getColor(R.color.cosmo_grey_6));
                gender = "男";

            }
        });
        mMyEditBirthdayLayout.setOnClickListener(new View.OnClickListener() {//生日，年月日
            @Override
            public void onClick(View v) {
                // A fresh Calendar is taken on each tap, so the picker opens on today's date.
                Calendar calendar = Calendar.getInstance();
                final DatePicker datePicker = new DatePicker(mActivity, 0);

                datePicker.setRangeStart(1949, 1, 1);
                datePicker.setRangeEnd(2149, 12, 30);
                // Calendar.MONTH is zero-based while the picker takes one-based months, hence the
                // +1; in March MONTH is 2 and the picker receives 3.
                datePicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Replacing the label text is what lets the confirm check see the date as
                        // filled.
                        mMyEditBirthdayText.setText(year + "." + month + "." + day);

                        mYear = Integer.parseInt(year);
                        // Converts back to zero-based for Calendar.set; a picked month "05" is
                        // stored as 4.
                        mMonth = Integer.parseInt(month) - 1;
                        mDay = Integer.parseInt(day);

                        datePicker.dismiss();
                    }

                });
                datePicker.show();
            }
        });
        mMyEditBirthdayTimeLayout.setOnClickListener(new View.OnClickListener() {//出生具体时间
            @Override
            public void onClick(View v) {
                final TimePicker timePicker = new TimePicker(mActivity, 3);
                timePicker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
                    @Override
                    public void onTimePicked(String hour, String minute) {
                        // As with the date, overwriting the prompt marks the time as filled for
                        // the confirm check.
                        mMyEditBirthdayTimeText.setText(hour + ":" + minute);
                        // Hour and minute are stored separately and only combined into a timestamp
                        // on confirm.
                        mHour = Integer.parseInt(hour);
                        mMinute = Integer.parseInt(minute);

                        timePicker.dismiss();
                    }
                });
                timePicker.show();
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {//提交到服务器
            @Override
            public void onClick(View v) {
                // A field counts as unfilled while its text still equals its prompt string (or the
                // name is empty), and checks stop at the first match, so only one toast is shown.
                if (mMyEditNickText.getText().toString().trim().isEmpty()
                        || "请输入姓名".equals(mMyEditNickText.getText().toString().trim())) {
                    CommonUtils.myToast(mActivity, "请输入姓名");
                } else if ("请选择出生日期".equals(mMyEditBirthdayText.getText().toString().trim())) {
                    CommonUtils.myToast(mActivity, "请选择出生日期");
                } else if ("请选择出生时间".equals(mMyEditBirthdayTimeText.getText().toString().trim())) {
                    CommonUtils.myToast(mActivity, "请选择出生时间");
                } else if ("请选择出生地区".equals(mMyEditPlaceText.getText().toString().trim())) {
                    CommonUtils.myToast(mActivity, "请选择出生地区");
                } else if ("请选择现居地区".equals(mMyEditLocationText.getText().toString().trim())) {
                    CommonUtils.myToast(mActivity, "请选择现居地区");
                } else {
                    // Example: 1990.05.20 at 14:30 sets year 1990, month 4, day 20, hour 14 and
                    // minute 30, read in the device's default time zone.
                    mCalendar.set(mYear,mMonth,mDay,mHour,mMinute);
                    // Without zeroing seconds and milliseconds, the leftover values from
                    // getInstance or an earlier submit would change the timestamp sent for
                    // identical input.
                    mCalendar.set(Calendar.SECOND, 0);
                    mCalendar.set(Calendar.MILLISECOND, 0);
                    final RequestParams normalParams = new RequestParams();
                    // AppUtils.getUuid supplies the userUuid value that is sent with every
                    // submission.
                    normalParams.addBodyParameter("userUuid", AppUtils.getUuid(mActivity));//用户手机uuid
                    normalParams.addBodyParameter("userName", mMyEditNickText.getText().toString().trim());//姓名
                    // Sent as epoch milliseconds in decimal text, so the server receives one
                    // instant instead of separate date and time parts.
                    normalParams.addBodyParameter("birthTime",String.valueOf(mCalendar.getTimeInMillis()));//出生时间
                    normalParams.addBodyParameter("gender", gender);//性别
                    normalParams.addBodyParameter("agent", "android");//设备
                    normalParams.addBodyParameter("birthProvinceId", String.valueOf(birthProvinceId));//出生省份
                    normalParams.addBodyParameter("birthCityId", String.valueOf(birthCityId));//出生城市
                    normalParams.addBodyParameter("birthCountryId", String.valueOf(birthCountryId));//出生地区
                    normalParams.addBodyParameter("liveProvinceId", String.valueOf(liveProvinceId));//现居省份
                    normalParams.addBodyParameter("liveCityId", String.valueOf(liveCityId));//现居城市
                    normalParams.addBodyParameter("liveCountryId", String.valueOf(liveCountryId));//现居地区
                    normalParams.addBodyParameter("avatar", mHeadImageUrl);
                    // The callback runs after the request completes, so the user can tap confirm
                    // again before it answers and each tap posts again.
                    WebUtils.getPostResultString(normalParams, LUCK_DETAIL_URL, new RequestCallBack() {
                        @Override
                        public void onSuccess(ResponseInfo responseInfo) {

                            // The raw body is logged before parsing.
                            String responseStr = responseInfo.result.toString();
                            Log.e("---------", responseStr);
                            if (responseStr != null) {
                                try {
                                    JSONObject resultObj = new JSONObject(responseStr);
                                    // A status of 0 opens HoroscopeActivity without finishing this
                                    // screen; any other status shows the server's "message" text
                                    // as a toast.
                                    if (resultObj.getInt("status") == 0) {
                                        Intent intent = new Intent(mActivity, HoroscopeActivity.class);
                                        startActivity(intent);
                                    } else {
                                        CommonUtils.myToast(mActivity, resultObj.getString("message"));
                                    }

                                } catch (JSONException e) {
                                    // A body that is not JSON, or lacks status or message, ends
                                    // here and the user sees nothing.
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // A transport failure is only logged; no toast is shown.
                            Log.e("_________", msg);
                        }
                    });

                }

            }
        });
        mMyEditPlaceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both region labels open the same picker screen; the tag extra and the request
                // code carry the same constant, so onActivityResult knows which set of ids to
                // fill.
                Intent intent = new Intent(mActivity, GoodsProvinceActivity.class);
                intent.putExtra("tag", CosmoConstant.INFO_TEST_ADDRESS_CODE);
                startActivityForResult(intent, CosmoConstant.INFO_TEST_ADDRESS_CODE);
            }
        });

        mMyEditLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, GoodsProvinceActivity.class);
                intent.putExtra("tag", CosmoConstant.INFO_TEST_LOCATION_CODE);
                startActivityForResult(intent, CosmoConstant.INFO_TEST_LOCATION_CODE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields set by ButterKnife.bind in onCreate.
        ButterKnife.unbind(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so backing out of the picker keeps the previous ids and label
        // text.
        if (requestCode == CosmoConstant.INFO_TEST_ADDRESS_CODE && resultCode == RESULT_OK) {
            String region = data.getStringExtra("region");
            // Each id defaults to 0 when the result lacks that extra.
            long provinceId = data.getLongExtra("ProvinceId", 0);
            long cityId = data.getLongExtra("CityId", 0);
            long countryId = data.getLongExtra("CountryId", 0);

            birthProvinceId = provinceId;
            birthCityId = cityId;
            birthCountryId = countryId;
            // Showing the region name replaces the prompt text, which is what the confirm check
            // looks at.
            mMyEditPlaceText.setText(region);

        } else if (requestCode == CosmoConstant.INFO_TEST_LOCATION_CODE && resultCode == RESULT_OK) {
            String region = data.getStringExtra("region");
            long provinceId = data.getLongExtra("ProvinceId", 0);
            long cityId = data.getLongExtra("CityId", 0);
            long countryId = data.getLongExtra("CountryId", 0);

            // Same handling as the birth region, but stored in the live ids sent as
            // liveProvinceId, liveCityId and liveCountryId.
            liveProvinceId = provinceId;
            liveCityId = cityId;
            liveCountryId = countryId;
            mMyEditLocationText.setText(region);

        }
    }
}
