/*
 * Loads pages of photos by posting page, base and deviceType with the stored cookie through
 * WebUtils, parses each reply in parseResult and shows it through ShowNewListAdapter. onCreateView
 * finds the views, creates the list and starts the first request, then builds the adapter and lets
 * initView wire refresh, load-more, picker and item listeners onto it. Paging, request numbering,
 * favor batching and the reload of sent favor counts follow the same rules as in ShowListFragment.
 * Both fragments open the same detail screen and read back its favor-count extra.
 */
package love.cosmo.android.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.Photo;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.show.adapter.ShowNewListAdapter;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebMain;
import love.cosmo.android.web.WebPhoto;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the photo list with a button to the photo picker. Favor taps are batched as in
 * ShowListFragment and are sent at 20 taps, when another photo is tapped, on refresh, in
 * onDestroyView and in onDestroy.
 */
public class ShowNewFragment extends BaseFragment {


    private ShowNewListAdapter showNewListAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private List<Photo> photoList;
    private ImageView photoPicker;//跳转到照片选择器的按钮

    private long mPage = 1;//当前请求是第几页
    /**
     * Sent unchanged as the deviceType body parameter of every request.
     */
    private int deviceType = 1;

    /**
     * mTotalPage bounds load-more and is 0 until the first reply, so no load-more runs before that
     * reply. mWebBase is the base from the last reply, sent with the next page.
     */
    private long mTotalPage, mWebBase;
    private boolean mLoading;
    /**
     * Counts the requests started; a reply whose captured number no longer matches is ignored.
     */
    private int mRequestId;

    private int mIntoPosition;//网络请求时存储到大图跳转的位置

    //收藏
    private long favorCount;
    /**
     * favorCount only rises after lastFavorPosition leaves -1, so a pending count always has a
     * valid position.
     */
    private int lastFavorPosition;
    private long mWebFavorCount;
    private String mIntoPhotoUuid;

