/*
 * Shows topic categories in a horizontal list and the topics of the chosen category in a vertical
 * paged list, and returns the picked topic's id and name to the caller with RESULT_OK. onCreate
 * binds the views and initViews wires the adapters and listeners. getCategoryData then fetches the
 * categories and loads the first category's topics through getTopicData. mBase, mPage and
 * mTotalPage carry the paging cursor from a fresh load to later load-more calls, and
 * mCurrentCategoryId tells load-more which category to continue. A result from the search page
 * comes back through onActivityResult and is passed straight on.
 */
package love.cosmo.android.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;

import love.cosmo.android.R;
import love.cosmo.android.community.bean.TopicCategoryBean;
import love.cosmo.android.community.bean.TopicDetailBean;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 话题选择页
 */
public class ChooseTopicActivity extends BaseActivity {

    RecyclerView rvTopicCategory;
    RecyclerView rvTopicList;
    EditText etSearch;

    private TopicCategoryAdapter mCategoryAdapter;
    private ArrayList<TopicCategoryBean.DataBean> mCategoryList;
    private LinearLayoutManager mCategoryManager;
    private long mBase;
    private ArrayList<TopicDetailBean.DataListBean> mTopicList;
    private LinearLayoutManager mTopicListManager;
    private TopicListAdapter mTopicListAdapter;
    private int mPage;
    private int mCurrentCategoryId;
    /**
     * Page limit used only by load-more; each successful topic response replaces it with the
     * server's totalPage.
     */
    private int mTotalPage = 9;
    private static final int SEARCH_TOPIC = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_topic);
        ButterKnife.bind(this);
        initViews();
        initProgressDialog();
        //网络请求拿分类数据
        getCategoryData();
    }

    /**
     * 网络请求获取话题数据
     *
     * @param categoryId
     * @param isLoadMore
     */
    private void getTopicData(int categoryId, final boolean isLoadMore) {
        // Topics are requested only after categories have arrived, because getCategoryData fills
        // mCategoryList before making its first call here.
        if (mCategoryList == null || mCategoryList.size() == 0) {
            return;
        }

        // A fresh load, such as the first load or a category switch, restarts the cursor so the
        // server returns the first page.
        if (!isLoadMore) {
            mBase = 0;
            mPage = 1;
        }
        // mPage is the next page to ask for, and it only advances on success. With totalPage 3,
        // three successful loads leave mPage at 4, so the check 3 < 4 stops further requests.
        if (isLoadMore && mTotalPage < mPage) {
            return;
        }
        showProgressDialog();
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.TOPIC_DETAIL_LIST);
        params.addBodyParameter("base", mBase + "");
        params.addBodyParameter("page", mPage + "");
        params.addBodyParameter("categoryId", categoryId + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("result:" + result);
                TopicDetailBean topicDetailBean = new Gson().fromJson(result, TopicDetailBean.class);
                // When dataList is null, the list, cursor and page are left unchanged, so the next
                // load-more asks for the same page again.
                if (topicDetailBean.dataList != null) {

                    // Only a fresh load replaces the list. A load-more appends to it.
                    if (!isLoadMore) {
                        mTopicList.clear();
                    }
                    LogUtils.e("mBase:" + mBase);
                    LogUtils.e("mPage:" + mPage);
                    mTopicList.addAll(topicDetailBean.dataList);
                    mTopicListAdapter.notifyDataSetChanged();
                    // The server's base and the incremented page become the parameters of the next
                    // load-more request.
                    mBase = topicDetailBean.base;
                    mTotalPage = topicDetailBean.totalPage;
                    mPage++;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                LogUtils.e("onError:" + ex.getLocalizedMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Pairs with showProgressDialog above, so the dialog is hidden whether the request
                // succeeded or failed.
                hideProgressDialog();
            }
        });
    }

    /**
     * 网络请求，获取话题分类信息
     */
    private void getCategoryData() {
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.TOPIC_CATEGORY);
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("result:" + result);
                TopicCategoryBean topicCategoryBean = (new Gson()).fromJson(result, TopicCategoryBean.class);
                // Only a non-empty category list triggers a topic load. The first category becomes
                // the selected one.
                if (topicCategoryBean.data != null && topicCategoryBean.data.size() > 0) {
                    mCategoryList.addAll(topicCategoryBean.data);
                    int categoryId = mCategoryList.get(0).id;
                    mCategoryAdapter.notifyDataSetChanged();
                    // Recorded before the load so that later load-more calls continue this
                    // category.
                    mCurrentCategoryId = categoryId;
                    getTopicData(categoryId, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 初始化所有view
     */
    private void initViews() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchTopicActivity.class);
                startActivityForResult(intent, SEARCH_TOPIC);
            }
        });

        // Starting page. getTopicData resets it to 1 again on every fresh load.
        mPage = 1;
        mCategoryList = new ArrayList<>();
        mCategoryManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mCategoryAdapter = new TopicCategoryAdapter(mContext, mCategoryList);
        rvTopicCategory.setLayoutManager(mCategoryManager);
        rvTopicCategory.setAdapter(mCategoryAdapter);
        mCategoryAdapter.setOnCategoryClickListener(new TopicCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onClick(int position) {
                int categoryId = mCategoryList.get(position).id;
                // Tapping the category already shown does nothing. Any other category clears the
                // list and loads its first page.
                if (mCurrentCategoryId != categoryId) {
                    getTopicData(categoryId, false);
                    mCurrentCategoryId = categoryId;
                }
            }
        });

        mTopicList = new ArrayList<>();
        mTopicListManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mTopicListAdapter = new TopicListAdapter(mContext, mTopicList, true, false);
        rvTopicList.setLayoutManager(mTopicListManager);
        rvTopicList.setAdapter(mTopicListAdapter);
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, rvTopicList, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                LogUtils.e("loadMore");
                // Continues the current category from the saved cursor. getTopicData returns early
                // once mPage passes mTotalPage.
                getTopicData(mCurrentCategoryId, true);
            }
        });

        mTopicListAdapter.setOnTopicItemClickListener(new TopicListAdapter.OnTopicItemClickListener() {
            @Override
            public void onTopicItemClick(int position, boolean isShowTopBottom) {
                Intent intent = new Intent();
                // Position 0 is handled as the "no topic" choice with id " ", so real topics are
                // shifted by one: position 3 returns mTopicList.get(2).
                if (position == 0) {
                    intent.putExtra("id", " ");
                    intent.putExtra("name", "不参与任何话题");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    intent.putExtra("id", mTopicList.get(position - 1).id + "");
                    intent.putExtra("name", mTopicList.get(position - 1).name);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any search result that carries data is returned to this activity's caller with
        // RESULT_OK, whatever resultCode it had, and this page closes as well.
        if(requestCode == SEARCH_TOPIC && data != null){
            String name = data.getStringExtra("name");
            String id = data.getStringExtra("id");
            data.putExtra("name", name);
            data.putExtra("id", id);
            setResult(RESULT_OK, data);
            finish();
        }
    }

}
