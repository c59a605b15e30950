/*
 * Shows morning pictures month by month in a three-column grid, with the newest month at the top.
 * Each month opens with a full-width header entry and is padded with blank entries to whole rows.
 * A bottom scroll calls loadPreviousMonth to append older months, adding one more through
 * loadEarlierMonth if the list is still short. A top scroll calls loadNextMonth to put newer
 * months, up to the current one, in front. The calendar dialog jumps to a chosen year and month.
 * All loaders share pics and headerPositions, which the adapter and the span lookup read, plus the
 * year/month and pageYear/pageMonth cursors and the canLoad flags that gate scroll-triggered
 * loads.
 */
package love.cosmo.android.info;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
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

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.callback.PageScrollListener;
import love.cosmo.android.data.ApiClient;
import love.cosmo.android.entity.MorningPic;
import love.cosmo.android.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 晨图页面
 */
public class MorningPicActivity extends AppCompatActivity {

    /**
     * All three loaders post to this path; only the year and month body values differ.
     */
    private static final String MORNING_CHART_PATH = "api/home/morningChart/list";
    private Context context;

    @Bind(R.id.btn_back)
    ImageView mBtnBack;            // 返回按钮
    @Bind(R.id.morning_calendar_btn)
    ImageView mMorningCalendarBtn; // 寻找晨图按钮
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;    // 晨图列表
    @Bind(R.id.dialog_linear_layout)
    LinearLayout mDialogLinearLayout;
    @Bind(R.id.dialog_relative_layout)
    RelativeLayout mDialogRelativeLayout;
    @Bind(R.id.tag_floe_layout_1)
    TagFlowLayout mTagFloeLayout1; // 年份
    @Bind(R.id.tag_floe_layout_2)
    TagFlowLayout mTagFloeLayout2; // 月份
    @Bind(R.id.dialog_back_click)
    ImageView mDialogBackClick;

    // 晨图data
    private List<MorningPic> pics;
    // 日期位置集合
    private List<Integer> headerPositions;
    // 年份集合
    private List<String> yearLabels;
    // 月份集合
    private List<String> monthLabels;
    // 年份数值集合
    private List<Integer> years;
    // 月份数值集合
    private List<Integer> months;
    // Calendar实例
    private Calendar calendar;
    /**
     * Three columns; its span lookup is replaced after every load so that each header position
     * covers a whole row.
     */
    private GridLayoutManager layoutManager;
    /**
     * Built over pics, so the loaders change pics and then call notifyDataSetChanged.
     */
    private MorningPicAdapter adapter;
    // 是否显示dialog
    private boolean dialogShowing;

