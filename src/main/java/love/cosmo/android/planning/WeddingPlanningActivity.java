/*
 * Shows a wedding planning screen built from four independent HTTP POST requests: a banner pager
 * with dot indicators, three service promise icons with titles, a non-scrolling list of business
 * cases, and the id and phone of a customer service account. onCreate binds the views, posts an
 * analytics event, and builds the adapters and empty lists in initViews. It then starts the
 * requests through getAllData, and pull-to-refresh repeats the same requests. Each success
 * callback refills a list that its adapter already holds by reference and then notifies the
 * adapter, and each onFinished stops the refresh spinner. Taps are gated on login and lead to an
 * article page, a business list page or a chat with the service account.
 */
package love.cosmo.android.planning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.mobileim.YWIMKit;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bratador.analysis.SjkAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.business.adapter.BusinessRecyclerAdapter;
import love.cosmo.android.customui.BackButton;
import love.cosmo.android.home.InfoArticleActivity;
import love.cosmo.android.home.VerticalSwipeRefreshLayout;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.planning.activity.PickedBusinessActivity;
import love.cosmo.android.planning.adapter.WeddingBannerAdapter;
import love.cosmo.android.planning.bean.BusinessListBean;
import love.cosmo.android.planning.bean.WeddingBannerBean;
import love.cosmo.android.planning.bean.WeddingPromiseBean;
import love.cosmo.android.thirdpart.openim.OpenIM;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as the listener for clicks, pull-to-refresh and banner page changes; the view fields below
 * are assigned by WeddingPlanningActivity$$ViewBinder and must stay non-private for it.
 */
