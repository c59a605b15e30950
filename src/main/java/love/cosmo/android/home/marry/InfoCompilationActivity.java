/*
 * Shows a paged list of packs with pull-to-refresh and scroll-to-load-more. Every request goes
 * through initData, which posts the current page and base. The callback replaces the list on page
 * 1 or appends to it otherwise, then stores the server's new base and total page count for the
 * next request. mLoading blocks overlapping load-more calls, and mRequestId lets only the latest
 * request's callback change any state.
 */
package love.cosmo.android.home.marry;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Pack;
import love.cosmo.android.home.adapter.InfoCompilationAdapter;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯 专辑
 */

public class InfoCompilationActivity extends AppCompatActivity {
    /**
     * Posted with body parameters "page" and "base".
     */
    private static final String URL ="api/home/pack/packList/";
    private List<Pack> data = null;
    private InfoCompilationAdapter mAdapter;
    private Context mContext;
    /**
     * Page counter starting at 1; refresh resets it, and load-more raises it.
     */
    private long mInfoCompilationPage;
    /**
     * Base value returned with each page and sent back with the next request; it is reset to 0
     * whenever page 1 is requested.
     */
    private long mInfoCompilationBase;
    /**
     * Taken from the last successful response; while it is still 0, load-more does nothing because
     * page 1 < 0 is false.
     */
    private long mInfoCompilationTotalPage;
    /**
     * True while a request is pending; load-more checks it, but refresh does not.
     */
    private boolean mLoading;
    /**
     * Raised once per request; a callback whose captured id no longer matches returns without
     * touching any state.
     */
    private int mRequestId;


    @Bind(R.id.info_compilation_back)
    ImageView mInfoCompilationBack;
    @Bind(R.id.info_compilation_recyclerView)
    RecyclerView mInfoCompilationRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_compilation);

        // Must run before the bound fields are used in the lines below.
        ButterKnife.bind(this);
        mContext=this;
        data = new ArrayList<>();
        mInfoCompilationPage = 1;
        mInfoCompilationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter works on the same data list that the callback clears and fills.
        mAdapter = new InfoCompilationAdapter(data, this);
        mInfoCompilationRecyclerView.setAdapter(mAdapter);
        initData();
        initView();
    }


    private void initView() {
        /**
         * 上拉加载更多
         */
        CommonUtils.setRecyclerViewLoadMoreCallBack(this, mInfoCompilationRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // With page 2 of totalPage 3, this requests page 3; at page 3 of 3 nothing more is
                // asked for.
                if (!mLoading && mInfoCompilationPage < mInfoCompilationTotalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    // The counter advances before the request and is stepped back in
                    // onFailure.
                    mInfoCompilationPage++;
                    initData();
                }
            }
        });

        /**
         * 下拉刷新
         */
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh may start while a load-more is pending; the new request id makes that
                // older answer be dropped.
                mInfoCompilationPage = 1;
                initData();
            }
        });

        mInfoCompilationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // Page 1 always starts from base 0, so a refresh does not carry over the previous paging
        // position.
        if(mInfoCompilationPage==1){
            mInfoCompilationBase=0;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("page", "" + mInfoCompilationPage);
        params.addBodyParameter("base", "" + mInfoCompilationBase);
        // A refresh outdates the answer of a load-more still on its way.
        final int request = ++mRequestId;
        mLoading = true;
        WebUtils.getPostResultString(params, URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                if (request != mRequestId) {
                    return;
                }
                // Loading and the spinner are cleared before parsing, so a malformed body still
                // leaves them off.
                mLoading = false;
                mSwipeRefreshLayout.setRefreshing(false);
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // On a non-zero status the list, base and total stay as they were.
                    if (status == 0) {
                        // Page 1 replaces the list, and every later page appends to it.
                        if (mInfoCompilationPage == 1) {
                            data.clear();
                        }
                        JSONArray ja = jsonObject.getJSONArray("dataList");
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jsonObject1 = ja.getJSONObject(i);
                            Pack pack = new Pack(jsonObject1);
                            data.add(pack);
                        }
                        // Base and total are updated only after every item has parsed; a
                        // JSONException midway keeps the items already appended, and the catch
                        // block still refreshes the view to show them.
                        mInfoCompilationBase = jsonObject.getLong("base");
                        mInfoCompilationTotalPage = jsonObject.getLong("totalPage");
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (request != mRequestId) {
                    return;
                }
                mLoading = false;
                mSwipeRefreshLayout.setRefreshing(false);
                // For example, a failed page 3 goes back to 2, so the next load-more asks for page
                // 3 again; page 1 is never lowered.
                if (mInfoCompilationPage > 1) {
                    mInfoCompilationPage--;
                }
            }
        });
    }
}
