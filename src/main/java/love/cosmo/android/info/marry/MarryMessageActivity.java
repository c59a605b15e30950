/*
 * Lets the user view and edit the couple's wedding details: bride, bridegroom, place, date and
 * budget. onCreate binds the views, seeds the date fields with today, wires the listeners and
 * requests the stored detail once; showDetail fills the form and sets detailLoaded, which decides
 * what the back arrow does. showDetail and the date picker both write weddingDate, the
 * "yyyy-MM-dd" string that is sent to the server, and both update year, month and day, which open
 * the next picker. submitMessage posts the form and closes the screen once the reply parses as a
 * JSON object.
 */
package love.cosmo.android.info.marry;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import love.cosmo.android.R;
import love.cosmo.android.data.ApiClient;
import love.cosmo.android.entity.MarryMsg;
import love.cosmo.android.info.marry.myviews.RelativeLayoutView;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.util.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新人信息
 *
 */
public class MarryMessageActivity extends BaseActivity {

    @Bind(R.id.marry_message_bride)
    EditText marryMessageBride;
    @Bind(R.id.marry_message_bridegroom)
    EditText marryMessageBridegroom;
    @Bind(R.id.marry_message_place)
    EditText marryMessagePlace;
    @Bind(R.id.marry_message_time)
    EditText marryMessageTime;
    @Bind(R.id.marry_message_money_all)
    EditText marryMessageMoneyAll;
    @Bind(R.id.marry_message_finish)
    View marryMessageFinish;
    @Bind(R.id.marry_message_back)
    ImageView marryMessageBack;
    @Bind(R.id.button_finish)
    RelativeLayout finishButton;
    @Bind(R.id.layout_view)
    RelativeLayoutView layoutView;
    /**
     * Endpoint that submitMessage posts the form to; loadDetail reads from its own literal path
     * instead.
     */
    private static final String DETAIL_PATH = "api/home/prepare/info/update/";

