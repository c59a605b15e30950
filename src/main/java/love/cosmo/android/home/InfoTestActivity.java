/*
 * Shows a form for a person's name, gender, birth date and time, birth and live regions, and
 * avatar, then posts it to a server as either an add or an update. onCreate reads an optional
 * "intentInfo" bundle whose intentType picks the mode: type 1 prefills the form from a
 * CeceUserInfo and posts to the update path, and any other type posts to the add path. Pickers and
 * child activities write into shared fields, and the confirm handler builds mCalendar and the
 * request body from those fields. Region and avatar picks return through onActivityResult, matched
 * by request code.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import love.cosmo.android.R;
import love.cosmo.android.entity.CeceUserInfo;
import love.cosmo.android.goods.GoodsProvinceActivity;
import love.cosmo.android.horoscope.HoroscopeActivity;
import love.cosmo.android.horoscope.HoroscopeScaleImagePickerActivity;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps most form state in fields instead of reading it back from views; only the name is read
 * from its EditText at submit.
 */
public class InfoTestActivity extends AppCompatActivity {

    ImageView mSignBack;
    EditText mMyEditNickText;
    LinearLayout mMyEditNickLayout;
    TextView mMyEditGenderTextWomen;
    TextView mMyEditGenderTextMen;
    LinearLayout mMyEditGenderLayout;
    TextView mMyEditBirthdayText;
    LinearLayout mMyEditBirthdayLayout;
    TextView mMyEditBirthdayTimeText;
    LinearLayout mMyEditBirthdayTimeLayout;
    TextView mMyEditPlaceText;
    LinearLayout mMyEditPlaceLayout;
    TextView mMyEditLocationText;
    LinearLayout mMyEditLocationLayout;
    TextView mConfirm;
    SimpleDraweeView mMyEditAvatarDrawee;
    LinearLayout mMyEditAvatarLayout;
    private Activity mActivity;
    /**
     * Start at 0 and are set by the edit-mode prefill or by the pickers. Confirm checks only the
     * displayed labels, not these fields, before it builds mCalendar from them.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;

    /**
     * Birth region ids are set only from the 702 result and live region ids only from the 703
     * result. All are 0 until a region is picked. In edit mode they are not loaded from
     * mCeceUserInfo, so an update sends 0 for any region the user did not pick again.
     */
    private long birthProvinceId;
    private long birthCityId;
    private long birthCountryId;

    private long liveProvinceId;
    private long liveCityId;
    private long liveCountryId;

    private long mills;

    /**
     * Created in onCreate and overwritten on each confirm. Calendar.getInstance uses the device
     * time zone, so birthTime is the picked local time as epoch milliseconds.
     */
    private Calendar mCalendar;

    /**
     * Holds one of the two literal values set by the gender options and is posted unchanged. It
     * starts at the value the women's option sets, so confirming without tapping either option
     * sends that value.
     */
    private String gender = "女";
    /**
     * Empty until edit mode loads the stored avatar or the avatar picker returns a url; it is
     * posted as avatar in every mode.
     */
    private String mHeadImageUrl = "";

    /**
     * Non-null only after a mode 1 prefill. The date picker and the avatar picker check it to
     * decide whether to preselect stored values.
     */
    private CeceUserInfo mCeceUserInfo;

    /**
     * 0 when no bundle arrives, because getInt returns 0 for a missing key. 1 means update, 2
     * means add and then open HoroscopeActivity, and any other value means add and close.
     */
    private int intentType;

