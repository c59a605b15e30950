/*
 * Runs the check-in screen: a RecyclerView whose first row is a header holding a collapsible month
 * calendar, a one-week strip, point and make-up-card counters and a sign button, followed by a
 * two-column coupon list loaded page by page. onCreate wires the views and listeners and fires
 * three requests: one coupon page, the current month's signed dates and the header counters.
 * Signing today, spending a make-up card on a past day or redeeming a coupon posts to the server
 * and, on success, patches local state in place. Signed state is kept twice, in calendarAdapter's
 * map and in the week items' type, so each sign path updates both.
 */
package love.cosmo.android.info;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loonggg.weekcalendar.view.WeekCalendar;
import com.sch.calendar.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import love.cosmo.android.InfoIntroduceWebActivity;
import love.cosmo.android.R;
import love.cosmo.android.common.AppUtils;
import love.cosmo.android.common.Navigator;
import love.cosmo.android.data.ApiClient;
import love.cosmo.android.entity.DiscountCoupon;
import love.cosmo.android.entity.SignDate;
import love.cosmo.android.goods.widget.FullSignConstraintLayoutDialog;
import love.cosmo.android.goods.widget.QualificationDialog;
import love.cosmo.android.info.marry.adapters.CouponAdapter;
import love.cosmo.android.info.marry.myviews.CommonDialog;
import love.cosmo.android.info.sliding.ExpandableLayout;
import love.cosmo.android.listener.LoadMoreListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoSignActivity extends AppCompatActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; a tap on it finishes the activity.
     */
    @Bind(R.id.sign_back)
    View back;
    /**
     * Backdrop made visible while a coupon or month-cell ConfirmDialog is open and hidden again on
     * confirm or cancel; the week-strip make-up dialog does not touch it.
     */
    @Bind(R.id.dialog_back)
    View dialogBack;
    private View discountButton;
    private View reviewCardView;
    /**
     * Selected means today is already signed: it is set from signState in the header response and
     * after a successful sign, and the click handler sends a sign request only while it is
     * unselected.
     */
    private ImageView signButtonView;
    /**
     * Toggles the month calendar; its selected state follows expandableLayout, true after
     * expanding and false after collapsing.
     */
    private ImageView clearCalendarView;
    private CalendarView calendarView;
    private WeekCalendar weekCalendar;
    /**
     * The week that weekCalendar shows when onCreate runs; markSignedDates and the sign handlers
     * change these same entries in place, and only these are checked, so signed marks for days
     * outside this week are not set in the strip.
     */
    private List<com.loonggg.weekcalendar.entity.CalendarData> weekDays;
    private SignWeekAdapter weekAdapter;
    private ExpandableLayout expandableLayout;
    private Context context;
    /**
     * Month adapter whose data has the single key "monthCheckInMap", mapping formatted date
     * strings to CheckInRecord; its data is set only in loadSignDates, and the handlers that patch
     * it check getData() for null first.
     */
    private com.sch.calendar.adapter.VagueAdapter<Map<String, Map<String, CheckInRecord>>> calendarAdapter;
    /**
     * point is the balance from the header response and is what coupon redemption compares
     * against; makeUpCardNumber is the card count from the same response, shown in makeUpNumView.
     */
    private long point, makeUpCardNumber;
    /**
     * Coupon paging: page is the 1-based page to request next, base is taken from each coupon
     * response and sent back with the next request, and totalPage from the response caps
     * load-more.
     */
    private long page, base, totalPage;
    /**
     * These TextViews double as state: the coupon and make-up handlers parse their text with
     * Long.parseLong and write back the adjusted number.
     */
    private TextView aimiNumView, makeUpNumView, pointView;

    @Bind(R.id.relative)
    RelativeLayout mRelativeLayout;
    @Bind(R.id.sign_recycler_view)
    RecyclerView mSignRecyclerView;
    @Bind(R.id.sign_remind)
    ImageView mSignRemind;
    /**
     * Adapter over coupons, with the inflated calendar header added as an extra first row.
     */
    private CouponAdapter couponAdapter;
    private List<DiscountCoupon> coupons;
    private LinearLayout linearContainer;
    private View aimiView;
    private final String blankA = "";
    private final String blankB = "";
    private String signListUrl = "";
    /**
     * Relative endpoint paths handed to ApiClient.request; every request sends form body
     * parameters built with xUtils RequestParams.
     */
    private String makeUpUrl = "api/user/sign/makeup";
    private String headUrl = "api/user/sign/head";
    private String couponListUrl = "api/shop/coupon/list";
    private String signAddUrl = "api/user/sign/add";
    private String getCouponUrl = "api/shop/coupon/getCoupon";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_sign);
        // Must come after setContentView and before any use of the @Bind fields, which hold
        // nothing until the views are bound.
        ButterKnife.bind(this);
        context = this;
        // Paging starts at 1; loadCoupons treats page 1 as a reset, zeroing base before the
        // request and clearing the list when the response arrives.
        page = 1;
        // loadCoupons fills this same list and then notifies couponAdapter; coupons is assigned
        // only here, so the list is never replaced.
        coupons = new ArrayList<>();
        couponAdapter = new CouponAdapter(context, coupons);
        //获取保存的信息
        final SharedPreferences sharedPrefs = context.getSharedPreferences("config", MODE_PRIVATE);
        //判断值是否存在，默认false
        boolean isRemind = sharedPrefs.getBoolean("isRemind", false);
        // Restores the reminder toggle from the private "config" preferences, where the click
        // handler below stores the same "isRemind" key.
        mSignRemind.setSelected(isRemind);
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0, the header row, spans both columns; with coupons at positions 1, 2
                // and 3, the first two share a row and 3 starts the next.
                return position == 0 ? layoutManager.getSpanCount() : 1;
            }
        });
        mSignRecyclerView.setLayoutManager(layoutManager);
        // The adapter is attached before any data arrives; the coupon and sign-date callbacks fill
        // it later.
        mSignRecyclerView.setAdapter(couponAdapter);
        // Fetches the first coupon page; the response is handled in a callback, after the rest of
        // onCreate has set up the header.
        loadCoupons();
        // One editor is shared by both branches of the reminder toggle, and each branch commits
        // right after writing its value.
        final SharedPreferences.Editor editor = sharedPrefs.edit();

        mSignRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selected means a reminder is on, so this branch turns it off, persists false and
                // cancels the alarm.
                if (mSignRemind.isSelected()) {
                    mSignRemind.setSelected(false);
                    editor.putBoolean("isRemind", false);
                    //提交保存数据
                    editor.commit();

                    // The cancel only matches when the PendingIntent is rebuilt as it was when
                    // set: same receiver class, request code 1, no extras and flags 0, exactly as
                    // in the other branch.
                    Intent intent = new Intent(context, AlarmReceiver.class);
                    PendingIntent sender = PendingIntent.
                            getBroadcast(context, 1, intent, 0);
                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    alarmManager.cancel(sender);

                    AppUtils.showToast(context, "");
                } else {
                    AppUtils.showToast(context, "");
                    // Turning the reminder on: the toggle is selected and persisted before the
                    // repeating alarm is registered.
                    mSignRemind.setSelected(true);

                    editor.putBoolean("isRemind", true);
                    //提交保存数据
                    editor.commit();
                    //注册每日定时推送
                    com.sch.calendar.entity.Date nowC = new com.sch.calendar.entity.Date();
                    Calendar calendar = Calendar.getInstance();//日历对象
                    // The Date month is reduced by one before it goes into Calendar.set, which
                    // takes zero-based months.
                    calendar.set(nowC.getYear(), nowC.getMonth() - 1, nowC.getDayOfMonth(), 12, 0, 0);//设置为当天12点
                    // The product is 86,400,000, well inside int range, so it does not overflow
                    // before being widened to long for setRepeating.
                    long dayInterval = 1000 * 60 * 60 * 24; //24小时对应的毫秒数

                    Intent intent = new Intent(context, AlarmReceiver.class);
                    PendingIntent sender = PendingIntent.
                            getBroadcast(context, 1, intent, 0);
                    AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                    // RTC_WAKEUP uses wall-clock time and wakes the device; the alarm repeats
                    // every dayInterval from the first trigger, and the request-code-1
                    // PendingIntent is the handle the off branch cancels.
                    am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), dayInterval, sender);
                }

            }
        });

        // Month-cell adapter; it is cast back to CheckInCalendarAdapter below to register its day
        // and gift click listeners.
        calendarAdapter = new CheckInCalendarAdapter(R.layout.layout_checkin_calendar_item);
        // Inflated against mSignRecyclerView without attaching, so it gets that parent's layout
        // params; it is attached later as the coupon adapter's header.
        View headView = LayoutInflater.from(InfoSignActivity.this).inflate(R.layout.sign_calendar_layout, mSignRecyclerView, false);
        // All header widgets are looked up on headView, not on the activity, because the header is
        // not in the activity's own layout tree.
        expandableLayout = (ExpandableLayout) headView.findViewById(R.id.expandable_layout_0);
        calendarView = (CalendarView) headView.findViewById(R.id.calendar_view);
        clearCalendarView = (ImageView) headView.findViewById(R.id.clear_calendar);
        signButtonView = (ImageView) headView.findViewById(R.id.sign_button);
        aimiView = headView.findViewById(R.id.aimi);
        weekCalendar = (WeekCalendar) headView.findViewById(R.id.week_calendar);
        reviewCardView = headView.findViewById(R.id.my_review_card);
        discountButton = headView.findViewById(R.id.to_my_discount_btn);
        aimiNumView = (TextView) headView.findViewById(R.id.aimi_num);
        makeUpNumView = (TextView) headView.findViewById(R.id.make_up_num);
        // weeks and weekPosition are read straight from the widget, taking the week shown at
        // startup; weekDays keeps that list for the sign handlers and markSignedDates.
        this.weekDays = weekCalendar.weeks.get(weekCalendar.weekPosition);
        this.weekAdapter = new SignWeekAdapter(InfoSignActivity.this, weekDays);
        weekCalendar.setAdapter(weekAdapter);
        pointView = (TextView) headView.findViewById(R.id.get_point);
        // Drag, scale and overflow dates are enabled before the adapter is set; overflow dates are
        // drawn by onBindStartOverflowDate and onBindEndOverflowDate.
        calendarView.setCanDrag(true);
        calendarView.setScaleEnable(true);
        calendarView.setShowOverflowDate(true);
        calendarView.setVagueAdapter(calendarAdapter);

        // Requests this month's signed days; its callback sets calendarAdapter's data and calls
        // markSignedDates, which needs weekDays and weekAdapter, both assigned above.
        loadSignDates();
        // The header is added once its views are found and configured; the grid span lookup gives
        // it the full first row.
        couponAdapter.addHeaderView(headView);

        // Header counters request: on status 0 it fills point, makeUpCardNumber, the sign state
        // and today's earned points; any other status, a JSON error or a network failure leaves
        // the views as they were.
        com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
        requestParams.addBodyParameter("userUuid", Navigator.getUserUuid(context));
        ApiClient.request(context, requestParams, headUrl, new com.lidroid.xutils.http.callback.RequestCallBack() {
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo response) {
                String result = response.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing key in data throws JSONException, which skips every view update
                    // after it.
                    if (jsonObject.getInt("status") == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        point = data.getLong("point");
                        boolean signState = data.getBoolean("signState");
                        long getPoint = data.getLong("getPoint");
                        makeUpCardNumber = data.getLong("makeupCardNumber");

                        aimiNumView.setText(String.valueOf(point));
                        makeUpNumView.setText(String.valueOf(makeUpCardNumber));
                        // signState drives signButtonView's selected state, which the sign click
                        // handler reads to block a second sign.
                        signButtonView.setSelected(signState);
                        // getPoint is shown only when today is already signed; otherwise the label
                        // is set to GONE and takes no space.
                        if(signState){
                            pointView.setText(""+getPoint+"");
                            pointView.setVisibility(View.VISIBLE);
                        }else {
                            pointView.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String codeDesc) {
            }
        });

        calendarView.setOnMonthChangedListener(new com.sch.calendar.listener.OnMonthChangedListener() {
            @Override
            public void onMonthChanged(com.sch.calendar.entity.Date date) {

            }
        });

        // Opens InfoSignMyDiscountActivity from the header button.
        discountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, InfoSignMyDiscountActivity.class);
                context.startActivity(intent);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        signButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an unselected button sends a request; tapping after signing does nothing.
                if (!signButtonView.isSelected()) {
                    final com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
                    requestParams.addBodyParameter("userUuid", Navigator.getUserUuid(context));
                    // Only the user uuid is sent; the server decides the sign date.
                    ApiClient.request(requestParams, signAddUrl, new com.lidroid.xutils.http.callback.RequestCallBack() {
                        @Override
                        public void onSuccess(com.lidroid.xutils.http.ResponseInfo response) {
                            String result = response.result.toString();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Status 0 means success; the button is selected first, so later
                                // taps send nothing even if parsing below fails.
                                if (jsonObject.getInt("status") == 0) {
                                    signButtonView.setSelected(true);
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // All five fields are read before any other UI change; a
                                    // missing key throws JSONException and skips everything after
                                    // it, including the dialogs.
                                    boolean fullSign = data.getBoolean("fullSign");
                                    int days = data.getInt("days");
                                    long experience = data.getLong("experience");
                                    long points = data.getLong("point");
                                    boolean canLiftLevel = data.getBoolean("canLiftLevel");
                                    // Today's year, month and day come from the calendar library;
                                    // the key formatted below from them must equal the key
                                    // onBindVague builds for today's cell, or the check mark will
                                    // not appear there.
                                    com.sch.calendar.entity.Date todayCalendar = com.sch.calendar.util.DateUtil.today();
                                    int year = todayCalendar.getYear();
                                    int month = todayCalendar.getMonth();
                                    int day = todayCalendar.getDayOfMonth();
                                    //修改签到状态
                                    if (calendarAdapter.getData() != null) {
                                    // Present once loadSignDates has run, since it puts this map
                                    // into the data before setting it on the adapter.
                                    Map<String, CheckInRecord> checkInMap = calendarAdapter.getData().get("monthCheckInMap");
                                    // CheckInRecord(0) is the record type onBindVague draws as a
                                    // check mark with the day number.
                                    checkInMap.put(com.sch.calendar.util.DateUtil.formatDate(year, month, day, ""), new CheckInRecord(0));
                                    //重新载入
                                    calendarAdapter.notifyDataSetChanged(year, month);
                                    }

                                    // Shows the points earned by this sign in the header label and
                                    // makes it visible.
                                    pointView.setText(""+points+"");
                                    pointView.setVisibility(View.VISIBLE);

                                    // Week items are compared with month + 1; a matching item gets
                                    // type 1, which SignWeekAdapter draws as signed, and the strip
                                    // is redrawn afterwards.
                                    for (int i = 0; i < weekDays.size(); i++) {
                                        com.loonggg.weekcalendar.entity.CalendarData weekCalendarEntity = weekDays.get(i);
                                        if (weekCalendarEntity.year == year && weekCalendarEntity.month == (month + 1) && weekCalendarEntity.day == day) {
                                            weekCalendarEntity.setType(1);
                                        }
                                    }
                                    //更新周视图
                                    weekAdapter.notifyDataSetChanged();

                                    // One follow-up is shown: the full-sign dialog with its URL,
                                    // otherwise the qualification dialog when canLiftLevel,
                                    // otherwise the inline success popup over mRelativeLayout with
                                    // days, experience and points passed as strings.
                                    if (fullSign) {
                                        FullSignConstraintLayoutDialog fullSignConstraintLayoutDialog = new FullSignConstraintLayoutDialog(context);
                                        // fullSignUrl is read only in this branch, so the response
                                        // needs it only when fullSign is true.
                                        fullSignConstraintLayoutDialog.setFullSignUrl(data.getString("fullSignUrl"));
                                        fullSignConstraintLayoutDialog.show();
                                    } else {
                                        if (canLiftLevel) {
                                            QualificationDialog qualificationDialog = new QualificationDialog(context);
                                            qualificationDialog.show();
                                        } else {
                                            AppUtils.showSignSuccess(context, mRelativeLayout, days + "", experience + "", points + "");
                                        }

                                    }

                                } else {
                                    // A non-zero status shows a toast and leaves the button
                                    // unselected, so the user can tap and try again.
                                    AppUtils.showToast(context, "");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String codeDesc) {
                            // A network failure also leaves the button unselected.
                            AppUtils.showToast(context, "");
                        }
                    });
                }
            }
        });

        // The click hands over the coupon and its adapter position; the dialog it builds is shared
        // by the confirm and cancel callbacks.
        couponAdapter.setOnCouponClickListener(new CouponAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(final DiscountCoupon coupon, final int position) {
                // Both counters are parsed from the header TextViews at click time and are used
                // only in the dialog text; the success path parses again.
                final Long currentAimi = Long.parseLong(aimiNumView.getText().toString());
                final Long currentCards = Long.parseLong(makeUpNumView.getText().toString());
                final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setConfirmButton("", new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The backdrop is hidden and the dialog dismissed before the balance
                        // check, so the dialog closes whatever the outcome.
                        dialogBack.setVisibility(View.GONE);
                        confirmDialog.dismiss();
                        // The check uses point from the header response, not the displayed text;
                        // with point 30 and a coupon costing 50 it toasts and sends no request.
                        if (point < coupon.getIntegeral()) {
                            AppUtils.showToast(context, "当前爱米不足，兑换失败～");
                        } else {
                            com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
                            requestParams.addBodyParameter("userUuid", Navigator.getUserUuid(context));
                            requestParams.addBodyParameter("couponUuid", coupon.getUuid());
                            // The request carries the user uuid and the coupon uuid; only status 0
                            // counts as success, and other statuses change nothing on screen.
                            ApiClient.request(requestParams, getCouponUrl, new com.lidroid.xutils.http.callback.RequestCallBack() {
                                @Override
                                public void onSuccess(com.lidroid.xutils.http.ResponseInfo response) {
                                    String result = response.result.toString();
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        if (jsonObject.getInt("status") == 0) {
                                            // Re-reads the displayed balance instead of reusing
                                            // the value captured at click time; 120 shown minus a
                                            // cost of 50 displays 70.
                                            Long currentAimi = Long.parseLong(aimiNumView.getText().toString());
                                            aimiNumView.setText(currentAimi - coupon.getIntegeral() + "");
                                            // Position 1 gets a fixed local toast; every other
                                            // position shows the server's message field.
                                            if (position == 1) {
                                                AppUtils.showToast(context, "兑换补签卡成功～");
                                            } else {
                                                AppUtils.showToast(context, jsonObject.getString("message"));
                                            }
                                            // Type 3 coupons add one to the displayed make-up card
                                            // count, so 2 becomes 3.
                                            if (coupon.getType() == 3) {
                                                Long currentCards = Long.parseLong(makeUpNumView.getText().toString());
                                                makeUpNumView.setText(currentCards + 1 + "");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String codeDesc) {
                                    AppUtils.showToast(context, "");
                                }
                            });

                        }
                    }
                });
                // Cancel only hides the backdrop and dismisses; nothing is sent.
                confirmDialog.setCancelButton("", new CommonDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        dialogBack.setVisibility(View.GONE);
                        confirmDialog.dismiss();
                    }
                });
                // The coupon type picks the flow: type 3 shows balance, cost and card count in the
                // dialog; type 2 opens InfoDiscountIntroduceActivty and shows no dialog, so it is
                // never redeemed from here; any other type shows cost and balance.
                if (coupon.getType() == 3) {
                    confirmDialog.setDetail("当前拥有爱米数量：" + currentAimi);
                    confirmDialog.setCost(coupon.getIntegeral() + "");
                    confirmDialog.setMessage("当前拥有补签卡数量：" + currentCards);
                    confirmDialog.show();
                    // The backdrop is shown only when a dialog actually opens.
                    dialogBack.setVisibility(View.VISIBLE);
                } else if (coupon.getType() == 2) {
                    Intent intent = new Intent(context, InfoDiscountIntroduceActivty.class);
                    startActivity(intent);
                } else {
                    confirmDialog.setDetail(coupon.getIntegeral() + "");
                    confirmDialog.setMessage("当前拥有爱米数量：" + currentAimi);
                    confirmDialog.show();
                    dialogBack.setVisibility(View.VISIBLE);
                }
            }
        });

        clearCalendarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the month grid and the week strip together: expanding the grid
                // hides the strip and collapsing it shows the strip again.
                if (expandableLayout.isExpanded()) {
                    //收起
                    clearCalendarView.setSelected(false);
                    expandableLayout.collapse();
                    weekCalendar.setVisibility(View.VISIBLE);
                } else {
                    //展开
                    clearCalendarView.setSelected(true);
                    expandableLayout.expand();
                    weekCalendar.setVisibility(View.GONE);
                }

            }
        });

        ((CheckInCalendarAdapter) calendarAdapter).setDayClickListener(new DayClickListener() {
            @Override
            public void onDayClick(final int year, final int month, final int day, TextView dayView, ImageView makeUpView, ImageView checkedView) {
                // Month-cell make-up: asks for confirmation, then posts the chosen day to the
                // make-up endpoint.
                final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setMessage("是否消耗一张补签卡");
                // month + 1 is added as numbers before any string is joined, because Java
                // evaluates + from left to right.
                confirmDialog.setDetail(month + 1 + "" + day + "");
                confirmDialog.setConfirmButton("", new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The dialog and backdrop go away before the request, so a failure is
                        // reported only by toast.
                        confirmDialog.dismiss();
                        dialogBack.setVisibility(View.GONE);
                        // getInstance starts from now and set(year, month, day) changes only the
                        // date, so the millis sent keep the current time of day; month here is
                        // zero-based, as Calendar.set expects.
                        final Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, day);

                        com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
                        requestParams.addBodyParameter("userUuid", Navigator.getUserUuid(context));
                        // The date travels as epoch milliseconds in string form.
                        requestParams.addBodyParameter("signDate", String.valueOf(calendar.getTimeInMillis()));
                        ApiClient.request(requestParams, makeUpUrl, new com.lidroid.xutils.http.callback.RequestCallBack() {
                            @Override
                            public void onSuccess(com.lidroid.xutils.http.ResponseInfo response) {
                                String result = response.result.toString();
                                Log.e("-------", result);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // Only status 0 changes local state; anything else shows a
                                    // toast and leaves the counters and calendars as they were.
                                    if (jsonObject.getInt("status") == 0) {
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        boolean fullSign = data.getBoolean("fullSign");
                                        // The displayed card count is decremented locally after
                                        // success, so 3 becomes 2.
                                        Long currentCards = Long.parseLong(makeUpNumView.getText().toString());
                                        makeUpNumView.setText(currentCards - 1 + "");

                                        //修改签到状态
                                        if (calendarAdapter.getData() != null) {
                                        Map<String, CheckInRecord> checkInMap = calendarAdapter.getData().get("monthCheckInMap");
                                        // The key is rebuilt from the Calendar's year, zero-based
                                        // month and day, the same field order loadSignDates uses,
                                        // so the cell just paid for turns into a check mark.
                                        checkInMap.put(com.sch.calendar.util.DateUtil.formatDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                                calendar.get(Calendar.DAY_OF_MONTH), ""), new CheckInRecord(0));
                                        //重新载入
                                        calendarAdapter.notifyDataSetChanged(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                                        }

                                        // year, month and day are the listener's own arguments;
                                        // week items are compared with month + 1.
                                        for (int i = 0; i < weekDays.size(); i++) {
                                            com.loonggg.weekcalendar.entity.CalendarData weekCalendarEntity = weekDays.get(i);
                                            if (weekCalendarEntity.year == year && weekCalendarEntity.month == (month + 1) && weekCalendarEntity.day == day) {
                                                weekCalendarEntity.setType(1);
                                            }
                                        }
                                        //更新周视图
                                        weekAdapter.notifyDataSetChanged();

                                        // A completed month shows the full-sign dialog with the
                                        // URL from the response; otherwise a toast confirms the
                                        // make-up.
                                        if (fullSign) {
                                            String fullSignUrl = data.getString("fullSignUrl");
                                            FullSignConstraintLayoutDialog fullSignConstraintLayoutDialog = new FullSignConstraintLayoutDialog(context);
                                            fullSignConstraintLayoutDialog.setFullSignUrl(fullSignUrl);
                                            fullSignConstraintLayoutDialog.show();
                                        } else {
                                            AppUtils.showToast(context, "");
                                        }
                                    } else {
                                        AppUtils.showToast(context, "");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String codeDesc) {
                                // A network failure shows a toast and leaves the card count
                                // unchanged.
                                AppUtils.showToast(context, "");
                            }
                        });
                    }
                });

                confirmDialog.setCancelButton("", new CommonDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        confirmDialog.dismiss();
                        dialogBack.setVisibility(View.GONE);
                    }
                });
                // The dialog is shown with the backdrop; both are removed together on confirm or
                // cancel.
                confirmDialog.show();
                dialogBack.setVisibility(View.VISIBLE);
            }
        });

        ((CheckInCalendarAdapter) calendarAdapter).setGiftClickListener(new GiftClickListener() {
            @Override
            public void onGiftClick(Calendar calendar, ImageView giftView) {
                // Opens the web intro with come set to 3 and the one-based month of the tapped
                // cell, so Calendar month 0 sends 1.
                Intent intent = new Intent(context, InfoIntroduceWebActivity.class);
                intent.putExtra("come", 3);
                intent.putExtra("month", calendar.get(Calendar.MONTH) + 1);
                context.startActivity(intent);
            }
        });

        weekAdapter.setMakeUpListener(new MakeUpClickListener() {
            @Override
            public void onMakeUpClick(Calendar calendar, ImageView makeUpView, ImageView checkedView) {
                // Week-strip make-up taps go through showMakeUpDialog, which takes the week
                // adapter's Calendar as it is.
                showMakeUpDialog(calendar, makeUpView, checkedView);
            }
        });

        weekAdapter.setGiftListener(new GiftClickListener() {
            @Override
            public void onGiftClick(Calendar calendar, ImageView giftView) {
                // Same target and extras as the month grid's gift handler, fed from the week
                // item's Calendar.
                Intent intent = new Intent(context, InfoIntroduceWebActivity.class);
                intent.putExtra("come", 3);
                intent.putExtra("month", calendar.get(Calendar.MONTH) + 1);
                context.startActivity(intent);
            }
        });
        AppUtils.setOnLoadMore(this, mSignRecyclerView, new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page is requested only while page < totalPage; totalPage is 0 until the
                // first coupon response arrives, so nothing loads before that, and with totalPage
                // 3 pages 2 and 3 are fetched and then it stops.
                if (page < totalPage) {
                    AppUtils.showToast(context, R.string.loading);
                    // page is advanced before the request, and loadCoupons reads it when building
                    // the parameters.
                    page++;
                    loadCoupons();
                }
            }
        });
    }

    /**
     * Week-strip counterpart of the month onDayClick handler: same confirmation text, same make-up
     * request and same local updates, but the date comes from the Calendar the week adapter built,
     * and the dialogBack backdrop is neither shown nor hidden.
     */
    private void showMakeUpDialog(final Calendar calendar, final ImageView makeUpView, final ImageView checkedView) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setMessage("是否消耗一张补签卡");
        // Month + 1 is computed inside parentheses first, so the detail starts with the one-based
        // month.
        confirmDialog.setDetail((calendar.get(Calendar.MONTH) + 1) + "" + calendar.get(Calendar.DAY_OF_MONTH) + "");
        confirmDialog.setConfirmButton("", new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The dialog is dismissed before the request, so retrying means tapping the
                // make-up icon again.
                confirmDialog.dismiss();

                com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
                requestParams.addBodyParameter("userUuid", Navigator.getUserUuid(context));
                // The Calendar comes from SignWeekAdapter, built with getInstance and then given
                // the item's date, so its millis carry the time of day at which that cell was
                // bound.
                requestParams.addBodyParameter("signDate", String.valueOf(calendar.getTimeInMillis()));
                ApiClient.request(requestParams, makeUpUrl, new com.lidroid.xutils.http.callback.RequestCallBack() {
                    @Override
                    public void onSuccess(com.lidroid.xutils.http.ResponseInfo response) {
                        String result = response.result.toString();
                        Log.e("-------", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Only status 0 updates the counters and calendars; other statuses
                            // show a toast.
                            if (jsonObject.getInt("status") == 0) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                boolean fullSign = data.getBoolean("fullSign");
                                Long currentCards = Long.parseLong(makeUpNumView.getText().toString());
                                // The displayed card count drops by one, so 1 becomes 0.
                                makeUpNumView.setText(currentCards - 1 + "");

                                //修改签到状态
                                if (calendarAdapter.getData() != null) {
                                Map<String, CheckInRecord> checkInMap = calendarAdapter.getData().get("monthCheckInMap");
                                // The key uses the same year, zero-based month and day order as
                                // loadSignDates, so the month grid shows this day as signed once
                                // reloaded.
                                checkInMap.put(com.sch.calendar.util.DateUtil.formatDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                        calendar.get(Calendar.DAY_OF_MONTH), ""), new CheckInRecord(0));
                                //重新载入
                                calendarAdapter.notifyDataSetChanged(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                                }
                                for (int i = 0; i < weekDays.size(); i++) {
                                    com.loonggg.weekcalendar.entity.CalendarData weekCalendarEntity = weekDays.get(i);
                                    // Week items are matched on all three fields, with the
                                    // Calendar's zero-based month shifted up by one.
                                    if (weekCalendarEntity.year == calendar.get(Calendar.YEAR) && weekCalendarEntity.month == (calendar.get(Calendar.MONTH) + 1) && weekCalendarEntity.day == calendar.get(Calendar.DAY_OF_MONTH)) {
                                        weekCalendarEntity.setType(1);
                                    }
                                }
                                //更新周视图
                                weekAdapter.notifyDataSetChanged();

                                // A completed month shows the full-sign dialog with the URL from
                                // the response; otherwise a toast confirms the make-up.
                                if (fullSign) {
                                    String fullSignUrl = data.getString("fullSignUrl");
                                    FullSignConstraintLayoutDialog fullSignConstraintLayoutDialog = new FullSignConstraintLayoutDialog(context);
                                    fullSignConstraintLayoutDialog.setFullSignUrl(fullSignUrl);
                                    fullSignConstraintLayoutDialog.show();
                                } else {
                                    AppUtils.showToast(context, "");
                                }

                            } else {
                                AppUtils.showToast(context, "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String codeDesc) {
                        // A network failure shows a toast and leaves the card count unchanged.
                        AppUtils.showToast(context, "");
                    }
                });
            }
        });


        // Cancel only dismisses; no backdrop is involved in this dialog.
        confirmDialog.setCancelButton("", new CommonDialog.CancelListener() {
            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }


    /**
     * Month-grid adapter: onBindVague shows one of four views per in-month cell (check mark,
     * make-up icon, plain day number or gift), first by where the date sits relative to today and
     * then, once check-in data exists, by the record stored for that date.
     */
    private class CheckInCalendarAdapter extends com.sch.calendar.adapter.VagueAdapter<Map<String, Map<String, CheckInRecord>>> {

        /**
         * Set from onCreate; the cell click handlers call these directly.
         */
        private DayClickListener dayClickListener;
        private GiftClickListener giftClickListener;

        CheckInCalendarAdapter(@LayoutRes int layoutId) {
            super(layoutId);
        }

        @Override
        public void onBindVague(View convertView, final int year, final int month, final int day) {
            final ImageView checkedView = (ImageView) convertView.findViewById(R.id.iv_checkin_already);
            final ImageView makeUpView = (ImageView) convertView.findViewById(R.id.iv_makeup);
            // The four views are found once per bind; every branch below sets all four
            // visibilities, except that a type-0 record shows the check mark and the day number
            // together.
            final TextView dayView = (TextView) convertView.findViewById(R.id.tv_day_of_month);
            final ImageView giftView = (ImageView) convertView.findViewById(R.id.sign_gift);

            // Today is re-read on every bind, so cells drawn after midnight use the new date.
            com.sch.calendar.entity.Date todayCalendar = com.sch.calendar.util.DateUtil.today();
            // chooseCalendar carries today's date and is used only for the length of today's
            // month: getActualMaximum gives 28 to 31, so in a 30-day month, day 30 gets the gift
            // icon.
            final Calendar chooseCalendar = Calendar.getInstance();
            chooseCalendar.set(todayCalendar.getYear(), todayCalendar.getMonth(), todayCalendar.getDayOfMonth());

            // c is the cell's own date; it feeds the last-day test for other months and is what
            // the gift listener receives.
            final Calendar c = Calendar.getInstance();
            c.set(year, month, day);
            // First pass, by position only. January and December get their own branches because
            // one neighbouring month lies in another year; the general branch compares months
            // within the same year.
            if (todayCalendar.getMonth() == 0) {
                // Current month: days before today show the make-up icon, the month's last day
                // shows the gift, other days show the plain number; on day 15 of a 31-day month,
                // day 10 is make-up, day 20 is plain and day 31 is the gift.
                if (year == todayCalendar.getYear() && month == todayCalendar.getMonth()) {
                    if (day < todayCalendar.getDayOfMonth()) {
                        checkedView.setVisibility(View.GONE);
                        makeUpView.setVisibility(View.VISIBLE);
                        dayView.setVisibility(View.GONE);
                        giftView.setVisibility(View.GONE);
                    } else if (day == chooseCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                        checkedView.setVisibility(View.GONE);
                        makeUpView.setVisibility(View.GONE);
                        dayView.setVisibility(View.GONE);
                        giftView.setVisibility(View.VISIBLE);
                    } else {
                        checkedView.setVisibility(View.GONE);
                        makeUpView.setVisibility(View.GONE);
                        dayView.setVisibility(View.VISIBLE);
                        giftView.setVisibility(View.GONE);
                    }
                } else if (year == todayCalendar.getYear() - 1 && month == 11) {
                    checkedView.setVisibility(View.GONE);
                    makeUpView.setVisibility(View.VISIBLE);
                    dayView.setVisibility(View.GONE);
                    giftView.setVisibility(View.GONE);
                } else if (year == todayCalendar.getYear() && month > todayCalendar.getMonth() && month <= todayCalendar.getMonth() + 1) {
                    if (day == c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                        checkedView.setVisibility(View.GONE);
                        makeUpView.setVisibility(View.GONE);
                        dayView.setVisibility(View.GONE);
                        giftView.setVisibility(View.VISIBLE);

                    } else {
                        checkedView.setVisibility(View.GONE);
                        makeUpView.setVisibility(View.VISIBLE);
                        dayView.setVisibility(View.GONE);
                        giftView.setVisibility(View.GONE);
                    }
                } else {
                    checkedView.setVisibility(View.GONE);
                    makeUpView.setVisibility(View.GONE);
                    dayView.setVisibility(View.VISIBLE);
                    giftView.setVisibility(View.GONE);
                }
            } else if (todayCalendar.getMonth() == 11) {
                if (year == todayCalendar.getYear() && month == todayCalendar.getMonth()) {
                    if (day < todayCalendar.getDayOfMonth()) {
                        checkedView.setVisibility(View.GONE);
                        makeUpView.setVisibility(View.VISIBLE);
                        dayView.setVisibility(View.GONE);
                        giftView.setVisibility(View.GONE);
                    } else if (day == chooseCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                        checkedView.setVisibility(View.GONE);
                        makeUpView.setVisibility(View.GONE);
                        dayView.setVisibility(View.GONE);
                        giftView.setVisibility(View.VISIBLE);
                    } else {
                        checkedView.setVisibility(View.GONE);
                        makeUpView.setVisibility(View.GONE);
                        dayView.setVisibility(View.VISIBLE);
                        giftView.setVisibility(View.GONE);
                    }
                } else if (year == todayCalendar.getYear() && month == todayCalendar.getMonth() - 1) {
                    checkedView.setVisibility(View.GONE);
                    makeUpView.setVisibility(View.VISIBLE);
                    dayView.setVisibility(View.GONE);
                    giftView.setVisibility(View.GONE);
                } else if (year == todayCalendar.getYear() + 1 && month == 0) {
                    if (day == c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                        checkedView.setVisibility(View.GONE);
                        makeUpView.setVisibility(View.GONE);
                        dayView.setVisibility(View.GONE);
                        giftView.setVisibility(View.VISIBLE);
                    } else {
                        checkedView.setVisibility(View.GONE);
                        makeUpView.setVisibility(View.VISIBLE);
                        dayView.setVisibility(View.GONE);
                        giftView.setVisibility(View.GONE);
                    }
                } else {
                    checkedView.setVisibility(View.GONE);
                    makeUpView.setVisibility(View.GONE);
                    dayView.setVisibility(View.VISIBLE);
                    giftView.setVisibility(View.GONE);
                }
            } else {
                if (year == todayCalendar.getYear() && month == todayCalendar.getMonth()) {
                    if (day < todayCalendar.getDayOfMonth()) {
                        checkedView.setVisibility(View.GONE);
                        makeUpView.setVisibility(View.VISIBLE);
                        dayView.setVisibility(View.GONE);
                        giftView.setVisibility(View.GONE);
                    } else if (day == chooseCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                        checkedView.setVisibility(View.GONE);
                        makeUpView.setVisibility(View.GONE);
                        dayView.setVisibility(View.GONE);
                        giftView.setVisibility(View.VISIBLE);
                    } else {
                        checkedView.setVisibility(View.GONE);
                        makeUpView.setVisibility(View.GONE);
                        dayView.setVisibility(View.VISIBLE);
                        giftView.setVisibility(View.GONE);
                    }
                } else if (year == todayCalendar.getYear() && month > todayCalendar.getMonth() && month <= todayCalendar.getMonth() + 1) {
                    if (day == c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                        checkedView.setVisibility(View.GONE);
                        makeUpView.setVisibility(View.GONE);
                        dayView.setVisibility(View.GONE);
                        giftView.setVisibility(View.VISIBLE);

                    } else {
                        checkedView.setVisibility(View.GONE);
                        makeUpView.setVisibility(View.GONE);
                        dayView.setVisibility(View.VISIBLE);
                        giftView.setVisibility(View.GONE);
                    }
                } else if (year == todayCalendar.getYear() && month == todayCalendar.getMonth() - 1) {
                    checkedView.setVisibility(View.GONE);
                    makeUpView.setVisibility(View.VISIBLE);
                    dayView.setVisibility(View.GONE);
                    giftView.setVisibility(View.GONE);
                } else {
                    checkedView.setVisibility(View.GONE);
                    makeUpView.setVisibility(View.GONE);
                    dayView.setVisibility(View.VISIBLE);
                    giftView.setVisibility(View.GONE);
                }
            }

            //设置其他数据
            if (data != null) {
                Map<String, CheckInRecord> checkInMap = data.get("monthCheckInMap");
                if (checkInMap == null) {
                    return;
                }
                // Looks up the cell with the same formatDate key that loadSignDates and the sign
                // handlers write.
                CheckInRecord checkInCalendar = checkInMap.get(com.sch.calendar.util.DateUtil.formatDate(year, month, day, ""));
                if (checkInCalendar != null) {
                    // Type 0 is what every writer here stores: check mark plus the day number,
                    // both visible, all other icons hidden.
                    if (checkInCalendar.getType() == 0) {
                        checkedView.setVisibility(View.VISIBLE);
                        makeUpView.setVisibility(View.GONE);
                        dayView.setVisibility(View.VISIBLE);
                        giftView.setVisibility(View.GONE);
                    } else if (checkInCalendar.getType() == 1) {
                        checkedView.setVisibility(View.GONE);
                        makeUpView.setVisibility(View.VISIBLE);
                        dayView.setVisibility(View.GONE);
                        giftView.setVisibility(View.GONE);
                    } else if (todayCalendar.getMonth() == 0) {
                        if (year == todayCalendar.getYear() && month == todayCalendar.getMonth()) {
                            if (day < todayCalendar.getDayOfMonth()) {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.VISIBLE);
                                dayView.setVisibility(View.GONE);
                                giftView.setVisibility(View.GONE);
                            } else if (day == chooseCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.GONE);
                                giftView.setVisibility(View.VISIBLE);
                            } else {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.VISIBLE);
                                giftView.setVisibility(View.GONE);
                            }
                        } else if (year == todayCalendar.getYear() - 1 && month == 11) {
                            checkedView.setVisibility(View.GONE);
                            makeUpView.setVisibility(View.VISIBLE);
                            dayView.setVisibility(View.GONE);
                            giftView.setVisibility(View.GONE);
                        } else if (year == todayCalendar.getYear() && month > todayCalendar.getMonth() && month <= todayCalendar.getMonth() + 1) {
                            if (day == c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.GONE);
                                giftView.setVisibility(View.VISIBLE);

                            } else {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.VISIBLE);
                                giftView.setVisibility(View.GONE);
                            }
                        } else {
                            checkedView.setVisibility(View.GONE);
                            makeUpView.setVisibility(View.GONE);
                            dayView.setVisibility(View.VISIBLE);
                            giftView.setVisibility(View.GONE);
                        }
                    } else if (todayCalendar.getMonth() == 11) {
                        if (year == todayCalendar.getYear() && month == todayCalendar.getMonth()) {
                            if (day < todayCalendar.getDayOfMonth()) {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.VISIBLE);
                                dayView.setVisibility(View.GONE);
                                giftView.setVisibility(View.GONE);
                            } else if (day == chooseCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.GONE);
                                giftView.setVisibility(View.VISIBLE);
                            } else {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.VISIBLE);
                                giftView.setVisibility(View.GONE);
                            }
                        } else if (year == todayCalendar.getYear() && month == todayCalendar.getMonth() - 1) {
                            checkedView.setVisibility(View.GONE);
                            makeUpView.setVisibility(View.VISIBLE);
                            dayView.setVisibility(View.GONE);
                            giftView.setVisibility(View.GONE);
                        } else if (year == todayCalendar.getYear() + 1 && month == 0) {
                            if (day == c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.GONE);
                                giftView.setVisibility(View.VISIBLE);
                            } else {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.VISIBLE);
                                giftView.setVisibility(View.GONE);
                            }
                        } else {
                            checkedView.setVisibility(View.GONE);
                            makeUpView.setVisibility(View.GONE);
                            dayView.setVisibility(View.VISIBLE);
                            giftView.setVisibility(View.GONE);
                        }
                    } else {
                        if (year == todayCalendar.getYear() && month == todayCalendar.getMonth()) {
                            if (day < todayCalendar.getDayOfMonth()) {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.VISIBLE);
                                dayView.setVisibility(View.GONE);
                                giftView.setVisibility(View.GONE);
                            } else if (day == chooseCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.GONE);
                                giftView.setVisibility(View.VISIBLE);
                            } else {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.VISIBLE);
                                giftView.setVisibility(View.GONE);
                            }
                        } else if (year == todayCalendar.getYear() && month == todayCalendar.getMonth() - 1) {
                            checkedView.setVisibility(View.GONE);
                            makeUpView.setVisibility(View.VISIBLE);
                            dayView.setVisibility(View.GONE);
                            giftView.setVisibility(View.GONE);
                        } else if (year == todayCalendar.getYear() && month > todayCalendar.getMonth() && month <= todayCalendar.getMonth() + 1) {
                            if (day == c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.GONE);
                                giftView.setVisibility(View.VISIBLE);
                            } else {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.VISIBLE);
                                giftView.setVisibility(View.GONE);
                            }
                        } else {
                            checkedView.setVisibility(View.GONE);
                            makeUpView.setVisibility(View.GONE);
                            dayView.setVisibility(View.VISIBLE);
                            giftView.setVisibility(View.GONE);
                        }
                    }
                    // Listeners are attached whatever is visible: the make-up tap passes the
                    // cell's date and views to dayClickListener, and the gift tap passes c.
                    makeUpView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dayClickListener.onDayClick(year, month, day, dayView, makeUpView, checkedView);
                        }
                    });
                    giftView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            giftClickListener.onGiftClick(c, giftView);
                        }
                    });
                } else {
                    // No record for this date: the same position rules as the other-type case,
                    // with next-month days other than the last shown as plain numbers.
                    if (todayCalendar.getMonth() == 0) {
                        if (year == todayCalendar.getYear() && month == todayCalendar.getMonth()) {
                            if (day < todayCalendar.getDayOfMonth()) {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.VISIBLE);
                                dayView.setVisibility(View.GONE);
                                giftView.setVisibility(View.GONE);
                            } else if (day == chooseCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.GONE);
                                giftView.setVisibility(View.VISIBLE);
                            } else {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.VISIBLE);
                                giftView.setVisibility(View.GONE);
                            }
                        } else if (year == todayCalendar.getYear() - 1 && month == 11) {
                            checkedView.setVisibility(View.GONE);
                            makeUpView.setVisibility(View.VISIBLE);
                            dayView.setVisibility(View.GONE);
                            giftView.setVisibility(View.GONE);
                        } else if (year == todayCalendar.getYear() && month > todayCalendar.getMonth() && month <= todayCalendar.getMonth() + 1) {
                            if (day == c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.GONE);
                                giftView.setVisibility(View.VISIBLE);

                            } else {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.VISIBLE);
                                giftView.setVisibility(View.GONE);
                            }
                        } else {
                            checkedView.setVisibility(View.GONE);
                            makeUpView.setVisibility(View.GONE);
                            dayView.setVisibility(View.VISIBLE);
                            giftView.setVisibility(View.GONE);
                        }
                    } else if (todayCalendar.getMonth() == 11) {
                        if (year == todayCalendar.getYear() && month == todayCalendar.getMonth()) {
                            if (day < todayCalendar.getDayOfMonth()) {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.VISIBLE);
                                dayView.setVisibility(View.GONE);
                                giftView.setVisibility(View.GONE);
                            } else if (day == chooseCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.GONE);
                                giftView.setVisibility(View.VISIBLE);
                            } else {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.VISIBLE);
                                giftView.setVisibility(View.GONE);
                            }
                        } else if (year == todayCalendar.getYear() && month == todayCalendar.getMonth() - 1) {
                            checkedView.setVisibility(View.GONE);
                            makeUpView.setVisibility(View.VISIBLE);
                            dayView.setVisibility(View.GONE);
                            giftView.setVisibility(View.GONE);
                        } else if (year == todayCalendar.getYear() + 1 && month == 0) {
                            if (day == c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.GONE);
                                giftView.setVisibility(View.VISIBLE);
                            } else {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.VISIBLE);
                                giftView.setVisibility(View.GONE);
                            }
                        } else {
                            checkedView.setVisibility(View.GONE);
                            makeUpView.setVisibility(View.GONE);
                            dayView.setVisibility(View.VISIBLE);
                            giftView.setVisibility(View.GONE);
                        }
                    } else {
                        if (year == todayCalendar.getYear() && month == todayCalendar.getMonth()) {
                            if (day < todayCalendar.getDayOfMonth()) {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.VISIBLE);
                                dayView.setVisibility(View.GONE);
                                giftView.setVisibility(View.GONE);
                            } else if (day == chooseCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.GONE);
                                giftView.setVisibility(View.VISIBLE);
                            } else {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.VISIBLE);
                                giftView.setVisibility(View.GONE);
                            }
                        } else if (year == todayCalendar.getYear() && month > todayCalendar.getMonth() && month <= todayCalendar.getMonth() + 1) {
                            if (day == c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.GONE);
                                giftView.setVisibility(View.VISIBLE);
                            } else {
                                checkedView.setVisibility(View.GONE);
                                makeUpView.setVisibility(View.GONE);
                                dayView.setVisibility(View.VISIBLE);
                                giftView.setVisibility(View.GONE);
                            }
                        } else if (year == todayCalendar.getYear() && month == todayCalendar.getMonth() - 1) {
                            checkedView.setVisibility(View.GONE);
                            makeUpView.setVisibility(View.VISIBLE);
                            dayView.setVisibility(View.GONE);
                            giftView.setVisibility(View.GONE);
                        } else {
                            checkedView.setVisibility(View.GONE);
                            makeUpView.setVisibility(View.GONE);
                            dayView.setVisibility(View.VISIBLE);
                            giftView.setVisibility(View.GONE);
                        }
                    }

                    // Same listener wiring as the record case, so cells without a record can be
                    // made up too.
                    makeUpView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dayClickListener.onDayClick(year, month, day, dayView, makeUpView, checkedView);
                        }
                    });
                    giftView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            giftClickListener.onGiftClick(c, giftView);
                        }
                    });
                }
            }

        }

        /**
         * Padding days from the next month are drawn as a half-transparent number only, with all
         * icons hidden and no click listeners set here.
         */
        @Override
        public void onBindEndOverflowDate(View convertView, int year, int month, final int day) {
            final ImageView checkedView = (ImageView) convertView.findViewById(R.id.iv_checkin_already);
            final ImageView makeUpView = (ImageView) convertView.findViewById(R.id.iv_makeup);
            final TextView dayView = (TextView) convertView.findViewById(R.id.tv_day_of_month);
            final ImageView giftView = (ImageView) convertView.findViewById(R.id.sign_gift);

            //日期
            dayView.setText(String.valueOf(day));
            dayView.setAlpha(0.5f);
            dayView.setVisibility(View.VISIBLE);
            checkedView.setVisibility(View.GONE);
            makeUpView.setVisibility(View.GONE);
            giftView.setVisibility(View.GONE);
        }

        /**
         * Padding days from the previous month get the same dimmed-number look as the trailing
         * ones.
         */
        @Override
        public void onBindStartOverflowDate(View convertView, int year, int month, int day) {
            final ImageView checkedView = (ImageView) convertView.findViewById(R.id.iv_checkin_already);
            final ImageView makeUpView = (ImageView) convertView.findViewById(R.id.iv_makeup);
            final TextView dayView = (TextView) convertView.findViewById(R.id.tv_day_of_month);
            final ImageView giftView = (ImageView) convertView.findViewById(R.id.sign_gift);

            //日期
            dayView.setText(String.valueOf(day));
            dayView.setAlpha(0.5f);
            dayView.setVisibility(View.VISIBLE);
            checkedView.setVisibility(View.GONE);
            makeUpView.setVisibility(View.GONE);
            giftView.setVisibility(View.GONE);
        }

        @Override
        public void flagToday(View headView) {
            TextView monthView = (TextView) headView.findViewById(R.id.tv_day_of_month);

        }

        @Override
        public void flagNotToday(View headView, com.sch.calendar.entity.Date monthCalendar) {
            TextView monthView = (TextView) headView.findViewById(R.id.tv_day_of_month);
        }

        public void setDayClickListener(DayClickListener dayClickListener) {
            this.dayClickListener = dayClickListener;
        }

        public void setGiftClickListener(GiftClickListener giftClickListener) {
            this.giftClickListener = giftClickListener;
        }
    }

    /**
     * Requests one page of coupons with the current page and base; page 1 resets base to 0 before
     * sending and clears the list when the response arrives, so a refresh replaces the list
     * instead of appending.
     */
    private void loadCoupons() {
        if (page == 1) {
            base = 0;
        }
        com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
        // Both values go as form strings, so page 2 with base 40 sends "2" and "40".
        requestParams.addBodyParameter("page", page + "");
        requestParams.addBodyParameter("base", base + "");
        ApiClient.request(requestParams, couponListUrl, new com.lidroid.xutils.http.callback.RequestCallBack() {
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo response) {
                String result = response.result.toString();
                // Cleared in the callback, not before the request, so the old coupons stay on
                // screen until a new first page arrives.
                if (page == 1) {
                    coupons.clear();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // base and totalPage are overwritten from every response; the next request
                    // sends that base back.
                    base = jsonObject.getLong("base");
                    totalPage = jsonObject.getLong("totalPage");
                    JSONArray jsonArray = jsonObject.getJSONArray("dataList");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // Each entry becomes a DiscountCoupon built from its JSON object and is
                        // appended in server order.
                        DiscountCoupon discountCoupon = new DiscountCoupon(jsonObject1);
                        coupons.add(discountCoupon);
                    }
                    // The range starts at 1 because position 0 is the header row.
                    couponAdapter.notifyItemRangeChanged(1, coupons.size());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the list and the paging fields as they were.
            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String codeDesc) {

            }
        });
    }

    /**
     * Fetches signed days for the current year and month, sending the month one-based, so
     * Calendar.MONTH 0 is sent as 1, then builds the map the month adapter reads and a list of
     * Calendars for the week strip.
     */
    private void loadSignDates() {
        Calendar now = Calendar.getInstance();
        com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
        requestParams.addBodyParameter("userUuid", Navigator.getUserUuid(context));
        requestParams.addBodyParameter("year", String.valueOf(now.get(Calendar.YEAR)));
        requestParams.addBodyParameter("month", String.valueOf(now.get(Calendar.MONTH) + 1));

        // Fresh containers are built per call and become calendarAdapter's data only in the
        // callback, so a failed request leaves any earlier data in place.
        final Map<String, Map<String, CheckInRecord>> checkInData = new HashMap<>();
        final Map<String, CheckInRecord> monthCheckInMap = new HashMap<>();
        final List<Calendar> signedDays = new ArrayList<>();

        ApiClient.request(requestParams, signListUrl, new com.lidroid.xutils.http.callback.RequestCallBack() {
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo response) {
                String result = response.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // The inner map goes under "monthCheckInMap" before the loop, so once the data
                    // is set the adapter and the sign handlers find it, even when the response
                    // lists no days.
                    checkInData.put("monthCheckInMap", monthCheckInMap);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        SignDate signDate = new SignDate(jsonObject1);
                        // Each server timestamp becomes a local Calendar; its year, zero-based
                        // month and day form the key, in the same order the make-up handlers use.
                        Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(signDate.getSignDate());
                        signedDays.add(c);
                        monthCheckInMap.put(com.sch.calendar.util.DateUtil.formatDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), ""), new CheckInRecord(0));
                    }
                    // The data is set before the redraw, and the week strip is marked last from
                    // the same list of days.
                    calendarAdapter.setData(checkInData);
                    calendarAdapter.notifyDataSetChanged();
                    markSignedDates(signedDays);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String codeDesc) {


            }
        });
    }

    /**
     * Sets type 1 on each entry of weekDays whose year, one-based month and day match a signed
     * Calendar, so a signDate in Calendar month 2 matches a week item with month 3; the entries
     * are the same objects as in weekDays, collected by reference into a new list that replaces
     * the adapter's items.
     */
    private void markSignedDates(List<Calendar> signedDays) {
        // 根据后台了返回的已签到日期；

        List<com.loonggg.weekcalendar.entity.CalendarData> days = new ArrayList<>();
        // 与项目中的日期集合做匹配；
        // 设置已签到的属性；
        for (int i = 0; i < weekDays.size(); i++) {
            com.loonggg.weekcalendar.entity.CalendarData day = weekDays.get(i);
            for (int j = 0; j < signedDays.size(); j++) {
                Calendar signDate = signedDays.get(j);
                // Every signed day is checked against every week day; several matches on one day
                // just set type 1 again.
                if (signDate.get(Calendar.YEAR) == day.year && signDate.get(Calendar.MONTH) + 1 == day.month && signDate.get(Calendar.DAY_OF_MONTH) == day.day) {
                    day.setType(1);
                }
            }
            days.add(day);
        }
        // 重新刷新切换；
        weekAdapter.setItems(days);
        // The week adapter's own notifyDataChanged redraws the strip from the list just set.
        weekAdapter.notifyDataChanged();
    }

    /**
     * Draws each day of the week strip from a week-calendar item: items of type 1 show a check
     * mark; other items show the gift on their month's last day and the make-up icon when they
     * fall before today, and the make-up check runs after the gift check, so it wins when both
     * apply.
     */
    public class SignWeekAdapter extends com.loonggg.weekcalendar.base.SimpleBaseAdapter {

        /**
         * Starts as the constructor's list and is swapped by setItems.
         */
        List<com.loonggg.weekcalendar.entity.CalendarData> items;
        private MakeUpClickListener makeUpListener;
        private GiftClickListener giftListener;

        public void setItems(List<com.loonggg.weekcalendar.entity.CalendarData> items) {
            this.items = items;
        }

        public SignWeekAdapter(Context context, List<com.loonggg.weekcalendar.entity.CalendarData> datas) {
            super(context, datas);
            this.items = datas;
        }

        public void setMakeUpListener(MakeUpClickListener makeUpListener) {
            this.makeUpListener = makeUpListener;
        }

        public void setGiftListener(GiftClickListener giftListener) {
            this.giftListener = giftListener;
        }

        @Override
        public int getItemResource() {
            // 每周的样式布局；
            return R.layout.week_calendar;
        }

        @Override
        public View getItemView(int index, View convertView, com.loonggg.weekcalendar.base.SimpleBaseAdapter.ViewHolder viewHolder) {
            // 在每周布局中找到对应的控件，并赋值，返回即可；
            final com.loonggg.weekcalendar.entity.CalendarData item = (com.loonggg.weekcalendar.entity.CalendarData) getItem(index);
            // c holds the item's date with the month shifted to Calendar's zero-based form and the
            // current time of day; both click listeners receive it.
            final Calendar c = Calendar.getInstance();
            c.set(item.year, item.month - 1, item.day);

            final ImageView checkedView = (ImageView) viewHolder.getView(R.id.iv_checkin_already);
            final ImageView makeUpView = (ImageView) viewHolder.getView(R.id.iv_makeup);
            final TextView dayView = (TextView) viewHolder.getView(R.id.tv_day_of_month);
            final ImageView giftView = (ImageView) viewHolder.getView(R.id.sign_gift);

            // The day number is written first; the branches below decide whether it stays visible.
            dayView.setText(String.valueOf(item.day));
            // Type 1 is set by markSignedDates and the sign handlers and shows only the check
            // mark.
            if (item.getType() == 1) {
                checkedView.setVisibility(View.VISIBLE);
                giftView.setVisibility(View.GONE);
                makeUpView.setVisibility(View.GONE);
            } else {
                // The month's last day gets the gift, so day 29 in a 29-day February qualifies;
                // the checks below can still switch it to make-up.
                if (item.day == c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    giftView.setVisibility(View.VISIBLE);
                    checkedView.setVisibility(View.GONE);
                    makeUpView.setVisibility(View.GONE);
                    dayView.setVisibility(View.GONE);
                }
               com.sch.calendar.entity.Date todayCalendar = com.sch.calendar.util.DateUtil.today();
                // The item's month is taken down by one before the comparison; with today's month
                // value 5 and today's day 15, an item with month 6 and day 10 shows make-up, and
                // one with day 20 keeps its earlier look.
                if (todayCalendar.getMonth() > (item.month - 1)) {
                    giftView.setVisibility(View.GONE);
                    dayView.setVisibility(View.GONE);
                    checkedView.setVisibility(View.GONE);
                    makeUpView.setVisibility(View.VISIBLE);
                } else if (todayCalendar.getMonth() == (item.month - 1) && item.day < todayCalendar.getDayOfMonth()) {
                    giftView.setVisibility(View.GONE);
                    dayView.setVisibility(View.GONE);
                    checkedView.setVisibility(View.GONE);
                    makeUpView.setVisibility(View.VISIBLE);
                }
            }

            // Listeners are set on every bind; the make-up tap reaches showMakeUpDialog through
            // onCreate's listener.
            makeUpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    makeUpListener.onMakeUpClick(c, makeUpView, checkedView);
                }
            });

            giftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    giftListener.onGiftClick(c, giftView);
                }
            });
            // Returns the convertView supplied by the base adapter, with its viewHolder children
            // updated.
            return convertView;
        }
    }

    /**
     * Receives the tapped day's Calendar; both adapters use it, and onCreate's handlers open the
     * gift page for that month.
     */
    public interface GiftClickListener {
        void onGiftClick(Calendar calendar, ImageView giftView);
    }

    /**
     * Week-strip make-up tap; onCreate routes it to showMakeUpDialog.
     */
    public interface MakeUpClickListener {
        void onMakeUpClick(Calendar calendar, ImageView makeUpView, ImageView checkedView);
    }

    /**
     * Month-grid make-up tap, with month in the zero-based form the handler passes straight to
     * Calendar.set.
     */
    public interface DayClickListener {
        void onDayClick(int year, int month, int day, TextView dayView, ImageView makeUpView, ImageView checkedView);
    }
}
