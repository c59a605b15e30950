/*
 * Shows a wedding-planning demand form, prefills it with the current user's phone and nickname,
 * lets the user pick a wedding date from a dialog, and posts the form to the planning-list save
 * endpoint. mSelectedDate is shared between the picker callback and submitRequest. A submit tap
 * runs checkInput and calls submitRequest only when it passes. On a response with status 0, the
 * returned order opens in the order detail screen and this form closes. Touch, pause and resume
 * events are also reported to AopInterceptor.
 */
package love.cosmo.android.planning;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bratador.analysis.AopInterceptor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import love.cosmo.android.R;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.planning.activity.WeddingOrderDetailActivity;
import love.cosmo.android.planning.bean.DemandOrderBean;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;

import org.wordpress.android.util.ToastUtils;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WeddingPlanningListActivity extends Activity implements View.OnClickListener {
    TextView tvTitle;
    TextView tvSubmit;
    EditText etWeddingDate,etNote,etName,etPhone;
    EditText etWeddingCity,etWeddingBudget;
    RadioGroup rgGender;
    private String mSelectedDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wedding_planning_list);
        // Binding must come after setContentView and before initView, which dereferences the bound
        // fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("筹婚需求单");
        tvTitle.setTextColor(getColor(R.color.cosmo_yellow_1));
        // With no input type, the soft keyboard does not edit the date field, so the field is
        // filled from the picker. Both a click (see onClick) and gaining focus open the dialog.
        etWeddingDate.setInputType( InputType.TYPE_NULL);
        etWeddingDate.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        etPhone.setText(CosmoApp.getInstance().getCurrentUser().getTelephone());
        etName.setText(CosmoApp.getInstance().getCurrentUser().getNickName());
        etWeddingDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    showDatePickerDialog();
                }
            }
        });
    }

    private void showDatePickerDialog() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based, hence the +1. Month and day are not
                // zero-padded, so a single-digit month or day appears as one digit in the text.
                mSelectedDate =year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                etWeddingDate.setText(mSelectedDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == etWeddingDate){
            showDatePickerDialog();
        }else if (v == tvSubmit){
            boolean isInputValid = checkInput();
            if (isInputValid) {
                submitRequest();
            }else {
                ToastUtils.showToast(this,"请按规则输入");
            }

        }
    }

    private void submitRequest() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // The date is reread from the field, so the submitted value is whatever text the field
        // holds, which is normally what onDateSet wrote.
        mSelectedDate = etWeddingDate.getText().toString().trim();
        String city = etWeddingCity.getText().toString().trim();
        String budget = etWeddingBudget.getText().toString().trim();
        String note = etNote.getText().toString().trim();
        // Gender defaults to 2 and becomes 1 only when the male button is checked, so an unchecked
        // group also sends 2.
        int sex = 2;
        if (R.id.rb_male == rgGender.getCheckedRadioButtonId()){
            sex = 1;
        }
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.PLANNING_LIST_SAVE);
        params.addBodyParameter("userUuid", AppUtils.getUuid(getApplicationContext()));
        params.addBodyParameter("name", name);
        params.addBodyParameter("telephone", phone);
        params.addBodyParameter("gender", sex+"");
        // marriageTime is sent only when a date was entered. The date gets a fixed time of ten
        // o'clock, is parsed in the device's default time zone, and is sent as epoch milliseconds.
        if (!TextUtils.isEmpty(mSelectedDate)){
            String time = mSelectedDate + " 10:00:00";
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = format.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long times = date.getTime();
            LogUtils.e("times:"+times);
            params.addBodyParameter("marriageTime", times+"");
        }
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(this,"user_agent"));
        params.addBodyParameter("marriageCity", city);
        // Four zeros are appended to the text, so a budget typed as 20 is sent as 200000, that is,
        // the entry counts in ten-thousands. An empty budget is sent as 0000.
        params.addBodyParameter("marriageBudget", budget+"0000");
        params.addBodyParameter("remarks", note);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.e(":::"+result);
                // The response is parsed into a DemandOrderBean, and its message is shown whatever
                // the status. Only status 0 opens the detail screen, passing the bean as the
                // serializable extra "bean", and closes this form.
                DemandOrderBean demandOrderBean = new Gson().fromJson(result, DemandOrderBean.class);
                ToastUtils.showToast(getApplicationContext(), demandOrderBean.message);
                if (demandOrderBean.status == 0){
                    Intent intent = new Intent(getApplicationContext(), WeddingOrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean",demandOrderBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    try {
                        finish();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                ToastUtils.showToast(getApplicationContext(), "提交失败，请检查网络后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Passes only when name and phone are non-empty after trimming and the phone has at least six
     * characters: 12345 fails and 123456 passes. The other fields are not checked.
     */
    private boolean checkInput() {

        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(name) || phone.length()<=5){
            return false;
        }else
            return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While AopInterceptor reports its start-mark status, the event is consumed here and never
        // reaches this activity's views.
        AopInterceptor.agentDispatchTouchEvent(this,ev);
        if(AopInterceptor.getStartMarkStatus()){
            return true;
        }else{
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    protected void onPause() {
        // The interceptor is notified before the framework's own pause and resume handling.
        AopInterceptor.agentOnPauseEvent(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AopInterceptor.agentOnResumeEvent(this);
        super.onResume();
    }
}