    /**
     * Relative paths passed to WebUtils.getPostResultString. The update body also carries
     * ceceUserInfoId, and the add bodies do not.
     */
    private static final String LUCK_USER_URL = "api/user/cece/userInfo/update";
    private static final String LUCK_DETAIL_URL = "api/user/cece/userInfo/add";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_test);

        // Binding must come before the bundle is read, because the prefill below writes into bound
        // views.
        ButterKnife.bind(this);
        mActivity = this;
        // The mode and region ids are reset before the bundle can change the mode. The ids stay 0
        // even in edit mode.
        intentType = 0;
        birthProvinceId = 0;
        birthCityId = 0;
        birthCountryId = 0;

        liveProvinceId = 0;
        liveCityId = 0;
        liveCountryId = 0;

        Intent intent = getIntent();
        // Without this bundle the activity stays in mode 0 and shows the layout's own defaults.
        Bundle bundle = intent.getBundleExtra("intentInfo");
        if (bundle != null) {
            intentType = bundle.getInt("intentType");
            if (intentType == 1) {
                // Mode 1 needs a ceceInfo entry, because the next lines call getters on the result
                // without a null check.
                mCeceUserInfo = (CeceUserInfo)bundle.getSerializable("ceceInfo");
                CommonUtils.setWebDraweeImage(mMyEditAvatarDrawee, mCeceUserInfo.getAvatar());
                mMyEditNickText.setText(mCeceUserInfo.getUserName());
                // Moves the cursor to the end of the loaded name.
                mMyEditNickText.setSelection(mMyEditNickText.getText().length());

                // Any stored gender other than the women's value is shown and kept as the men's
                // value.
                if (mCeceUserInfo.getGender().equals("女")) {
                    mMyEditGenderTextWomen.setTextColor(getResources().getColor(R.color.cosmo_grey_6));
                    mMyEditGenderTextMen.setTextColor(getResources().getColor(R.color.cosmo_grey_4));
                    gender = "女";
                } else {
                    mMyEditGenderTextWomen.setTextColor(getResources().getColor(R.color.cosmo_grey_4));
                    mMyEditGenderTextMen.setTextColor(getResources().getColor(R.color.cosmo_grey_6));
                    gender = "男";
                }

                // Splits the stored epoch milliseconds in the device time zone to seed the same
                // fields that confirm rebuilds mCalendar from. An unchanged update therefore posts
                // the same minute, with seconds cleared.
                Calendar mSolarBirthdayCalendar = Calendar.getInstance();
                mSolarBirthdayCalendar.setTimeInMillis(mCeceUserInfo.getBirthTime());

                mYear = mSolarBirthdayCalendar.get(Calendar.YEAR);
                // zero-based, as passed to mCalendar.set on confirm
                mMonth = mSolarBirthdayCalendar.get(Calendar.MONTH);
                mDay =  mSolarBirthdayCalendar.get(Calendar.DAY_OF_MONTH);
                mHour = mSolarBirthdayCalendar.get(Calendar.HOUR_OF_DAY);
                mMinute = mSolarBirthdayCalendar.get(Calendar.MINUTE);
                // Shows the date in the form yyyy.MM.dd, for example 1990.01.05; the date picker
                // writes its label in the same dot-separated shape.
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
                mMyEditBirthdayText.setText(format.format(mSolarBirthdayCalendar.getTime()));

                // Shows a 24-hour HH:mm time, for example 08:30.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
                mMyEditBirthdayTimeText.setText(simpleDateFormat.format(mSolarBirthdayCalendar.getTime()));

                // mMyEditPlaceText shows the birth region and mMyEditLocationText shows the live
                // region. The 702 and 703 results write to them the same way.
                mMyEditPlaceText.setText(mCeceUserInfo.getBirthProvince() + " " + mCeceUserInfo.getBirthCity() + " " + mCeceUserInfo.getBirthCountry());
                mMyEditLocationText.setText(mCeceUserInfo.getLiveProvince() + " " + mCeceUserInfo.getLiveCity() + " " + mCeceUserInfo.getLiveCountry());

                // Keeps the stored avatar, so an update made without a new pick sends it again.
                mHeadImageUrl = mCeceUserInfo.getAvatar();
            }
        }

        // Confirm overwrites every date and time field of this Calendar before reading its time.
        mCalendar = Calendar.getInstance();

        // Listeners are attached after the prefill, so mCeceUserInfo is already set when the
        // picker handlers check it.
        initView();
    }

    /**
     * Attaches a click handler to each control. The handlers only update fields and views; network
     * requests start only in the confirm handler.
     */
    private void initView() {
        mSignBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without posting, so anything picked is dropped.
                finish();

            }
        });

        // Brightens the tapped option with grey_6, dims the other with grey_4, and records the
        // choice; the men's handler mirrors this one.
        mMyEditGenderTextWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        mMyEditBirthdayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker works in months 1 to 12 while Calendar.MONTH is zero-based. The month
                // is shifted up by 1 when preselecting and down by 1 when read back, so picking
                // "03" stores mMonth 2, which Calendar treats as March.
                Calendar calendar = Calendar.getInstance();
                final DatePicker datePicker = new DatePicker(mActivity, 0);
                datePicker.setRangeStart(1949, 1, 1);
                datePicker.setRangeEnd(2149, 12, 30);
                // Without edit data the picker opens on 1990-1-1 each time.
                datePicker.setSelectedItem(1990, 1, 1);
                // In edit mode it preselects the stored birthday, not a date picked earlier in
                // this session.
                if (mCeceUserInfo != null) {
                    calendar.setTimeInMillis(mCeceUserInfo.getBirthTime());
                    datePicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                }
                datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The label shows the picker's strings as given, and the same strings are
                        // parsed into the date fields.
                        mMyEditBirthdayText.setText(year + "." + month + "." + day);
                        mYear = Integer.parseInt(year);
                        mMonth = Integer.parseInt(month) - 1;
                        mDay = Integer.parseInt(day);
                        datePicker.dismiss();
                    }
                });
                datePicker.show();
            }
        });

        mMyEditBirthdayTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on each tap, and no selected time is set here.
                final TimePicker timePicker = new TimePicker(mActivity, 3);
                timePicker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
                    @Override
                    public void onTimePicked(String hour, String minute) {
                        mMyEditBirthdayTimeText.setText(hour + ":" + minute);
                        // Parses the picker strings, so "08" and "05" become 8 and 5.
                        mHour = Integer.parseInt(hour);
                        mMinute = Integer.parseInt(minute);
                        timePicker.dismiss();
                    }
                });
                timePicker.show();
            }
        });

        mMyEditAvatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker answers under the same request code, and onActivityResult stores the
                // url it returns. In edit mode the current avatar is also passed as image, with
                // isHave set to true.
                Intent intent1 = new Intent(mActivity, HoroscopeScaleImagePickerActivity.class);
                intent1.putExtra("tag", CosmoConstant.REQUEST_CECE_EDIT_AVATAR);
                if (mCeceUserInfo != null) {
                    intent1.putExtra("isHave", true);
                    intent1.putExtra("image", mCeceUserInfo.getAvatar());
                }
                startActivityForResult(intent1, CosmoConstant.REQUEST_CECE_EDIT_AVATAR);
            }
        });

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation only compares each label with its placeholder text, in form order,
                // and stops at the first match with a toast of that same text. An empty name does
                // not match, so it passes.
                if ("请输入姓名".equals(mMyEditNickText.getText().toString().trim())) {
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

                    // Month is zero-based here. Seconds and milliseconds are cleared, so
                    // birthTime carries only the picked minute.
                    mCalendar.set(mYear, mMonth, mDay, mHour, mMinute);
                    mCalendar.set(Calendar.SECOND, 0);
                    mCalendar.set(Calendar.MILLISECOND, 0);
                    // Update mode, whose body is the add body plus ceceUserInfoId.
                    if (intentType == 1) {
                        RequestParams requestParams = new RequestParams();
                        // Every value is sent as a string, so a region id that was never picked
                        // goes out as "0".
                        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mActivity));

                        requestParams.addBodyParameter("userName", mMyEditNickText.getText().toString().trim());
                        requestParams.addBodyParameter("birthTime", String.valueOf(mCalendar.getTimeInMillis()));
                        requestParams.addBodyParameter("gender", gender);
                        requestParams.addBodyParameter("agent", "android");
                        requestParams.addBodyParameter("birthProvinceId", String.valueOf(birthProvinceId));
                        requestParams.addBodyParameter("birthCityId", String.valueOf(birthCityId));
                        requestParams.addBodyParameter("birthCountryId", String.valueOf(birthCountryId));
                        requestParams.addBodyParameter("liveProvinceId", String.valueOf(liveProvinceId));
                        requestParams.addBodyParameter("liveCityId", String.valueOf(liveCityId));
                        requestParams.addBodyParameter("liveCountryId", String.valueOf(liveCountryId));
                        requestParams.addBodyParameter("avatar", mHeadImageUrl);
                        // mCeceUserInfo is set here, because only the intentType 1 path in
                        // onCreate assigns it.
                        requestParams.addBodyParameter("ceceUserInfoId", mCeceUserInfo.getId());
                        WebUtils.getPostResultString(requestParams, LUCK_USER_URL, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                // The body is parsed as JSON. A status of 0 means success, and any
                                // other status shows the server's message field.
                                String result = responseInfo.result.toString();
                                Log.e("---------", result);
                                if (result != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        if (jsonObject.getInt("status") == 0) {
                                            // After a successful update the activity just closes.
                                            finish();

                                        } else {
                                            CommonUtils.myToast(mActivity, jsonObject.getString("message"));
                                        }
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                        // A body that is not JSON or has no status key ends in a
                                        // generic parse-failure toast.
                                        CommonUtils.myToast(mActivity, "数据解析失败，请稍后重试");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                                // On a request failure the library's message string is logged and
                                // shown as a toast.
                                Log.e("_________", s);
                                CommonUtils.myToast(mActivity, s);
                            }
                        });
                    } else if (intentType == 2) {
                        // Mode 2 sends the same add body as the default branch but opens
                        // HoroscopeActivity on success.
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mActivity));
                        requestParams.addBodyParameter("userName", mMyEditNickText.getText().toString().trim());
                        requestParams.addBodyParameter("birthTime", String.valueOf(mCalendar.getTimeInMillis()));
                        requestParams.addBodyParameter("gender", gender);
                        requestParams.addBodyParameter("agent", "android");
                        requestParams.addBodyParameter("birthProvinceId", String.valueOf(birthProvinceId));
                        requestParams.addBodyParameter("birthCityId", String.valueOf(birthCityId));
                        requestParams.addBodyParameter("birthCountryId", String.valueOf(birthCountryId));
                        requestParams.addBodyParameter("liveProvinceId", String.valueOf(liveProvinceId));
                        requestParams.addBodyParameter("liveCityId", String.valueOf(liveCityId));
                        requestParams.addBodyParameter("liveCountryId", String.valueOf(liveCountryId));
                        requestParams.addBodyParameter("avatar", mHeadImageUrl);
                        WebUtils.getPostResultString(requestParams, LUCK_DETAIL_URL, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                String result = responseInfo.result.toString();
                                Log.e("---------", result);
                                if (result != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        if (jsonObject.getInt("status") == 0) {
                                            // HoroscopeActivity starts before this activity
                                            // finishes, so that screen takes its place.
                                            Intent intent = new Intent(mActivity, HoroscopeActivity.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            CommonUtils.myToast(mActivity, jsonObject.getString("message"));
                                        }
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                        CommonUtils.myToast(mActivity, "数据解析失败，请稍后重试");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                                Log.e("_________", s);
                                CommonUtils.myToast(mActivity, s);
                            }
                        });
                    } else {
                        // The default mode, including when no bundle arrived: add, then close on
                        // success.
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mActivity));
                        requestParams.addBodyParameter("userName", mMyEditNickText.getText().toString().trim());
                        requestParams.addBodyParameter("birthTime", String.valueOf(mCalendar.getTimeInMillis()));
                        requestParams.addBodyParameter("gender", gender);
                        requestParams.addBodyParameter("agent", "android");
                        requestParams.addBodyParameter("birthProvinceId", String.valueOf(birthProvinceId));
                        requestParams.addBodyParameter("birthCityId", String.valueOf(birthCityId));
                        requestParams.addBodyParameter("birthCountryId", String.valueOf(birthCountryId));
                        requestParams.addBodyParameter("liveProvinceId", String.valueOf(liveProvinceId));
                        requestParams.addBodyParameter("liveCityId", String.valueOf(liveCityId));
                        requestParams.addBodyParameter("liveCountryId", String.valueOf(liveCountryId));
                        requestParams.addBodyParameter("avatar", mHeadImageUrl);
                        WebUtils.getPostResultString(requestParams, LUCK_DETAIL_URL, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                String result = responseInfo.result.toString();
                                Log.e("---------", result);
                                if (result != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        if (jsonObject.getInt("status") == 0) {
                                            finish();

                                        } else {
                                            CommonUtils.myToast(mActivity, jsonObject.getString("message"));
                                        }
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                        CommonUtils.myToast(mActivity, "数据解析失败，请稍后重试");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                                Log.e("_________", s);
                                CommonUtils.myToast(mActivity, s);
                            }
                        });
                    }

                }
            }
        });

        mMyEditPlaceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 702 returns the birth region; see onActivityResult.
                Intent intent1 = new Intent(mActivity, GoodsProvinceActivity.class);
                // The tag extra carries the same code as the request. onActivityResult reads
                // region, ProvinceId, CityId and CountryId from the result.
                intent1.putExtra("tag", CosmoConstant.INFO_TEST_ADDRESS_CODE);
                startActivityForResult(intent1, CosmoConstant.INFO_TEST_ADDRESS_CODE);
            }
        });
        mMyEditLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 703 returns the live region.
                Intent intent1 = new Intent(mActivity, GoodsProvinceActivity.class);
                // Same exchange as the birth region, but the result fills the live region ids and
                // label.
                intent1.putExtra("tag", CosmoConstant.INFO_TEST_LOCATION_CODE);
                startActivityForResult(intent1, CosmoConstant.INFO_TEST_LOCATION_CODE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch needs RESULT_OK, so a cancelled picker leaves the earlier ids and labels as
        // they were. Missing id extras read as 0.
        if (requestCode == CosmoConstant.INFO_TEST_ADDRESS_CODE && resultCode == RESULT_OK) {
            String region = data.getStringExtra("region");
            long provinceId = data.getLongExtra("ProvinceId", 0);
            long cityId = data.getLongExtra("CityId", 0);
            long countryId = data.getLongExtra("CountryId", 0);
            birthProvinceId = provinceId;
            birthCityId = cityId;
            birthCountryId = countryId;
            mMyEditPlaceText.setText(region);
        } else if (requestCode == CosmoConstant.INFO_TEST_LOCATION_CODE && resultCode == RESULT_OK) {
            String region = data.getStringExtra("region");
            long provinceId = data.getLongExtra("ProvinceId", 0);
            long cityId = data.getLongExtra("CityId", 0);
            long countryId = data.getLongExtra("CountryId", 0);
            liveProvinceId = provinceId;
            liveCityId = cityId;
            liveCountryId = countryId;
            mMyEditLocationText.setText(region);
        } else if (requestCode == CosmoConstant.REQUEST_CECE_EDIT_AVATAR && resultCode == RESULT_OK) {
            String url = data.getStringExtra("url");
            // The new url replaces the value that will be posted, and it is also written into
            // mCeceUserInfo so a later avatar tap passes the new image.
            mHeadImageUrl = url;
            if (mCeceUserInfo != null) {
                mCeceUserInfo.setAvatar(url);
            }
            CommonUtils.setWebDraweeImage(mMyEditAvatarDrawee, url);
        }
    }
}
