package love.cosmo.android.mine;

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
import love.cosmo.android.common.SmallShowListFragment;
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

/**
 * 我的晒图: the current user's show photos by date, with the add-photo row first (the adapter's
 * TYPE_ME layout), pull-to-refresh and paging on scroll. Nothing is loaded while logged out.
 */
public class MyShowFragment extends BaseFragment {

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

        mUser = CosmoApp.getInstance().getCurrentUser();
        // The adapter's last row reads the user's creation time, so without a user no adapter is
        // set.
        if (mUser != null) {
            mHeartView.setVisibility(View.VISIBLE);
            mPhotoList = new ArrayList<>();
            mAdapter = new MyShowRecyclerAdapter(mContext, mPhotoList, SmallShowListFragment.TYPE_ME, mUser);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));

            mWebPhoto = new WebPhoto(mContext);
            mPage = 1;
            initView();
            getWebData();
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
        CommonUtils.setRecyclerViewLoadMoreCallBack_News(mContext, mRecyclerView, mRefreshLayout, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // totalPage is 0 until the first answer, so nothing more is asked before then.
                if (mPage < mTotalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    mPage++;
                    getWebData();
                }
            }
        });
    }

    private void getWebData() {
        if (mPage == 1) {
            mBase = 0;
        }
        // The adapter compares each row's date with the row above it; the shared fields it keeps
        // that date in are cleared for a new load.
        MyShowRecyclerAdapter.previousDayStr = "";
        MyShowRecyclerAdapter.previousMonthStr = "";
        mWebPhoto.getPersonalPhotoList(mUser.getUuid(), mPage, mBase, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                if (mRefreshLayout == null) {
                    return;
                }
                mRefreshLayout.setRefreshing(false);
                if (status == 0) {
                    // Cleared only once page 1 is back, so the old rows stay during a refresh.
                    if (mPage == 1) {
                        mPhotoList.clear();
                    }
                    JSONArray jsonArray = dataObj.getJSONArray("dataList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        mPhotoList.add(new Photo(jsonArray.getJSONObject(i)));
                    }
                    mTotalPage = dataObj.getLong("totalPage");
                    mBase = dataObj.getLong("base");
                    mAdapter.notifyDataSetChanged();
                } else if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
