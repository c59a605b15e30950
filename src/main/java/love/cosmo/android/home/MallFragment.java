/*
 * Builds the mall home tab: a two-column grid of goods under a full-width header of shortcut
 * images, filled page by page from the server. onCreateView wires the header and toolbar icons to
 * onClick, starts the first goods request and attaches the adapter over the shared data list.
 * initView then loads the two top banner images and installs pull-to-refresh and load-more. Paging
 * state lives in page, totalPage and base. A refresh resets page to 1, load-more increments it
 * while it is below totalPage, and each successful response appends goods and replaces totalPage
 * and base.
 */
package love.cosmo.android.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bratador.analysis.AopInterceptor;
import com.bratador.analysis.SjkAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.business.BusinessActivity;
import love.cosmo.android.common.SearchActivity;
import love.cosmo.android.ebook.EBookActivity;
import love.cosmo.android.entity.Goods;
import love.cosmo.android.entity.MarryCountDown;
import love.cosmo.android.entity.User;
import love.cosmo.android.goods.GoodsShopCartActivity;
import love.cosmo.android.home.adapter.InfoMainAdapter;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.planning.WeddingPlanningActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.vip.VIPIntroduceActivity;
import love.cosmo.android.vip.VIPStatusActivity;
import love.cosmo.android.vip.WelfareMallActivity;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallFragment extends Fragment implements View.OnClickListener {

    private static final String HEAD_URL = "api/home/prepareMarriage/head";

    /**
     * Relative path posted through WebUtils together with the page and base parameters.
     */
    private static final String GOODS_URL = "api/shop/goods/homeList";
    public static final String GET_USERS_URL = "api/user/cece/infoList";

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private ImageView mInfoSearch;
    private ImageView mInfoInformation; //首页信息消息图标
    private MorningDialog morningDialog;
    private ImageView ivGetCoupon, ivPickedBusiness, ivIBook, ivWeddingPlanning, ivTop1, ivTop2;

    private InfoMainAdapter mAdapter;
    private MarryCountDown mMarryCountDown;
    /**
     * One-based page number of the most recent goods request; a failed request rolls it back.
     */
    private long page;
    /**
     * Taken from the last successful response; it stays 0 until then, so load-more does nothing
     * before the first page arrives.
     */
    private long totalPage;
    /**
     * Value returned by the server with each page and sent back with the next request; reset to 0
     * whenever page 1 is requested.
     */
    private long base;
    /**
     * The same list instance is given to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<Goods> data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_info_main, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        mInfoSearch = (ImageView) view.findViewById(R.id.info_search);
        mInfoInformation = (ImageView) view.findViewById(R.id.info_information);

        final GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        // Position 0 is the header and spans both columns; every other item takes one column, so
        // positions 1 and 2 share the first goods row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return manager.getSpanCount();
                } else
                    return 1;
            }
        });

        // Starting at 1 makes the first loadGoods reset base and clear the list when its response
        // arrives.
        page = 1;

        morningDialog = new MorningDialog(getContext());

        mRecyclerView.setLayoutManager(manager);

        // Inflated against the RecyclerView for its layout params but not attached, because the
        // adapter places it as its header.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.sign_layout, mRecyclerView, false);
        ivGetCoupon = (ImageView) headView.findViewById(R.id.iv_get_coupon);
        ivPickedBusiness = (ImageView) headView.findViewById(R.id.iv_picked_business);
        ivIBook = (ImageView) headView.findViewById(R.id.iv_ibook);
        ivWeddingPlanning = (ImageView) headView.findViewById(R.id.iv_wedding_planning);
        ivTop1 = (ImageView) headView.findViewById(R.id.iv_top1);
        ivTop2 = (ImageView) headView.findViewById(R.id.iv_top2);

        ivGetCoupon.setOnClickListener(this);
        ivPickedBusiness.setOnClickListener(this);
        ivIBook.setOnClickListener(this);
        ivWeddingPlanning.setOnClickListener(this);
        ivTop1.setOnClickListener(this);
        ivTop2.setOnClickListener(this);

        mInfoSearch.setOnClickListener(this);
        mInfoInformation.setOnClickListener(this);

        data = new ArrayList<>();

        // The callback of this request fills data and notifies mAdapter, which is created over the
        // same list on the next line.
        loadGoods();
        mAdapter = new InfoMainAdapter(getContext(), data);

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setHeaderView(headView);
        initView();
        return view;
    }

    private void initView() {
        initTopView();
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over from the first page; its response clears the current goods
                // before adding the new ones.
                page = 1;
                loadGoods();
            }
        });
        CommonUtils.setRecyclerViewLoadMoreCallBack(getContext(), mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // With page 2 and totalPage 3, this requests page 3; with page 3 and totalPage 3,
                // nothing happens.
                if (page < totalPage) {
                    CommonUtils.myToast(getContext(), R.string.loading);
                    page++;

                    loadGoods();
                }
            }
        });
    }

    private void initTopView() {
        RequestParams params = new RequestParams();
        String url = love.cosmo.android.global.Constants.MALL_HEAD_PICS;
        // Loads two banner image URLs from the response's data object into the top header images.
        AppUtils.getPostResultString(url, params, new RequestCallBack() {

            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject object = jsonObject.getJSONObject("data");
                    final String shopVipImg = object.getString("shopVipImg");
                    final String shopWelfareImg = object.getString("shopWelfareImg");
                    // Once the fragment is detached there is no context for Glide, so image
                    // loading is skipped.
                    if (getContext() == null) {
                        return;
                    }
                    Glide.with(getContext()).load(shopVipImg).into(ivTop1);
                    Glide.with(getContext()).load(shopWelfareImg).into(ivTop2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                error.printStackTrace();
            }
        });
    }

    private void loadGoods() {
        // Page 1 always starts from base 0; later pages reuse the base from the previous response.
        if (page == 1) {
            base = 0;
        }

        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("page", String.valueOf(page));
        requestParams.addBodyParameter("base", String.valueOf(base));
        WebUtils.getPostResultString(requestParams, GOODS_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // Only a page 1 response clears the list, so a refresh replaces the goods while
                // later pages append to them.
                if (page == 1) {
                    data.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // Stops the refresh spinner whatever the status turns out to be.
                mRefreshLayout.setRefreshing(false);
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // A non-zero status leaves the list, totalPage and base unchanged.
                    if (status == 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);
                            Goods goods = new Goods(jo);
                            data.add(goods);
                        }
                        mAdapter.notifyDataSetChanged();
                        // Read after the goods are appended; both values steer the next load-more
                        // request.
                        totalPage = jsonObject.getLong("totalPage");
                        base = jsonObject.getLong("base");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                mRefreshLayout.setRefreshing(false);
                // Rolls back the increment from load-more, so with page 3 failing, page returns to
                // 2 and the next load-more asks for page 3 again; page 1 never drops below 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Compares views by identity against the fields assigned in onCreateView.
        if (v == mInfoSearch) {
            HashMap<String, String> eventAttMap = new HashMap<>();
            eventAttMap.put("m_shop_search", "1");
            SjkAgent.postEvent(getContext(), "app_search", eventAttMap);
            AppUtils.jumpToSearchActivity(getContext(), SearchActivity.TYPE_INFO);
        } else if (v == mInfoInformation) {
            // Records an event and then opens the shopping cart for logged-in users, or
            // registration otherwise.
            MobclickAgent.onEvent(getContext(), "mine_message");
            if (AppUtils.isLoggedIn()) {
                Intent intent = new Intent(getContext(), GoodsShopCartActivity.class);
                startActivity(intent);
            } else {
                AppUtils.jumpToMineRegisterActivity(getContext());
            }
        } else if (v == ivGetCoupon) {
            Intent intent = new Intent(getContext(), InfoSignActivity.class);
            // Opens the sign screen with the extra isShowTop set to false.
            intent.putExtra("isShowTop", false);
            getContext().startActivity(intent);
        } else if (v == ivPickedBusiness) {
            Intent intent = new Intent(getContext(), BusinessActivity.class);
            startActivity(intent);
        } else if (v == ivIBook) {
            Intent intent = new Intent(getContext(), EBookActivity.class);
            startActivity(intent);
        } else if (v == ivWeddingPlanning) {
            Intent intent = new Intent(getContext(), WeddingPlanningActivity.class);
            startActivity(intent);
        } else if (v == ivTop1) {
            // Starts from the VIP introduction screen and switches to the VIP status screen only
            // when the current user exists and getUserIsVip returns 1.
            User currentUser = CosmoApp.getInstance().getCurrentUser();
            Intent intent = new Intent(getContext(), VIPIntroduceActivity.class);
            intent.putExtra("isFromMall", true);
            HashMap<String, String> eventAttMap = new HashMap<>();
            eventAttMap.put("m_toBeVip", "1");
            // The event is posted before the VIP check, so it is recorded for VIP and non-VIP
            // users alike.
            SjkAgent.postEvent(getContext(), "toBeVip", eventAttMap);
            if (currentUser != null && currentUser.getUserIsVip() == 1) {
                intent.setClass(getContext(), VIPStatusActivity.class);
            }
            startActivity(intent);
        } else if (v == ivTop2) {
            Intent intent = new Intent(getContext(), WelfareMallActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes each lifecycle and visibility change on to the analytics interceptor after the
        // framework call.
        AopInterceptor.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AopInterceptor.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AopInterceptor.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