public class WeddingPlanningActivity extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener,ViewPager.OnPageChangeListener {
    ViewPager vpBanner;
    ImageView ivService1;
    ImageView ivService2;
    ImageView ivService3;
    TextView tvService1;
    TextView tvService2;
    TextView tvService3;
    RelativeLayout rlServiceCommiment;
    LinearLayout llServiceRoot;
    TextView tvTitle;
    RecyclerView rvCase;
    RelativeLayout rlCase;
    TextView tvCustom;
    BackButton ivBack;
    ImageView ivRightIcon;
    LinearLayout llCircle;
    VerticalSwipeRefreshLayout srlWedding;
    private WeddingBannerAdapter mWeddingBannerAdapter;
    /**
     * The same list instance is handed to the banner adapter in initViews and is refilled in
     * place, never reassigned, so the adapter always sees the current data.
     */
    private List<WeddingBannerBean.DataListBean> mWeddingBannerBean;
    private List<WeddingPromiseBean.DataListBean> mPromiseBeanList;
    private ArrayList<View> mCircleViewList;
    /**
     * Shared with mBusinessRecyclerAdapter in the same way; getCaseData clears and refills it.
     */
    private List<BusinessListBean.DataListBean> mBusinessBeanList;
    /**
     * Null until getServiceId succeeds with status 0; onClick passes it to the business list page
     * and uses it as the chat target.
     */
    private String mCustomerUserUuid;
    private String mCustomerTelephone;
    private BusinessRecyclerAdapter mBusinessRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_wedding_planning);
        // Binding has to come before initViews, which dereferences the bound view fields.
        ButterKnife.bind(this);
        HashMap<String,String> eventAttMap = new HashMap<>();
        eventAttMap.put("m_shop_housekeeper_click","1");
        SjkAgent.postEvent(getApplicationContext(),"shop_housekeeper",eventAttMap);
        // initViews creates the lists and adapters that the request callbacks write into, so it
        // has to run before getAllData.
        initViews();
        getAllData();
    }

    /**
     * 获取网络数据
     */
    private void getAllData() {
        // The four requests are not awaited and their callbacks can arrive in any order; each
        // onFinished turns the spinner off, so it stops when the first request finishes rather
        // than the last.
        getBannerData();
        getServicePromise();
        getCaseData();
        getServiceId();
    }

    private void getServiceId() {
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.CUSTOMER_SERVER_ID);
        params.addHeader("User-Agent",PrefsFuncs.getUserAgent(mContext,"user_agent"));
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        // On status 0 the data object supplies both customer fields; a non-zero status keeps their
        // previous values, and a parse error is only printed.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("serviceId:"+result);
                try {
                    JSONObject jo = new JSONObject(result);
                    int status = jo.getInt("status");
                    if (status == 0){
                        JSONObject data = jo.getJSONObject("data");
                        mCustomerTelephone = data.getString("customerTelephone");
                        mCustomerUserUuid = data.getString("customerUserUuid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
                srlWedding.setRefreshing(false);
            }
        });

    }

    private void getCaseData() {
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.WEDDING_BUSNIESS_LIST);
        params.addHeader("User-Agent",PrefsFuncs.getUserAgent(mContext,"user_agent"));
        // Requests page 1 with size 5, so the case list holds a single short page and nothing here
        // loads further pages.
        params.addBodyParameter("page", "1");
        params.addBodyParameter("base", "0");
        params.addBodyParameter("order", "0");
        params.addBodyParameter("type", "3");
        params.addBodyParameter("tagName", "");
        params.addBodyParameter("region", "");
        params.addBodyParameter("size", "5");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A non-zero status leaves the list and the adapter unchanged.
                BusinessListBean businessListBean = new Gson().fromJson(result, BusinessListBean.class);
                if (businessListBean.status == 0) {
                    mBusinessBeanList.clear();
                    mBusinessBeanList.addAll(businessListBean.dataList);
                    mBusinessRecyclerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                LogUtils.e("onError:"+ex.getMessage()+ex.getLocalizedMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
                LogUtils.e("onCancelled:"+cex.getMessage()+cex.getLocalizedMessage());
            }

            @Override
            public void onFinished() {
                srlWedding.setRefreshing(false);
            }
        });
    }

    private void getServicePromise() {
        RequestParams requestParams = new RequestParams(love.cosmo.android.global.Constants.WEDDING_SERVICE_PROMISE);
        requestParams.addHeader("User-Agent",PrefsFuncs.getUserAgent(mContext,"user_agent"));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!srlWedding.isRefreshing()) {
                    srlWedding.setRefreshing(false);
                }
                WeddingPromiseBean weddingPromiseBean = new Gson().fromJson(result, WeddingPromiseBean.class);
                // The three promise slots read indices 0, 1 and 2 of the list, so the response
                // must hold at least three entries; on a non-zero status the previous contents are
                // shown.
                if (weddingPromiseBean.status == 0) {
                    mPromiseBeanList.clear();
                    mPromiseBeanList.addAll(weddingPromiseBean.dataList);
                }
                Glide.with(mContext).load(mPromiseBeanList.get(0).icon).into(ivService1);
                Glide.with(mContext).load(mPromiseBeanList.get(1).icon).into(ivService2);
                Glide.with(mContext).load(mPromiseBeanList.get(2).icon).into(ivService3);
                tvService1.setText(mPromiseBeanList.get(0).title);
                tvService2.setText(mPromiseBeanList.get(1).title);
                tvService3.setText(mPromiseBeanList.get(2).title);
                // Click listeners are attached only after promise data has arrived, so taps on
                // this area before then do nothing.
                rlServiceCommiment.setOnClickListener(WeddingPlanningActivity.this);
                llServiceRoot.setOnClickListener(WeddingPlanningActivity.this);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
                srlWedding.setRefreshing(false);
            }
        });
    }

    /**
     * 初始化View 的操作
     */
    private void initViews() {
        tvTitle.setText("全明星婚礼");
        // Context.getColor(int) requires API level 23 or newer.
        tvTitle.setTextColor(getColor(R.color.cosmo_yellow_1));
        ivRightIcon.setImageResource(R.drawable.ic_call_service);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setOnClickListener(this);
        mBusinessBeanList = new ArrayList<>();
        mBusinessRecyclerAdapter = new BusinessRecyclerAdapter(mContext, mBusinessBeanList, false);
        // Vertical scrolling is switched off in the layout manager, so the case list never scrolls
        // by itself.
        RecyclerView.LayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvCase.setLayoutManager(manager);
        rvCase.setAdapter(mBusinessRecyclerAdapter);

        mPromiseBeanList = new ArrayList<>();
        mWeddingBannerBean = new ArrayList<>();
        mWeddingBannerAdapter = new WeddingBannerAdapter(mContext,mWeddingBannerBean);
        vpBanner.setAdapter(mWeddingBannerAdapter);
        tvCustom.setOnClickListener(this);
        rlCase.setOnClickListener(this);
        // Page changes drive the dot indicator in onPageSelected.
        vpBanner.setOnPageChangeListener(this);
        srlWedding.setOnRefreshListener(this);
        // Filled by initPagerCircles with one dot per banner.
        mCircleViewList = new ArrayList<>();
    }

    private void getBannerData() {
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.WEDDING_BANNER);
        params.addHeader("User-Agent",PrefsFuncs.getUserAgent(mContext,"user_agent"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                WeddingBannerBean weddingBannerBean = new Gson().fromJson(result, WeddingBannerBean.class);
                // The dots are rebuilt before the adapter is notified, so their count matches the
                // new banner list.
                if (weddingBannerBean.status == 0) {
                    mWeddingBannerBean.clear();
                    mWeddingBannerBean.addAll(weddingBannerBean.dataList);
                    initPagerCircles();
                    mWeddingBannerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
                srlWedding.setRefreshing(false);
            }
        });
    }

    private void initPagerCircles() {
        // With an empty dot list, the loop adds one 8 dp dot with a 5 dp right margin per banner,
        // and marks the dot at the pager's current item as selected. Otherwise every dot is
        // removed and the method calls itself once, now taking the empty branch. For example, a
        // refresh that returns 3 banners after 4 drops the 4 old dots and adds 3 new ones; an
        // empty banner list leaves no dots.
        if (mCircleViewList.size() == 0) {
            for (int i = 0; i < mWeddingBannerBean.size(); i++) {
                View view = new View(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtil.dip2px(mContext, 8), UIUtil.dip2px(mContext, 8));
                layoutParams.rightMargin = UIUtil.dip2px(mContext, 5);
                view.setBackgroundResource(i == vpBanner.getCurrentItem() ? R.drawable.rb_ring_select : R.drawable.rb_ring_normal);
                mCircleViewList.add(view);
                llCircle.addView(view, layoutParams);
            }
        } else {
            mCircleViewList.clear();
            llCircle.removeAllViews();
            initPagerCircles();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        //判断是否登陆
        if(!AppUtils.isLoggedIn()){
            AppUtils.jumpToMineRegisterActivity(mContext);
            return;
        }
        // Both views open the article from the first promise entry's detailUrl, whichever of the
        // two was tapped.
        if (rlServiceCommiment == view || llServiceRoot == view){
            if(mPromiseBeanList != null){
                Intent intent = new Intent(getApplicationContext(), InfoArticleActivity.class);
                intent.putExtra("key_intent_poster_uuid",mPromiseBeanList.get(0).detailUrl);
                CommonUtils.startActivityFromContext(getApplicationContext(),intent);
            }
        } else if (rlCase == view || tvCustom == view){
            Intent intent = new Intent(mContext, PickedBusinessActivity.class);
            // Passes mCustomerUserUuid as it stands, which is null if getServiceId has not yet
            // succeeded.
            intent.putExtra("userUuid",mCustomerUserUuid);
            startActivity(intent);
        } else if (view == ivRightIcon){
            if (AppUtils.isLoggedIn()) {
                // The chat opens only once a customer user uuid is known; otherwise the tap is
                // ignored.
                if (!TextUtils.isEmpty(mCustomerUserUuid)) {
                    YWIMKit mIMKit = OpenIM.getInstance().getIMKit();
                    Intent intent = mIMKit.getChattingActivityIntent(mCustomerUserUuid, "YOUR_OPENIM_APP_KEY");
                    startActivity(intent);
                }
            } else {
                AppUtils.jumpToMineRegisterActivity(mContext);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Repeats all four requests; the lists are cleared and refilled in the callbacks, not
        // here.
        getAllData();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override //为ViewPager的滑动效果更新小圆点
    public void onPageSelected(int position) {
        // The dot row is hidden for fewer than two banners; its visibility is only updated here,
        // on a page change.
        llCircle.setVisibility(mWeddingBannerBean.size() < 2 ? View.GONE : View.VISIBLE);
        for (View view : mCircleViewList){
            // indexOf gives each dot's position in the list, which equals the banner index because
            // the dots are added in banner order.
            view.setBackgroundResource(mCircleViewList.indexOf(view) == position ? R.drawable.rb_ring_select : R.drawable.rb_ring_normal);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
