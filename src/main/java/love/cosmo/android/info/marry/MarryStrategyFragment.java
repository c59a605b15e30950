/*
 * Lists the current pack's posters page by page, with pull-to-refresh and load-more. Page 1 resets
 * base to 0 and makes parsePosters clear the list; every reply sets totalPage and base, and base
 * is sent back with the next request. Tapping an item opens it by its type. Articles open for a
 * result, and on return the clicked item's praise count and view count are updated in place.
 */
package love.cosmo.android.info.marry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import love.cosmo.android.entity.Poster;
import love.cosmo.android.info.InfoArticleActivity;
import love.cosmo.android.info.InfoGalleryActivity;
import love.cosmo.android.info.VideoActivity;
import love.cosmo.android.info.adapter.PosterAdapter;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.Navigator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 筹备攻略
 */
public class MarryStrategyFragment extends BaseFragment {

    @Bind(R.id.marry_strategy_recycler_view)
    RecyclerView marryStrategyRecyclerView;
    @Bind(R.id.marry_strategy_swipe_refresh)
    SwipeRefreshLayout marryStrategySwipeRefresh;
    private PosterAdapter posterAdapter;
    private List<Poster> posters;
    /**
     * page starts at 1 per view creation and is advanced by the load-more listener.
     */
    private long page;
    private String packUuid;
    /**
     * totalPage stays 0 until the first reply, so load-more returns early before then, since page
     * 1 is at least 0.
     */
    private long totalPage;
    /**
     * The server's base value from the last reply is echoed with the next page request; page 1
     * sends 0.
     */
    private long base;
    /**
     * Index of the last tapped poster, which onActivityResult uses to update that row.
     */
    private int selectedPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marry_strategy, container, false);
        ButterKnife.bind(this, view);

        // The pack uuid is read once per view creation from MarryDetailNewActivity.currentPack.
        packUuid = MarryDetailNewActivity.currentPack.getUuid();
        page = 1;
        posters = new ArrayList<>();
        loadPosters();
        marryStrategyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        posterAdapter = new PosterAdapter(posters, context);
        marryStrategyRecyclerView.setAdapter(posterAdapter);
        setListeners();

        return view;
    }

    private void setListeners() {

        posterAdapter.setOnItemClickListener(new PosterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                selectedPosition = index;
                openPoster(context, posters.get(index).getUuid(), posters.get(index).getType());
            }
        });

        marryStrategySwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes loadPosters send base 0 and makes parsePosters clear
                // the list before adding.
                page = 1;
                loadPosters();
            }
        });

        AppUtils.setLoadMoreListener(context, marryStrategyRecyclerView, new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Stops at the last page; for example, with totalPage 3 and page 3 no request is
                // made.
                if (page >= totalPage) return;

                AppUtils.showMessage(context, R.string.loading);
                page++;
                loadPosters();
            }
        });

    }

    //加载筹备攻略
    private void loadPosters() {
        // Only page 1 resets base; later pages send the base that the previous reply returned.
        if (page == 1)
            base = 0;
        RequestParams params = new RequestParams();
        params.addBodyParameter("packUuid", packUuid);
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("base", base + "");
        ApiClient.request(context, params, "api/home/pack/list/", new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo response) {
                String content = response.result.toString();
                // The refresh spinner is stopped only after a non-null body, and only while the
                // view is still bound.
                if (content != null) {
                    parsePosters(content);
                    if (marryStrategySwipeRefresh != null) {
                        marryStrategySwipeRefresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A failed request also stops the spinner, so a pull-to-refresh does not spin
                // forever.
                if (marryStrategySwipeRefresh != null) {
                    marryStrategySwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    private void openPoster(Context context, String uuid, long type) {
        // Type 2 opens an article for request code 300, type 1 a gallery, type 3 goes through
        // Navigator and type 4 a video; any other type does nothing.
        if (type == 2L) {
            Intent intent = new Intent(context, InfoArticleActivity.class);
            intent.putExtra("key_intent_poster_uuid", uuid);
            intent.putExtra("infoMessage", 1004);
            startActivityForResult(intent, 300);
        } else if (type == 1L) {
            Intent intent = new Intent(context, InfoGalleryActivity.class);
            intent.putExtra("key_intent_poster_uuid", uuid);
            AppUtils.startActivity(context, intent);
        } else if (type == 3L) {
            Navigator.openPosterByUuid(context, uuid);
        } else if (type == 4L) {
            Intent intent = new Intent(context, VideoActivity.class);
            intent.putExtra("key_intent_poster_uuid", uuid);
            AppUtils.startActivity(context, intent);
        }
    }

    //显示攻略
    private void parsePosters(String content) {
        try {
            // Only page 1 clears the list, so later pages append to the posters already shown.
            if (page == 1) {
                posters.clear();
            }
            JSONObject jsonObject = new JSONObject(content);
            JSONArray posterArray = jsonObject.getJSONArray("dataList");
            // totalPage and base are updated from every reply and drive load-more and the next
            // request.
            totalPage = jsonObject.getLong("totalPage");
            base = jsonObject.getLong("base");
            for (int i = 0; i < posterArray.length(); i++) {
                JSONObject posterObject = posterArray.getJSONObject(i);
                Poster poster = new Poster(posterObject);
                posters.add(poster);
            }
            posterAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            // After a parse error the adapter is still notified, so any posters already cleared or
            // added are shown.
            posterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 300 matches the article request in openPoster. The praise count comes from
        // "key_intent_favor_num" and falls back to the current value, and the view count is
        // increased by one locally before that one row is refreshed.
        if (requestCode == 300) {
            if (resultCode == Activity.RESULT_OK) {
                Poster poster = posters.get(selectedPosition);
                poster.setPraiseNumber(data.getLongExtra("key_intent_favor_num", poster.getPraiseNumber()));
                poster.setViewNumber(poster.getViewNumber() + 1);
                posterAdapter.notifyItemChanged(selectedPosition);
            }
        }

    }
}
