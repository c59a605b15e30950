/*
 * Loads community posts page by page from the server and shows them in a two-column staggered
 * grid, opening a post's detail screen when it is tapped. onCreateView reads type and topicId from
 * the arguments, builds the list, adapter and grid, then requests page 1. The load-more callback
 * registered with CommonUtils calls loadArticleView again for later pages. The page counter,
 * together with the base value and total page count returned by the server, steers each request.
 * mIsRefreshing stops a second request from starting while one is still out, and the optional
 * load-end listener is told whenever a request ends.
 */
package love.cosmo.android.community;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.community.bean.CommunityArticleBean;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.wordpress.android.util.ToastUtils;

public class CommunityArticleFragment extends BaseFragment {
    private static final String COMMUNITY_INFO_ARTICLE_URL = "api/community/poster/list";
    RecyclerView mRecyclerView;

    /**
     * Taken from the fragment arguments. mType is always sent, and mTopicId only when it is not
     * empty.
     */
    private String mType;
    private String mTopicId;
    private List<CommunityArticleBean.DataListBean> mArticleList;
    private CommunityArticleAdapter mAdapter;
    private boolean mIsRefreshing = false;
    /**
     * The next page to request. It starts at 1 and moves forward only after a reply that carries
     * posts.
     */
    public long mArticlePage;
    public long mArticleTotalPage;
    /**
     * The value the server returned with the last page, sent back with the next request. It is
     * reset to 0 whenever page 1 is requested.
     */
    public long mArticleBase;
    private StaggeredGridLayoutManager mLayoutManager;
    private ProgressDialog mProgressDialog;
    private OnLoadDataEndListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_community_article_only, container, false);
        // Binding must happen before initView, which uses mRecyclerView.
        ButterKnife.bind(this, v);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString("type");
            mTopicId = bundle.getString("topicId");
        }
        initView();
        loadArticleView();
        return v;
    }

    private void initView() {
        mArticleList = new ArrayList<>();
        mAdapter = new CommunityArticleAdapter(mContext, mArticleList);
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
        };
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                loadArticleView();
            }
        });
        mAdapter.setOnCommunityItemClickListener(new CommunityArticleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mArticleList.size() > 0) {
                    // Users who are not logged in are sent to registration instead of the detail
                    // screen.
                    if (AppUtils.isLoggedIn()) {
                        Intent intent = new Intent(mContext, CommunityDetailActivity.class);
                        intent.putExtra("uuid", mArticleList.get(position).uuid);
                        mContext.startActivity(intent);
                    } else {
                        AppUtils.jumpToMineRegisterActivity(getContext());
                    }
                }
            }
        });
        // Set here, before the first loadArticleView call in onCreateView, so that the first
        // request is for page 1.
        mArticlePage = 1;
    }

    public void loadArticleView() {
        // Ignores the call while a request is still out, so repeated load-more triggers do not
        // fetch the same page twice.
        if (mIsRefreshing) {
            return;
        }
        if (mArticlePage == 1) {
            mArticleBase = 0;
        }
        // Stops once every page is loaded; for example, with totalPage 3 the counter reaches 4 and
        // the call returns. Page 1 always goes through, even though mArticleTotalPage is still 0
        // before the first reply.
        if (mArticlePage > mArticleTotalPage && mArticlePage > 1) {
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("page", String.valueOf(mArticlePage));
        params.addBodyParameter("base", String.valueOf(mArticleBase));
        params.addBodyParameter("type", mType);
        if (!TextUtils.isEmpty(mTopicId)) {
            params.addBodyParameter("topicId", mTopicId);
        }
        // Set just before sending and cleared in both callbacks.
        mIsRefreshing = true;
        WebUtils.getPostResultString(params, COMMUNITY_INFO_ARTICLE_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                Gson gson = new Gson();
                CommunityArticleBean communityArticleBean = gson.fromJson(result, CommunityArticleBean.class);
                // A non-zero status shows the server's message, but any posts in the reply are
                // still added.
                if (communityArticleBean.status != 0) {
                    ToastUtils.showToast(mContext, communityArticleBean.message);
                }
                if (communityArticleBean.dataList != null) {
                    int newDataSize = communityArticleBean.dataList.size();
                    if (newDataSize > 0) {
                        // A page-1 reply replaces the list, so reloading from page 1 does not
                        // duplicate posts; the old entries stay until a reply with posts arrives.
                        if (mArticlePage == 1) {
                            mArticleList.clear();
                        }
                        mArticleList.addAll(communityArticleBean.dataList);
                        // base and totalPage are taken only from replies that carry posts, and the
                        // page moves forward only then, so after an empty reply the next request
                        // is the same.
                        mArticleBase = communityArticleBean.base;
                        mArticleTotalPage = communityArticleBean.totalPage;
                        mAdapter.notifyDataSetChanged();
                        mArticlePage++;
                    }
                    if (communityArticleBean.status == 0 && newDataSize == 0) {
                        ToastUtils.showToast(mContext, "暂无数据");
                    }
                }
                if (mListener != null) {
                    mListener.onLoadEnd();
                }
                mIsRefreshing = false;
            }

            // A failure leaves the page and base untouched, so the next call retries the same
            // page.
            @Override
            public void onFailure(HttpException error, String msg) {
                if (mListener != null) {
                    mListener.onLoadEnd();
                }
                mIsRefreshing = false;
            }
        });
    }

    public void setOnLoadEndListener(OnLoadDataEndListener listener) {
        this.mListener = listener;
    }

    interface OnLoadDataEndListener {
        void onLoadEnd();
    }
}
