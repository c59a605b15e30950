/*
 * Shows a paged list fetched through WebPhoto, either photos or topics depending on the
 * fragment-type argument, with pull-to-refresh and load-more. onCreateView reads the arguments and
 * builds the list, then initView wires the layout, adapter and listeners before getWebData starts
 * the first request. Each reply goes to showData, which replaces or extends the list and stores
 * base and totalPage for the next page. In photo mode, favor taps are counted locally, and
 * sendFavorData sends them in one batch at several points: switching photos, reaching 20 taps,
 * opening the tapped photo, refreshing, load-more, and onDestroy.
 */
package love.cosmo.android.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.Photo;
import love.cosmo.android.entity.Topic;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.show.adapter.ShowListAdapter;
import love.cosmo.android.show.adapter.ShowListTopicAdapter;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebPhoto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowListFragment extends BaseFragment {

    /**
     * Values of the INTENT_TYPE argument, passed on to getShowList; TYPE_NEWEST selects a
     * two-column staggered grid and sets the adapter's grid flag, while any other value gives a
     * linear list.
     */
    public static final int TYPE_HOT = 1;
    public static final int TYPE_NEWEST = 2;
    public static final int TYPE_FOCUS = 3;
    public static final int TYPE_TOPIC = 4;

    public static final String INTENT_TYPE = "intent_type";
    public static final String INTENT_FRAGMENT_TYPE = "intent_fragment_type";

    public static final String INTENT_ORDER = "intent_order";
    public static final String INTENT_TOPIC_ID = "intent_topic_id";

    public static final int REQUEST_CODE = 200;//跳转到大图返回的


    private int mFragmentType;

    /**
     * These three fields are filled by ButterKnife.bind in onCreateView, so they are null before
     * it runs.
     */
    SwipeRefreshLayout mRefreshLayout;//下拉刷新

    RecyclerView mRecyclerView;

    View mEmptyView;

    /**
     * Only one of mPhotoList and mTopicList is created, depending on the fragment type; the other
     * stays null.
     */
    private List<Photo> mPhotoList;
    private ShowListAdapter mAdapter;

    private WebPhoto mWebPhoto;
    private List<Topic> mTopicList;
    private ShowListTopicAdapter mTopicAdapter;

    private long mTopicId;


    private int mOrder;

    private long mType;
    /**
     * mPage is the 1-based page last requested. mWebBase is the base from the last reply, sent
     * back with the next request and reset to 0 on refresh. mTotalPage bounds load-more and stays
     * 0 until a reply sets it, so no load-more runs before the first reply.
     */
    private long mPage, mTotalPage, mWebBase;
    /**
     * True while a request is in flight; load-more is ignored during that time.
     */
    private boolean mLoading;
    /**
     * Counts the requests started; a reply whose captured number no longer matches is dropped.
     */
    private int mRequestId;

    private int mIntoPosition;//网络请求时存储到大图跳转的位置

    //收藏
    private long favorCount;
    /**
     * favorCount is the number of unsent taps on the photo at lastFavorPosition, which is -1 until
     * the first tap. The count only rises after the position is set, so it is 0 whenever the
     * position is -1.
     */
    private int lastFavorPosition;
    /**
     * Together with mIntoPhotoUuid, this remembers the last photo whose taps were sent and its
     * favor number at that moment. showData copies that number onto the first reloaded photo with
     * the same uuid, then clears both.
     */
    private long mWebFavorCount;
    private String mIntoPhotoUuid;

    public static final int ORDER_HOTTEST = 0;
    public static final int ORDER_NEWEST = 1;

    public static final int FRAGMENT_TYPE_NORMAL = 0;
    public static final int FRAGMENT_TYPE_TOPIC = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_show_list, container, false);

        ButterKnife.bind(this, mainView);

        Bundle bundle = getArguments();
        // getArguments() must not be null here. The defaults are normal mode, hot type, topic id 1
        // and hottest order.
        mFragmentType = bundle.getInt(INTENT_FRAGMENT_TYPE, FRAGMENT_TYPE_NORMAL);
        mType = bundle.getInt(INTENT_TYPE, TYPE_HOT);
        mTopicId = bundle.getLong(INTENT_TOPIC_ID, 1);
        mOrder = bundle.getInt(INTENT_ORDER, ORDER_HOTTEST);

        favorCount = 0;
        lastFavorPosition = -1;
        mWebFavorCount = 0;
        mIntoPhotoUuid = "";
        mWebPhoto = new WebPhoto(mContext);
        if (mFragmentType == FRAGMENT_TYPE_TOPIC) {
            mTopicList = new ArrayList<>();
        } else {
            mPhotoList = new ArrayList<>();
        }
        mPage = 1;
        mWebBase = 0;
        mTotalPage = 0;

        // initView needs the views bound above and the list created above, because the adapter is
        // built on that list.
        initView();
        getWebData();

        return mainView;
    }


    private void initView() {

        if (mType == TYPE_NEWEST) {
            StaggeredGridLayoutManager staggeredGridLayoutManager =
                    new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        } else {
            mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
            mRecyclerView.setHasFixedSize(true);
        }
        if (mFragmentType == FRAGMENT_TYPE_NORMAL) {
            // The third argument tells the adapter whether it is laid out in the staggered grid.
            mAdapter = new ShowListAdapter(mContext, mPhotoList, mType == TYPE_NEWEST);
            mRecyclerView.setAdapter(mAdapter);

            mAdapter.setOnRecyclerViewItemClickListener(new ShowListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    // The position is kept for onActivityResult. If the pending favor taps belong
                    // to this photo, they are sent before the detail screen opens.
                    mIntoPosition = position;
                    if (mIntoPosition == lastFavorPosition) {
                        sendFavorData(lastFavorPosition);
                    }
                    //intent跳转到detail
                    Intent intent = new Intent(mContext, ShowDetailActivity.class);

                    intent.putExtra("intent_photo_uuid", mPhotoList.get(position).getUuid());

                    startActivityForResult(intent, REQUEST_CODE);


                }
            });
            mAdapter.setOnItemFavorClickListener(new ShowListAdapter.OnItemFavorClickListener() {
                // Counts favor taps per photo. A tap on a different photo first sends the previous
                // photo's count. On the very first tap, lastFavorPosition is -1 but favorCount is
                // 0, so nothing is sent. Example: taps 1 to 20 raise favorCount to 20; tap 21 sees
                // 20, sends 20 and resets the count to 0, then the increment makes it 1.
                @Override
                public void onItemClick(int position) {

                    //如果不是当前点击的那个
                    if (lastFavorPosition != position) {
                        //发送收藏网请
                        sendFavorData(lastFavorPosition);
                        lastFavorPosition = position;

                    }
                    //收藏超过20 发送一次
                    if (favorCount >= 20) {
                        sendFavorData(position);
                    }
                    favorCount ++;


                }
            });

        } else if (mFragmentType == FRAGMENT_TYPE_TOPIC) {
            // Topic rows get no click or favor listeners, so favorCount stays 0 in this mode and
            // sendFavorData never reads the null mPhotoList.
            mTopicAdapter = new ShowListTopicAdapter(mContext, mTopicList);
            mRecyclerView.setAdapter(mTopicAdapter);



        }


        mRecyclerView.setItemAnimator(new DefaultItemAnimator());


        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //refresh data source
                //下拉刷新前 发送之前收藏的数据
                sendFavorData(lastFavorPosition);
                // Back to page 1 with base 0, so showData will replace the list rather than append
                // to it.
                mWebBase=0;
                mPage=1;
                getWebData();


            }
        });

        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // Pending favors are sent on every load-more callback, even when no page is
                // fetched.
                sendFavorData(lastFavorPosition);

                // Skipped while a request is running or on the last page; while mTotalPage is
                // still 0, nothing loads. mPage is raised before the request and lowered again if
                // the request fails.
                if (!mLoading && mPage < mTotalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    ++ mPage;
                    getWebData();
                }
            }
        });

        LogUtils.e("getActivity().getPackageName() : " + getActivity().getPackageName());
        // The empty view starts hidden; showData shows it only when page 1 comes back with no
        // photos.
        mEmptyView.setVisibility(View.GONE);


    }

    /**
     * Sends the pending tap count for the photo at position, remembers that photo's uuid and
     * current favor number for showData, and zeroes the count. With no pending taps it sends
     * nothing, including when position is -1, so extra calls from several triggers do nothing.
     */
    private void sendFavorData(int position) {
        //如果之前收藏有数值，发送
        if (favorCount > 0) {
            mWebPhoto.sendFavor(CosmoApp.getInstance().getCurrentUser().getUuid(), mPhotoList.get(position).getUuid(),
                    favorCount, new WebResultCallBack() {
                @Override
                public void resultGot(int resultCode, JSONObject resultObj, String errorMsg) throws JSONException {
                    LogUtils.e(errorMsg);
                }
            });
            // This is the photo's number in the local list; the server reply to sendFavor is only
            // logged.
            mWebFavorCount = mPhotoList.get(position).getFavorNumber();
            mIntoPhotoUuid = mPhotoList.get(position).getUuid();
            favorCount = 0;
        }

    }

    /**
     * 获取网络数据 ,如果没有数据显示空图片
     */
    private void getWebData() {
        // A refresh outdates the answer of a load-more still on its way.
        final int request = ++mRequestId;
        // Only a current reply clears this; a stale reply that is dropped leaves it set for the
        // newer request.
        mLoading = true;

        if (mFragmentType == FRAGMENT_TYPE_TOPIC) {
            mWebPhoto.getTopicList(mPage, mWebBase, 1, new WebResultCallBack() {
                @Override
                public void resultGot(int resultCode, JSONObject resultObj, String errorMsg) throws JSONException {
                    // A later getWebData call has raised mRequestId, so this reply is stale; it
                    // must not touch mLoading, the spinner or mPage.
                    if (request != mRequestId) {
                        return;
                    }
                    mLoading = false;
                    mRefreshLayout.setRefreshing(false);
                    if (resultCode == 0 && resultObj != null) {
                        showData(resultObj);
                    } else if (mPage > 1) {
                        // A failed load-more undoes its page increment. For example, if page 3
                        // fails, mPage returns to 2 and the next scroll requests 3 again. In topic
                        // mode a null body also counts as failure.
                        mPage--;
                    }
                }
            });
        } else {
            if (mWebPhoto != null) {
                mWebPhoto.getShowList(mType, mPage, mWebBase, mTopicId, mOrder, new WebResultCallBack() {
                    @Override
                    public void resultGot(int resultCode, JSONObject resultObj, String errorMsg) throws JSONException {
                        if (request != mRequestId) {
                            return;
                        }
                        mLoading = false;
                        mRefreshLayout.setRefreshing(false);
                        // Unlike topic mode, a success with a null body still counts as success
                        // here, so mPage keeps its increment.
                        if (resultCode == 0) {
                            LogUtils.e("Get web data success in ShowListFragment: " + errorMsg);
                            if (resultObj != null) {
                                showData(resultObj);
                            }
                        } else {
                            LogUtils.e("Failed to get web data in ShowListFragment : " + errorMsg);
                            if (mPage > 1) {
                                mPage--;
                            }
                        }
                    }
                });
            }
        }
    }

    //处理获取到的Web数据
    private void showData(JSONObject jo) {
        // Page 1 replaces the list and later pages append to it. In topic mode an empty or null
        // dataList returns early, which leaves base and totalPage as they were.
        if (mFragmentType == FRAGMENT_TYPE_TOPIC) {
            if (mPage == 1) {
                mTopicList.clear();
                // The clear is announced at once, because the early return below for an empty
                // dataList skips the final notify.
                mTopicAdapter.notifyDataSetChanged();
            }
            if (jo.has("dataList")) {
                try {
                    JSONArray ja = jo.getJSONArray("dataList");
                    if (ja == null || ja.length() == 0) {
                        return;
                    }

                    for (int i = 0; i < ja.length(); i++) {
                        // If a JSONException occurs partway through, the topics added before it
                        // stay in the list.
                        mTopicList.add(new Topic(ja.getJSONObject(i)));
                    }

                } catch (JSONException e) {
                    LogUtils.e(e.toString());
                }
            }
            if (jo.has("base")) {
                try {
                    mWebBase = jo.getLong("base");
                } catch (JSONException e) {
                    LogUtils.e("Error while getBase in ShowListFragment : " + e.toString());
                }
            }
            if (jo.has("totalPage")) {
                try {
                    mTotalPage = jo.getInt("totalPage");
                } catch (JSONException e) {
                    LogUtils.e(e.toString());
                }
            }
            mTopicAdapter.notifyDataSetChanged();
        } else {
            if (mPage == 1) {
                //刷新图片
                mPhotoList.clear();
                // Page 1 resets base to 0; a base in the reply overwrites it below.
                mWebBase = 0;
            }
            if (jo.has("dataList")) {
                try {
                    List<Photo> addPhotoList = Photo.getListFromJSONArr(jo.getJSONArray("dataList"));
                    for (Photo p : addPhotoList) {
                        // Applies the count remembered by sendFavorData to the first photo with
                        // that uuid and marks it favored. Both values are then cleared, so later
                        // pages are not affected.
                        if (p.getUuid().equals(mIntoPhotoUuid) && mWebFavorCount > 0) {
                            p.setFavorNumber(mWebFavorCount);
                            p.setFavor(true);
                            mIntoPhotoUuid = "";
                            mWebFavorCount = 0;
                        }
                        mPhotoList.add(p);
                    }
                    //返回数据为空显示空视图
                    if (addPhotoList.size() == 0 && mPage == 1) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        // A later page with no items also takes this branch, so the existing list
                        // stays visible. Without a dataList key, visibility is not changed.
                        mEmptyView.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);

                    }
                } catch (JSONException e) {
                    LogUtils.e("Error while getPhotoListFromJSONArr in ShowListFragment : " + e.toString());
                }
            }
            if (jo.has("base")) {
                try {
                    mWebBase = jo.getLong("base");
                } catch (JSONException e) {
                    LogUtils.e("Error while getBase in ShowListFragment : " + e.toString());
                }
            }
            if (jo.has("totalPage")) {
                try {
                    // Read as an int and stored in a long; load-more compares mPage against it.
                    mTotalPage = jo.getInt("totalPage");
                } catch (JSONException e) {
                    LogUtils.e(e.toString());
                }
            }
            //更新UI
            mAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // mIntoPosition was set by the item click that opened the detail screen. If the reply
        // lacks the count extra, the photo keeps its current number, and the favored flag is set
        // when the count is above 0.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            //在大图修改赞的数值
            Photo photo = mPhotoList.get(mIntoPosition);

            long fn = intent.getLongExtra("key_intent_favor_num", photo.getFavorNumber());
            photo.setFavorNumber(fn);

            photo.setFavor(fn>0);

            mAdapter.notifyItemChanged(mIntoPosition);

        }
    }

    @Override
    public void onDestroy() {
        // Pending taps are sent after super.onDestroy; in topic mode favorCount is 0, so nothing
        // is sent.
        super.onDestroy();

        //在这里构建网络收藏数据。
        sendFavorData(lastFavorPosition);

    }

}
