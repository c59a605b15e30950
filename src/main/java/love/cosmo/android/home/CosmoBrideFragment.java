package love.cosmo.android.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.bratador.analysis.AopInterceptor;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.SearchActivity;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.Banner;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.home.adapter.CosmoBrideRecyclerAdapter;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.mine.MyMessageActivity;
import love.cosmo.android.thirdpart.openim.OpenIM;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebHome;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feed tab (tab 0 of TabsFragment): a banner header with its shortcut images, then the poster
 * cards of the fresh-news list, newest day first, with pull-to-refresh and paging on scroll. The
 * title bar has the search entry and the message entry with its red dot.
 */
public class CosmoBrideFragment extends BaseFragment {

    /**
     * themeId of the fresh-news list, the same value InfoMenuActivity returns for it.
     */
    public static final long LIST_TYPE_INFO = 11;
    private static final String BANNER_URL = "api/home/banner/list/";

    @Bind(R.id.cosmo_bride_refresh_layout)
    VerticalSwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.cosmo_bride_recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.info_search)
    ImageView mInfoSearch;
    @Bind(R.id.info_information)
    ImageView mInfoInformation;
    @Bind(R.id.view_red_dot)
    View mRedDot;

    private WebHome mWebHome;
    private CosmoBrideRecyclerAdapter mAdapter;
    private List<Poster> mPosterList;
    private List<Banner> mBannerList;
    /**
     * Pages start at 1. mTotalPage stays 0 until the first answer, so load-more does nothing
     * before it; mBase is sent back with the next page and reset to 0 for page 1.
     */
    private long mPage;
    private long mTotalPage;
    private long mBase;
    private boolean mLoading;
    private int mRequestId;
    /**
     * Index into mPosterList of the article last opened for a result.
     */
    private int mPosition;

    public CosmoBrideFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cosmo_bride, container, false);
        ButterKnife.bind(this, view);
        mWebHome = new WebHome(mContext);
        mPosterList = new ArrayList<>();
        mBannerList = new ArrayList<>();
        mPage = 1;
        mAdapter = new CosmoBrideRecyclerAdapter(mContext, mPosterList, mBannerList);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Banners and posters load independently; each answer refreshes the adapter on its own.
        loadBanners();
        loadPosters();
        initView();
        updateRedDotView();
        return view;
    }

    private void initView() {
        mAdapter.setOnRecyclerViewItemClickListener(new CosmoBrideRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mPosition = position;
                Poster poster = mPosterList.get(position);
                jumpToPosterDetail(mContext, poster.getUuid(), poster.getType());
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1; the old cards stay until the new first page has arrived.
                mPage = 1;
                loadPosters();
            }
        });
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                if (!mLoading && mPage < mTotalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    mPage++;
                    loadPosters();
                }
            }
        });
        // 搜索
        mInfoSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.jumpToSearchActivity(getContext(), SearchActivity.TYPE_INFO);
            }
        });
        // 消息
        mInfoInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getContext(), "mine_message");
                AppUtils.checkLoginCallBack(getContext(), new AppUtils.LoginCallBack() {
                    @Override
                    public void loginCallBack() {
                        // Without an IM kit it is set up and logged in first; the message screen
                        // opens once that login succeeds.
                        if (OpenIM.getInstance().getIMKit() == null) {
                            OpenIM.getInstance().initIMKit();
                            OpenIM.getInstance().loginIM(new IWxCallback() {
                                @Override
                                public void onSuccess(Object... objects) {
                                    startActivity(new Intent(getContext(), MyMessageActivity.class));
                                }

                                @Override
                                public void onError(int i, String s) {
                                }

                                @Override
                                public void onProgress(int i) {
                                }
                            });
                        } else {
                            startActivity(new Intent(getContext(), MyMessageActivity.class));
                        }
                    }
                });
            }
        });
    }

    private void loadBanners() {
        RequestParams params = new RequestParams();
        WebUtils.getPostResultString(mContext, params, BANNER_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        JSONArray ja = jsonObject.getJSONArray("dataList");
                        mBannerList.clear();
                        for (int i = 0; i < ja.length(); i++) {
                            mBannerList.add(new Banner(ja.getJSONObject(i)));
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    private void loadPosters() {
        if (mPage == 1) {
            mBase = 0;
        }
        mLoading = true;
        final int requestId = ++mRequestId;
        mWebHome.getPosterList(2, mPage, mBase, LIST_TYPE_INFO, 2, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                if (requestId != mRequestId) {
                    return;
                }
                mLoading = false;
                // The spinner stops for every status of the latest request.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                if (status == 0) {
                    if (mPage == 1) {
                        mPosterList.clear();
                    }
                    JSONArray ja = dataObj.getJSONArray("dataList");
                    for (int i = 0; i < ja.length(); i++) {
                        mPosterList.add(new Poster(ja.getJSONObject(i)));
                    }
                    mBase = dataObj.getLong("base");
                    mTotalPage = dataObj.getLong("totalPage");
                    mAdapter.notifyDataSetChanged();
                } else if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }

    /**
     * Shows the red dot on the message entry while there are unread notices or chat messages.
     * Called by TabsFragment whenever the counts change, also before this view exists.
     */
    public void updateRedDotView() {
        if (mRedDot == null) {
            return;
        }
        if (CosmoApp.getInstance().getCosmoUnreadCount() > 0 || OpenIM.getInstance().getUnreadCount() > 0) {
            mRedDot.setVisibility(View.VISIBLE);
        } else {
            mRedDot.setVisibility(View.GONE);
            OpenIM.getInstance().setBadgerNum(0);
        }
    }

    /**
     * Articles open for a result (request 300, infoMessage 1001) so their praise count comes
     * back; galleries, H5 pages and videos open plainly. Other types open nothing.
     */
    private void jumpToPosterDetail(Context context, String posterUuid, long posterType) {
        if (posterType == 2) {
            Intent intent = new Intent(context, InfoArticleActivity.class);
            intent.putExtra("key_intent_poster_uuid", posterUuid);
            intent.putExtra("infoMessage", 1001);
            startActivityForResult(intent, 300);
        } else {
            AppUtils.jumpToPosterDetail(context, posterUuid, posterType);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300 && resultCode == Activity.RESULT_OK && mPosition < mPosterList.size()) {
            Poster poster = mPosterList.get(mPosition);
            poster.setPraiseNumber(data.getLongExtra("key_intent_favor_num", poster.getPraiseNumber()));
            poster.setViewNumber(poster.getViewNumber() + 1);
            // Adapter rows are one behind the posters because of the banner row.
            mAdapter.notifyItemChanged(mPosition + 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateRedDotView();
        AopInterceptor.onFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AopInterceptor.onFragmentPause(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AopInterceptor.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
