/*
 * Shows a product's comments in a paged, pull-to-refresh list. onCreate reads the product id from
 * the intent, attaches the adapter to the shared mComments list and requests page 1. initView then
 * adds three handlers: the back button, a load-more callback that advances mPage while it is below
 * mTotalPage, and a refresh listener that resets to page 1. loadData posts goodsUuid, page and
 * base to the comment endpoint; the response clears the list on page 1, appends the parsed
 * comments and stores totalPage and base for the next request.
 */
package love.cosmo.android.goods;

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

import love.cosmo.android.R;
import love.cosmo.android.entity.GoodsComment;
import love.cosmo.android.goods.adapters.GoodsCommentsAdapter;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsCommentsListActivity extends AppCompatActivity {

    @Bind(R.id.goods_comments_back)
    ImageView mGoodsCommentsBack;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private Context mContext;
    private String mGoodsUuid;
    /**
     * mPage is the 1-based page to request next. mWebBase holds the base value the server
     * returned, is sent with later pages and is reset to 0 for page 1.
     */
    private long mPage = 1, mWebBase;
    /**
     * This starts at 0, so load-more does nothing until a successful response has set it.
     */
    private long mTotalPage;
    private ArrayList<GoodsComment> mComments;
    private GoodsCommentsAdapter mGoodsCommentAdapter;

    public static final String COMMENT_URL_LIST = "api/goods/comment/list/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_comments_list);
        ButterKnife.bind(this);
        mComments = new ArrayList<>();
        mContext = this;
        mGoodsUuid = getIntent().getStringExtra("goodsUuid");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mGoodsCommentAdapter = new GoodsCommentsAdapter(this, mComments);
        mRecyclerView.setAdapter(mGoodsCommentAdapter);
        loadData();
        initView();
    }


    private void initView() {
        mGoodsCommentsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // Example: with totalPage 3, reaching the end at page 2 requests page 3; once
                // mPage is 3, further scrolls are ignored.
                if (mPage < mTotalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    mPage += 1;
                    loadData();
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                loadData();
            }
        });
    }

    private void loadData() {

        // Resetting base here means a refresh does not send the base value from the previous
        // paging run.
        if (mPage == 1) {
            mWebBase = 0;
        }

        RequestParams requestParams = new RequestParams();

        requestParams.addBodyParameter("goodsUuid", mGoodsUuid);
        requestParams.addBodyParameter("page", String.valueOf(mPage));
        requestParams.addBodyParameter("base", String.valueOf(mWebBase));

        WebUtils.getPostResultString(requestParams, COMMENT_URL_LIST, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // The list is cleared only when the response arrives, so old comments stay visible
                // during a refresh. They are cleared even when the status is not 0 or parsing
                // fails.
                if (mPage == 1) {
                    mComments.clear();
                    mGoodsCommentAdapter.notifyDataSetChanged();
                }
                mSwipeRefreshLayout.setRefreshing(false);
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);
                            GoodsComment goodsComment = new GoodsComment(jo);
                            mComments.add(goodsComment);
                        }
                        // These keys are read after the loop. If one is missing, the JSONException
                        // skips the notify, but the comments already appended stay in the list.
                        mTotalPage = jsonObject.getLong("totalPage");
                        mWebBase = jsonObject.getLong("base");
                        mGoodsCommentAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                mSwipeRefreshLayout.setRefreshing(false);
                // Stepping back lets the next load-more retry the same page; a failed page 1
                // leaves the counter at 1.
                if (mPage > 1) {
                    mPage -= 1;
                }
            }
        });
    }

}
