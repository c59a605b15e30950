/*
 * Shows one tab of items as a two-column staggered grid, loading pages through WebHome and opening
 * the matching detail screen on tap. onCreateView reads the tab id and a position from the
 * arguments and requests page 1. It then sets up the adapter, a scroll callback that requests
 * further pages, and a callback that reports visible adverts. Paging state lives in mNewsPage,
 * mNewsTotalPage, mNewsBase and mNewsLoading, which getMagazineWebData and the load-more callback
 * share. Visible advert items are posted to their notice URL with signed headers, and the outcome
 * is reported back through WebHome.
 */
package love.cosmo.android.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.bratador.analysis.AopInterceptor;
import com.umeng.analytics.MobclickAgent;

import java.security.DigestException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.community.CommunityArticleAdapter;
import love.cosmo.android.community.CommunityDetailActivity;
import love.cosmo.android.community.CommunityWebActivity;
import love.cosmo.android.community.bean.CommunityArticleBean;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.interfaces.RecyclerGridVisibleCallBack;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;
import love.cosmo.android.web.WebHome;
import love.cosmo.android.wxapi.SHA1;

import org.json.JSONException;
import org.json.JSONObject;
import org.wordpress.android.util.ToastUtils;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HomeTabFragment extends Fragment {

    private RecyclerView rvChanel;

    private WebHome mWebHome;

    private long mNewsThemeId;
    /**
     * mNewsPage is the 1-based page being requested and mNewsTotalPage is the count from the last
     * reply. mNewsBase is the base from the last reply, sent with the next request. mNewsLoading
     * is true while a request is pending.
     */
    private long mNewsPage;
    private long mNewsTotalPage;
    private long mNewsBase;
    private boolean mNewsLoading;
    private List<Poster> mNewsList;
    private long mNewsOrder;
    /**
     * Tab id read from the arguments, used in both the list request and the analytics event name.
     */
    private long mType;
    private int mNewsPos;
    /**
     * Position of the last tapped item.
     */
    private int mPosition;

    private StaggeredGridLayoutManager mLayoutManager;

    private CommunityArticleAdapter mAdapter;
    private List<CommunityArticleBean.DataListBean> mArticleList;
    private String appKey = "YOUR_APP_KEY";
    private String appName = "YOUR_APP_NAME";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_tab, container, false);
        initView(view);
        initData();
        //获取Fragment页面数据
        Bundle args = getArguments();
        // Must be read before getMagazineWebData below, which sends mType with the request.
        mType = args.getLong("key_intent_type");//tabId
        mNewsPos = args.getInt("key_intent_int", -1);
        //umeng 数据统计
        MobclickAgent.onEvent(getContext(), "info_news_tag_" + mType);
        getMagazineWebData();
        mArticleList = new ArrayList<>();
        mAdapter = new CommunityArticleAdapter(getContext(), mArticleList);
        //设置GridLayout
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
        };
        rvChanel.setLayoutManager(mLayoutManager);
        rvChanel.setAdapter(mAdapter);
        //不播放默认刷新数据的动画
        ((SimpleItemAnimator) rvChanel.getItemAnimator()).setSupportsChangeAnimations(false);
        CommonUtils.setAdvertRecyclerViewLoadMoreCallBack(getContext(), rvChanel, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                LogUtils.e("LoadMoRe");
                // mNewsTotalPage stays 0 until the first reply arrives, so no further page is
                // asked for before then, and mNewsLoading blocks a second request while one is
                // pending. With totalPage 3, scrolling requests pages 2 and 3 and then stops.
                if (!mNewsLoading && mNewsPage < mNewsTotalPage) {
                    CommonUtils.myToast(getContext(), R.string.loading);
                    mNewsPage++;
                    getMagazineWebData();
                }
            }
        }, new RecyclerGridVisibleCallBack() {
            @Override
            public void gridVisibleCallBack(int startPosition, int endPosition) {
                // A single visible position is reported once. Otherwise every position from start
                // to end inclusive is reported, but only when the whole range lies inside the
                // list. For example, with 8 items a range of 4 to 7 posts four notices, while 4 to
                // 8 posts none.
                if (startPosition == endPosition) {
                    if (startPosition < mArticleList.size() && startPosition >= 0) {
                        CommunityArticleBean.DataListBean dataListBean = mArticleList.get(startPosition);
                        postAdvertNotice(dataListBean);
                    }
                } else {
                    if (endPosition < mArticleList.size() && startPosition >= 0) {
                        for (int i = startPosition; i <= endPosition; i++) {
                            CommunityArticleBean.DataListBean dataListBean = mArticleList.get(i);
                            postAdvertNotice(dataListBean);
                        }
                    }
                }
            }
        });
        //mAdapter 点击事件
        mAdapter.setOnCommunityItemClickListener(new CommunityArticleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 分类页跳转到详情页
                mPosition = position;
                // The tapped position is used directly as an index into mArticleList, the list the
                // adapter displays.
                jumpToPosterDetail(getContext(), mArticleList.get(position));
            }
        });
        return view;
    }

    private void postAdvertNotice(CommunityArticleBean.DataListBean dataListBean) {
        try {
            // Only items with a non-zero advertId and a non-empty noticeUrl are posted; all other
            // items are skipped.
            if (dataListBean.advertId != 0 && !TextUtils.isEmpty(dataListBean.advert.noticeUrl)) {
                RequestParams params = new RequestParams(dataListBean.advert.noticeUrl);
                //  请求头
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
                // The timestamp has minute resolution, so every notice sent within the same minute
                // carries the same timestamp and sign.
                String stamp = format.format(new Date());
                String userAgent = PrefsFuncs.getUserAgent(getContext(), "user_agent");
                params.addHeader("User-Agent", userAgent);
                params.addHeader("timestamp", stamp);
                params.addHeader("appName", appName);
                params.addHeader("mac", CommonUtils.getMac(getContext()));
                // The sign is a SHA-1 over the key, the MAC, the key again and the timestamp, in
                // that order. SHA1.sha1 declares DigestException, which is why the body sits in a
                // try.
                String sha = SHA1.sha1(appKey + CommonUtils.getMac(getContext()) + appKey + stamp, "");
                params.addHeader("sign", sha);
                //表单请求
                params.addHeader("Content-Type", "application/x-www-form-urlencoded");
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Success is reported to WebHome with code 200 and an error with 301,
                        // along with the item type, notice URL and advert id; a cancelled request
                        // reports nothing.
                        mWebHome.advertNotice("200", String.valueOf(dataListBean.type), dataListBean.advert.noticeUrl, String.valueOf(dataListBean.advertId));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        mWebHome.advertNotice("301", String.valueOf(dataListBean.type), dataListBean.advert.noticeUrl, String.valueOf(dataListBean.advertId));
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
            }
        } catch (DigestException e) {
            // On a digest failure, no notice is sent and nothing is reported.
            e.printStackTrace();
        }
    }

    private void initData() {
        // Page 1 with base 0 makes the first request fetch the start of the list.
        mNewsPage = 1;
        mNewsBase = 0;
        mNewsList = new ArrayList<>();
    }

    /**
     * 索引列表 RecyclerView 设置布局管理器
     */
    private void initView(View view) {
        mWebHome = new WebHome(getContext());
        rvChanel = (RecyclerView) view.findViewById(R.id.rv_chanel);
        rvChanel.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
    }

    private void getMagazineWebData() {
        // Page 1 always goes out with base 0; later pages send the base returned by the previous
        // reply.
        if (mNewsPage == 1) {
            mNewsBase = 0;
        }
        // Set before the request and cleared in the callback whatever the result, so load-more
        // waits for each reply before asking again.
        mNewsLoading = true;
        mWebHome.getPosterList(2L, mNewsPage, mNewsBase, mType, 1L, new WebResultCallBack() {
            @Override
            public void resultGot(int result, JSONObject data, String message) throws JSONException {
                mNewsLoading = false;
                if (result == 0) {
                    if (mNewsPage == 1L) {
                        // 第一页时清空LIST数据
                        mNewsList.clear();
                    }
                    CommunityArticleBean articleBean = new Gson().fromJson(data.toString(), CommunityArticleBean.class);
                    List<CommunityArticleBean.DataListBean> dataList = articleBean.dataList;
                    if (dataList != null) {
                        // New items are appended, so each later page follows the earlier ones in
                        // the grid.
                        mArticleList.addAll(dataList);
                    } else {
                        ToastUtils.showToast(getContext(), "data为空");
                    }
                    // getLong throws JSONException when the key is missing, and resultGot passes
                    // that exception on.
                    mNewsBase = data.getLong("base");
                    mNewsTotalPage = data.getLong("totalPage");
                    mAdapter.notifyDataSetChanged();
                } else if (mNewsPage > 1) {
                    // A failed request steps the page number back, so the next scroll retries the
                    // same page. For example, a failed page 3 leaves mNewsPage at 2, and the next
                    // load-more asks for page 3 again.
                    mNewsPage--;
                }
            }
        });
    }

    /**
     * 点击跳转到详情页的逻辑梳理
     */
    private void jumpToPosterDetail(Context context, CommunityArticleBean.DataListBean dataListBean) {
        long posterType = dataListBean.type;
        String posterUuid = dataListBean.uuid;
        int produceType = dataListBean.produceType;
        // Adverts take precedence: any item with a non-zero advertId opens the advert's content in
        // CommunityWebActivity, whatever its type.
        if (dataListBean.advertId != 0) {
            Intent intent = new Intent(context, CommunityWebActivity.class);
            intent.putExtra("content", dataListBean.advert.content);
            intent.putExtra("title", dataListBean.advert.title);
            intent.putExtra("uuid", dataListBean.advert.uuid);
            CommonUtils.startActivityFromContext(context, intent);
        } else {
            // Otherwise produceType picks the route: 1 opens a community article by uuid, and 4
            // dispatches on the poster type. Any other value, or a type other than 1 to 4, opens
            // nothing.
            if (produceType == 1) {
                //跳转到官方社区文章
                Intent intent = new Intent(getContext(), CommunityDetailActivity.class);
                intent.putExtra("uuid", posterUuid);
                startActivity(intent);
            } else if (produceType == 4) {
                if (posterType == 2) {
                    // 文章
                    Intent intent = new Intent(context, InfoArticleActivity.class);
                    intent.putExtra("key_intent_poster_uuid", posterUuid);
                    intent.putExtra("PageFrom", 1);
                    intent.putExtra("infoMessage", 1001);
                    // Only the article screen is started for a result, with request code 300;
                    // onActivityResult below only calls the superclass.
                    startActivityForResult(intent, 300);
                } else if (posterType == 1) {
                    // 组图
                    Intent intent = new Intent(context, InfoGalleryActivity.class);
                    intent.putExtra("key_intent_poster_uuid", posterUuid);
                    CommonUtils.startActivityFromContext(context, intent);
                } else if (posterType == 3) {
                    // 网页
                    AppUtils.jumpToInfoWebActivity(context, posterUuid);
                } else if (posterType == 4) {
                    // 视频
                    Intent intent = new Intent(context, VideoActivity.class);
                    intent.putExtra("key_intent_poster_uuid", posterUuid);
                    CommonUtils.startActivityFromContext(context, intent);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lifecycle and visibility events are passed to AopInterceptor after the superclass call.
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
