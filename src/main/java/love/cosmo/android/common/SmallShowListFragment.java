/*
 * Shows a user's photos in a paged list with pull-to-refresh and load-more. The user arrives as a
 * string in the arguments and is turned into a User; if it equals the current user, the heart view
 * is shown and the TYPE_ME mode makes page 1 start with a blank Photo. Pages come from
 * getPersonalPhotoList, and only items whose longShort is 2 are kept. mPage, mBase and mTotalPage
 * are shared by the refresh, load-more and response code in the same way as a cursor-paged list.
 */
package love.cosmo.android.common;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.Photo;
import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.mine.adapter.MyShowRecyclerAdapter;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebPhoto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmallShowListFragment extends BaseFragment {

    /**
     * Passed to the adapter along with the user so it can tell the viewer's own list from someone
     * else's.
     */
    public static int TYPE_ME = 0;
    public static int TYPE_USER = 1;

    private int mType;
    @Bind(R.id.my_show_heart_image) View mHeartView;
    @Bind(R.id.my_show_recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.my_show_refresh_layout) SwipeRefreshLayout mRefreshLayout;

    private MyShowRecyclerAdapter mAdapter;
    private List<Photo> mPhotoList;
    private User mUser;

    private WebPhoto mWebPhoto;
    private long mPage;
    private long mTotalPage;
    private long mBase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_show, container, false);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        // If no user string was passed or it yields null, nothing below runs: no adapter, no
        // request and no listeners are set up, and only the bound view is returned.
        String userStr = bundle.getString("key_intent_user");
        if (userStr != null) {
            mUser = (User) CommonUtils.getObjFromString(userStr, User.class);
        }
        if (mUser != null) {
            // Compares with the logged-in user through User.equals to pick the mode.
            if (mUser.equals(CosmoApp.getInstance().getCurrentUser())) {
                mHeartView.setVisibility(View.VISIBLE);
                mType = TYPE_ME;
            }else{
                mHeartView.setVisibility(View.GONE);
                mType = TYPE_USER;
            }

            mPhotoList = new ArrayList<>();
            mAdapter = new MyShowRecyclerAdapter(mContext, mPhotoList, mType, mUser);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));

            mWebPhoto = new WebPhoto(mContext);

            mPage = 1;
            getWebData();
            initView();
        }
        return view;
    }

    private void initView() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                getWebData();
            }
        });
        // This load-more helper also receives the refresh layout; the page check matches the one
        // used elsewhere, so nothing is fetched before mTotalPage arrives.
        CommonUtils.setRecyclerViewLoadMoreCallBack_News(mContext, mRecyclerView, mRefreshLayout, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                if (mPage < mTotalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    mPage++;
                    getWebData();
                }
            }
        });
    }

    private void getWebData() {
        // Page 1 resets the cursor and the list; in TYPE_ME mode a blank Photo is put in as the
        // first row before any data arrives.
        if (mPage == 1) {
            mBase = 0;
            mPhotoList.clear();

            if (mType == TYPE_ME) {
                Photo bean = new Photo();
                mPhotoList.add(bean);
            }
            mAdapter.notifyDataSetChanged();
        }
        // These fields are static on the adapter class, so they are shared by every instance; they
        // are emptied before every request, load-more pages included.
        MyShowRecyclerAdapter.previousDayStr = "";
        MyShowRecyclerAdapter.previousMonthStr = "";
        mWebPhoto.getPersonalPhotoList(mUser.getUuid(), mPage, mBase, new WebResultCallBack() {
            @Override
            public void resultGot(int status, final JSONObject dataObj,String msg) throws JSONException {
                mRefreshLayout.setRefreshing(false);

                if (status == 0) {
                    // Clearing again here also removes the blank Photo inserted for TYPE_ME, so
                    // after a successful first page the list holds only returned items.
                    if (mPage == 1) {
                        mPhotoList.clear();
                    }
                    JSONArray jsonArray = dataObj.getJSONArray("dataList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject joItem = jsonArray.getJSONObject(i);
                        // Items with any other longShort value are skipped, so a page can add
                        // fewer rows than dataList holds, even none.
                        if (joItem.getInt("longShort") == 2) {
                            Photo bean = new Photo(joItem);
                            mPhotoList.add(bean);
                        }
                    }
                    mTotalPage = dataObj.getLong("totalPage");
                    mBase = dataObj.getLong("base");
                    mAdapter.notifyDataSetChanged();
                } else if (mPage > 1) {
                    // A failed later page returns mPage to its previous value so the next scroll
                    // retries it.
                    mPage--;
                }
            }
        });
    }

}