    // 当前月份（上一页）
    private int year;
    /**
     * year and month name the next older month to request. Each status-0 reply in
     * loadPreviousMonth or loadEarlierMonth moves them back by one month.
     */
    private int month;
    // 下一页
    private int pageYear;
    /**
     * pageYear and pageMonth name the next newer month to request. Each status-0 reply in
     * loadNextMonth moves them forward by one month.
     */
    private int pageMonth;
    // 待处理pic集合
    private List<MorningPic> pendingPics;
    // 待处理header位置集合
    private List<Integer> pendingHeaders;
    // 所选年份
    private int selectedYear;
    // 避免重复加载
    private boolean canLoadPrevious = false;
    /**
     * Both flags start false. A bottom scroll does nothing until a load callback sets
     * canLoadPrevious, and a top scroll does nothing until a loadPreviousMonth reply sets
     * canLoadNext.
     */
    private boolean canLoadNext     = false;
    // dialog确定后重新加载
    private boolean reloadRequested = false;
    /**
     * Both tag adapters are created again each time the dialog opens.
     */
    private TagAdapter<String> yearAdapter;
    private TagAdapter<String> monthAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morning_pic);
        ButterKnife.bind(this);
        // Kept for the listeners, which inflate tag views and show loading messages with it.
        context = this;
        // 初始化
        dialogShowing = false;
        headerPositions = new ArrayList<>();
        // 针对下一页数据，相当于原先headers的0位置
        pendingHeaders = new ArrayList<>();
        pendingHeaders.add(0);
        yearLabels = new ArrayList<>();
        monthLabels = new ArrayList<>();
        years = new ArrayList<>();
        months = new ArrayList<>();
        // headerPositions holds the index of every header entry in pics, followed by one end
        // marker equal to pics.size(). With no data that is just 0, which is also where the first
        // header will be placed.
        headerPositions.add(0);

        // 年月初始化为当前时间，先加载上一页数据
        calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; the first request is therefore
        // for the current month.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        // 下一页初始化为下个月
        if (calendar.get(Calendar.MONTH) + 1 == 12) {
            // Example: in month 12 the next page is month 1 of the following year; in month 5 it
            // is month 6 of the same year.
            pageYear = calendar.get(Calendar.YEAR) + 1;
            pageMonth = 1;
        } else {
            pageYear = calendar.get(Calendar.YEAR);
            pageMonth = calendar.get(Calendar.MONTH) + 2;
        }
        // 初始化data
        pics = new ArrayList<>();
        pendingPics = new ArrayList<>();
        layoutManager = new GridLayoutManager(MorningPicActivity.this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets the pics list itself, not a copy made here.
        adapter = new MorningPicAdapter(MorningPicActivity.this, pics);
        mRecyclerView.setAdapter(adapter);
        // 初始化调用
        loadPreviousMonth();

        // Listeners
        setupListeners();
    }

    /**
     * 加载上一个月数据(晨图是从12月到1月)
     */
    private void loadPreviousMonth() {
        // Requests the month in year/month, appends it after the existing sections, then steps
        // year/month back by one. Any success callback sets both scroll flags true before parsing,
        // even when status is non-zero. The error callback sets canLoadPrevious true again.
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        // The older-month cursor is sent, not pageYear/pageMonth.
        params.addBodyParameter("year", String.valueOf(year));
        params.addBodyParameter("month", String.valueOf(month));
        // The request returns at once. The callbacks run later and change the shared lists,
        // cursors and flags.
        ApiClient.request(params, MORNING_CHART_PATH, new com.lidroid.xutils.http.callback.RequestCallBack(){
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo success) {
                // 数据加载完成
                canLoadPrevious = true;
                canLoadNext = true;
                // The reply text must be a JSON object with an int status and, when status is 0, a
                // dataList array; other shapes end in the JSONException catch.
                String responses = success.result.toString();
                try{
                    if (responses != null) {
                        // 解析json
                        JSONObject object = new JSONObject(responses);
                        // Any status other than 0 leaves the lists and the year/month cursor
                        // unchanged.
                        if (0 == object.getInt("status")) {
                            JSONArray dataList = object.getJSONArray("dataList");
                            Log.e("-----", "oooooo___--" + dataList.length());
                            // An empty dataList adds no section, but the cursor below still steps
                            // back, so the next bottom scroll asks for the month before.
                            if (dataList.length() > 0) {
                                // dialog重新加载之后，清楚原来数据
                                if (reloadRequested) {
                                    // Because this reset waits for a reply with data, an empty
                                    // chosen month keeps the old list on screen and leaves
                                    // reloadRequested set for the next load.
                                    pics.clear();
                                    headerPositions.clear();
                                    // Restores the end marker 0, so the new header goes to index
                                    // 0.
                                    headerPositions.add(0);
                                    reloadRequested = false;
                                }
                                // 当loading第一页（本月）数据时，清空本月原有数据
                                if (year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) + 1) {
                                    // When the requested month is the current month, pics is
                                    // emptied before its header is added.
                                    pics.clear();
                                } 
                                // 添加header数据
                                MorningPic pic = new MorningPic();
                                pic.setFlag(2);
                                // The header lands at index pics.size(), which equals the current
                                // end marker, so that marker becomes this header's position.
                                pics.add(pic);
                                // 跨行header处理
                                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
                                    @Override
                                    public int getSpanSize(int position) {
                                        for(int i = 0; i < headerPositions.size(); i++){
                                            if(position == headerPositions.get(i)){
                                                return layoutManager.getSpanCount();
                                            }
                                        }
                                        return 1;
                                    }
                                });
                                adapter.setDatePositions(headerPositions);
                                // 插入当前pageMonth请求到的数据
                                for(int i = 0; i < dataList.length(); i++){
                                    // 解析json
                                    JSONObject object1 = dataList.getJSONObject(i);
                                    MorningPic morningPic = new MorningPic(object1);
                                    pics.add(morningPic);
                                }
                                // 用空白项把照片数量补齐到3的倍数
                                if(((pics.size()-headerPositions.size()) % 3) == 1){
                                    MorningPic pic3 = new MorningPic();
                                    pic3.setFlag(1);
                                    pics.add(pic3);
                                    MorningPic pic4 = new MorningPic();
                                    pic4.setFlag(1);
                                    pics.add(pic4);
                                }else if(((pics.size() - headerPositions.size()) % 3) == 2){
                                    MorningPic pic3 = new MorningPic();
                                    pic3.setFlag(1);
                                    pics.add(pic3);
                                }
                                // 每添加完本页的img都要添加一个标记点，方便标记header的位置
                                headerPositions.add(pics.size());
                                adapter.notifyDataSetChanged();

                            }
                            // 定位到下一次要查询的时间
                            if(month == 1){
                                // 1月之后跨到上一年的12月
                                year--; month = 12;
                            } else{
                                // Month 1 wraps to month 12 of the year before; any other month
                                // just decrements, so month 5 becomes 4.
                                month--;
                            }
                            // data不超过7个的时候，再加载上个月历史图片
                            if(pics.size() <= 7){
                                // 加载更多
                                canLoadPrevious = false;
                                // pics.size() counts headers and blanks. A first month with 4 to 6
                                // photos gives 7 entries and triggers this extra load, while 7
                                // photos give 1 + 7 + 2 = 10 and do not. canLoadPrevious is
                                // cleared first so a bottom scroll cannot overlap it.
                                loadEarlierMonth();
                            }
                        }
                    }
                } catch(JSONException e){
                    // Both flags were already set true at the top of onSuccess, so scrolling can
                    // still start later loads after a parse error.
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException error, String message) {
                // 数据加载失败
                canLoadPrevious = true;
            }
        });
    }

    /**
     * 加载月份数据方法复用
     */
    private void loadEarlierMonth() {
        // Appends in the same way as loadPreviousMonth, but it leaves canLoadNext and
        // reloadRequested untouched, sets canLoadPrevious true again when it replies, and starts
        // no further request. So each short result brings in at most one extra month.
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        // Uses the same year/month cursor that loadPreviousMonth has just stepped back.
        params.addBodyParameter("year", String.valueOf(year));
        params.addBodyParameter("month", String.valueOf(month));
        ApiClient.request(params, MORNING_CHART_PATH, new com.lidroid.xutils.http.callback.RequestCallBack(){
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo success) {
                canLoadPrevious = true;
                String responses = success.result.toString();
                try{
                    if (responses != null) {
                        // 解析json
                        JSONObject object = new JSONObject(responses);
                        if (0 == object.getInt("status")) {
                            JSONArray dataList = object.getJSONArray("dataList");
                            // Unlike loadPreviousMonth, no reloadRequested reset happens here,
                            // because this call only follows a loadPreviousMonth reply.
                            if (dataList.length() > 0) {
                                // 当loading第一页（本月）数据时，清空本月原有数据
                                if (year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) + 1) {
                                    pics.clear();
                                }
                                // 添加header数据
                                MorningPic pic = new MorningPic();
                                pic.setFlag(2);
                                // As in loadPreviousMonth, the header takes the index held by the
                                // current end marker.
                                pics.add(pic);
                                // 跨行header处理
                                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
                                    @Override
                                    public int getSpanSize(int position) {
                                        for(int i = 0; i < headerPositions.size(); i++){
                                            if(position == headerPositions.get(i)){
                                                return layoutManager.getSpanCount();
                                            }
                                        }
                                        return 1;
                                    }
                                });
                                adapter.setDatePositions(headerPositions);
                                // 插入当前pageMonth请求到的数据
                                for(int i = 0; i < dataList.length(); i++){
                                    // 解析json
                                    JSONObject object1 = dataList.getJSONObject(i);
                                    MorningPic morningPic = new MorningPic(object1);
                                    pics.add(morningPic);
                                }
                                // 用空白项把照片数量补齐到3的倍数
                                if(((pics.size()-headerPositions.size()) % 3) == 1){
                                    MorningPic pic3 = new MorningPic();
                                    pic3.setFlag(1);
                                    pics.add(pic3);
                                    MorningPic pic4 = new MorningPic();
                                    pic4.setFlag(1);
                                    pics.add(pic4);
                                }else if(((pics.size() - headerPositions.size()) % 3) == 2){
                                    MorningPic pic3 = new MorningPic();
                                    pic3.setFlag(1);
                                    pics.add(pic3);
                                }
                                // 每添加完本页的img都要添加一个标记点，方便标记header的位置
                                headerPositions.add(pics.size());
                                adapter.notifyDataSetChanged();

                            }
                            // 定位到下一次要查询的时间
                            if(month == 1){
                                // 1月之后跨到上一年的12月
                                year--; month = 12;
                            } else{
                                // Steps back one month, with month 1 wrapping to 12 of the
                                // previous year, as in loadPreviousMonth.
                                month--;
                            }
                        }
                    }
                } catch(JSONException e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException error, String message) {
                // 数据加载失败
                canLoadPrevious = true;
            }
        });
    }

    /**
     * 注册事件
     */
    private void setupListeners() {
        // 弹出框返回点击
        mDialogBackClick.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Starts the slide-out; the dialog is hidden and marked closed when the animation
                // ends.
                hideDialog();
            }
        });
        // 监听滑动到顶部和底部事件
        AppUtils.setScrollListener(MorningPicActivity.this, mRecyclerView, new PageScrollListener(){
            @Override
            public void onScrollTop() {
                if (canLoadNext) {
                    // The flag is cleared before the request, so repeated top callbacks start at
                    // most one load. loadNextMonth sets it back on a status-0 reply or a failure.
                    canLoadNext = false;
                    // A load starts only if pageYear/pageMonth is not after the current month.
                    // Otherwise no request is made and canLoadNext stays false until a later
                    // loadPreviousMonth reply sets it.
                    if(pageYear < calendar.get(Calendar.YEAR)) {
                        AppUtils.showMessage(context, R.string.loading);
                        loadNextMonth();
                    }else if (pageYear == calendar.get(Calendar.YEAR)){
                        // Example: in month 5 of the current year, pageMonth 5 or less loads and
                        // pageMonth 6 does not.
                        if(pageMonth <= (calendar.get(Calendar.MONTH) + 1)){
                            AppUtils.showMessage(context, R.string.loading);
                            loadNextMonth();
                        }
                    }
                }
            }
            @Override
            public void onScrollBottom() {
                if (canLoadPrevious) {
                    canLoadPrevious = false;
                    // No month before 2018 is requested by scrolling. Once year drops below it,
                    // canLoadPrevious stays false here.
                    if (year >= 2018) {
                        AppUtils.showMessage(context, R.string.loading);
                        loadPreviousMonth();
                    }
                }
            }
        });

        mBtnBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMorningCalendarBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The calendar button toggles the dialog: it opens when closed and hides when
                // dialogShowing is true.
                if (!dialogShowing) {
                    // 清除数据再次赋值
                    monthLabels.clear();
                    yearLabels.clear();
                    months.clear();
                    years.clear();
                    // 首次点击显示弹出框，此时年份是当前年份（最大年份定为当前年份）
                    for (int i = calendar.get(Calendar.YEAR); i >= 2018; i--) {
                        // Index 0 is the current year and later indexes go back to 2018; labels
                        // and numbers share indexes so a tapped position maps to its year.
                        yearLabels.add(i + " 年");
                        years.add(i);
                    }
                    // 年份适配器
                    yearAdapter = new TagAdapter<String>(yearLabels) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            // Year tags inflate R.layout.dv_, while month tags below inflate
                            // R.layout.dv.
                            TextView tv = (TextView)LayoutInflater.from(context).inflate(R.layout.dv_,
                                    mTagFloeLayout1, false);
                            tv.setText(s);
                            return tv;
                        }
                    };
                    mTagFloeLayout1.setAdapter(yearAdapter);
                    // 默认选中当前年份
                    yearAdapter.setSelectedList(0);
                    // Matches the preselected tag at index 0, so a month can be chosen without
                    // tapping a year.
                    selectedYear = years.get(0);
                    mTagFloeLayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            // The tapped position indexes years, which was filled in the same
                            // order as the labels.
                            int currentYear = years.get(position);
                            selectedYear = currentYear;
                            // 创建适配器之后监听年份的点击事件，月份容器中绑定数据
                            if(currentYear > 2017 && currentYear < calendar.get(Calendar.YEAR)) {
                                // A past year from 2018 up to last year lists months 12 down to 1.
                                months.clear();
                                monthLabels.clear();
                                for (int i = 12; i >= 1; i--) {
                                    monthLabels.add(i + " 月");
                                    months.add(i);
                                }
                                // monthAdapter is assigned further down in this handler, before
                                // any tag can be tapped.
                                monthAdapter.notifyDataChanged();
                            }else if(currentYear == calendar.get(Calendar.YEAR)){
                                // The current year lists only months up to this month, from newest
                                // to oldest.
                                months.clear();
                                monthLabels.clear();
                                for(int i = calendar.get(Calendar.MONTH) + 1; i >= 1; i--){
                                    monthLabels.add(i + " 月");
                                    months.add(i);
                                }
                                monthAdapter.notifyDataChanged();
                            }
                        return true;
                        }
                    });
                    // 月份适配器
                    for (int i = calendar.get(Calendar.MONTH) + 1; i >= 1; i--) {
                        // The first month list fits the default year, which is the current year.
                        monthLabels.add(i + " 月");
                        months.add(i);
                    }
                    monthAdapter = new TagAdapter<String>(monthLabels) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = (TextView)LayoutInflater.from(context).inflate(R.layout.dv,
                                    mTagFloeLayout2, false);
                            tv.setText(s);
                            return tv;
                        }
                    };
                    mTagFloeLayout2.setAdapter(monthAdapter);
                    // 月份点击事件
                    mTagFloeLayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            // The tapped position indexes months, which is filled in the same
                            // order as monthLabels.
                            int currentMonth = months.get(position);
                            // 赋值给年月
                            year = selectedYear;
                            month = currentMonth;
                            // 因为请求json，晨图从12月到1月，下一页月份就是当前月加1和年
                            if(currentMonth == 12){
                                // 年份+1，并且跨月
                                pageYear = selectedYear + 1;
                                // The next page is the month after the chosen one. Month 12 rolls
                                // over to month 1 of the next year; month 7 gives month 8 of the
                                // same year.
                                pageMonth = 1;
                            }else{
                                pageMonth = currentMonth + 1;
                                pageYear = selectedYear;
                            }
                            // 清空原来数据
                            reloadRequested = true;
                            // reloadRequested makes this load's callback clear pics and
                            // headerPositions before adding the chosen month.
                            loadPreviousMonth();
                            // 弹出框消失
                            hideDialog();
                            return true;
                        }
                    });
                    // 显示dialog动画
                    mDialogRelativeLayout.setVisibility(View.VISIBLE);
                    // 底部动画开始显示
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(
                            ObjectAnimator.ofFloat(mDialogLinearLayout, "translationY", -160f, 160f)
                                    .setDuration(500)
                    );
                    set.start();
                    // Set at once, while hideDialog clears it only when its own animation ends.
                    dialogShowing = true;
                }else {
                    hideDialog();
                }
            }
        });
    }

    /**
     * 加载下一页的http请求
     */
    private void loadNextMonth() {
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        // Uses the newer-month cursor rather than year/month.
        params.addBodyParameter("year", String.valueOf(pageYear));
        params.addBodyParameter("month", String.valueOf(pageMonth));
        ApiClient.request(params, MORNING_CHART_PATH, new com.lidroid.xutils.http.callback.RequestCallBack(){
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo success) {
                String responses = success.result.toString();
                if (responses != null) {
                    try{
                        // 解析json
                        JSONObject object = new JSONObject(responses);
                        // A status-0 reply with an empty dataList still builds a section that
                        // holds only the header.
                        if (0 == object.getInt("status")) {
                            // The new section goes at the top, so its header sits at index 0 of
                            // the merged list.
                            pendingHeaders.clear();
                            pendingHeaders.add(0);
                            pendingPics.clear();
                            // 添加header数据
                            MorningPic pic = new MorningPic();
                            pic.setFlag(2);
                            pendingPics.add(pic);
                            // 插入当前pageMonth请求到的数据
                            JSONArray dataList = object.getJSONArray("dataList");
                            for (int i = 0; i < dataList.length(); i++) {
                                JSONObject object1 = dataList.getJSONObject(i);
                                MorningPic morningPic = new MorningPic(object1);
                                pendingPics.add(morningPic);
                            }
                            // 用空白项把照片数量补齐到3的倍数
                            if (((pendingPics.size() - 1) % 3) == 1) {
                                MorningPic pic3 = new MorningPic();
                                pic3.setFlag(1);
                                pendingPics.add(pic3);
                                MorningPic pic4 = new MorningPic();
                                pic4.setFlag(1);
                                pendingPics.add(pic4);
                            } else if (((pendingPics.size() - 1) % 3) == 2) {
                                MorningPic pic3 = new MorningPic();
                                pic3.setFlag(1);
                                pendingPics.add(pic3);
                            }
                            // 新数据插入前，在当前的headerPositions里全体加上新的pics.size()
                            int tempSize = pendingPics.size();
                            // Example: old headers [0, 7] with a section of 4 give pendingHeaders
                            // [0, 4, 11]; the shifted old end marker becomes the last entry.
                            for(int i = 0; i < headerPositions.size(); i++){
                                pendingHeaders.add(headerPositions.get(i) + pendingPics.size());
                            }
                            // 添加新的headers
                            headerPositions.clear();
                            // After the end marker is removed, headerPositions is [0, 4] in the
                            // example.
                            headerPositions.addAll(pendingHeaders);
                            // 删除最后的end位置
                            headerPositions.remove(headerPositions.size() - 1);
                            // 将原来的data集合和新的合并
                            pendingPics.addAll(pics);
                            pics.clear();
                            pics.addAll(pendingPics);
                            // 跨行header处理
                            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
                                @Override
                                public int getSpanSize(int position) {
                                    for(int i = 0; i < headerPositions.size(); i++){
                                        if(position == headerPositions.get(i)){
                                            return layoutManager.getSpanCount();
                                        }
                                    }
                                    return 1;
                                }
                            });
                            // At this point the list has header positions only; the end marker
                            // equal to pics.size(), 11 in the example, is added right after.
                            adapter.setDatePositions(headerPositions);
                            // 手动添加end位置
                            headerPositions.add(pics.size());
                            // 刷新data
                            adapter.notifyDataSetChanged();
                            // 刷新后定位到添加完数据的位置
                            mRecyclerView.scrollToPosition(tempSize);
                            // 月份增加一个月
                            if(pageMonth == 12){
                                // 12月之后跨到下一年的1月
                                pageMonth = 1; pageYear++;
                            } else{
                                // Moves forward one month, so month 12 becomes month 1 of the next
                                // year and month 5 becomes month 6.
                                pageMonth++;
                            }
                            // 加载完成后
                            canLoadNext = true;
                        }
                    } catch(JSONException e){
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException error, String message) {
                // canLoadNext is restored so the next top scroll retries the same pageYear and
                // pageMonth.
                canLoadNext = true;
            }
        });
    }

    /**
     * 隐藏弹出框
     */
    private void hideDialog(){
        // 底部动画隐藏
         AnimatorSet set = new AnimatorSet();
         // Reverses the opening slide, from translationY 160 to -160 over 500 ms.
         set.playTogether(
                ObjectAnimator.ofFloat(mDialogLinearLayout, "translationY", 160f, -160f)
                        .setDuration(500)
         );
         set.start();
         // 添加监听事件
        set.addListener(new Animator.AnimatorListener(){
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // Until this runs, dialogShowing is still true, so a calendar tap during the
                // slide-out calls hideDialog again instead of reopening the dialog.
                mDialogRelativeLayout.setVisibility(View.GONE);
                dialogShowing = false;
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }



}
