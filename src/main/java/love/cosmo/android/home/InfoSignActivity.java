/*
 * Runs a sign-in screen: a two-column coupon grid whose header holds point and make-up card
 * counters, a sign button, a week strip and an expandable month calendar. onCreate binds views,
 * starts three independent requests (a coupon page, this month's sign records and the sign head)
 * and wires the listeners. Sign-in, make-up and exchange each post to the server. On status 0 they
 * patch local state in place (mAimiN, the counter texts, the "monthCheckInMap" inside
 * vagueAdapter, entries of mCalendarData) and redraw instead of refetching. Day cells in both
 * calendars report taps through the callback interfaces into dialogs here, and a daily reminder
 * alarm is toggled with its flag kept in SharedPreferences.
 */
package love.cosmo.android.home;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.loonggg.weekcalendar.base.SimpleBaseAdapter;
import com.loonggg.weekcalendar.entity.CalendarData;
import com.loonggg.weekcalendar.view.WeekCalendar;
import com.sch.calendar.CalendarView;
import com.sch.calendar.adapter.VagueAdapter;
import com.sch.calendar.entity.Date;
import com.sch.calendar.listener.OnMonthChangedListener;
import com.sch.calendar.util.DateUtil;
import com.bratador.analysis.SjkAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.entity.DiscountCoupon;
import love.cosmo.android.entity.SignDate;
import love.cosmo.android.goods.widget.GiftDialog;
import love.cosmo.android.goods.widget.UpDialog;
import love.cosmo.android.home.marry.adapters.InfoSignAdapter;
import love.cosmo.android.home.marry.myviews.SelfDialog;
import love.cosmo.android.home.sliding.ExpandableLayout;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoSignActivity extends AppCompatActivity {
    /**
     * Grid adapter over mData. Position 0 is treated as the header by the span lookup, and the
     * calendar header view is placed there.
     */
    private InfoSignAdapter mAdapter;
    @Bind(R.id.sign_recycler_view)
    RecyclerView mSignRecyclerView;
    @Bind(R.id.sign_remind)
    ImageView mSignRemind;
    @Bind(R.id.relative)
    RelativeLayout mRelativeLayout;
    /**
     * Made visible while a SignDialog from a coupon tap or a month-grid make-up is open, and
     * hidden again by either dialog button. The week-strip path in reviewSign does not touch it.
     */
    @Bind(R.id.dialog_back)
    View dialogBack;//拦截点击事件
    @Bind(R.id.sign_back)
    View back;
    private Context mContext;
    /**
     * The same list instance the adapter was built with, so getDiscountData changes it in place
     * and then only needs a notify. Page 1 clears it and later pages append to it.
     */
    private List<DiscountCoupon> mData;
    /**
     * One-based page index for the coupon list. It advances in loadMore, steps back when that
     * page fails, and never passes mTotalPage.
     */
    private long mPage;
    /**
     * Cursor echoed back to the coupon endpoint. It is taken from the "base" field of each
     * response, sent with the next page, and reset to 0 whenever page 1 is requested.
     */
    private long mBase;
    /**
     * Read from "totalPage" on each successful coupon response. It is 0 until the first response
     * arrives, so loadMore cannot advance before then (1 < 0 is false).
     */
    private long mTotalPage;
    private ImageView mClearCalendar;
    private ExpandableLayout mExpandableLayout;
    private CalendarView mCalendarView;
    private View mAimi;
    private View mMyDiscount;
    /**
     * Static, so every instance shares it, but onCreate overwrites it from the "isShowTop" extra
     * (default true) each time. When false, the header's ll_top block is hidden and the title
     * changes.
     */
    public static boolean isShowTop=true;
    /**
     * Key pattern for monthCheckInMap. Every put and get formats year, 0-based month and day
     * through DateUtil.formatDate with this pattern, and the sign-in path passes the same literal,
     * so keys from all paths match.
     */
    private final String DAY_OF_MONTH_FORMAT = "yyyyMMdd";
    private final String MONTH_FORMAT = "yyyyMM";
    private String SIGN_DATE_URL = "api/user/sign/calendar";//获取签到状态
    private String SIGN_MAKE_UP_URL = "api/user/sign/makeup";//补签
    private String SIGN_HEAD = "api/user/sign/head";//获取签到头信息
    private ImageView mSignButton;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Its data is a map with the single key "monthCheckInMap", which points at day-key to Checkin
     * entries. The data stays null until getCalendarDate succeeds, which is why every writer
     * checks getData() first.
     */
    private VagueAdapter<Map<String, Map<String, Checkin>>> vagueAdapter;
    private WeekCalendar mWeekCalendar;
    private LinearLayout mSignCalendarLayout;
    /**
     * The current week's CalendarData list, taken from mWeekCalendar. CalendarData.month is
     * compared as 1-based, so every comparison against a java.util.Calendar month adds 1.
     */
    private List<CalendarData> mCalendarData;
    private CalendarAdapter mCalendarAdapter;
    private View myReviewCard;
    /**
     * Paged coupon list endpoint, posted with "page" and "base".
     */
    private String SIGN_DISCOUNT_COUPON = "api/shop/coupon/list";
    private TextView mAimiNum;
    private TextView mMakeNum;
    private String SIGN_URL = "api/user/sign/add";//签到
    /**
     * Exchange endpoint, posted with userUuid and the coupon's uuid.
     */
    private String GET_COUPON="api/shop/coupon/getCoupon";
    /**
     * Set by the sign-head request and updated after a sign-in or exchange. The exchange check compares against this value, not
     * against the text in mAimiNum.
     */
    private long mAimiN;//爱米数
    /**
     * Make-up card count from the sign head response. Later changes go only to the mMakeNum text,
     * which the dialogs and the make-up decrements read back.
     */
    private long mMakeupCard;
    /**
     * Shows the points gained today; it is visible only once today is signed.
     */
    private TextView mGetPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_sign);
        // Must run after setContentView, because the binder looks the ids up in the inflated
        // layout. A missing id throws here.
        ButterKnife.bind(this);
        isShowTop=getIntent().getBooleanExtra("isShowTop",true);
        mContext = this;
        // The screen starts on coupon page 1, which also makes getDiscountData reset mBase to 0.
        mPage = 1;
        mData = new ArrayList<>();
        mAdapter = new InfoSignAdapter(mContext, mData);
        // The reminder toggle's selected state mirrors the "isRemind" flag, which is false when it
        // was never stored.
        final SharedPreferences sp = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
        boolean isRemind = sp.getBoolean("isRemind", false);
        mSignRemind.setSelected(isRemind);
        final GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        // Position 0 (the header) spans both columns and every coupon takes one span, so coupons
        // sit two per row beneath it.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return manager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        mSignRecyclerView.setLayoutManager(manager);
        mSignRecyclerView.setAdapter(mAdapter);
        // Asynchronous: the response fills mData and refreshes the grid later.
        getDiscountData();
        // One editor serves both toggle branches, and commit writes the flag synchronously before
        // the alarm is changed.
        final SharedPreferences.Editor edit = sp.edit();
        mSignRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means the reminder is on. Each tap flips the view state, the stored
                // flag and the alarm together.
                if (mSignRemind.isSelected()) {
                    mSignRemind.setSelected(false);
                    edit.putBoolean("isRemind", false);
                    edit.commit();
                    // AlarmManager.cancel only removes an alarm whose PendingIntent matches this
                    // one, request code included, so it uses request code 1 as set below.
                    Intent intent = new Intent(mContext, AlarmReceiver.class);
                    PendingIntent pi = PendingIntent.getBroadcast(mContext, 1, intent, 0);
                    AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                    am.cancel(pi);
                    CommonUtils.myToast(mContext, "关闭了提醒");
                } else {
                    CommonUtils.myToast(mContext, "开启了提醒");
                    mSignRemind.setSelected(true);
                    edit.putBoolean("isRemind", true);
                    edit.commit();
                    // Date here is the calendar library's entity, not java.util.Date. Its year,
                    // month and day fields feed Calendar.set directly.
                    Date date = new Date();
                    Calendar mCalendar = Calendar.getInstance();
                    // The first trigger is 12:00:00 on the day built from date's fields.
                    // Calendar.set leaves the current milliseconds in place. A trigger time
                    // already passed is moved to the next day.
                    mCalendar.set(date.getYear(), date.getMonth(), date.getDayOfMonth(), 12, 0, 0);
                    if (mCalendar.getTimeInMillis() <= System.currentTimeMillis()) {
                        mCalendar.add(Calendar.DAY_OF_MONTH, 1);
                    }
                    Intent intent = new Intent(mContext, AlarmReceiver.class);
                    // Uses the same target and request code 1 as the cancel branch, so turning the
                    // reminder off finds and cancels this alarm.
                    PendingIntent pi = PendingIntent.getBroadcast(mContext, 1, intent, 0);
                    AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                    // Repeats every 24 * 60 * 60 * 1000 = 86,400,000 ms after the first trigger,
                    // and RTC_WAKEUP wakes the device for it.
                    am.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), 24 * 60 * 60 * 1000, pi);
                }
            }
        });
        // Day cells of the month calendar inflate this layout. MyVagueAdapter fills them from
        // today's date and monthCheckInMap.
        vagueAdapter = new MyVagueAdapter(R.layout.layout_checkin_calendar_item);

        // The RecyclerView is passed as parent only to get layout params. attachToRoot is false
        // because the grid adapter places this view as its header.
        View itemView = LayoutInflater.from(this).inflate(R.layout.sign_calendar_layout, mSignRecyclerView, false);
        mExpandableLayout = ((ExpandableLayout) itemView.findViewById(R.id.expandable_layout_0));
        mCalendarView = ((CalendarView) itemView.findViewById(R.id.calendar_view));
        mClearCalendar = ((ImageView) itemView.findViewById(R.id.clear_calendar));
        mSignButton = ((ImageView) itemView.findViewById(R.id.sign_button));
        mAimi = itemView.findViewById(R.id.aimi);
        mWeekCalendar = ((WeekCalendar) itemView.findViewById(R.id.week_calendar));
        myReviewCard = itemView.findViewById(R.id.my_review_card);
        mMyDiscount = itemView.findViewById(R.id.to_my_discount_btn);
        mAimiNum = ((TextView) itemView.findViewById(R.id.aimi_num));
        mMakeNum = ((TextView) itemView.findViewById(R.id.make_up_num));
        // The strip adapter is built on the week's own CalendarData list, so setType calls on
        // these entries change what both hold.
        mCalendarData = mWeekCalendar.weeks.get(mWeekCalendar.weekPosition);
        mCalendarAdapter = new CalendarAdapter(InfoSignActivity.this, mCalendarData);
        mWeekCalendar.setAdapter(mCalendarAdapter);
        mGetPoint = ((TextView) itemView.findViewById(R.id.get_point));
        LinearLayout llTop=(LinearLayout)itemView.findViewById(R.id.ll_top);
        // Dragging and scaling are enabled and days of neighbouring months are shown. Those
        // overflow days are drawn by onBindStartOverflowDate and onBindEndOverflowDate.
        mCalendarView.setCanDrag(true);
        mCalendarView.setScaleEnable(true);
        mCalendarView.setShowOverflowDate(true);
        mCalendarView.setVagueAdapter(vagueAdapter);
        //获取签到日期
        getCalendarDate();
        // The header is registered after all its child views were looked up above.
        mAdapter.setHeaderView(itemView);
        // Without the top block the screen acts as a coupon page: the title is swapped and an
        // event named shop_coupon is posted with m_shop_coupon_click set to 1.
        if(!isShowTop){
            llTop.setVisibility(View.GONE);
            tvTitle.setText("优惠券");
            HashMap<String,String>eventAttMap=new HashMap<>();
            eventAttMap.put("m_shop_coupon_click","1");
            SjkAgent.postEvent(getApplicationContext(), "shop_coupon", eventAttMap);
        }
        // Sign head request. It fills mAimiN, mMakeupCard, both counter texts and the sign
        // button's selected state. A selected button means today is signed, and later taps on it
        // then do nothing.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        WebUtils.getPostResultString(mContext, requestParams, SIGN_HEAD, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A non-zero status leaves every counter untouched, and a malformed body is
                    // only logged.
                    if (jsonObject.getInt("status") == 0) {
                        JSONObject jo = jsonObject.getJSONObject("data");
                        mAimiN = jo.getLong("point");
                        boolean signState = jo.getBoolean("signState");
                        long getPoint = jo.getLong("getPoint");
                        mMakeupCard = jo.getLong("makeupCardNumber");
                        mAimiNum.setText(String.valueOf(mAimiN));
                        mMakeNum.setText(String.valueOf(mMakeupCard));
                        mSignButton.setSelected(signState);
                        // The gained-points line appears only for a signed day.
                        if (signState) {
                            mGetPoint.setText("获得" + getPoint + "爱米");
                            mGetPoint.setVisibility(View.VISIBLE);
                        } else {
                            mGetPoint.setVisibility(View.GONE);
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
        mCalendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(Date date) {
            }
        });
        mMyDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InfoSignMyDiscountActivity.class);
                mContext.startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an unselected button posts. Once today is signed, either from the head
                // response or from a successful sign here, taps are ignored.
                if (!mSignButton.isSelected()) {
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                    WebUtils.getPostResultString(params, SIGN_URL, new RequestCallBack() {
                        @Override
                        public void onSuccess(ResponseInfo responseInfo) {
                            String result = responseInfo.result.toString();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int status = jsonObject.getInt("status");
                                if (status == 0) {
                                    // Marks today as signed before the calendars update, so the
                                    // button blocks further sign posts.
                                    mSignButton.setSelected(true);
                                    JSONObject jo = jsonObject.getJSONObject("data");
                                    boolean isFullSign = jo.getBoolean("fullSign");
                                    int days = jo.getInt("days");
                                    long experience = jo.getLong("experience");
                                    long aimi = jo.getLong("point");
                                    boolean isCanUp = jo.getBoolean("canLiftLevel");
                                    // The month is treated as 0-based: formatDate gets it as is,
                                    // and the week-strip match below compares CalendarData.month
                                    // with month + 1.
                                    Date today = DateUtil.today();
                                    int year = today.getYear();
                                    int month = today.getMonth();
                                    int dayOfMonth = today.getDayOfMonth();
                                    // Skipped while the month calendar has no data yet.
                                    if (vagueAdapter.getData() != null) {
                                    Map<String, Checkin> checkinMap = vagueAdapter.getData().get("monthCheckInMap");
                                    // Checkin(0) is the value onBindVague draws as the tick with
                                    // the day number. The notify call redraws only the given year
                                    // and month.
                                    checkinMap.put(DateUtil.formatDate(year, month, dayOfMonth, "yyyyMMdd"), new Checkin(0));
                                    vagueAdapter.notifyDataSetChanged(year, month);
                                    }
                                    mGetPoint.setText("获得" + aimi + "爱米");
                                    // The response's "point" is added as today's gain; for
                                    // example, 120 held plus 5 gained shows 125.
                                    mAimiN += aimi;
                                    mAimiNum.setText(String.valueOf(mAimiN));
                                    mGetPoint.setVisibility(View.VISIBLE);

                                    // Marks today's entry in the current week as signed (type 1)
                                    // when today is in that list.
                                    for (int i = 0; i < mCalendarData.size(); i++) {
                                        CalendarData calendarData = mCalendarData.get(i);
                                        if (calendarData.year == year && calendarData.month == month + 1 && calendarData.day == dayOfMonth) {
                                            calendarData.setType(1);
                                        }
                                    }
                                    mCalendarAdapter.notifyDataSetChanged();
                                    // Only one follow-up shows: the full-sign gift page if
                                    // "fullSign" is set, otherwise the level-up dialog if
                                    // "canLiftLevel" is set, otherwise a toast with streak days,
                                    // experience and points.
                                    if (isFullSign) {
                                        GiftDialog giftDialog = new GiftDialog(mContext);
                                        String url = jo.getString("fullSignUrl");
                                        giftDialog.setUrl(url);
                                        giftDialog.show();
                                    } else {
                                        if (isCanUp){
                                            UpDialog upDialog = new UpDialog(mContext);
                                            upDialog.show();
                                        }else {
                                            CommonUtils.MyCosmoToast(mContext, mRelativeLayout, "连续签到" + days + "天", "获得经验值" + experience, "获得爱米数" + aimi);
                                        }
                                    }
                                } else {
                                    // A non-zero status and a network failure give the same
                                    // failure toast. The button stays unselected, so the user can
                                    // tap again.
                                    CommonUtils.myToast(mContext, "签到失败～");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            CommonUtils.myToast(mContext, "签到失败～");
                        }
                    });
                }
            }
        });
        // Coupon taps branch on type: type 3 exchanges points for a make-up card, type 2 opens an
        // introduction page, and any other type exchanges points for a coupon.
        mAdapter.setItemClick(new InfoSignAdapter.ItemClick() {
            @Override
            public void onItemClick(final DiscountCoupon discountCoupon, final int pos) {
                // The dialog texts show the counter TextViews as they read at tap time. Both are
                // parsed as long, so the texts must hold plain digits.
                Long point1 = Long.parseLong(mAimiNum.getText().toString());
                final Long makepoint1 = Long.parseLong(mMakeNum.getText().toString());
                final SignDialog selfDialog=new SignDialog(mContext);
                selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // The dialog is dismissed before the check, so with too few points no
                        // request is sent.
                        dialogBack.setVisibility(View.GONE);
                        selfDialog.dismiss();
                        // The comparison uses mAimiN, not the shown text. For example, 30 points
                        // against a 50-point coupon only shows a toast.
                        if (mAimiN < discountCoupon.getIntegeral()) {
                            CommonUtils.myToast(mContext, "当前爱米不足，兑换失败～");
                        } else {
                            RequestParams rp = new RequestParams();
                            rp.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                            rp.addBodyParameter("couponUuid", discountCoupon.getUuid());
                            WebUtils.getPostResultString(rp, GET_COUPON, new RequestCallBack() {
                                @Override
                                public void onSuccess(ResponseInfo responseInfo) {
                                    String result = responseInfo.result.toString();
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        if (jsonObject.getInt("status") == 0) {
                                            // The text and the field are each lowered by the
                                            // coupon cost, for example from 120 to 70 for a cost
                                            // of 50, so they stay equal if they started equal.
                                            Long point = Long.parseLong(mAimiNum.getText().toString());
                                            mAimiNum.setText("" + (point - discountCoupon.getIntegeral()));
                                            mAimiN -= discountCoupon.getIntegeral();
                                            // pos 1 gets a fixed card toast, and every other
                                            // position shows the server's "message".
                                            if (pos == 1) {
                                                CommonUtils.myToast(mContext, "兑换补签卡成功～");
                                            } else {
                                                CommonUtils.myToast(mContext, jsonObject.getString("message"));
                                            }
                                            // A successful type 3 exchange adds one card to the
                                            // displayed count, for example 2 becomes 3.
                                            if (discountCoupon.getType() == 3) {
                                                Long makepoint = Long.parseLong((mMakeNum.getText().toString()));
                                                mMakeNum.setText("" + (makepoint + 1));
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(HttpException error, String msg) {
                                    CommonUtils.myToast(mContext, "兑换失败～");
                                }
                            });
                        }
                    }
                });
                selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        dialogBack.setVisibility(View.GONE);
                        selfDialog.dismiss();
                    }
                });
                // Type 3 shows both counts and the cost. dialogBack is made visible while the
                // dialog is open.
                if (discountCoupon.getType() == 3) {
                    selfDialog.setMessage("当前拥有爱米数量：" + point1);
                    selfDialog.setMessage2("是否消耗"+discountCoupon.getIntegeral()+"爱米兑换一张补签卡");
                    selfDialog.setTitle("当前拥有补签卡数量：" + makepoint1);
                    selfDialog.show();
                    dialogBack.setVisibility(View.VISIBLE);
                } else if(discountCoupon.getType() == 2){
                    Intent intent=new Intent(mContext,InfoDiscountIntroduceActivty.class);
                    startActivity(intent);
                }else {
                    selfDialog.setMessage("是否消耗" + discountCoupon.getIntegeral() + "爱米兑换一张优惠卷");
                    selfDialog.setTitle("当前拥有爱米数量：" + point1);
                    selfDialog.show();
                    dialogBack.setVisibility(View.VISIBLE);
                }
            }
        });
        mClearCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The week strip and the expanded month grid alternate: expanding hides the strip
                // and collapsing shows it. The clear_calendar selected state follows the expanded
                // state.
                if (mExpandableLayout.isExpanded()) {
                    mClearCalendar.setSelected(false);
                    mExpandableLayout.collapse();
                    mWeekCalendar.setVisibility(View.VISIBLE);
                } else {
                    mClearCalendar.setSelected(true);
                    mExpandableLayout.expand();
                    mWeekCalendar.setVisibility(View.GONE);
                }
            }
        });
        //月补签
        ((MyVagueAdapter) vagueAdapter).setMakeUpCallBack(new MakeUpCallBack() {
            // Month-grid make-up. month arrives 0-based, so the dialog shows month + 1; for
            // example, index 2 reads as 3.
            @Override
            public void onMakeUpClick(final int year, final int month, final int dayOfMonth, final TextView tvDay, final ImageView ivMakeUp, final ImageView ivMark) {
                final SignDialog selfDialog = new SignDialog(mContext);
                selfDialog.setTitle("是否消耗一张补签卡");
                selfDialog.setMessage("确定补签" + (month+1) + "月" + dayOfMonth + "日的签到");
                selfDialog.setYesOnclickListener("是", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        selfDialog.dismiss();
                        dialogBack.setVisibility(View.GONE);
                       final Calendar calendar = Calendar.getInstance();
                       // The make-up instant is 10:00 on the chosen day. This set overload leaves
                       // seconds and milliseconds at the current time's values, and signDate is
                       // sent as the instant's epoch milliseconds.
                       calendar.set(year,month,dayOfMonth,10,0);
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                        params.addBodyParameter("signDate", String.valueOf(calendar.getTimeInMillis()));
                        WebUtils.getPostResultString(params, SIGN_MAKE_UP_URL, new RequestCallBack() {
                            @Override
                            public void onSuccess(ResponseInfo responseInfo) {
                                String result = responseInfo.result.toString();
                                Log.e("-------2", result);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    int status = jsonObject.getInt("status");
                                    if (status == 0) {
                                        JSONObject jo = jsonObject.getJSONObject("data");
                                        boolean isFullSign = jo.getBoolean("fullSign");
                                            // The card count is lowered only in the displayed
                                            // text, for example from 3 to 2; mMakeupCard is not
                                            // touched.
                                            Long makepoint=Long.parseLong(mMakeNum.getText().toString());
                                            mMakeNum.setText(""+(makepoint-1));
                                            if (vagueAdapter.getData() != null) {
                                            Map<String, Checkin> checkInMap = vagueAdapter.getData().get("monthCheckInMap");
                                            // The key is rebuilt from the Calendar, so it uses the
                                            // same 0-based month and pattern as the keys from
                                            // getCalendarDate.
                                            checkInMap.put(DateUtil.formatDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), DAY_OF_MONTH_FORMAT), new Checkin(0));
                                            vagueAdapter.notifyDataSetChanged(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                                            }
                                        // Also marks the day in the week strip when it falls in
                                        // the current week.
                                        for (int i = 0; i < mCalendarData.size(); i++) {
                                            CalendarData calendarData = mCalendarData.get(i);
                                            if (calendarData.year == year && calendarData.month == month+1 && calendarData.day == dayOfMonth) {
                                                calendarData.setType(1);
                                            }
                                        }
                                        mCalendarAdapter.notifyDataSetChanged();
                                        if (isFullSign) {
                                            String url=jo.getString("fullSignUrl");
                                            GiftDialog giftDialog = new GiftDialog(mContext);
                                            giftDialog.setUrl(url);
                                            giftDialog.show();
                                        }else{
                                            CommonUtils.myToast(mContext, "补签成功");
                                        }
                                    } else {
                                        // Every non-zero status, and every network failure below,
                                        // shows the same card-shortage toast.
                                        CommonUtils.myToast(mContext, "补签卡不足哦～，请兑换补签卡～");
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                CommonUtils.myToast(mContext, "补签卡不足哦～，请兑换补签卡～");
                            }
                        });
                    }
                });
                selfDialog.setNoOnclickListener("否", new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialog.dismiss();
                        dialogBack.setVisibility(View.GONE);
                    }
                });
                selfDialog.show();
                dialogBack.setVisibility(View.VISIBLE);
            }
        });
        ((MyVagueAdapter) vagueAdapter).setGiftCallBack(new GiftCallBack() {
            // Gift taps open the introduction web page with "come" = 3 and the 1-based month of
            // the tapped cell; for example, index 11 sends 12.
            @Override
            public void onWeekMakeUpClick(Calendar calendar, ImageView gift) {
                Intent intent = new Intent(mContext, InfoIntroduceWebActivity.class);
                intent.putExtra("come", 3);
                intent.putExtra("month", calendar.get(Calendar.MONTH) + 1);
                mContext.startActivity(intent);
            }
        });
        //周补签
        mCalendarAdapter.setWeekMakeUpCallBack(new WeekMakeUpCallBack() {
            // Week-strip make-up goes through reviewSign, whose Calendar CalendarAdapter has
            // already set to 10:00 on that day.
            @Override
            public void onWeekMakeUpClick(final Calendar calendar, final ImageView ivMakeUp, final ImageView ivMark) {
                reviewSign(calendar, ivMakeUp, ivMark);
            }
        });
        mCalendarAdapter.setGiftCallBack(new GiftCallBack() {
            // Gift taps in the week strip are handled the same way as in the month grid.
            @Override
            public void onWeekMakeUpClick(Calendar calendar, ImageView gift) {
                Intent intent = new Intent(mContext, InfoIntroduceWebActivity.class);
                intent.putExtra("come", 3);
                intent.putExtra("month", calendar.get(Calendar.MONTH) + 1);
                mContext.startActivity(intent);
            }
        });
        // More coupons load only while mPage < mTotalPage. The page is advanced before the
        // request and stepped back again if that request fails.
        CommonUtils.setRecyclerViewLoadMoreCallBack(this, mSignRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                if (mPage < mTotalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    mPage++;
                    getDiscountData();
                }
            }
        });
    }

    /**
     * Confirms and posts a make-up for a week-strip day. It follows the month-grid make-up flow,
     * except that the instant comes in ready-made and dialogBack is not toggled. On status 0 it
     * lowers the displayed card count, stores a signed Checkin in monthCheckInMap when that map is
     * loaded, marks the week entry type 1 and redraws both calendars.
     */
    private void reviewSign(final Calendar calendar, final ImageView ivMakeUp, final ImageView ivMark) {
        final SignDialog selfDialog = new SignDialog(mContext);
        selfDialog.setTitle("是否消耗一张补签卡");
        selfDialog.setMessage("确定补签" + (calendar.get(Calendar.MONTH)+1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日的签到");
        selfDialog.setYesOnclickListener("是", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
                RequestParams params = new RequestParams();
                params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                // The Calendar from CalendarAdapter is 10:00 on the cell's day, so the timestamp
                // falls inside that day in the device time zone.
                params.addBodyParameter("signDate", String.valueOf(calendar.getTimeInMillis()));
                WebUtils.getPostResultString(params, SIGN_MAKE_UP_URL, new RequestCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        String result = responseInfo.result.toString();
                        Log.e("-------1", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int status = jsonObject.getInt("status");
                            if (status == 0) {
                                JSONObject jo = jsonObject.getJSONObject("data");
                                boolean isFullSign = jo.getBoolean("fullSign");
                                 Long makepoint=Long.parseLong(mMakeNum.getText().toString());
                                mMakeNum.setText(""+(makepoint-1));
                                // The month grid may not have loaded yet; in that case only the
                                // week strip changes.
                                if (vagueAdapter.getData() != null) {
                                Map<String, Checkin> checkInMap = vagueAdapter.getData().get("monthCheckInMap");
                                checkInMap.put(DateUtil.formatDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), DAY_OF_MONTH_FORMAT), new Checkin(0));
                                vagueAdapter.notifyDataSetChanged(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                                }
                                for (int i = 0; i < mCalendarData.size(); i++) {
                                    CalendarData calendarData = mCalendarData.get(i);
                                    // Calendar months are 0-based, so 1 is added to match
                                    // CalendarData.month.
                                    if (calendarData.year == calendar.get(Calendar.YEAR) && calendarData.month == (calendar.get(Calendar.MONTH) + 1) && calendarData.day == (calendar.get(Calendar.DAY_OF_MONTH))) {
                                        calendarData.setType(1);
                                    }
                                }
                                mCalendarAdapter.notifyDataSetChanged();
                                if (isFullSign) {
                                    String url=jo.getString("fullSignUrl");
                                    GiftDialog giftDialog = new GiftDialog(mContext);
                                    giftDialog.setUrl(url);
                                    giftDialog.show();
                                }else {
                                    CommonUtils.myToast(mContext, "补签成功");
                                }
                            } else {
                                // Any non-zero status gives the card-shortage toast, as does a
                                // network failure.
                                CommonUtils.myToast(mContext, "补签卡不足哦～，请兑换补签卡～");
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        CommonUtils.myToast(mContext, "补签卡不足哦～，请兑换补签卡～");
                    }
                });
            }
        });
        selfDialog.setNoOnclickListener("否", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.show();
    }

    //获取优惠券信息
    private void getDiscountData() {
        // Page 1 starts a fresh listing, so the cursor goes back to 0. Later pages send the base
        // from the previous response.
        if (mPage == 1) {
            mBase = 0;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("page", mPage + "");
        params.addBodyParameter("base", mBase + "");
        WebUtils.getPostResultString(params, SIGN_DISCOUNT_COUPON, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                // Clearing waits for the page 1 response, so the old list stays visible until new
                // items replace it.
                if (mPage == 1) {
                    mData.clear();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Each page overwrites both values, so the latest response decides how far
                    // loadMore may go.
                    mBase = jsonObject.getLong("base");
                    mTotalPage = jsonObject.getLong("totalPage");
                    JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        // Each JSON object in "dataList" becomes one DiscountCoupon, appended in
                        // response order.
                        DiscountCoupon discountCoupon = new DiscountCoupon(jo);
                        mData.add(discountCoupon);
                    }
                    // The whole list is refreshed, because page 1 also replaces earlier items.
                    mAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Only a failed later page is rolled back. For example, a failed page 3 returns
                // mPage to 2, so the next loadMore asks for page 3 again; page 1 is left as it is.
                if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }

    //获取签到日期
    private void getCalendarDate() {
        // Asks for the current year and the 1-based month; for example, Calendar month index 0 is
        // sent as 1. The maps and the list are new on each call and are filled only in onSuccess.
        Calendar cl = Calendar.getInstance();
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("year", String.valueOf(cl.get(Calendar.YEAR)));
        params.addBodyParameter("month", String.valueOf(cl.get(Calendar.MONTH) + 1));
        final Map<String, Map<String, Checkin>> checkinMap = new HashMap<>();
        final Map<String, Checkin> monthCheckinMap = new HashMap<>();
        final List<Calendar> cds = new ArrayList<>();
        WebUtils.getPostResultString(params, SIGN_DATE_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Every reader looks the day map up under this key.
                    checkinMap.put("monthCheckInMap", monthCheckinMap);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        SignDate signDate = new SignDate(jo);
                        Calendar calendar = Calendar.getInstance();
                        // Each record's signDate is read as epoch milliseconds. Going through
                        // Calendar gives the day in the device time zone, and the key takes its
                        // 0-based month.
                        calendar.setTimeInMillis(signDate.getSignDate());
                        cds.add(calendar);
                        // Checkin(0) marks a normal signed day, the state onBindVague draws with
                        // the tick.
                        monthCheckinMap.put(DateUtil.formatDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), DAY_OF_MONTH_FORMAT), new Checkin(0));
                    }
                    // The data is attached before notify so the redraw sees the new map. The week
                    // strip is then marked from the same dates.
                    vagueAdapter.setData(checkinMap);
                    vagueAdapter.notifyDataSetChanged();
                    initWeekView(cds);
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
     * Marks every current-week entry whose year, 1-based month and day match a fetched sign date
     * as type 1. It then hands the strip adapter a new list holding the same entry objects and
     * asks it to redraw. The nested loop checks every week entry against every record, so n
     * entries and m records take n × m comparisons.
     */
    private void initWeekView(List<Calendar> cds) {
        List<CalendarData> data = new ArrayList<>();
        for (int j = 0; j < mCalendarData.size(); j++) {
            CalendarData calendarData = mCalendarData.get(j);
            for (int i = 0; i < cds.size(); i++) {
                Calendar calendar = cds.get(i);
                if (calendar.get(Calendar.YEAR) == calendarData.year && (calendar.get(Calendar.MONTH) + 1) == calendarData.month &&
                        (calendar.get(Calendar.DAY_OF_MONTH)) == calendarData.day) {
                    calendarData.setType(1);
                }
            }
            data.add(calendarData);
        }
        mCalendarAdapter.setData(data);
        mCalendarAdapter.notifyDataChanged();
    }

    /**
     * Month-grid make-up tap. It carries the cell's year, 0-based month and day, plus the cell's
     * day text, make-up icon and tick icon.
     */
    public interface MakeUpCallBack {
        public void onMakeUpClick(int year, int month, int dayOfMonth, TextView tvDay, ImageView ivMakeUp, ImageView ivMark);
    }
    /**
     * Gift tap from either calendar. The Calendar holds the tapped day.
     */
    public interface GiftCallBack{
        void onWeekMakeUpClick(Calendar calendar,ImageView gift);
    }
    /**
     * Week-strip make-up tap, with the cell's Calendar set to 10:00 on that day.
     */
    public interface WeekMakeUpCallBack{
        void onWeekMakeUpClick(Calendar calendar,ImageView ivMakeUp,ImageView ivMark);
    }

    /**
     * Day binder for the month CalendarView. Both callbacks must be set before a make-up or gift
     * icon is tapped, because the click handlers call them directly; onCreate sets both.
     */
    private class MyVagueAdapter extends VagueAdapter<Map<String, Map<String, Checkin>>> {
        private MakeUpCallBack mMakeUpCallBack;
        private GiftCallBack mGiftCallBack;
        MyVagueAdapter(int dayLayout) {
            super(dayLayout);
        }

        /**
         * Picks one state for each day cell: tick, make-up icon, gift icon or plain day number. A
         * first pass uses only the date. In today's month, earlier days get make-up and the
         * month's last day gets a gift; every day of the previous month gets make-up; in the next
         * month only its last day gets a gift; all other days are plain. Then, if monthCheckInMap
         * holds the day, isMakeUp 0 shows the tick with the number and 1 shows make-up. Any other
         * value, or no entry, applies the date rules again.
         */
        @Override
        public void onBindVague(View itemView, final int year, final int month, final int dayOfMonth) {
            final ImageView ivCheckinAlready = (ImageView) itemView.findViewById(R.id.iv_checkin_already);
            final ImageView ivMakeup = (ImageView) itemView.findViewById(R.id.iv_makeup);
            final TextView tvDay = (TextView) itemView.findViewById(R.id.tv_day_of_month);
            final ImageView ivGift = (ImageView) itemView.findViewById(R.id.sign_gift);
            Date today = DateUtil.today();
            Calendar calendar = Calendar.getInstance();
            // calendar is set to today's date, so its actual maximum is the length of the current
            // month.
            calendar.set(today.getYear(), today.getMonth(), today.getDayOfMonth());
            final Calendar cd = Calendar.getInstance();
            // cd holds the cell's date, so its actual maximum is that month's length; for example,
            // 29 for month index 1 in a leap year.
            cd.set(year, month, dayOfMonth);
            // January needs its own branch because its previous month is December of the previous
            // year, which month == today's month - 1 (that is, -1) can never match. For example,
            // with today as month 0 day 10, day 5 gets make-up, day 31 a gift and day 15 the plain
            // number.
            if (today.getMonth() == 0) {
                if (year == today.getYear() && month == today.getMonth()) {
                    if (dayOfMonth < today.getDayOfMonth()) {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.VISIBLE);
                        tvDay.setVisibility(View.GONE);
                        ivGift.setVisibility(View.GONE);
                    } else if (dayOfMonth == calendar.getActualMaximum(Calendar.DATE)) {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.GONE);
                        tvDay.setVisibility(View.GONE);
                        ivGift.setVisibility(View.VISIBLE);
                    } else {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.GONE);
                        tvDay.setVisibility(View.VISIBLE);
                        ivGift.setVisibility(View.GONE);
                    }
                } else if (year == today.getYear()-1&&month==11) {
                    ivCheckinAlready.setVisibility(View.GONE);
                    ivMakeup.setVisibility(View.VISIBLE);
                    tvDay.setVisibility(View.GONE);
                    ivGift.setVisibility(View.GONE);
                } else if (year == today.getYear()&&month>today.getMonth()&&month<=today.getMonth()+1) {
                    if (dayOfMonth == cd.getActualMaximum(Calendar.DATE)) {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.GONE);
                        tvDay.setVisibility(View.GONE);
                        ivGift.setVisibility(View.VISIBLE);
                    } else {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.GONE);
                        tvDay.setVisibility(View.VISIBLE);
                        ivGift.setVisibility(View.GONE);
                    }
                }else {
                    ivCheckinAlready.setVisibility(View.GONE);
                    ivMakeup.setVisibility(View.GONE);
                    tvDay.setVisibility(View.VISIBLE);
                    ivGift.setVisibility(View.GONE);
                }
            }else if(today.getMonth()==11){
                if (year == today.getYear() && month == today.getMonth()) {
                    if (dayOfMonth < today.getDayOfMonth()) {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.VISIBLE);
                        tvDay.setVisibility(View.GONE);
                        ivGift.setVisibility(View.GONE);
                    } else if (dayOfMonth == calendar.getActualMaximum(Calendar.DATE)) {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.GONE);
                        tvDay.setVisibility(View.GONE);
                        ivGift.setVisibility(View.VISIBLE);
                    } else {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.GONE);
                        tvDay.setVisibility(View.VISIBLE);
                        ivGift.setVisibility(View.GONE);
                    }
                } else if (year == today.getYear()&&month==today.getMonth()-1) {
                    ivCheckinAlready.setVisibility(View.GONE);
                    ivMakeup.setVisibility(View.VISIBLE);
                    tvDay.setVisibility(View.GONE);
                    ivGift.setVisibility(View.GONE);
                } else if (year == today.getYear()+1&&month==0) {
                if (dayOfMonth == cd.getActualMaximum(Calendar.DATE)) {
                    ivCheckinAlready.setVisibility(View.GONE);
                    ivMakeup.setVisibility(View.GONE);
                    tvDay.setVisibility(View.GONE);
                    ivGift.setVisibility(View.VISIBLE);
                } else {
                    ivCheckinAlready.setVisibility(View.GONE);
                    ivMakeup.setVisibility(View.GONE);
                    tvDay.setVisibility(View.VISIBLE);
                    ivGift.setVisibility(View.GONE);
                }
            }else {
                    ivCheckinAlready.setVisibility(View.GONE);
                    ivMakeup.setVisibility(View.GONE);
                    tvDay.setVisibility(View.VISIBLE);
                    ivGift.setVisibility(View.GONE);
                }
            }else {
                // For any other month, the previous month is simply today's month - 1 in the same
                // year.
                if (year == today.getYear() && month == today.getMonth()) {
                if (dayOfMonth < today.getDayOfMonth()) {
                    ivCheckinAlready.setVisibility(View.GONE);
                    ivMakeup.setVisibility(View.VISIBLE);
                    tvDay.setVisibility(View.GONE);
                    ivGift.setVisibility(View.GONE);
                } else if (dayOfMonth == calendar.getActualMaximum(Calendar.DATE)) {
                    ivCheckinAlready.setVisibility(View.GONE);
                    ivMakeup.setVisibility(View.GONE);
                    tvDay.setVisibility(View.GONE);
                    ivGift.setVisibility(View.VISIBLE);
                } else {
                    ivCheckinAlready.setVisibility(View.GONE);
                    ivMakeup.setVisibility(View.GONE);
                    tvDay.setVisibility(View.VISIBLE);
                    ivGift.setVisibility(View.GONE);
                }
            } else if (year == today.getYear()&&month>today.getMonth()&&month<=today.getMonth()+1) {
                if (dayOfMonth == cd.getActualMaximum(Calendar.DATE)) {
                    ivCheckinAlready.setVisibility(View.GONE);
                    ivMakeup.setVisibility(View.GONE);
                    tvDay.setVisibility(View.GONE);
                    ivGift.setVisibility(View.VISIBLE);
                } else {
                    ivCheckinAlready.setVisibility(View.GONE);
                    ivMakeup.setVisibility(View.GONE);
                    tvDay.setVisibility(View.VISIBLE);
                    ivGift.setVisibility(View.GONE);
                }
            }else if (year == today.getYear()&&month==today.getMonth()-1) {
            ivCheckinAlready.setVisibility(View.GONE);
            ivMakeup.setVisibility(View.VISIBLE);
            tvDay.setVisibility(View.GONE);
            ivGift.setVisibility(View.GONE);
        }else {
            ivCheckinAlready.setVisibility(View.GONE);
            ivMakeup.setVisibility(View.GONE);
            tvDay.setVisibility(View.VISIBLE);
            ivGift.setVisibility(View.GONE);
        }
            }
            // data is the map given through setData. It is null before getCalendarDate succeeds,
            // and the cell then keeps its date-rule state.
            if (data == null) {
                return;
            }

            Map<String, Checkin> monthMap = data.get("monthCheckInMap");
            // A map without the day map also leaves the date-rule state in place.
            if (monthMap == null) {
                return;
            }
            // The lookup uses the same year, 0-based month and pattern as every put, so a signed
            // day is found.
            Checkin history = monthMap.get(DateUtil.formatDate(year, month, dayOfMonth, DAY_OF_MONTH_FORMAT));
            if (history != null) {
                // 0 is the signed state: the tick and the day number show, and make-up and gift
                // hide, even on a last-day gift cell.
                if (history.getIsMakeUp() == 0) {
                    ivCheckinAlready.setVisibility(View.VISIBLE);
                    ivMakeup.setVisibility(View.GONE);
                    tvDay.setVisibility(View.VISIBLE);
                    ivGift.setVisibility(View.GONE);
                } else if (history.getIsMakeUp() == 1) {
                    ivCheckinAlready.setVisibility(View.GONE);
                    ivMakeup.setVisibility(View.VISIBLE);
                    tvDay.setVisibility(View.GONE);
                    ivGift.setVisibility(View.GONE);
                }else if (today.getMonth() == 0) {
                    if (year == today.getYear() && month == today.getMonth()) {
                        if (dayOfMonth < today.getDayOfMonth()) {
                            ivCheckinAlready.setVisibility(View.GONE);
                            ivMakeup.setVisibility(View.VISIBLE);
                            tvDay.setVisibility(View.GONE);
                            ivGift.setVisibility(View.GONE);
                        } else if (dayOfMonth == calendar.getActualMaximum(Calendar.DATE)) {
                            ivCheckinAlready.setVisibility(View.GONE);
                            ivMakeup.setVisibility(View.GONE);
                            tvDay.setVisibility(View.GONE);
                            ivGift.setVisibility(View.VISIBLE);
                        } else {
                            ivCheckinAlready.setVisibility(View.GONE);
                            ivMakeup.setVisibility(View.GONE);
                            tvDay.setVisibility(View.VISIBLE);
                            ivGift.setVisibility(View.GONE);
                        }
                    } else if (year == today.getYear()-1&&month==11) {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.VISIBLE);
                        tvDay.setVisibility(View.GONE);
                        ivGift.setVisibility(View.GONE);
                    } else if (year == today.getYear()&&month>today.getMonth()&&month<=today.getMonth()+1) {
                        if (dayOfMonth == cd.getActualMaximum(Calendar.DATE)) {
                            ivCheckinAlready.setVisibility(View.GONE);
                            ivMakeup.setVisibility(View.GONE);
                            tvDay.setVisibility(View.GONE);
                            ivGift.setVisibility(View.VISIBLE);
                        } else {
                            ivCheckinAlready.setVisibility(View.GONE);
                            ivMakeup.setVisibility(View.GONE);
                            tvDay.setVisibility(View.VISIBLE);
                            ivGift.setVisibility(View.GONE);
                        }
                    }else {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.GONE);
                        tvDay.setVisibility(View.VISIBLE);
                        ivGift.setVisibility(View.GONE);
                    }
                }else if(today.getMonth()==11){
                    if (year == today.getYear() && month == today.getMonth()) {
                        if (dayOfMonth < today.getDayOfMonth()) {
                            ivCheckinAlready.setVisibility(View.GONE);
                            ivMakeup.setVisibility(View.VISIBLE);
                            tvDay.setVisibility(View.GONE);
                            ivGift.setVisibility(View.GONE);
                        } else if (dayOfMonth == calendar.getActualMaximum(Calendar.DATE)) {
                            ivCheckinAlready.setVisibility(View.GONE);
                            ivMakeup.setVisibility(View.GONE);
                            tvDay.setVisibility(View.GONE);
                            ivGift.setVisibility(View.VISIBLE);
                        } else {
                            ivCheckinAlready.setVisibility(View.GONE);
                            ivMakeup.setVisibility(View.GONE);
                            tvDay.setVisibility(View.VISIBLE);
                            ivGift.setVisibility(View.GONE);
                        }
                    } else if (year == today.getYear()&&month==today.getMonth()-1) {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.VISIBLE);
                        tvDay.setVisibility(View.GONE);
                        ivGift.setVisibility(View.GONE);
                    } else if (year == today.getYear()+1&&month==0) {
                        if (dayOfMonth == cd.getActualMaximum(Calendar.DATE)) {
                            ivCheckinAlready.setVisibility(View.GONE);
                            ivMakeup.setVisibility(View.GONE);
                            tvDay.setVisibility(View.GONE);
                            ivGift.setVisibility(View.VISIBLE);
                        } else {
                            ivCheckinAlready.setVisibility(View.GONE);
                            ivMakeup.setVisibility(View.GONE);
                            tvDay.setVisibility(View.VISIBLE);
                            ivGift.setVisibility(View.GONE);
                        }
                    }else {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.GONE);
                        tvDay.setVisibility(View.VISIBLE);
                        ivGift.setVisibility(View.GONE);
                    }
                }else {
                    if (year == today.getYear() && month == today.getMonth()) {
                        if (dayOfMonth < today.getDayOfMonth()) {
                            ivCheckinAlready.setVisibility(View.GONE);
                            ivMakeup.setVisibility(View.VISIBLE);
                            tvDay.setVisibility(View.GONE);
                            ivGift.setVisibility(View.GONE);
                        } else if (dayOfMonth == calendar.getActualMaximum(Calendar.DATE)) {
                            ivCheckinAlready.setVisibility(View.GONE);
                            ivMakeup.setVisibility(View.GONE);
                            tvDay.setVisibility(View.GONE);
                            ivGift.setVisibility(View.VISIBLE);
                        } else {
                            ivCheckinAlready.setVisibility(View.GONE);
                            ivMakeup.setVisibility(View.GONE);
                            tvDay.setVisibility(View.VISIBLE);
                            ivGift.setVisibility(View.GONE);
                        }
                    } else if (year == today.getYear() && month == today.getMonth() - 1) {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.VISIBLE);
                        tvDay.setVisibility(View.GONE);
                        ivGift.setVisibility(View.GONE);
                    } else if (year == today.getYear()&&month>today.getMonth()&&month<=today.getMonth()+1) {
                        if (dayOfMonth == cd.getActualMaximum(Calendar.DATE)) {
                            ivCheckinAlready.setVisibility(View.GONE);
                            ivMakeup.setVisibility(View.GONE);
                            tvDay.setVisibility(View.GONE);
                            ivGift.setVisibility(View.VISIBLE);
                        } else {
                            ivCheckinAlready.setVisibility(View.GONE);
                            ivMakeup.setVisibility(View.GONE);
                            tvDay.setVisibility(View.VISIBLE);
                            ivGift.setVisibility(View.GONE);
                        }
                    }else {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.GONE);
                        tvDay.setVisibility(View.VISIBLE);
                        ivGift.setVisibility(View.GONE);
                    }
                }
            }else if (today.getMonth() == 0) {
                if (year == today.getYear() && month == today.getMonth()) {
                    if (dayOfMonth < today.getDayOfMonth()) {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.VISIBLE);
                        tvDay.setVisibility(View.GONE);
                        ivGift.setVisibility(View.GONE);
                    } else if (dayOfMonth == calendar.getActualMaximum(Calendar.DATE)) {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.GONE);
                        tvDay.setVisibility(View.GONE);
                        ivGift.setVisibility(View.VISIBLE);
                    } else {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.GONE);
                        tvDay.setVisibility(View.VISIBLE);
                        ivGift.setVisibility(View.GONE);
                    }
                } else if (year == today.getYear()-1&&month==11) {
                    ivCheckinAlready.setVisibility(View.GONE);
                    ivMakeup.setVisibility(View.VISIBLE);
                    tvDay.setVisibility(View.GONE);
                    ivGift.setVisibility(View.GONE);
                } else if (year == today.getYear()&&month>today.getMonth()&&month<=today.getMonth()+1) {
                    if (dayOfMonth == cd.getActualMaximum(Calendar.DATE)) {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.GONE);
                        tvDay.setVisibility(View.GONE);
                        ivGift.setVisibility(View.VISIBLE);
                    } else {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.GONE);
                        tvDay.setVisibility(View.VISIBLE);
                        ivGift.setVisibility(View.GONE);
                    }
                }else {
                    ivCheckinAlready.setVisibility(View.GONE);
                    ivMakeup.setVisibility(View.GONE);
                    tvDay.setVisibility(View.VISIBLE);
                    ivGift.setVisibility(View.GONE);
                }
            }else if(today.getMonth()==11){
                if (year == today.getYear() && month == today.getMonth()) {
                    if (dayOfMonth < today.getDayOfMonth()) {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.VISIBLE);
                        tvDay.setVisibility(View.GONE);
                        ivGift.setVisibility(View.GONE);
                    } else if (dayOfMonth == calendar.getActualMaximum(Calendar.DATE)) {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.GONE);
                        tvDay.setVisibility(View.GONE);
                        ivGift.setVisibility(View.VISIBLE);
                    } else {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.GONE);
                        tvDay.setVisibility(View.VISIBLE);
                        ivGift.setVisibility(View.GONE);
                    }
                } else if (year == today.getYear()&&month==today.getMonth()-1) {
                    ivCheckinAlready.setVisibility(View.GONE);
                    ivMakeup.setVisibility(View.VISIBLE);
                    tvDay.setVisibility(View.GONE);
                    ivGift.setVisibility(View.GONE);
                } else if (year == today.getYear()+1&&month==0) {
                    if (dayOfMonth == cd.getActualMaximum(Calendar.DATE)) {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.GONE);
                        tvDay.setVisibility(View.GONE);
                        ivGift.setVisibility(View.VISIBLE);
                    } else {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.GONE);
                        tvDay.setVisibility(View.VISIBLE);
                        ivGift.setVisibility(View.GONE);
                    }
                }else {
                    ivCheckinAlready.setVisibility(View.GONE);
                    ivMakeup.setVisibility(View.GONE);
                    tvDay.setVisibility(View.VISIBLE);
                    ivGift.setVisibility(View.GONE);
                }
            }else {
                if (year == today.getYear() && month == today.getMonth()) {
                    if (dayOfMonth < today.getDayOfMonth()) {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.VISIBLE);
                        tvDay.setVisibility(View.GONE);
                        ivGift.setVisibility(View.GONE);
                    } else if (dayOfMonth == calendar.getActualMaximum(Calendar.DATE)) {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.GONE);
                        tvDay.setVisibility(View.GONE);
                        ivGift.setVisibility(View.VISIBLE);
                    } else {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.GONE);
                        tvDay.setVisibility(View.VISIBLE);
                        ivGift.setVisibility(View.GONE);
                    }
                } else if (year == today.getYear()&&month>today.getMonth()&&month<=today.getMonth()+1) {
                    if (dayOfMonth == cd.getActualMaximum(Calendar.DATE)) {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.GONE);
                        tvDay.setVisibility(View.GONE);
                        ivGift.setVisibility(View.VISIBLE);
                    } else {
                        ivCheckinAlready.setVisibility(View.GONE);
                        ivMakeup.setVisibility(View.GONE);
                        tvDay.setVisibility(View.VISIBLE);
                        ivGift.setVisibility(View.GONE);
                    }
                } else if (year == today.getYear() && month == today.getMonth() - 1) {
                    ivCheckinAlready.setVisibility(View.GONE);
                    ivMakeup.setVisibility(View.VISIBLE);
                    tvDay.setVisibility(View.GONE);
                    ivGift.setVisibility(View.GONE);
                }else {
                    ivCheckinAlready.setVisibility(View.GONE);
                    ivMakeup.setVisibility(View.GONE);
                    tvDay.setVisibility(View.VISIBLE);
                    ivGift.setVisibility(View.GONE);
                }
            }
            // Final copies for the click listeners. The gift tap receives cd, the cell's date with
            // the current time of day.
            final ImageView giftView = ivGift;
            final Calendar giftCalendar = cd;
            // Listeners are attached on every bind, whatever the visibility, and only the icon
            // that is shown can be tapped. The make-up tap passes the 0-based month on.
            ivMakeup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMakeUpCallBack.onMakeUpClick(year, month, dayOfMonth, tvDay, ivMakeup, ivCheckinAlready);
                }
            });
            giftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGiftCallBack.onWeekMakeUpClick(giftCalendar,giftView);
                }
            });
        }

        /**
         * Trailing days of the next month in the grid get a faded day number at half opacity, no
         * tick, make-up or gift icon, and no click listeners from this method.
         */
        @Override
        public void onBindEndOverflowDate(View itemView, final int year, final int month, final int dayOfMonth) {

            final ImageView ivCheckinAlready = (ImageView) itemView.findViewById(R.id.iv_checkin_already);
            final ImageView ivMakeup = (ImageView) itemView.findViewById(R.id.iv_makeup);
            TextView tvDay = (TextView) itemView.findViewById(R.id.tv_day_of_month);
            ImageView ivGift = (ImageView) itemView.findViewById(R.id.sign_gift);
            tvDay.setText(String.valueOf(dayOfMonth));
            tvDay.setAlpha(0.5f);
            tvDay.setVisibility(View.VISIBLE);
            ivCheckinAlready.setVisibility(View.GONE);
            ivMakeup.setVisibility(View.GONE);
            ivGift.setVisibility(View.GONE);
        }

        /**
         * Leading days of the previous month are drawn the same faded way, with no icons.
         */
        @Override
        public void onBindStartOverflowDate(View itemView, final int year, final int month, final int dayOfMonth) {

            final ImageView ivCheckinAlready = (ImageView) itemView.findViewById(R.id.iv_checkin_already);
            final ImageView ivMakeup = (ImageView) itemView.findViewById(R.id.iv_makeup);
            TextView tvDay = (TextView) itemView.findViewById(R.id.tv_day_of_month);
            ImageView ivGift = (ImageView) itemView.findViewById(R.id.sign_gift);
            tvDay.setText(String.valueOf(dayOfMonth));
            tvDay.setAlpha(0.5f);
            tvDay.setVisibility(View.VISIBLE);
            ivCheckinAlready.setVisibility(View.GONE);
            ivMakeup.setVisibility(View.GONE);
            ivGift.setVisibility(View.GONE);
        }

        /**
         * onCreate sets this, and every make-up icon click in the grid uses it.
         */
        public void setMakeUpCallBack(MakeUpCallBack makeUpCallBack) {
            mMakeUpCallBack = makeUpCallBack;
        }

        public void setGiftCallBack(GiftCallBack giftCallBack) {
            mGiftCallBack = giftCallBack;
        }

        @Override
        public void flagToday(View todayView) {
            TextView view = (TextView) todayView.findViewById(R.id.tv_day_of_month);
        }

        @Override
        public void flagNotToday(View dayView, Date date) {
            TextView view = (TextView) dayView.findViewById(R.id.tv_day_of_month);
        }
    }

    /**
     * Adapter for the week strip over CalendarData entries whose month is 1-based. A signed entry
     * (type 1) shows the tick. Otherwise a day that ends its month shows a gift, and any day
     * before today (an earlier year or month, or earlier in this month) shows make-up instead.
     * Make-up and gift taps go to the two callbacks with a Calendar for that day.
     */
    public class CalendarAdapter extends SimpleBaseAdapter {
        private WeekMakeUpCallBack mWeekMakeUpCallBack;
        private GiftCallBack mGiftCallBack;

        /**
         * Kept alongside the list given to the base class; setData replaces only this field.
         */
        List<CalendarData> datas;

        public void setData(List<CalendarData> data) {
            this.datas = data;
        }

        public CalendarAdapter(Context context, List<CalendarData> datas) {
            super(context, datas);
            this.datas = datas;
        }

        public void setWeekMakeUpCallBack(WeekMakeUpCallBack weekMakeUpCallBack) {
            mWeekMakeUpCallBack = weekMakeUpCallBack;
        }
        public void setGiftCallBack(GiftCallBack giftCallBack){
            mGiftCallBack=giftCallBack;
        }

        @Override
        public int getItemResource() {
            return R.layout.week_calendar;
        }

        @Override
        public View getItemView(int position, View convertView, ViewHolder viewHolder) {
            final CalendarData calendar = (CalendarData) getItem(position);
            final Calendar cd = Calendar.getInstance();
            // Converts to a 0-based month and fixes 10:00 on the day, with seconds and
            // milliseconds left at their current values. This instant becomes signDate in
            // reviewSign.
            cd.set(calendar.year, calendar.month - 1, calendar.day, 10, 0);
            final ImageView ivCheckinAlready = (ImageView) viewHolder.getView(R.id.iv_checkin_already);
            final ImageView ivMakeup = (ImageView) viewHolder.getView(R.id.iv_makeup);
            final TextView tvDay = (TextView) viewHolder.getView(R.id.tv_day_of_month);
            final ImageView ivGift = (ImageView) viewHolder.getView(R.id.sign_gift);
            tvDay.setText(String.valueOf(calendar.day));
            if (calendar.getType() == 1) {
                ivCheckinAlready.setVisibility(View.VISIBLE);
                ivGift.setVisibility(View.GONE);
                ivMakeup.setVisibility(View.GONE);
            } else {
                // The gift goes on the month's last day; for example, day 30 for an entry with
                // month 4, which is index 3.
                if (calendar.day == cd.getActualMaximum(Calendar.DATE)) {
                    ivGift.setVisibility(View.VISIBLE);
                    ivCheckinAlready.setVisibility(View.GONE);
                    ivMakeup.setVisibility(View.GONE);
                    tvDay.setVisibility(View.GONE);
                }
                Date today = DateUtil.today();
                // Past months override the gift: an earlier year, or the same year with an earlier
                // 0-based month, shows make-up. For example, when today's month index is 4, an
                // entry with month 4 (index 3) matches.
                if (today.getYear() > calendar.year || (today.getYear() == calendar.year && today.getMonth() > calendar.month - 1)) {
                    ivGift.setVisibility(View.GONE);
                    tvDay.setVisibility(View.GONE);
                    ivCheckinAlready.setVisibility(View.GONE);
                    ivMakeup.setVisibility(View.VISIBLE);
                } else if (today.getYear() == calendar.year && today.getMonth() == calendar.month - 1&&calendar.day<today.getDayOfMonth()) {
                    ivGift.setVisibility(View.GONE);
                    tvDay.setVisibility(View.GONE);
                    ivCheckinAlready.setVisibility(View.GONE);
                    ivMakeup.setVisibility(View.VISIBLE);
                }

            }

            // Both taps pass cd, so reviewSign and the gift handler receive this cell's 10:00
            // instant.
            ivMakeup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWeekMakeUpCallBack.onWeekMakeUpClick(cd, ivMakeup, ivCheckinAlready);
                }
            });
            ivGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGiftCallBack.onWeekMakeUpClick(cd, ivGift);
                }
            });
            return convertView;
        }
    }
}
