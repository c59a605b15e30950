/*
 * Shows a two-column, paged grid of video posters for one type taken from the fragment arguments.
 * getVideoWebData requests the current page along with the base returned by the previous reply.
 * Pull-to-refresh resets to page 1, and scrolling to the end asks for the next page while pages
 * remain. Each reply is parsed twice, into Poster objects and, through Gson, into VideoTabBean
 * entries. Both lists are shared with the adapter, which is then notified. A request counter drops
 * replies overtaken by newer requests.
 */
package love.cosmo.android.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.bratador.analysis.AopInterceptor;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.recyclerView.WrapContentGridLayoutManager;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.entity.VideoTabBean;
import love.cosmo.android.home.adapter.InfoVideoRecyclerGridAdapter;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebHome;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFragment extends Fragment {
    private RecyclerView mVideoRecyclerView;
    private SwipeRefreshLayout mVideoRefresh;
    private List<Poster> mVideoList;
    private List<VideoTabBean.DataListBean> mVideoBeanList;
    private InfoVideoRecyclerGridAdapter mVideoAdapter;
    /**
     * mVideoPage is 1-based. mVideoBase is 0 for a first page and afterwards whatever the server
     * returned as base. mVideoTotalPage starts at 0, so load-more does nothing until a reply has
     * set it.
     */
    private long mVideoBase, mVideoPage, mVideoTotalPage;
    private boolean mVideoLoading;
    /**
     * Incremented for every request. Only the reply whose captured number equals the latest value
     * is applied.
     */
    private int mVideoRequest;
    private WebHome mWebHome;
    private long mType;
    public static final long TYPE_VIDEO = 12;
    private int videoPos;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video, container, false);
        initRecyclerView(rootView);
        mVideoList = new ArrayList<>();
        mVideoBeanList = new ArrayList<>();
        mVideoPage = 1;
        mVideoBase = 0;

        Bundle bundle = getArguments();
        // mType filters the list and also names the analytics event; for example, type 3 gives
        // "info_video_tag_3". getLong returns 0 when the key is absent.
        mType = bundle.getLong("key_intent_type");
        videoPos = bundle.getInt("key_intent_int", 1);
        MobclickAgent.onEvent(getContext(), "info_video_tag_" + mType);

        getVideoWebData();
        // The adapter receives the same list objects that the reply handler clears and fills, so
        // notifyDataSetChanged alone shows new data.
        mVideoAdapter = new InfoVideoRecyclerGridAdapter(getContext(), mVideoList,mVideoBeanList);
        mVideoRecyclerView.setAdapter(mVideoAdapter);
        mVideoRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(getContext(), 2));
        mVideoRecyclerView.setHasFixedSize(true);

        initView();
        return rootView;
    }

    private void initRecyclerView(View rootView) {
        mWebHome = new WebHome(getContext());
        mVideoRecyclerView = (RecyclerView) rootView
                .findViewById(R.id.info_banner_video_recycler_view);


        mVideoRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.info_banner_video_refresh_layout);
    }

    private void initView() {
        mVideoRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // Resetting to page 1 makes getVideoWebData reset the base, and makes the reply
                // clear both lists before adding to them.
                mVideoPage = 1;
                getVideoWebData();
            }
        });

        CommonUtils.setRecyclerViewLoadMoreCallBack(getContext(), mVideoRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override public void loadMore() {
                // Skips while a request is pending or the last page is reached. For example, with
                // 3 total pages, page 2 advances to 3 and loads, and at page 3 the check fails.
                if (!mVideoLoading && mVideoPage < mVideoTotalPage) {
                    CommonUtils.myToast(getContext(), R.string.loading);
                    mVideoPage++;
                    getVideoWebData();
                }
            }
        });
    }

    private void getVideoWebData() {
        if (mVideoPage == 1) {
            mVideoBase = 0;
        }
        // A refresh outdates the answer of a load-more still on its way.
        final int request = ++mVideoRequest;
        // Set before the call and cleared only by the current request's reply, so load-more stays
        // blocked until that reply arrives.
        mVideoLoading = true;
        mWebHome.getPosterList_
                (2L,
                        mVideoPage,
                        mVideoBase,
                        TYPE_VIDEO,
                        1L,
                        mType,
                        new WebResultCallBack() {
                            @Override public void resultGot(int code, JSONObject msg, String error) throws JSONException {
                                if (request != mVideoRequest) {
                                    // A stale reply leaves the loading flag and spinner alone; the
                                    // newer request set them and its reply will clear them.
                                    return;
                                }
                                mVideoLoading = false;
                                LogUtils.e("msg:" + msg);
                                mVideoRefresh.setRefreshing(false);

                                if (code == 0) {

                                    // Page 1 replaces both lists; later pages append to them.
                                    if (mVideoPage == 1) {
                                        mVideoList.clear();
                                        mVideoBeanList.clear();
                                    }

                                    JSONArray ja = msg.getJSONArray("dataList");
                                    for (int i = 0; i < ja.length(); i++) {
                                        mVideoList.add(new Poster(ja.getJSONObject(i)));
                                        LogUtils.e("length:"+new Poster(ja.getJSONObject(i)).getLength());
                                    }

                                    // The whole reply is parsed again with Gson, so mVideoBeanList
                                    // gains one entry per item of dataList, in the same order as
                                    // mVideoList.
                                    VideoTabBean videoTabBean = new Gson().fromJson(msg.toString(),
                                            VideoTabBean.class);
                                    mVideoBeanList.addAll(videoTabBean.dataList);
                                    // base and totalPage from the reply feed the next request and
                                    // the load-more check.
                                    mVideoBase = msg.getLong("base");
                                    mVideoTotalPage = msg.getLong("totalPage");
                                    mVideoAdapter.notifyDataSetChanged();
                                } else if (mVideoPage > 1) {
                                    // A failed later page is rolled back, so the next load-more
                                    // asks for the same page again. A failed page 1 keeps the old
                                    // lists.
                                    mVideoPage--;
                                }
                            }
                        });
    }

    @Override public void onPause() {
        super.onPause();
        // Pause, resume and visibility changes are each passed to the analytics interceptor after
        // the default handling.
        AopInterceptor.onFragmentPause(this);
    }

    @Override public void onResume() {
        super.onResume();
        AopInterceptor.onFragmentResume(this);
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AopInterceptor.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
