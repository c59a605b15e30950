/*
 * Lists preview posters in a vertical RecyclerView, loading them by POST from the poster list
 * endpoint and appending them to mDataListBean, which the adapter shares. Pull-to-refresh resets
 * the paging state, empties the list and reloads. Each request takes a new id from mRequestId, and
 * a response whose id is no longer current is ignored. Stale replies after a refresh, or after the
 * view is destroyed, therefore never touch the list or views. Tapping an item opens a screen
 * chosen by its poster type.
 */
package love.cosmo.android.ebook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.home.InfoArticleActivity;
import love.cosmo.android.home.InfoGalleryActivity;
import love.cosmo.android.home.VideoActivity;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.PrefsFuncs;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PreviewEBookFragment extends BaseFragment {

    RecyclerView rvEBookPreview;
    SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * The same list instance goes to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<EBookPreviewListBean.DataListBean> mDataListBean;
    private EBookPreviewAdapter mEBookPreviewAdapter;
    /**
     * Page and base are sent with each request and updated from a successful response. A refresh
     * resets them to 1 and 0.
     */
    private long mPage = 1L;
    private long mBase;
    /**
     * Incremented by every request and by onDestroyView; only the latest request's callbacks act.
     */
    private int mRequestId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview_ebook, container, false);

        // Views are bound before initView and getPreviewList, both of which use them.
        ButterKnife.bind(this, view);
        initView();
        getPreviewList();
        return view;

    }

    private void initView() {
        mDataListBean = new ArrayList<>();

        mEBookPreviewAdapter = new EBookPreviewAdapter(getContext(), mDataListBean);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvEBookPreview.setLayoutManager(layoutManager);
        rvEBookPreview.setAdapter(mEBookPreviewAdapter);
        mEBookPreviewAdapter.setOnRecyclerViewItemClickListener(new EBookPreviewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes mDataListBean directly, so it relies on the adapter showing
                // items in list order.
                EBookPreviewListBean.DataListBean dataListBean = mDataListBean.get(position);
                jumpToPosterDetail(mContext, dataListBean.uuid, dataListBean.type);

            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and redrawn before the request, so it stays empty while
                // loading. The new request id makes any earlier response still in flight be
                // dropped.
                mPage = 1L;
                mBase = 0L;
                mDataListBean.clear();
                mEBookPreviewAdapter.notifyDataSetChanged();
                getPreviewList();
            }
        });

    }




    /**
     * Type 2 is started for a result with request code 300 through the fragment. Types 1 and 4
     * start through CommonUtils, type 3 goes to the AppUtils web screen, and any other type does
     * nothing.
     */
    private void jumpToPosterDetail(Context context, String posterUuid, long posterType) {
        // 1:图片海报   2：文章海报    3:商品海报  4：视频海报
        if (posterType == 2) {//文章海报
        Intent intent = new Intent(context, InfoArticleActivity.class);
        intent.putExtra("key_intent_poster_uuid", posterUuid);
        intent.putExtra("infoMessage", 1001);
        startActivityForResult(intent, 300);

        } else if (posterType == 1) {//图片海报

            Intent intent = new Intent(context, InfoGalleryActivity.class);
            intent.putExtra("key_intent_poster_uuid", posterUuid);
            CommonUtils.startActivityFromContext(context, intent);

        } else if (posterType == 3) {// 商品海报
            AppUtils.jumpToInfoWebActivity(context, posterUuid);

        } else if (posterType == 4) {//视频海报
            Intent intent = new Intent(context, VideoActivity.class);
            intent.putExtra("key_intent_poster_uuid", posterUuid);
            CommonUtils.startActivityFromContext(context, intent);
        }
    }

    private void getPreviewList() {
        // For example, the first load sets the id to 1. If a refresh fires before that reply, the
        // refresh gets 2, so the first reply sees 1 != 2 and returns.
        final int requestId = ++mRequestId;
        RequestParams param = new RequestParams(love.cosmo.android.web.WebMain.BASE_URL + "api/home/poster/list/");

        param.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        param.addBodyParameter("type", "2");
        param.addBodyParameter("page", mPage + "");
        param.addBodyParameter("base", mBase + "");
        param.addBodyParameter("themeId", 18+"");
        param.addBodyParameter("deviceType","2");
        param.addBodyParameter("order","1");
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (requestId != mRequestId) {
                    return;
                }
                EBookPreviewListBean eBookPreviewListBean = new Gson().fromJson(result, EBookPreviewListBean.class);
                // Reached only for the current request. A status other than 0 stops the spinner
                // but leaves the list unchanged.
                mSwipeRefreshLayout.setRefreshing(false);

                if (eBookPreviewListBean.status == 0) {
                    mDataListBean.addAll(eBookPreviewListBean.dataList);
                    mEBookPreviewAdapter.notifyDataSetChanged();
                    mBase = eBookPreviewListBean.base;
                    // mPage stops at totalPage. With totalPage 3 it goes 1, 2, 3 and then stays at
                    // 3.
                    if (mPage < eBookPreviewListBean.totalPage) {
                        mPage++;
                    }
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // The stack trace is printed even for stale requests. Only the current one stops
                // the spinner and shows the network error toast.
                if (requestId != mRequestId) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                CommonUtils.myToast(mContext, R.string.network_error);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                cex.printStackTrace();

            }

            @Override
            public void onFinished() {

            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Invalidates any request still in flight, so its callbacks skip the views being unbound
        // on the next line.
        mRequestId++;
        ButterKnife.unbind(this);
    }
}