    private WebPhoto mWebPhoto;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_new, container, false);

        // mPage already starts at 1 from its initializer; this reset matters when onCreateView
        // runs again on the same fragment.
        mPage = 1;
        favorCount = 0;
        lastFavorPosition = -1;
        mWebFavorCount = 0;
        mIntoPhotoUuid = "";
        mWebPhoto = new WebPhoto(mContext);

        // Order matters: the views are found first, photoList is created before the adapter takes
        // it, and initView registers listeners on the adapter, so initView must follow the
        // adapter's construction.
        initRecyclerView(view);
        initData();
        loadData();


        //给adapter传list<photo>
        showNewListAdapter = new ShowNewListAdapter(mContext, photoList);
        initView();
        recyclerView.setAdapter(showNewListAdapter);

        return view;
    }

    /**
     * Web获取数据
     */
    private void loadData() {
        // A first load or refresh sends base 0; later pages send the base stored from the previous
        // reply.
        if (mPage == 1) {
            mWebBase = 0;
        }

        RequestParams params = new RequestParams();
        String cookie = WebMain.getCookieData(mContext);

        // The session cookie comes from WebMain and is attached as a header to each list request.
        params.addHeader("Cookie", cookie);

        params.addBodyParameter("page", "" + mPage);
        params.addBodyParameter("base", "" + mWebBase);
        params.addBodyParameter("deviceType", "" + deviceType);

        String url = "api/photo/list/v2/";
        // A refresh outdates the answer of a load-more still on its way.
        final int request = ++mRequestId;
        mLoading = true;
        WebUtils.getPostResultString(getContext(), params, url, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                if (request != mRequestId) {
                    return;
                }
                mLoading = false;
                String result = responseInfo.result.toString();
                if (result != null) {

                    // The refresh indicator is stopped on a reply, and on a failure below.
                    swipeRefreshLayout.setRefreshing(false);
                    parseResult(result);

                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (request != mRequestId) {
                    return;
                }
                mLoading = false;
                swipeRefreshLayout.setRefreshing(false);
                // A failed load-more undoes its page increment, so the next scroll asks for the
                // same page again; for example, a failed page 3 resets mPage to 2.
                if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }

    private void initView() {

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //execute web get data
                mPage = 1;
                //下拉刷新时发送收藏
                sendFavorData(lastFavorPosition);
                // mPage is reset before sendFavorData and loadData, so the reply replaces the
                // list; loadData itself then resets base for page 1.
                loadData();

            }
        });

        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, recyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // Unlike ShowListFragment, load-more here does not send pending favors; they wait
                // for the other triggers.
                if (!mLoading && mPage < mTotalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    ++mPage;
                    loadData();
                }
            }
        });


        //photoPicker是跳转到相册的按钮，未登录时跳转到注册
        photoPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext,"show_send_photo");
                boolean isLoggedIn = AppUtils.isLoggedIn();
                if (isLoggedIn) {
                    AppUtils.jumpToShowImagePickerActivity(mContext);
                } else {

                    AppUtils.jumpToMyRegisterActivity(mContext);

                }

            }
        });

        showNewListAdapter.setOnRecyclerViewItemClickListener(new ShowNewListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //position is onItemClick position，跳转到photodetail
                mIntoPosition = position;
                // If the pending favor taps belong to this photo, they are sent before the detail
                // screen opens.
                if (mIntoPosition == lastFavorPosition) {
                    sendFavorData(lastFavorPosition);
                }

                Intent intent = new Intent(mContext, ShowDetailActivity.class);
                intent.putExtra("intent_photo_uuid", photoList.get(position).getUuid());
                // 200 is the request code that onActivityResult checks.
                startActivityForResult(intent, 200);
            }

        });

        showNewListAdapter.setOnItemFavorClickListener(new ShowNewListAdapter.OnItemFavorClickListener() {
            // A tap on a different photo sends the previous photo's count first. Example: taps 1
            // to 20 raise favorCount to 20; tap 21 sends 20, resets the count to 0, and the
            // increment makes it 1.
            @Override
            public void onItemClick(int position) {
                //如果不是当前点击的那个
                if (lastFavorPosition != position) {
                    sendFavorData(lastFavorPosition);
                    lastFavorPosition = position;
                }

                if (favorCount >= 20) {
                    sendFavorData(position);
                }
                favorCount ++;
            }
        });
    }

    /**
     * Does nothing while favorCount is 0. Otherwise it sends the count, keeps the photo's uuid and
     * current favor number for parseResult, and resets the count.
     */
    private void sendFavorData(int position) {
        if (favorCount > 0) {
            mWebPhoto.sendFavor(CosmoApp.getInstance().getCurrentUser().getUuid(), photoList.get(position).getUuid(),
                    favorCount, new WebResultCallBack() {
                        @Override
                        public void resultGot(int resultCode, JSONObject resultObj, String errorMsg) throws JSONException {
                            LogUtils.e(errorMsg);
                        }
                    });
            mWebFavorCount = photoList.get(position).getFavorNumber();
            mIntoPhotoUuid = photoList.get(position).getUuid();
            favorCount = 0;
        }
    }

    private void parseResult(String result) {

        try {
            JSONObject jsonObject = new JSONObject(result);

            // totalPage and base are read before the list is touched; if either key is missing,
            // getLong throws and the list stays as it was.
            mTotalPage = jsonObject.getLong("totalPage");
            mWebBase = jsonObject.getLong("base");

            if (mPage == 1) {
                photoList.clear();
            }

            List<Photo> addPhotoList = Photo.getListFromJSONArr(jsonObject.getJSONArray("dataList"));

            for (Photo p : addPhotoList) {
                // Copies the remembered count onto the first reloaded photo with that uuid, marks
                // it favored, then clears the memory so later pages are not affected.
                if (p.getUuid().equals(mIntoPhotoUuid) && mWebFavorCount > 0) {
                    p.setFavorNumber(mWebFavorCount);
                    p.setFavor(true);
                    mIntoPhotoUuid = "";
                    mWebFavorCount = 0;

                }
                photoList.add(p);
            }


            showNewListAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initData() {

        photoList = new ArrayList<>();

    }

    private void initRecyclerView(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.show_new_swipe_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.show_new_recyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        photoPicker = (ImageView) view.findViewById(R.id.show_photo_picker);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // mIntoPosition was set by the click that opened the detail screen. A missing extra keeps
        // the current count, and the favored flag follows whether the count is above 0.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            //在大图修改赞的数值
            Photo photo = photoList.get(mIntoPosition);

            long fn = intent.getLongExtra("key_intent_favor_num", photo.getFavorNumber());
            photo.setFavorNumber(fn);

            photo.setFavor(fn>0);

            showNewListAdapter.notifyItemChanged(mIntoPosition);


        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getContext(),"ShowFragment");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending taps are sent when the view is destroyed. The later call in onDestroy then finds
        // favorCount at 0 and sends nothing, unless new taps came in between.
        sendFavorData(lastFavorPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在这里构建网络收藏数据。
        sendFavorData(lastFavorPosition);

    }
}
