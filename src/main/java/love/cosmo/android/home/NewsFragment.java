/*
 * Lists posters for the category key_intent_type taken from the fragment arguments, with
 * pull-to-refresh and paged load-more. getMagazineWebData asks for page mNewsPage, sending the
 * base value from the previous reply. On page 1 its callback replaces the list, on later pages it
 * appends, and it stores base and totalPage before notifying the adapter. mNewsRequest numbers the
 * requests so only the newest reply is applied. A tap opens the detail screen for the poster's
 * type, and an article's result updates the tapped row's counts.
 */
package love.cosmo.android.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratador.analysis.AopInterceptor;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.home.adapter.InfoCompilationRecyclerViewAdapter;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebHome;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯杂志新闻tab
 */

public class NewsFragment extends Fragment {

    private WebHome mWebHome;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private InfoCompilationRecyclerViewAdapter adapter;

    private List<Poster> mNewsList;
    /**
     * One-based page index; page 1 means a fresh list.
     */
    private long mNewsPage;
    /**
     * Zero until the first reply arrives, so load-more does nothing before then.
     */
    private long mNewsTotalPage;
    /**
     * Value returned by the server with each page and sent back with the next request; reset to 0
     * for page 1.
     */
    private long mNewsBase;
    /**
     * True while a request is pending; the load-more callback checks it so it does not ask for the
     * next page twice.
     */
    private boolean mNewsLoading;
    /**
     * Incremented on each request; a reply whose number no longer matches is dropped.
     */
    private int mNewsRequest;
    private long mType;
    private long mNewsOrder;
    private long mNewsThemeId;
    private int mNewsPos;
    /**
     * Row last tapped, read back in onActivityResult.
     */
    private int mPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news2, container, false);
        // initView must run first because getMagazineWebData uses mWebHome and swipeRefreshLayout;
        // initData creates the list the adapter wraps.
        initView(view);
        initData();
        Bundle bundle = getArguments();
        // The fragment must be created with arguments; a missing type reads as 0. With type 3, for
        // example, the analytics event is "info_news_tag_3".
        mType = bundle.getLong("key_intent_type");
        mNewsPos = bundle.getInt("key_intent_int", -1);
        MobclickAgent.onEvent(getContext(), "info_news_tag_" + mType);


        getMagazineWebData();
        adapter = new InfoCompilationRecyclerViewAdapter(mNewsList, getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new InfoCompilationRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mPosition = position;
                jumpToPosterDetail(getContext(), mNewsList.get(position).getUuid(), mNewsList.get(position).getType());
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getMagazineWebData resets the base for page 1 and takes a new request number, so
                // a load-more reply still pending is dropped.
                mNewsPage = 1;
                getMagazineWebData();
            }
        });
        CommonUtils.setRecyclerViewLoadMoreCallBack(getContext(), recyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // Page 2 of 3 with nothing pending requests page 3; at page 3 of 3, or while
                // loading, nothing happens.
                if (!mNewsLoading && mNewsPage < mNewsTotalPage) {
                    CommonUtils.myToast(getContext(), R.string.loading);
                    mNewsPage++;
                    getMagazineWebData();
                }
            }
        });
        return view;
    }

    private void initData() {
        mNewsPage = 1;
        mNewsBase = 0;
        mNewsList = new ArrayList<>();

    }


    private void initView(View view) {
        mWebHome = new WebHome(getContext());
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.news_swipe_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.news_recycler_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));

    }

    private void getMagazineWebData() {

        // Page 1 starts with no base, so the server begins a fresh listing.
        if (mNewsPage == 1) {
            mNewsBase = 0;
        }
        // A refresh outdates the answer of a load-more still on its way.
        final int request = ++mNewsRequest;
        mNewsLoading = true;
        mWebHome.getPosterList(2, mNewsPage, mNewsBase, mType, 1, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                // A stale reply returns before touching mNewsLoading, which the newer request has
                // already set and its own reply will clear.
                if (request != mNewsRequest) {
                    return;
                }
                mNewsLoading = false;
                LogUtils.e("status:" + status);
                LogUtils.e("msg:" + msg);
                LogUtils.e("dataobj:" + dataObj);
                swipeRefreshLayout.setRefreshing(false);
                if (status == 0) {
                    // Page 1 replaces the list; later pages append to it.
                    if (mNewsPage == 1)
                        mNewsList.clear();
                    JSONArray ja = dataObj.getJSONArray("dataList");
                    for (int i = 0; i < ja.length(); i++) {
                        Poster poster = new Poster(ja.getJSONObject(i));
                        mNewsList.add(poster);
                    }
                    mNewsBase = dataObj.getLong("base");
                    mNewsTotalPage = dataObj.getLong("totalPage");
                    adapter.notifyDataSetChanged();
                } else if (mNewsPage > 1) {
                    mNewsPage--;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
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

    /**
     * 跳转到海报详情
     */
    private void jumpToPosterDetail(Context context, String posterUuid, long posterType) {
        if (posterType == 2) {  //文章
            Intent intent = new Intent(context, InfoArticleActivity.class);
            intent.putExtra("key_intent_poster_uuid", posterUuid);
            intent.putExtra("infoMessage", 1002);
            startActivityForResult(intent, 300);
            Log.e("###type###", "type：" + 4);
        } else if (posterType == 1) {  //图集
            Intent intent = new Intent(context, InfoGalleryActivity.class);
            intent.putExtra("key_intent_poster_uuid", posterUuid);
            CommonUtils.startActivityFromContext(context, intent);
            Log.e("###type###", "type：" + 4);
        } else if (posterType == 3) {  //专题
            AppUtils.jumpToInfoWebActivity(context, posterUuid);
            Log.e("###type###", "type：" + 4);
        } else if (posterType == 4) { //视频
            Intent intent = new Intent(context, VideoActivity.class);
            intent.putExtra("key_intent_poster_uuid", posterUuid);
            CommonUtils.startActivityFromContext(context, intent);
            Log.e("###type###", "type：" + 4);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an article screen returning RESULT_OK updates the row: the favor count from the
        // extra, or the old count if it is absent, plus one view. After that only that row is
        // redrawn.
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            Poster poster = mNewsList.get(mPosition);
            long favorNum = data.getLongExtra("key_intent_favor_num", poster.getPraiseNumber());
            poster.setPraiseNumber(favorNum);
            poster.setViewNumber(poster.getViewNumber() + 1);
            adapter.notifyItemChanged(mPosition);
        }
    }
}
