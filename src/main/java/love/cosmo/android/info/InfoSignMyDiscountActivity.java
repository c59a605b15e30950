/*
 * Shows the user's discount coupons in a two-column grid, loaded page by page from the server and
 * reloaded on pull-to-refresh. onCreate binds the views, builds the adapter over a shared coupon
 * list and starts the first load, and setListeners then attaches the navigation, refresh and
 * load-more handlers. Both the refresh and load-more paths go through loadCoupons. It reads the
 * page and base fields and, on success, rewrites the coupon list, totalPage and base that the next
 * request depends on.
 */
package love.cosmo.android.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.InfoIntroduceWebActivity;
import love.cosmo.android.R;
import love.cosmo.android.callback.LoadMoreListener;
import love.cosmo.android.data.ApiClient;
import love.cosmo.android.entity.DiscountCoupon;
import love.cosmo.android.info.adapter.InfoSignMyDiscountAdapter;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.Navigator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoSignMyDiscountActivity extends AppCompatActivity {
    @Bind(R.id.info_sign_my_discount_recycler_view)
    RecyclerView mInfoSignMyDiscountRecyclerView;
    @Bind(R.id.image_back)
    ImageView mImageBack;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.btn_introduce)
    ImageView mBtnIntroduce;
    @Bind(R.id.btn_exchage)
    ImageView mBtnExchage;
    @Bind(R.id.empty_layout)
    View emptyLayout;
    @Bind(R.id.detail_layout)
    LinearLayout mDetailLayout;
    private Context context;

    private static final String couponListPath = "api/shop/coupon/myList";
    private InfoSignMyDiscountAdapter adapter;
    private List<DiscountCoupon> coupons;
    /**
     * Page count reported by the server; it starts at zero, so load-more does nothing until a
     * successful response sets it.
     */
    private long totalPage;
    /**
     * page is the one-based page to request next. base is the value returned by the previous
     * response; it is sent back with each following request and reset to zero whenever page 1 is
     * loaded.
     */
    private long page,base;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_sign_my_discount);
        ButterKnife.bind(this);
        context = this;
        coupons = new ArrayList<>();
        page = 1;
        mInfoSignMyDiscountRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter holds the same list object that loadCoupons clears and appends to, so
        // notifyDataSetChanged is enough to show new data.
        adapter = new InfoSignMyDiscountAdapter(this, coupons);
        mInfoSignMyDiscountRecyclerView.setAdapter(adapter);
        loadCoupons();
        setListeners();
    }

    private void setListeners() {
        mBtnExchage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InfoIntroduceWebActivity.class);
                intent.putExtra("come", 1);
                startActivity(intent);
            }
        });
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The detail row opens the same introduction page as the introduce button, with the same
        // "come" extra of 1.
        mDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InfoSignMyDiscountActivity.this, InfoIntroduceWebActivity.class);
                intent.putExtra("come", 1);
                startActivity(intent);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 also makes loadCoupons reset base to zero and clear the
                // list once the response arrives.
                page = 1;
                loadCoupons();
            }
        });
        // Loads the next page when the list reaches its end, as long as pages remain
        AppUtils.setOnLoadMoreListener(context, mInfoSignMyDiscountRecyclerView, new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request. With totalPage 3, scrolls from pages 1 and
                // 2 request pages 2 and 3, and at page 3 nothing is requested.
                if (page < totalPage) {
                    AppUtils.showToast(context, R.string.loading);
                    page++;
                    loadCoupons();
                }
            }
        });
    }

    private void loadCoupons() {
        if (page == 1) {
            base = 0;
        }
        // Captured so the callback knows which page it answers even if a refresh or another
        // load-more has changed page meanwhile.
        final long requestPage = page;
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("base", String.valueOf(base));
        params.addBodyParameter("userUuid", Navigator.getUserUuid(context));
        ApiClient.request(params, "api/shop/coupon/myList", new com.lidroid.xutils.http.callback.RequestCallBack() {
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo response) {
                // The spinner is stopped on both success and failure so a pull-to-refresh never
                // stays stuck.
                mSwipeRefreshLayout.setRefreshing(false);
                String result = response.result.toString();
                try {
                    JSONObject data = new JSONObject(result);
                    // Only a status of 0 updates the screen; any other status leaves the list,
                    // totalPage and base as they were.
                    if (data.getInt("status") == 0) {
                        // Page 1 replaces the list while later pages append to it. The clear waits
                        // for the response, so the old coupons stay visible during loading.
                        if (requestPage == 1) {
                            coupons.clear();
                        }
                        JSONArray dataList = data.getJSONArray("dataList");
                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject couponData = dataList.getJSONObject(i);
                            DiscountCoupon coupon = new DiscountCoupon(couponData);
                            coupons.add(coupon);
                        }
                        // Checked on the whole list, so the empty view appears only when no
                        // coupons are held at all.
                        if (coupons.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                        // The new base read here is what the next page request sends.
                        totalPage = data.getLong("totalPage");
                        base = data.getLong("base");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException error, String message) {
                mSwipeRefreshLayout.setRefreshing(false);
                // Undoes the increment made by load-more so the same page can be retried. If page
                // 2 fails while page is still 2, page returns to 1 and the next scroll asks for 2
                // again. A failed page-1 load, or a failure after page has already changed, leaves
                // page alone.
                if (page == requestPage && page > 1) {
                    page--;
                }
            }
        });
    }
}