    /**
     * year, month and day pick the date the picker opens on and feed its title; month is 0-based,
     * as Calendar.MONTH gives it.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Only used to split a parsed Date into its year, month and day.
     */
    private Calendar weddingCalendar;
    private Calendar today;
    /**
     * A new dialog is built on each tap of the time field.
     */
    private DatePickerDialog weddingDatePicker;
    /**
     * Holds the value sent as weddingTime; it stays null until the server detail loads or the user
     * picks a date.
     */
    private String weddingDate;
    /**
     * This is true once showDetail has filled the form from the server.
     */
    private boolean detailLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Keeps the soft keyboard closed when the screen first opens, although the form starts
        // with edit texts.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_marry_message);
        // Must run before initListeners, because the listeners are set on the fields that this
        // call assigns.
        ButterKnife.bind(this);
        MobclickAgent.onEvent(this, "info_marry_message");
        weddingCalendar = GregorianCalendar.getInstance();
        today = Calendar.getInstance();
        // Before any detail loads, the picker opens on today; for March, Calendar.MONTH gives 2,
        // which DatePickerDialog expects in the same form.
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH);
        day = today.get(Calendar.DAY_OF_MONTH);
        initListeners();
        // The detail is fetched once here, so edits are kept when the activity comes back to the
        // front.
        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取准备信息详情
     *
     */
    private void loadDetail() {
        RequestParams params = new RequestParams();
        // The detail request sends only the current user's uuid.
        params.addBodyParameter("userUuid", Navigator.getUserUuid(context));

        ApiClient.request(context, params, "/api/home/prepare/info/detail/", new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo response) {
                String content = response.result.toString();
                showDetail(content);
            }

            // On failure the form stays empty and detailLoaded stays false, so the back arrow only
            // closes the screen.
            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    private void initListeners() {

        layoutView.setKeyBordStateListener(new RelativeLayoutView.KeyBoardStateListener() {
            @Override
            public void onKeyBoardStateChanged(int state) {
                // The layout reports a state code: 0 shows the floating finish button, and any
                // other value hides it.
                if (state == 0) {
                    finishButton.setVisibility(View.VISIBLE);
                } else {
                    finishButton.setVisibility(View.GONE);
                }
            }
        });

        // Once the detail has loaded, the back arrow also submits, so leaving through it saves the
        // form and then closes the screen. Before that it only closes the screen.
        marryMessageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!detailLoaded) {
                    hideKeyboard();
                    finish();
                    return;
                }
                submitMessage();
            }
        });

        marryMessageTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the current year, month and day fields; the callback's year
                // parameter shadows the field, so the fields are written through
                // MarryMessageActivity.this.
                weddingDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        weddingDate = "";
                        String dateText;
                        // The four branches zero-pad the month and the day. For example,
                        // monthOfYear 2 with dayOfMonth 5 yields "-03-05" after the year in
                        // weddingDate and ".03.05" in the shown text, while monthOfYear 11 with
                        // dayOfMonth 25 yields "-12-25" and ".12.25".
                        if (monthOfYear + 1 < 10) {
                            if (dayOfMonth < 10) {
                                weddingDate = year + "-0" + (monthOfYear + 1) + "-0" + dayOfMonth;
                                dateText = year + "." + "0" + (monthOfYear + 1) + "." + "0" + dayOfMonth;
                            } else {
                                weddingDate = year + "-0" + (monthOfYear + 1) + "-" + dayOfMonth;
                                dateText = year + "." + "0" + (monthOfYear + 1) + "." + dayOfMonth;
                            }
                        } else {
                            if (dayOfMonth < 10) {
                                weddingDate = year + "-" + (monthOfYear + 1) + "-0" + dayOfMonth;
                                dateText = year + "." + (monthOfYear + 1) + ".0" + dayOfMonth;
                            } else {
                                weddingDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                dateText = year + "." + (monthOfYear + 1) + "." + dayOfMonth;
                            }
                        }

                        // weddingDate is parsed back so the fields hold the picked date and the
                        // next picker opens on it; a parse failure is only logged, and the text is
                        // still set.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        Date d = null;
                        try {
                            d = formatter.parse(weddingDate);
                            weddingCalendar.setTime(d);
                            MarryMessageActivity.this.year = weddingCalendar.get(Calendar.YEAR);
                            MarryMessageActivity.this.month = weddingCalendar.get(Calendar.MONTH);
                            MarryMessageActivity.this.day = weddingCalendar.get(Calendar.DAY_OF_MONTH);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        marryMessageTime.setText(dateText);
                    }
                }, year, month, day);
                // The title shows the date the dialog opened on, with month + 1 and no zero
                // padding, e.g. "3月5日" for month 2 and day 5.
                weddingDatePicker.setTitle(year + "年" + (month + 1) + "月" + day + "日");
                weddingDatePicker.show();
            }
        });

        // The finish view submits the form the same way the back arrow does once the detail has
        // loaded.
        marryMessageFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitMessage();
            }
        });
    }

    //提交新人信息
    private void submitMessage() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", Navigator.getUserUuid(context));
        // The name and place fields are sent trimmed of surrounding whitespace.
        params.addBodyParameter("bride", marryMessageBride.getText().toString().trim());
        params.addBodyParameter("bridegroom", marryMessageBridegroom.getText().toString().trim());
        params.addBodyParameter("weddingPlace", marryMessagePlace.getText().toString().trim());
        params.addBodyParameter("weddingTime", weddingDate);
        // A blank budget is sent as "0". This mirrors showDetail, which shows a budget of 0 as an
        // empty field.
        params.addBodyParameter("weddingBudget", "".equals(marryMessageMoneyAll.getText().toString().trim()) ? "0" : marryMessageMoneyAll.getText().toString().trim());
        ApiClient.request(context, params, DETAIL_PATH, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo response) {
                String status = response.result.toString();
                // The screen closes only when the reply body parses as a JSON object; its fields
                // are not read. A parse error is logged and the screen stays open, as it also does
                // in onFailure.
                try {
                    JSONObject jsonObject = new JSONObject(status);
                    hideKeyboard();
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    /**
     * 加载详情
     *
     */
    private void showDetail(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            // The reply must hold a "data" object; a missing key or bad JSON throws JSONException,
            // which is logged, and the form is left unchanged.
            jsonObject = jsonObject.getJSONObject("data");
            MarryMsg marryMsg = new MarryMsg(jsonObject);
            // The flag is set as soon as MarryMsg is built, before the date is parsed, so a bad
            // date string still leaves it true and the text fields filled.
            detailLoaded = true;
            marryMessageBride.setText(marryMsg.getBride());
            marryMessageBridegroom.setText(marryMsg.getBridegroom());
            marryMessagePlace.setText(marryMsg.getWeddingPlace());
            // A budget of 0 leaves the field empty rather than showing "0".
            if (marryMsg.getWeddingBudget() == 0) {
                marryMessageMoneyAll.setText("");
            } else {
                marryMessageMoneyAll.setText(marryMsg.getWeddingBudget() + "");
            }
            // weddingDate takes the server string before parsing, so it keeps that value even if
            // the parse below fails.
            weddingDate = marryMsg.getWeddingTime();

            // The server date is read as "yyyy-MM-dd" and shown as "yyyy.MM.dd", e.g. "-03-05" is
            // shown as ".03.05". A ParseException leaves the time field's text and the year, month
            // and day fields as they were.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy.MM.dd");
            Date d = formatter.parse(marryMsg.getWeddingTime());
            weddingCalendar.setTime(d);
            year = weddingCalendar.get(Calendar.YEAR);
            month = weddingCalendar.get(Calendar.MONTH);
            day = weddingCalendar.get(Calendar.DAY_OF_MONTH);

            String date = formatter2.format(d);

            marryMessageTime.setText(date);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏虚拟键盘.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when an input method is active and a focused view with a
        // window token exists; HIDE_NOT_ALWAYS leaves it open if the user opened it explicitly.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS
                );
            }
        }
    }

}
