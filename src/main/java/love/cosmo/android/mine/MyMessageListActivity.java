/*
 * Shows the current user's notice messages in a paged, pull-to-refresh list, and can clear them
 * all on the server. onCreate connects an adapter to a shared list, loads page 1, then sets up the
 * title bar, refresh and load-more handlers. Each getWebData call posts the page number and a base
 * value; the reply's base and page count are kept for the next page, and its items are appended to
 * the shared list. A counter raised on each first-page load drops replies from older loads. After
 * each reply either the empty view or the list is shown.
 */
package love.cosmo.android.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.MessageBean;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.mine.adapter.MyMessageRecyclerAdapter;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyMessageListActivity extends BaseUIActivity {

    SwipeRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    View mEmptyView;

    private MyMessageRecyclerAdapter mAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and appended in place, so the adapter
     * shows changes after notifyDataSetChanged.
     */
    private List<MessageBean.DataListBean> mMessageList;
    /**
     * Page to ask for next, starting at 1; load-more raises it and a failed later page lowers it
     * back.
     */
    private int curretnPage;
    private int totalPage;
    /**
     * Base value returned with each page and sent back with the next request; a first-page load
     * resets it to 0.
     */
    private long currentBase;
    /**
     * Sequence number of the newest first-page load; callbacks carrying an older number are
     * ignored.
     */
    private int mRequestId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_my_message_list);
        ButterKnife.bind(this);

        curretnPage = 1;
        mMessageList = new ArrayList<>();
        mAdapter = new MyMessageRecyclerAdapter(mContext,mMessageList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        getWebData();
        initView();
    }

    private void initView() {
        setMyTitle(R.string.notice);
        setMyRightText(R.string.clear);
        setMyRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearMessageData();
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes getWebData clear the list and start a new request
                // sequence.
                curretnPage = 1;
                getWebData();
            }
        });
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // Only asks for another page while pages remain; e.g. with totalPage 3 and
                // curretnPage 3 nothing is sent.
                if (curretnPage < totalPage) {
                    CommonUtils.myToast(mContext,R.string.loading);
                    curretnPage++;
                    getWebData();
                }
            }
        });
    }

    private void getWebData() {
        // A first-page load empties the list before asking, so the reply replaces the old rows
        // rather than adding to them.
        if (curretnPage == 1) {
            currentBase = 0;
            mMessageList.clear();
            mAdapter.notifyDataSetChanged();
        }
        // A first-page load outdates every answer still on its way; later pages share its number.
        final int requestSeq = curretnPage == 1 ? ++mRequestId : mRequestId;
        RequestParams params = new RequestParams(love.cosmo.android.web.WebMain.BASE_URL + "api/notice/message/list/");
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        params.addBodyParameter("userUuid", CosmoApp.getInstance().getCurrentUser().getUuid());
        // Both values go as strings; e.g. page 2 with base 1500 posts "2" and "1500".
        params.addBodyParameter("page", "" + curretnPage);
        params.addBodyParameter("base", "" + currentBase);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A later first-page load has replaced this request, so its rows must not be mixed
                // into the new list.
                if (requestSeq != mRequestId) {
                    return;
                }
                LogUtils.e("通知列表:" + result);
                MessageBean message = new Gson().fromJson(result,MessageBean.class);
                // base feeds the next page request and totalPage bounds load-more.
                currentBase = message.base;
                totalPage = message.totalPage;
                mMessageList.addAll(message.dataList);
                mRefreshLayout.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
                // The empty view and the list are shown one at a time, based on the list size
                // after appending.
                mEmptyView.setVisibility(mMessageList.size() == 0 ? View.VISIBLE : View.GONE);
                mRecyclerView.setVisibility(mMessageList.size() == 0 ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                if (requestSeq != mRequestId) {
                    return;
                }
                mRefreshLayout.setRefreshing(false);
                mEmptyView.setVisibility(mMessageList.size() == 0 ? View.VISIBLE : View.GONE);
                mRecyclerView.setVisibility(mMessageList.size() == 0 ? View.GONE : View.VISIBLE);
                // Undoes the load-more increment so the same page is asked for again; page 1 is
                // never lowered.
                if (curretnPage > 1) {
                    curretnPage--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            // Runs after success, error or cancel, and here only logs.
            @Override
            public void onFinished() {
                LogUtils.e("finished");
            }
        });
    }


    /**
     *  删除通知信息
     */
    private void clearMessageData() {
        // Asks the server to remove every notice of the current user; only a status of 0 in the
        // reply empties the local list.
        RequestParams params = new RequestParams(love.cosmo.android.web.WebMain.BASE_URL + "api/notice/message/clear/");
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        params.addBodyParameter("userUuid", CosmoApp.getInstance().getCurrentUser().getUuid());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("清空通知列表:" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    int status = Integer.parseInt(obj.getString("status"));
                    if (status == 0) {
                        //删除成功
                        mMessageList.clear();
                        // Hiding the recycler view is what takes the old rows out of sight here.
                        mEmptyView.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
                LogUtils.e("finished");
            }
        });
    }



}
