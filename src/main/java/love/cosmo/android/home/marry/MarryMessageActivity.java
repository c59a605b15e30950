/*
 * Shows a form for wedding details (bride, bridegroom, place, date and budget), fills it from the
 * server and saves it back. onCreate binds the views, makes today the picker's default date and
 * requests the stored details. parseMsg fills the fields, sets detailLoaded and moves
 * years/month/day to the stored date. The date field opens a picker whose choice updates both the
 * shown text and weddingTime, which is the value upData sends. Saving runs from the finish view,
 * or from back once details have loaded, and the screen closes only when the save reply parses as
 * JSON.
 */
package love.cosmo.android.home.marry;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import love.cosmo.android.entity.MarryMsg;
import love.cosmo.android.home.marry.myviews.RelativeLayoutView;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MarryMessageActivity extends BaseActivity {
    private static final String url = "api/home/prepare/info/update/";
    EditText marryMessageBride;
    EditText marryMessageBridegroom;
    EditText marryMessagePlace;
    EditText marryMessageTime;
    EditText marryMessageMoneyAll;
    View marryMessageFinish;
    ImageView marryMessageBack;
    RelativeLayout finishButton;
    RelativeLayoutView layoutView;
    /**
     * years/month/day hold the date the picker opens on; month is zero-based as in Calendar, so
     * March is 2.
     */
    private int years;
    private int month;
    private int day;
    /**
     * Date sent on save, in yyyy-MM-dd form; stays null until the server reply or the picker sets
     * it.
     */
    private String weddingTime;
    private Calendar calendar;
    /**
     * Used only to split a parsed date into years/month/day for the next picker.
     */
    private Calendar weddingCalendar;
    private DatePickerDialog mDatePickerDialog;
    // True once parseMsg has filled the form from the server.
    private boolean detailLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_marry_message);
        ButterKnife.bind(this);
        MobclickAgent.onEvent(this, "info_marry_message");
        // Until the server or the user supplies a date, the picker opens on today.
        weddingCalendar = GregorianCalendar.getInstance();
        calendar = Calendar.getInstance();
        years = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);
        initView();
        // Loaded once, so edits are kept when the screen comes back to the front.
        initData();
    }

    private void initData() {
        RequestParams rp = new RequestParams();
        // Asks for this user's stored details; the reply goes to parseMsg. On failure nothing
        // happens, so detailLoaded stays false and back simply closes.
        rp.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        WebUtils.getPostResultString(mContext, rp, "/api/home/prepare/info/detail/", new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                parseMsg(result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    private void initView() {
        // layoutView reports when the keyboard shows or hides; the finish button is hidden while
        // the keyboard is up and shown again when it goes.
        layoutView.setKeyBordStateListener(new RelativeLayoutView.KeyBordStateListener() {
            @Override
            public void stateChange(int state) {
                if (state == RelativeLayoutView.KEYBORAD_HIDE) {
                    finishButton.setVisibility(View.VISIBLE);
                } else {
                    finishButton.setVisibility(View.GONE);
                }
            }
        });
        marryMessageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the form is loaded, back also saves; the screen closes only after the
                // server replies with parseable JSON. Before that back only closes it.
                if (!detailLoaded) {
                    hideKeyboard();
                    finish();
                    return;
                }
                upData();
            }
        });
        marryMessageTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog on each tap, opened on years/month/day, that is, the last picked or
                // loaded date.
                mDatePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        weddingTime = "";
                        String shouldShowTime = "";
                        // Builds two strings with month and day zero-padded to two digits:
                        // weddingTime for the server with dashes, shouldShowTime for display with
                        // dots. For example, monthOfYear 2 and dayOfMonth 5 give month "03" and
                        // day "05".
                        if (monthOfYear + 1 < 10) {
                            if (dayOfMonth < 10) {
                                weddingTime = year + "-" + "0" + (monthOfYear + 1) + "-" + "0" + dayOfMonth;
                                shouldShowTime = year + "." + "0" + (monthOfYear + 1) + "." + "0" + dayOfMonth;
                            } else {
                                weddingTime = year + "-" + "0" + (monthOfYear + 1) + "-" + dayOfMonth;
                                shouldShowTime = year + "." + "0" + (monthOfYear + 1) + "." + dayOfMonth;
                            }
                        } else {
                            if (dayOfMonth < 10) {
                                weddingTime = year + "-" + (monthOfYear + 1) + "-" + "0" + dayOfMonth;
                                shouldShowTime = year + "." + (monthOfYear + 1) + "." + "0" + dayOfMonth;
                            } else {
                                weddingTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                shouldShowTime = year + "." + (monthOfYear + 1) + "." + dayOfMonth;
                            }
                        }
                        // Reparses weddingTime so the next picker opens on the chosen date; a
                        // ParseException is only logged and the previous default stays.
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date date = format1.parse(weddingTime);
                            weddingCalendar.setTime(date);
                            years = weddingCalendar.get(Calendar.YEAR);
                            month = weddingCalendar.get(Calendar.MONTH);
                            day = weddingCalendar.get(Calendar.DATE);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        marryMessageTime.setText(shouldShowTime);
                    }
                }, years, month, day);
                // The title shows the opening date with the month shifted to one-based.
                mDatePickerDialog.setTitle(years + "年" + (month + 1) + "月" + day + "日");
                mDatePickerDialog.show();
            }
        });
        marryMessageFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upData();
            }
        });
    }

    /**
     * Posts every form field trimmed, but the date comes from weddingTime, not from the displayed
     * text.
     */
    private void upData() {
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        rp.addBodyParameter("bride", marryMessageBride.getText().toString().trim());
        rp.addBodyParameter("bridegroom", marryMessageBridegroom.getText().toString().trim());
        rp.addBodyParameter("weddingPlace", marryMessagePlace.getText().toString().trim());
        rp.addBodyParameter("weddingTime", weddingTime);
        // An empty budget is sent as "0"; parseMsg shows a budget of 0 as an empty field, so the
        // two match on a round trip.
        rp.addBodyParameter("weddingBudget", !"".equals(marryMessageMoneyAll.getText().toString().trim()) ? marryMessageMoneyAll.getText().toString().trim() : "0");
        WebUtils.getPostResultString(mContext, rp, url, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String DataResult = responseInfo.result.toString();
                try {
                    // The parse only checks that the reply is well-formed JSON; on JSONException
                    // the stack trace is logged and the screen stays open.
                    JSONObject jo = new JSONObject(DataResult);
                    hideKeyboard();
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A network failure shows a short toast and leaves the screen open, so the user
                // can try again.
                Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Expects a reply object with a "data" member, from which MarryMsg is built. detailLoaded is
     * set before the fields are filled, so a later date ParseException still counts as loaded and
     * back will save.
     */
    private void parseMsg(String result) {
        try {
            JSONObject jo = new JSONObject(result);
            JSONObject data = jo.getJSONObject("data");
            MarryMsg marryMsg = new MarryMsg(data);
            detailLoaded = true;
            marryMessageBride.setText(marryMsg.getBride());
            marryMessageBridegroom.setText(marryMsg.getBridegroom());
            marryMessagePlace.setText(marryMsg.getWeddingPlace());
            // A budget of 0 leaves the field blank.
            if (marryMsg.getWeddingBudget() == 0) {
                marryMessageMoneyAll.setText("");
            } else {
                marryMessageMoneyAll.setText("" + marryMsg.getWeddingBudget());
            }
            // Kept exactly as the server sent it, so saving without picking a date resends it
            // unchanged.
            weddingTime = marryMsg.getWeddingTime();
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            // The server's yyyy-MM-dd date is shown with dots, matching the picker's display form.
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy.MM.dd");
            Date date1 = simpleDateFormat1.parse(marryMsg.getWeddingTime());
            weddingCalendar.setTime(date1);
            years = weddingCalendar.get(Calendar.YEAR);
            month = weddingCalendar.get(Calendar.MONTH);
            day = weddingCalendar.get(Calendar.DATE);
            String date = simpleDateFormat2.format(date1);
            marryMessageTime.setText(date);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void hideKeyboard() {
        // Hides the keyboard only when a focused view with a window token exists; callers run this
        // before finish.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
