/*
 * Shows a paged list of posters for one pack, fetched by POST from "api/home/pack/list/" with the
 * pack uuid, a page number and a base value that the server hands back on each response. Page 1
 * zeroes the base and replaces the list, and later pages append to it. A swipe refresh restarts at
 * page 1, and scrolling to the end asks for the next page while no request is pending and pages
 * remain. Each request takes a new id, so only the newest answer is applied. Tapping a poster
 * opens a screen chosen by its type, and an article screen's result updates that poster's counts.
 */
package love.cosmo.android.home.marry;

import android.app.Activity;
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

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.home.InfoArticleActivity;
import love.cosmo.android.home.InfoGalleryActivity;
import love.cosmo.android.home.VideoActivity;
import love.cosmo.android.home.adapter.InfoCompilationRecyclerViewAdapter;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarryStrategyFragment extends BaseFragment {
    private InfoCompilationRecyclerViewAdapter adapter;
    private List<Poster> compilationRecyclerViewData;
    private long mCompilationTotalPage;
    private int mPosition;
    /**
     * Base value from the last response, sent back with the next page request; reset to 0 whenever
     * page 1 is requested.
     */
    private long mCompilationBase;
    private long mCompilationPage;
    private boolean mLoading;
    /**
     * Counter of issued requests; a callback acts only if its captured id still equals this.
     */
    private int mRequestId;
    private String targetUuid;

    RecyclerView marryStrategyRecyclerView;
    SwipeRefreshLayout marryStrategySwipeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marry_strategy, container, false);
        ButterKnife.bind(this, view);

        // Must be set before loadData, because it is sent as the packUuid parameter.
        targetUuid = MarryDetailNewActivity.pack.getUuid();

        mCompilationPage = 1;
        // The list exists before loadData because parseResult clears and appends to it.
        compilationRecyclerViewData = new ArrayList<>();
        loadData();
        marryStrategyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new InfoCompilationRecyclerViewAdapter(compilationRecyclerViewData, mContext);
        marryStrategyRecyclerView.setAdapter(adapter);

        iniView();
        return view;
    }

    private void iniView() {
        adapter.setOnRecyclerViewItemClickListener(new InfoCompilationRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Kept so onActivityResult knows which poster the returned counts belong to.
                mPosition = position;
                jumpToPosterDetail(mContext, compilationRecyclerViewData.get(position).getUuid(), compilationRecyclerViewData.get(position).getType());
            }
        });

        marryStrategySwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes loadData zero the base and makes parseResult clear the list, so a
                // refresh replaces the list rather than appending to it.
                mCompilationPage = 1;
                loadData();
            }
        });

        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, marryStrategyRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // Example: page 2 of 3 and idle, so the page becomes 3 and loads; at page 3 of 3,
                // or while a request is pending, nothing happens.
                if (!mLoading && mCompilationPage < mCompilationTotalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    ++mCompilationPage;
                    loadData();
                }
            }
        });
    }

    private void loadData() {
        if (mCompilationPage == 1) {
            mCompilationBase = 0;
        }
        String url = "api/home/pack/list/";
        RequestParams params = new RequestParams();
        params.addBodyParameter("packUuid", targetUuid);
        params.addBodyParameter("page", mCompilationPage + "");
        params.addBodyParameter("base", mCompilationBase + "");
        // A refresh outdates the answer of a load-more still on its way.
        final int request = ++mRequestId;
        // Blocks further load-more calls until a callback for this request clears it.
        mLoading = true;

        WebUtils.getPostResultString(mContext, params, url, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // A stale answer leaves mLoading set; the newer request's callback clears it.
                if (request != mRequestId) {
                    return;
                }
                mLoading = false;
                String result = responseInfo.result.toString();

                if (result != null) {
                    parseResult(result);

                    // The view field is null after onDestroyView unbinds it, so a late answer must
                    // not touch it.
                    if (marryStrategySwipeRefresh != null) {
                        marryStrategySwipeRefresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (request != mRequestId) {
                    return;
                }
                mLoading = false;
                if (marryStrategySwipeRefresh != null) {
                    marryStrategySwipeRefresh.setRefreshing(false);
                }
                // Undoes the load-more increment so the next scroll asks for the same page again,
                // e.g. a failed request for page 3 sets the page back to 2; page 1 is never
                // lowered.
                if (mCompilationPage > 1) {
                    mCompilationPage--;
                }
            }
        });
    }

    // Poster types: 1 gallery, 2 article, 3 web page, 4 video
    private void jumpToPosterDetail(Context context, String posterUuid, long posterType) {
        // Any other type does nothing. Only articles start with request code 300, which
        // onActivityResult looks for.
        if (posterType == 2L) {
            Intent intent = new Intent(context, InfoArticleActivity.class);
            intent.putExtra("key_intent_poster_uuid", posterUuid);
            intent.putExtra("infoMessage", 1004);
            startActivityForResult(intent, 300);
        } else if (posterType == 1L) {
            Intent intent = new Intent(context, InfoGalleryActivity.class);
            intent.putExtra("key_intent_poster_uuid", posterUuid);
            CommonUtils.startActivityFromContext(context, intent);
        } else if (posterType == 3L) {
            AppUtils.jumpToInfoWebActivity(context, posterUuid);
        } else if (posterType == 4L) {
            Intent intent = new Intent(context, VideoActivity.class);
            intent.putExtra("key_intent_poster_uuid", posterUuid);
            CommonUtils.startActivityFromContext(context, intent);
        }
    }


    private void parseResult(String result) {
        try {
            // Checked against the page that was requested, so a refresh result replaces the list
            // instead of adding to it.
            if (mCompilationPage == 1) {
                compilationRecyclerViewData.clear();
            }
            JSONObject jsonObject = new JSONObject(result);

            JSONArray jsonArray = jsonObject.getJSONArray("dataList");
            // Stored before the items are read, so a later item failure still leaves the new total
            // page and base in place.
            mCompilationTotalPage = jsonObject.getLong("totalPage");
            mCompilationBase = jsonObject.getLong("base");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                Poster poster = new Poster(jo);
                compilationRecyclerViewData.add(poster);
            }

            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            // A JSON error stops parsing at the failing element. The adapter still hears of a
            // list cleared above.
            e.printStackTrace();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the network callbacks check before touching the
        // refresh view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The praise count comes from the returned extra, falling back to the current value, while
        // the view count is raised by one locally, e.g. 10 becomes 11; only that one row is
        // redrawn.
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            Poster poster = compilationRecyclerViewData.get(mPosition);
            long favorNum = data.getLongExtra("key_intent_favor_num", poster.getPraiseNumber());
            poster.setPraiseNumber(favorNum);
            long viewNum = poster.getViewNumber() + 1;
            poster.setViewNumber(viewNum);
            adapter.notifyItemChanged(mPosition);
        }
    }
}
