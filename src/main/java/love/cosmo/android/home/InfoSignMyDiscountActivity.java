/*
 * Shows the user's coupons in a two-column grid, loaded one page at a time from the coupon list
 * endpoint. onCreate binds the views, attaches an adapter over the shared mData list, starts the
 * first-page load and then registers the listeners. loadData posts page, base and the user id. Its
 * callback clears mData on page 1 or appends to it otherwise, toggles the empty view, and keeps
 * the response's totalPage and base for later requests. Pull-to-refresh resets to page 1, and
 * scrolling to the end advances the page while more pages remain. mRequestId tags each first-page
 * load so that outdated responses are ignored.
 */
package love.cosmo.android.home;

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

import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.DiscountCoupon;
import love.cosmo.android.home.adapter.InfoSignMyDiscountAdapter;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoSignMyDiscountActivity extends AppCompatActivity {

  RecyclerView mInfoSignMyDiscountRecyclerView;
  ImageView mImageBack;
  SwipeRefreshLayout mSwipeRefreshLayout;
  ImageView mBtnIntroduce;
  ImageView mBtnExchage;
  View emptyLayout;
  LinearLayout mDetailLayout;
  /**
   * page is the 1-based page to request next. totalPage and base are copied from the last accepted
   * response, and base is reset to 0 on every page-1 load.
   */
  private long base, totalPage, page;
  private List<DiscountCoupon> mData;
  private InfoSignMyDiscountAdapter mAdapter;
  private Context mContext;
  /**
   * Incremented only by first-page loads. Each callback compares its captured value with this
   * field to tell whether it is still current.
   */
  private int mRequestId;
  private static final String DISCOUNT_URL = "api/shop/coupon/myList";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_info_sign_my_discount);
    ButterKnife.bind(this);
    mContext = this;
    mData = new ArrayList<>();
    page = 1;
    // Two columns: the coupons are laid out two per row.
    mInfoSignMyDiscountRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    mAdapter = new InfoSignMyDiscountAdapter(this, mData);
    mInfoSignMyDiscountRecyclerView.setAdapter(mAdapter);
    loadData();
    initView();
  }

  private void initView() {

    mBtnExchage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    mBtnIntroduce.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(mContext, InfoIntroduceWebActivity.class);
        intent.putExtra("come", 1);
        startActivity(intent);
      }
    });
    mBtnExchage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(mContext, InfoDiscountIntroduceActivty.class);
        startActivity(intent);
      }
    });
    mImageBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
    mDetailLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(InfoSignMyDiscountActivity.this, InfoIntroduceWebActivity.class);
        intent.putExtra("come", 1);
        startActivity(intent);
      }
    });

    // Refreshing restarts at page 1, which clears base, bumps mRequestId and makes the callback
    // replace the list.
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        page = 1;
        loadData();
      }
    });

    CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mInfoSignMyDiscountRecyclerView,
        new RecyclerLoadMoreCallBack() {

          @Override public void loadMore() {
            // totalPage stays 0 until a response is accepted, so no extra page is requested before
            // then. For example, with page 2 and totalPage 3 this requests page 3; once on page 3
            // it does nothing.
            if (page < totalPage) {
              CommonUtils.myToast(mContext, R.string.loading);
              // The page is advanced before the request; onFailure steps it back so that the same
              // page is retried on the next scroll.
              page++;
              loadData();
            }
          }
        });
  }

  private void loadData() {
    // A fresh list starts from base 0; later pages send the base returned by the previous
    // response.
    if (page == 1) {
      base = 0L;
    }
    // A first-page load outdates every answer still on its way; later pages share its number.
    final int requestSeq = page == 1 ? ++mRequestId : mRequestId;
    RequestParams params = new RequestParams();
    params.addBodyParameter("page", String.valueOf(page));
    params.addBodyParameter("base", String.valueOf(base));
    params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
    WebUtils.getPostResultString(params, DISCOUNT_URL, new RequestCallBack() {
      @Override public void onSuccess(ResponseInfo responseInfo) {
        // Example: page 2 is in flight with sequence 1 when a refresh raises mRequestId to 2. The
        // page-2 answer then fails this check and is dropped.
        if (requestSeq != mRequestId) {
          return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        String result = responseInfo.result.toString();
        try {
          JSONObject jsonObject = new JSONObject(result);
          // Only status 0 changes the list or the paging state; any other status leaves them as
          // they were, apart from the spinner being stopped.
          if (jsonObject.getInt("status") == 0) {

            if (page == 1) {
              mData.clear();
            }
            JSONArray jsonArray = jsonObject.getJSONArray("dataList");
            for (int i = 0; i < jsonArray.length(); i++) {

              JSONObject jo = jsonArray.getJSONObject(i);
              DiscountCoupon discountCoupon = new DiscountCoupon(jo);
              mData.add(discountCoupon);
            }
            // Decided on the whole accumulated list, so an empty later page does not show the
            // empty view.
            if (mData.size() == 0) {
              emptyLayout.setVisibility(View.VISIBLE);
            } else {
              emptyLayout.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
            // Read after the list is updated. If either key is missing, the exception leaves the
            // new items shown but keeps the old paging values.
            totalPage = jsonObject.getLong("totalPage");
            base = jsonObject.getLong("base");
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override public void onFailure(HttpException error, String msg) {
        if (requestSeq != mRequestId) {
          return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        // Page 1 is never decremented, so a failed refresh or first load still leaves page at 1.
        if (page > 1) {
          page--;
        }
      }
    });
  }
}
