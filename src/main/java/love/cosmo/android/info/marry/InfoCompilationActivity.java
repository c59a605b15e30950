/*
 * Shows a paged list of packs from the server with pull-to-refresh and load-more. onCreate binds
 * the views, attaches an adapter over one shared list, requests page 1 and then installs the
 * listeners. loadPacks posts the current page and a base value; its callback appends the parsed
 * packs to that list, clearing it first when the page is 1. The fields pageNo, base and totalPage
 * are shared by the listeners and the callbacks. Refresh resets pageNo to 1, load-more raises it
 * while it is below totalPage, and a failed later page steps it back.
 */
package love.cosmo.android.info.marry;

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
import love.cosmo.android.callback.LoadMoreListener;
import love.cosmo.android.data.ApiClient;
import love.cosmo.android.entity.Pack;
import love.cosmo.android.info.adapter.PackListAdapter;
import love.cosmo.android.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 整理结婚信息页
 */

public class InfoCompilationActivity extends AppCompatActivity {

    @Bind(R.id.info_compilation_back)
    ImageView mInfoCompilationBack;

    @Bind(R.id.info_compilation_recyclerView)
    RecyclerView mInfoCompilationRecyclerView;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The adapter holds this same list object, and the callbacks change it in place and then
     * notify, so it must not be reassigned.
     */
    private List<Pack> packs = null;

    private PackListAdapter adapter;

    /**
     * totalPage and base are copied from the last accepted response. base is echoed back to the
     * server on later pages.
     */
    private long totalPage;
    private long pageNo;
    private long base;
    private Context context;

    private static final String PACK_LIST_URL = "api/home/pack/packList/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_compilation);
        ButterKnife.bind(this);
        context = this;
        packs = new ArrayList<>();
        pageNo = 1;

        mInfoCompilationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PackListAdapter(packs, this);
        mInfoCompilationRecyclerView.setAdapter(adapter);
        loadPacks();
        initListeners();
    }

    private void initListeners() {
        AppUtils.setOnLoadMoreListener(this, mInfoCompilationRecyclerView, new LoadMoreListener(){
            @Override
            public void onLoadMore() {
                // totalPage is 0 until the first response is accepted, so load-more does nothing
                // before then. With totalPage 3 and pageNo 3, no request is sent.
                if (pageNo < totalPage) {
                    AppUtils.showMessage(context, R.string.loading);
                    pageNo++;
                    loadPacks();
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                loadPacks();
            }
        });

        mInfoCompilationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadPacks() {
        // Page 1 always sends base 0. Later pages send the base from the previous response.
        if (pageNo == 1) {
            base = 0;
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("page", "" + pageNo);
        params.addBodyParameter("base", "" + base);
        // The page number is captured when the request is sent, because a refresh can reset pageNo
        // before the callback runs.
        final long requestedPage = pageNo;

        ApiClient.request(params, PACK_LIST_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo response) {
                // A later page outdated by a refresh is dropped.
                if (requestedPage > 1 && pageNo == 1) {
                    return;
                }
                // The spinner stops for every accepted response, even when status is non-zero or
                // parsing throws.
                mSwipeRefreshLayout.setRefreshing(false);
                String res = response.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // Any status other than 0 leaves the list, base and totalPage unchanged.
                    if (jsonObject.getInt("status") == 0) {
                        // The list is cleared only when the response arrives, so old items stay
                        // visible while a refresh is in flight.
                        if (pageNo == 1) {
                            packs.clear();
                        }
                        JSONArray dataList = jsonObject.getJSONArray("dataList");
                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject jsonObject1 = dataList.getJSONObject(i);
                            Pack pack = new Pack(jsonObject1);
                            packs.add(pack);
                        }
                        base = jsonObject.getLong("base");
                        totalPage = jsonObject.getLong("totalPage");
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException requestError, String errString) {
                if (requestedPage > 1 && pageNo == 1) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                // This undoes the load-more increment so the same page is asked for again on the
                // next scroll. If page 3 fails, pageNo drops to 2, and the next load-more requests
                // 3 again. Page 1 is never decremented.
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }
}
