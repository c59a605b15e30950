/*
 * Shows the users who liked one photo in a list that grows a page at a time. onCreate reads the
 * photo uuid, sets up the list and its adapter, hooks the scroll-to-end callback and fetches page
 * 1. Each reply adds rows to the shared list, updates the paging cursor (mBase, mTotalPage) and
 * refreshes the adapter. The activity owns the list and shares it with the adapter, so it is
 * cleared and refilled in place and never replaced.
 */
package love.cosmo.android.show;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.PhotoFavor;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.show.adapter.ShowAllFavorRecyclerAdapter;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebPhoto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞的人: every user who liked one photo ("intent_show_uuid"), a page at a time, with the
 * number of likes each gave.
 */
public class ShowAllFavorActivity extends BaseUIActivity {

    public static final String INTENT_SHOW_UUID = "intent_show_uuid";

    @Bind(R.id.show_all_favor_recycler_view)
    RecyclerView mRecyclerView;

    private WebPhoto mWebPhoto;
    private String mPhotoUuid;
    private List<PhotoFavor> mPhotoFavorList;
    private ShowAllFavorRecyclerAdapter mAdapter;

    /**
     * mPage counts from 1; mBase is 0 for the first page and then the base of the last reply.
     * mTotalPage stays 0 until a reply sets it, so load-more does nothing before then.
     */
    private int mPage;
    private long mBase;
    private int mTotalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_show_all_favor);
        // Binding must follow setMyContentView: the binder looks the recycler view up in the
        // layout and fails if the layout is not set yet.
        ButterKnife.bind(this);
        setMyTitle(R.string.all_favors);

        mPhotoUuid = getIntent().getStringExtra(INTENT_SHOW_UUID);
        mWebPhoto = new WebPhoto(mContext);
        mPhotoFavorList = new ArrayList<>();
        mPage = 1;
        mBase = 0;
        mTotalPage = 0;

        // The adapter holds this same list instance, so assigning a new list to mPhotoFavorList
        // later would leave the adapter showing the old one.
        mAdapter = new ShowAllFavorRecyclerAdapter(mContext, mPhotoFavorList);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // With mTotalPage 3: on page 2, scrolling to the end moves to page 3 and fetches
                // it. On page 3, nothing happens.
                if (mPage < mTotalPage) {
                    mPage++;
                    getWebFavorList();
                }
            }
        });

        getWebFavorList();
    }

    /**
     * relation 0: all likers, not only the users I follow.
     */
    private void getWebFavorList() {
        mWebPhoto.getShowFavorList(mPage, mBase, mPhotoUuid, 0, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String message) throws JSONException {
                if (status == 0 && dataObj != null) {
                    // Page 1 replaces what is shown, so a fresh start never duplicates rows. Later
                    // pages only append.
                    if (mPage == 1) {
                        mPhotoFavorList.clear();
                    }
                    if (dataObj.has("dataList")) {
                        JSONArray ja = dataObj.getJSONArray("dataList");
                        for (int i = 0; i < ja.length(); i++) {
                            mPhotoFavorList.add(new PhotoFavor(ja.getJSONObject(i)));
                        }
                    }
                    if (dataObj.has("base")) {
                        // The cursor from this reply goes out with the next page's request.
                        mBase = dataObj.getLong("base");
                    }
                    if (dataObj.has("totalPage")) {
                        mTotalPage = dataObj.getInt("totalPage");
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }
}
