/*
 * Shows a paged list of posters with banners in a RecyclerView, with pull-to-refresh, load-more at
 * the bottom and a button that scrolls back to the top. onCreateView binds the views, creates the
 * posters and banners lists handed to the adapter, starts the first poster and banner loads and
 * installs the listeners. loadPosters and the refresh and load-more listeners share pageNumber,
 * pageBase and totalPages: page 1 resets the base and replaces the list, and later pages append to
 * it. Tapping a poster opens a screen chosen by its type, and for articles onActivityResult writes
 * the returned praise count and a view increment back into the list.
 */
package love.cosmo.android.info;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.callback.LoadMoreListener;
import love.cosmo.android.callback.ResponseCallback;
import love.cosmo.android.data.ApiClient;
import love.cosmo.android.data.PosterApi;
import love.cosmo.android.entity.Banner;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.info.adapter.InfoXianWenRecyclerAdapter;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.Navigator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoFragment extends BaseFragment {

    public static final long         listTypeInfo = 11;
    public static final long         listTypeNews = 12;
    private InfoXianWenRecyclerAdapter adapter;
    public static final String       intentTypeKey = "key_intent_type";
    public List<Banner>banners;
    private PosterApi posterApi;
    private List<Poster> posters;
    /**
     * Page being requested; reset to 1 on create and on refresh, and raised by load-more.
     */
    private long pageNumber;
    /**
     * Taken from the last successful response; it stays 0 until then, which keeps load-more idle.
     */
    private long totalPages;
    /**
     * Base value returned with each page and sent back with the next request; cleared to 0
     * whenever page 1 is loaded.
     */
    private long pageBase;

    /**
     * Index into posters of the last tapped item, read back in onActivityResult.
     */
    private int clickedPosition;

    @Bind(R.id.info_xianwen_refresh_layout)
    VerticalSwipeRefreshLayout       mXianWenRefreshLayout;
    @Bind(R.id.info_xianwen_recycler_view)
    RecyclerView                     mXianWenRecyclerView;
    @Bind(R.id.info_top_image)
    View                             mTopView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_info, container, false);
        ButterKnife.bind(this, view);
        // Both lists are created before the adapter and then kept as the same instances, because
        // the adapter holds these references and later loads only add to them or clear them.
        posterApi = new PosterApi(context);
        banners = new ArrayList<>();
        posters = new ArrayList<>();
        pageNumber = 1;
        adapter = new InfoXianWenRecyclerAdapter(context, posters,banners);
        mXianWenRecyclerView.setAdapter(adapter);
        mXianWenRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadPosters();
        loadBanners();
        setListeners();
        return view;
    }

    private void loadBanners(){
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.a("Cookie", "uuid=<user-uuid>");
        ApiClient.sendContextRequest(context, params, "api/home/banner/list/", new com.lidroid.xutils.http.callback.RequestCallBack() {
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo response) {
                String result = response.result.toString();
                if (result != null){
                    parseBanners(result);
                }
            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException error, String message) {
            }
        });
    }

    /**
     * Appends every entry of dataList to banners and refreshes the adapter; a parse error keeps
     * any entries added before the failing one and skips the refresh.
     */
    private void parseBanners (String json) {
        try {
            JSONObject jObject = new JSONObject(json);
            JSONArray jDataList = jObject.getJSONArray("dataList");
            for (int j = 0; j < jDataList.length(); j++) {
                JSONObject jBanner = jDataList.getJSONObject(j);
                Banner  banner = new Banner(jBanner);
                banners.add(banner);
            }
            adapter.notifyDataSetChanged();
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    private void setListeners() {
        adapter.setItemClickListener(new InfoXianWenRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clickedPosition = position;
                Poster poster = posters.get(position);
                openPoster(context, poster.getUuid(), poster.getType());
            }
        });
        mXianWenRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, which makes loadPosters reset pageBase and replace
                // the list.
                pageNumber = 1;
                loadPosters();
            }
        });
        AppUtils.setLoadMoreListener(context, mXianWenRecyclerView, new LoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Requests the next page only while pages remain: with totalPages 3, pages 2 and 3
                // load, and at pageNumber 3 nothing happens.
                if (pageNumber < totalPages) {
                    AppUtils.showToast(context, R.string.loading);
                    pageNumber++;
                    loadPosters();
                }
            }
        });

        mXianWenRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The top button shows once item 8 or later is fully visible; with no fully
                // visible item the position is -1 and the button hides.
                int position = layoutManager.findLastCompletelyVisibleItemPosition();
                mTopView.setVisibility(position > 7 ? View.VISIBLE : View.GONE);
            }
        });

        mTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mXianWenRecyclerView.smoothScrollToPosition(0);
            }
        });
    }

    private void loadPosters() {
        if (pageNumber == 1) {
            pageBase = 0;
        }
        // Captured so that the response handler checks the page this call asked for, not
        // pageNumber as it stands when the reply arrives.
        final long requestedPage = pageNumber;
        posterApi.getPosters(2, pageNumber, pageBase, 11, 2, new ResponseCallback() {
            @Override
            public void onResponse(int status, JSONObject data, String message) throws JSONException {
                // Once onDestroyView has unbound the views this field is null, so a late reply is
                // dropped.
                if (mXianWenRefreshLayout == null) {
                    return;
                }
                // The spinner stops on every reply, even one with a non-zero status, which leaves
                // the list untouched.
                mXianWenRefreshLayout.setRefreshing(false);
                if (status == 0) {
                    if (requestedPage == 1) {posters.clear();}
                    JSONArray jDataList = data.getJSONArray("dataList");
                    for (int j = 0; j < jDataList.length(); j++) {
                        JSONObject jPoster = jDataList.getJSONObject(j);
                        posters.add(new Poster(jPoster));
                    }
                    // If base or totalPage is missing, the thrown JSONException skips the adapter
                    // refresh even though the posters were already appended.
                    pageBase = data.getLong("base");
                    totalPages = data.getLong("totalPage");
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
            com.umeng.analytics.MobclickAgent.a("InfoFragment");
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.b("InfoFragment");
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 300 is the one openPoster uses for article posters, the only type it starts
        // for a result.
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            Poster poster = posters.get(clickedPosition);
            // Falls back to the current count when the extra is absent; the view count goes up by
            // one for the visit.
            poster.setPraiseNumber(data.getLongExtra("key_intent_favor_num", poster.getPraiseNumber()));
            poster.setViewNumber(poster.getViewNumber() + 1);
            // adapter positions are shifted by one against the poster list
            adapter.notifyItemChanged(clickedPosition+1);
        }
    }

    private void openPoster(Context context, String posterUuid, long posterType) {
        // Type 2 opens an article for a result, 1 a gallery, 3 a link opened by UUID and 4 a
        // video; any other type does nothing.
        if (posterType == 2) {
            Intent intent = new Intent(context, InfoArticleActivity.class);
            intent.putExtra("key_intent_poster_uuid", posterUuid);
            intent.putExtra("infoMessage", 1001);
            startActivityForResult(intent, 300);
        } else if (posterType == 1) {
            Intent intents = new Intent(context, InfoGalleryActivity.class);
            intents.putExtra("key_intent_poster_uuid", posterUuid);
            AppUtils.launchActivity(context, intents);
        } else if (posterType == 3) {
            Navigator.openPosterLink(context, posterUuid);
        } else if (posterType == 4) {
            Intent intents = new Intent(context, VideoActivity.class);
            intents.putExtra("key_intent_poster_uuid", posterUuid);
            AppUtils.launchActivity(context, intents);
        }
    }
}
