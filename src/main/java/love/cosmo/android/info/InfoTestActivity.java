/*
 * Shows a form for name, gender, birth date and time, birth region and current region, restores
 * earlier answers from the private "info" preferences, and submits them to the luck endpoint.
 * onCreate fills the views and fields from preferences, then bindClickListeners wires the pickers.
 * The date and time pickers write both a label and the int fields, while the two region rows open
 * GoodsProvinceActivity and onActivityResult stores the codes it returns. Confirm treats any label
 * still showing its prompt text as unanswered, saves all answers, posts them, and on status 0
 * opens InfoTestConstellationActivity with the parsed LuckDetail.
 */
package love.cosmo.android.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.Calendar;

import love.cosmo.android.R;
import love.cosmo.android.data.ApiClient;
import love.cosmo.android.entity.LuckDetail;
import love.cosmo.android.goods.GoodsProvinceActivity;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoTestActivity extends AppCompatActivity {

    @Bind(R.id.sign_back)
    ImageView mSignBack;
    @Bind(R.id.my_edit_nick_text)
    EditText mMyEditNickText;
    @Bind(R.id.my_edit_nick_layout)
    LinearLayout mMyEditNickLayout;
    @Bind(R.id.my_edit_gender_text_women)
    TextView mMyEditGenderTextWomen;
    @Bind(R.id.my_edit_gender_text_men)
    TextView mMyEditGenderTextMen;
    @Bind(R.id.my_edit_gender_layout)
    LinearLayout mMyEditGenderLayout;
    @Bind(R.id.my_edit_birthday_text)
    TextView mMyEditBirthdayText;
    @Bind(R.id.my_edit_birthday_layout)
    LinearLayout mMyEditBirthdayLayout;
    @Bind(R.id.my_edit_birthday_time_text)
    TextView mMyEditBirthdayTimeText;
    @Bind(R.id.my_edit_birthday_time_layout)
    LinearLayout mMyEditBirthdayTimeLayout;
    @Bind(R.id.my_edit_place_text)
    TextView mMyEditPlaceText;
    @Bind(R.id.my_edit_place_layout)
    LinearLayout mMyEditPlaceLayout;
    @Bind(R.id.my_edit_location_text)
    TextView mMyEditLocationText;
    @Bind(R.id.my_edit_location_layout)
    LinearLayout mMyEditLocationLayout;
    @Bind(R.id.confirm)
    TextView mConfirm;

    /**
     * The activity itself, kept so the anonymous listeners can pass it as a Context to pickers,
     * intents and messages.
     */
    private Activity context;
    /**
     * Set from the birth int fields only after confirm passes validation. Its epoch milliseconds
     * become the birthTime parameter.
     */
    private Calendar birthCalendar; // 出生日期
    /**
     * The four location fields hold whatever strings GoodsProvinceActivity returned as
     * parentLngLat and LngLat, or "0" when nothing was saved, and are sent to the server
     * unchanged.
     */
    private String birthParentLngLat; //出生地  //省
    private String birthLngLat;   //出生地    //市
    private String liveParentLngLat;//现居地   //省
    private String liveLngLat;//现居地   //市

    /**
     * Only ever "女" or "男": set from preferences in onCreate and by the two gender labels, then
     * sent as-is in the request.
     */
    private String gender = "女"; //性别
    private int birthYear;  //出生年
    /**
     * Held zero-based to match Calendar months, so it is one less than the month shown in the
     * birthday label.
     */
    private int birthMonth;  //出生月
    private int birthDay;  //出生日
    private int birthHour;   //出生小时
    private int birthMinute;   //出生分钟
    private long userId;
    private static final String LUCK_API_PATH = "api/user/cece/luck";
    /**
     * The private "info" preferences: read in onCreate and written by the confirm handler under
     * the same keys, which is what lets the form reopen with the last submitted answers.
     */
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_test);
        ButterKnife.bind(this);
        context = this;
        birthCalendar = Calendar.getInstance();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        //SharedPreferences预设置
        mMyEditBirthdayText.setText(preferences.getString("date", "请选择出生日期"));
        mMyEditBirthdayTimeText.setText(preferences.getString("time", "请选择出生时间"));
        mMyEditPlaceText.setText(preferences.getString("region", "请选择出生地区"));
        mMyEditLocationText.setText(preferences.getString("location", "请选择现居地区"));
        // This local shadows the field, so the branches assign this.gender explicitly. Any stored
        // value other than "女" selects the male label.
        String gender = preferences.getString("gender", "女");
        if ("女".equals(gender)) {
            // The selected option is drawn in cosmo_grey_6 and the other in cosmo_grey_4; the
            // click listeners below use the same pair.
            mMyEditGenderTextWomen.setTextColor(getResources().getColor(R.color.cosmo_grey_6));
            mMyEditGenderTextMen.setTextColor(getResources().getColor(R.color.cosmo_grey_4));
            this.gender = "女";
        } else {
            mMyEditGenderTextWomen.setTextColor(getResources().getColor(R.color.cosmo_grey_4));
            mMyEditGenderTextMen.setTextColor(getResources().getColor(R.color.cosmo_grey_6));
            this.gender = "男";
        }
        mMyEditNickText.setText(preferences.getString("name", "请输入姓名"));
        // When no name was saved, the prompt would show as real editable text, so it is cleared
        // and shown as a hint instead. Confirm still rejects the prompt text in case the user
        // types it.
        if ("请输入姓名".equals(mMyEditNickText.getText().toString().trim())) {
            mMyEditNickText.setText("");
            mMyEditNickText.setHint("请输入姓名");
        }

        // Saved values are loaded back into the fields, so confirming without reopening a picker
        // resubmits the earlier choices.
        birthParentLngLat = preferences.getString("parentLngLat", "0");
        birthLngLat = preferences.getString("LngLat", "0");
        liveParentLngLat = preferences.getString("locationParentLngLat", "0");
        liveLngLat = preferences.getString("locationLngLat", "0");
        // month comes back zero-based, the same way birthMonth holds it when saved.
        birthYear = preferences.getInt("year", 0);
        birthMonth = preferences.getInt("month", 0);
        birthDay = preferences.getInt("day", 0);
        birthHour = preferences.getInt("hour", 0);
        birthMinute = preferences.getInt("minute", 0);
        bindClickListeners();
    }

    /**
     * Must run after ButterKnife.bind, since every listener is attached to a bound view.
     */
    private void bindClickListeners() {
        mSignBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoTestActivity.this.finish();
            }
        });
        //女
        mMyEditGenderTextWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyEditGenderTextWomen.setTextColor(getResources().getColor(R.color.cosmo_grey_6));
                mMyEditGenderTextMen.setTextColor(getResources().getColor(R.color.cosmo_grey_4));
                gender = "女";
            }
        });
        //男
        mMyEditGenderTextMen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyEditGenderTextWomen.setTextColor(getResources().getColor(R.color.cosmo_grey_4));
                mMyEditGenderTextMen.setTextColor(getResources().getColor(R.color.cosmo_grey_6));
                gender = "男";
            }
        });
        //出生日期
        mMyEditBirthdayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取当前日期
                final Calendar calendar = Calendar.getInstance();
                // Each click builds a new picker, preselected to today's date and limited to the
                // range set below.
                final cn.qqtheme.framework.picker.DatePicker dialog = new cn.qqtheme.framework.picker.DatePicker(context, 0);
                dialog.setRangeStart(1949, 1, 1);
                dialog.setRangeEnd(2149, 12, 30);
                dialog.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                dialog.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String selectedYear, String selectedMonth, String selectedDay) {
                        mMyEditBirthdayText.setText(selectedYear + "." + selectedMonth + "." + selectedDay);
                        birthYear = Integer.parseInt(selectedYear);
                        // The picker's month is one-based, while Calendar months are zero-based.
                        // Picking year 1990, month 5, day 12 shows the picker's three strings
                        // joined by dots and stores birthMonth 4, which Calendar.set later reads
                        // as May.
                        birthMonth = Integer.parseInt(selectedMonth) - 1;
                        birthDay = Integer.parseInt(selectedDay);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        //出生时间
        mMyEditBirthdayTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new time picker is built on each click. Its hour and minute strings are parsed
                // into birthHour and birthMinute and joined with a colon for the label.
                final cn.qqtheme.framework.picker.TimePicker timePicker = new cn.qqtheme.framework.picker.TimePicker(context, 3);
                timePicker.setOnTimePickListener(new cn.qqtheme.framework.picker.TimePicker.OnTimePickListener() {
                    @Override
                    public void onTimePicked(final String hour, final String minute) {
                        //时间选择后回调
                        mMyEditBirthdayTimeText.setText(hour + ":" + minute);
                        birthHour = Integer.parseInt(hour);
                        birthMinute = Integer.parseInt(minute);
                        timePicker.dismiss();
                    }
                });
                timePicker.show();
            }
        });
        //点击确定
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in form order and stop at the first unanswered item, showing that
                // item's prompt as the message. Nothing is saved or sent until every check passes.
                String name = mMyEditNickText.getText().toString().trim();
                if ("请输入姓名".equals(name) || name.isEmpty()) {
                    AppUtils.showMessage(context, "请输入姓名");
                } else if ("请选择出生日期".equals(mMyEditBirthdayText.getText().toString().trim())) {
                    AppUtils.showMessage(context, "请选择出生日期");
                } else if ("请选择出生时间".equals(mMyEditBirthdayTimeText.getText().toString().trim())) {
                    AppUtils.showMessage(context, "请选择出生时间");
                } else if ("请选择出生地区".equals(mMyEditPlaceText.getText().toString().trim())) {
                    AppUtils.showMessage(context, "请选择出生地区");
                } else if ("请选择现居地区".equals(mMyEditLocationText.getText().toString().trim())) {
                    AppUtils.showMessage(context, "请选择现居地区");
                } else {
                    // Built only now, so it reflects the latest picker choices or the values
                    // restored from preferences.
                    birthCalendar.set(birthYear, birthMonth, birthDay, birthHour, birthMinute);
                    SharedPreferences.Editor edit = preferences.edit();
                    // Every key written here is one that onCreate reads, so the next visit shows
                    // these answers. apply writes in the background and does not block the click.
                    edit.putString("gender", gender);
                    edit.putString("region", mMyEditPlaceText.getText().toString().trim());
                    edit.putString("location", mMyEditLocationText.getText().toString().trim());
                    edit.putString("name", mMyEditNickText.getText().toString().trim());
                    edit.putString("date", mMyEditBirthdayText.getText().toString().trim());
                    edit.putString("time", mMyEditBirthdayTimeText.getText().toString().trim());
                    edit.putString("parentLngLat", birthParentLngLat);
                    edit.putString("LngLat", birthLngLat);
                    edit.putString("locationParentLngLat", liveParentLngLat);
                    edit.putString("locationLngLat", liveLngLat);
                    edit.putInt("year", birthYear);
                    edit.putInt("month", birthMonth);
                    edit.putInt("day", birthDay);
                    edit.putInt("hour", birthHour);
                    edit.putInt("minute", birthMinute);
                    //提交
                    edit.apply();
                    //请求接口
                    com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
                    // birthTime below is the calendar's epoch milliseconds as a decimal string.
                    // The four region codes go out as birthProvince, birthCountry, liveProvince
                    // and liveCountry.
                    params.addBodyParameter("userUuid", Navigator.getUserUuid(context));
                    params.addBodyParameter("userName", mMyEditNickText.getText().toString().trim());
                    params.addBodyParameter("birthTime", String.valueOf(birthCalendar.getTimeInMillis()));
                    params.addBodyParameter("gender", gender);
                    params.addBodyParameter("birthProvince", birthParentLngLat);

                    params.addBodyParameter("birthCountry", birthLngLat);
                    params.addBodyParameter("liveProvince", liveParentLngLat);
                    params.addBodyParameter("liveCountry", liveLngLat);
                    params.addBodyParameter("agent", "android");
                    Log.e("^^^^^^^^", Navigator.getUserUuid(context) + "--" + mMyEditNickText.getText().toString().trim() + "--" + userId + "--" + gender + "--" + birthParentLngLat + "--" + birthLngLat + "--" + liveParentLngLat + "--" + liveLngLat);
                    // Status 0 means success, with the result under data; any other status carries
                    // a message that is shown as-is.
                    ApiClient.request(params, LUCK_API_PATH, new com.lidroid.xutils.http.callback.RequestCallBack() {
                        @Override
                        public void onSuccess(com.lidroid.xutils.http.ResponseInfo response) {
                            JSONObject jsonObject;
                            JSONObject dataJson;
                            String body = response.result.toString();
                            Log.e("---------", body);
                            if (body != null) {
                                try {
                                    jsonObject = new JSONObject(body);
                                    int status = jsonObject.getInt("status");
                                    if (status == 0) {
                                        // LuckDetail is built from the data object and passed as a
                                        // Serializable extra named luckDetail. This activity stays
                                        // open underneath the new one.
                                        dataJson = jsonObject.getJSONObject("data");
                                        LuckDetail luckDetail = new LuckDetail(dataJson);
                                        Intent intent = new Intent(context, InfoTestConstellationActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("luckDetail", luckDetail);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        String message = jsonObject.getString("message");
                                        AppUtils.showMessage(context, message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    AppUtils.showMessage(context, "数据解析失败，请稍后重试");
                                }
                            }
                        }

                        @Override
                        public void onFailure(com.lidroid.xutils.exception.HttpException error, String errorMsg) {
                            // Network or HTTP failures only log and show a message. The
                            // preferences saved by this submit are kept.
                            Log.e("_________", errorMsg);
                            AppUtils.showMessage(context, "网络请求失败，请稍后重试");
                        }
                    });
                }
            }
        });
        //出生地区
        mMyEditPlaceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsProvinceActivity.class);
                // The same picker serves both region rows: request code 702 marks the birth region
                // and 703 the current region, and the tag extra carries the same number to the
                // picker.
                intent.putExtra("tag", 702);
                startActivityForResult(intent, 702);
            }
        });
        //现居地区
        mMyEditLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsProvinceActivity.class);
                intent.putExtra("tag", 703);
                startActivityForResult(intent, 703);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views through the generated ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched by request code and ignored unless RESULT_OK, so backing out of the
        // picker keeps the previous region. Both cases read the same extra keys: region,
        // parentLngLat and LngLat.
        if (requestCode == 702 && resultCode == RESULT_OK) {
            String region = data.getStringExtra("region");
            String parentLngLat = data.getStringExtra("parentLngLat");
            String LngLat = data.getStringExtra("LngLat");
            this.birthParentLngLat = parentLngLat;
            this.birthLngLat = LngLat;
            mMyEditPlaceText.setText(region);
        } else if (requestCode == 703 && resultCode == RESULT_OK) {
            String region = data.getStringExtra("region");
            String parentLngLat = data.getStringExtra("parentLngLat");
            String LngLat = data.getStringExtra("LngLat");
            this.liveParentLngLat = parentLngLat;
            this.liveLngLat = LngLat;
            mMyEditLocationText.setText(region);
        }
    }
}
