/*
 * Lets the user search topics by keyword and pick one, either to open a topic page or to return a
 * topic to the caller for a post. searchTopic posts the keyword with paging values and fills
 * mDataList, which the adapter shows, and scrolling to the bottom repeats the last keyword to
 * fetch the next page. When a search finds nothing, the typed keyword becomes a single placeholder
 * row, and tapping it in article mode calls createNewTopic. Both return paths give the caller
 * "name" and "id" extras, with the id as a string.
 */
package love.cosmo.android.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;

import love.cosmo.android.R;
import love.cosmo.android.community.bean.TopicDetailBean;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SearchTopicActivity extends BaseActivity implements TextView.OnEditorActionListener {
    @Bind(R.id.rv_search)
    RecyclerView rvSearch;
    private ArrayList<TopicDetailBean.DataListBean> mDataList;
    private TopicListAdapter mAdapter;
    /**
     * True while the list holds only the placeholder row built from the keyword of an empty
     * search.
     */
    private boolean isResultEmpty;

    /**
     * Paging state for searchTopic: mBase is the base the server returned last, mPage is the next
     * page to request, and mTotalPage is the server's page count. A request goes out only while
     * mPage is at most mTotalPage.
     */
    private long mBase;
    private int mPage;
    private int mTotalPage;
    private String mLastKeyword;
    /**
     * Either TYPE_MORE_TOPIC or TYPE_WRTIE_ARTICLE, read from the "type" extra; it decides what a
     * row tap does.
     */
    private int mEnterType;
    @Bind(R.id.et_search)
    EditText etSearch;
    /**
     * Keyword of the last empty search, which createNewTopic sends as the new topic name; a search
     * with results sets it to an empty string.
     */
    private String topicText;
    public static final int TYPE_MORE_TOPIC = 0;
    public static final int TYPE_WRTIE_ARTICLE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_topic);
        ButterKnife.bind(this);
        initViews();
        initProgressDialog();
    }

    private void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without a "type" extra, the screen acts as the topic picker for writing an article.
            mEnterType = intent.getIntExtra("type", TYPE_WRTIE_ARTICLE);
        }
        // Starting at page 1 of an assumed 2 lets the first request pass the page check in
        // searchTopic.
        mPage = 1;
        mTotalPage = 2;
        // Loads the initial list with an empty keyword.
        searchTopic("");
        etSearch.setOnEditorActionListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        rvSearch.setLayoutManager(llm);
        mDataList = new ArrayList<>();
        // The last argument is true only when the screen was entered as TYPE_MORE_TOPIC.
        mAdapter = new TopicListAdapter(mContext,mDataList,false,mEnterType==TYPE_MORE_TOPIC);
        mAdapter.setOnTopicItemClickListener(new TopicListAdapter.OnTopicItemClickListener() {
            @Override
            public void onTopicItemClick(int position, boolean isShowTopBottom) {
                // In more-topics mode, a tap on the placeholder row does nothing; only real search
                // results open TopicRelatedActivity.
                if(mEnterType==TYPE_MORE_TOPIC){
                    //点击更多话题列表
                    if(!isResultEmpty){
                        //查询结果非空
                        Intent topicRelatedIntent = new Intent(mContext, TopicRelatedActivity.class);
                        topicRelatedIntent.putExtra("topicName", mDataList.get(position).name);
                        topicRelatedIntent.putExtra("topicTitle", mDataList.get(position).title);
                        topicRelatedIntent.putExtra("topicCover", mDataList.get(position).cover);
                        topicRelatedIntent.putExtra("topicViewNumber",mDataList.get(position).viewNumber+"");
                        topicRelatedIntent.putExtra("topicId",mDataList.get(position).id+"");
                        startActivity(topicRelatedIntent);
                    }
                }else{
                    //点击发帖文章
                    if(isResultEmpty){
                        //需要创建新话题
                        createNewTopic();
                    }else{
                        //直接选择,跳转回同步发帖
                        Intent result = new Intent();
                        // Returns the chosen topic to the caller with RESULT_OK, using the same
                        // extras as a topic made by createNewTopic.
                        TopicDetailBean.DataListBean dataListBean = mDataList.get(position);
                        result.putExtra("name",dataListBean.name);
                        result.putExtra("id",dataListBean.id+"");
                        setResult(RESULT_OK,result);
                        finish();
                    }
                }
            }
        });
        rvSearch.setAdapter(mAdapter);
        //滚动到底部执行loadmore方法
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, rvSearch, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // Passing the stored keyword back keeps the paging state in searchTopic, so this
                // call asks for the next page.
                searchTopic(mLastKeyword);
            }
        });
    }

    /**
     * Creates a topic named after the last empty search, for the current user. On status 0 it
     * returns the server's name and id to the caller and closes. On any other status, a JSON error
     * or a request error, it shows a toast and stays open.
     */
    private void createNewTopic(){
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.TOPIC_ADD);
        params.addBodyParameter("userUuid",AppUtils.getUuid(mContext));
        // topicName is left out when no empty search has set topicText.
        if(!TextUtils.isEmpty(topicText)){
            params.addBodyParameter("topicName",topicText);
        }
        showProgressDialog(R.string.creating);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("createNewTopic:"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        //成功!
                        JSONObject data = jsonObject.getJSONObject("data");
                        String name = data.getString("name");
                        // The numeric id becomes a string to match the id extra sent when an
                        // existing topic is picked.
                        String id = data.getInt("id")+"";
                        Intent intent = new Intent();
                        intent.putExtra("name",name);
                        intent.putExtra("id",id);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Toast.makeText(SearchTopicActivity.this, "创建话题失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(SearchTopicActivity.this, "创建话题失败", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(SearchTopicActivity.this, "创建话题失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                hideProgressDialog();
            }
        });
    }

    /**
     * Searches only on the keyboard's search action, using the trimmed text of etSearch.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            String input = etSearch.getText().toString().trim();
                searchTopic(input);
        }
        // Returning false does not consume the action, so the system may still apply its default
        // handling.
        return false;
    }

    /**
     * Sends one page request for input. Results are appended to mDataList, or replaced by a
     * placeholder row when the server finds nothing. Example: with mPage 1 and mTotalPage 2, a
     * reply with totalPage 3 moves mPage to 2. Load-more then fetches page 2 (mPage becomes 3) and
     * page 3 (mPage becomes 4), after which further calls return without a request.
     */
    private void searchTopic(final String input) {
        if(mLastKeyword != input){
            mBase = 0;
            mPage = 1;
            mTotalPage = 2;
        }
        // Stops load-more after the last page. It also stops it after an empty search, which sets
        // mTotalPage to 0 while mPage stays 1.
        if(mPage>mTotalPage){
            return;
        }
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.TOPIC_SEARCH);
        params.addBodyParameter("keyword",input);
        // base is 0 on a reset first page; otherwise it is the base value from the previous reply.
        params.addBodyParameter("base",mBase+"");
        params.addBodyParameter("page",mPage+"");
        // The request is asynchronous. The list, flags and paging values change only in onSuccess,
        // so a failed request leaves them as they were.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                TopicDetailBean topicDetailBean = new Gson().fromJson(result,TopicDetailBean.class);
                if(topicDetailBean.status==0){
                    if(topicDetailBean.dataList.size()==0){
                        isResultEmpty = true;
                        mAdapter.isEmpty = true;
                        mDataList.clear();
                        // Builds a single row named after the searched keyword, so the user sees
                        // the term and, in article mode, can tap it to create that topic.
                        TopicDetailBean empty = new TopicDetailBean();
                        empty.dataList = new ArrayList<>();
                        TopicDetailBean.DataListBean dataListBean = new TopicDetailBean.DataListBean();
                        dataListBean.name = input;
                        topicText = dataListBean.name;
                        empty.dataList.add(dataListBean);
                        mDataList.addAll(empty.dataList);
                        mLastKeyword = input;
                        mBase = 0;
                        mPage = 1;
                        mTotalPage = 0;
                    }else{
                        topicText = "";
                        if(mLastKeyword != input){
                            mDataList.clear();
                        }
                        mLastKeyword = input;
                        mDataList.addAll(topicDetailBean.dataList);
                        isResultEmpty = false;
                        mAdapter.isEmpty = false;
                        mPage++;
                        mBase = topicDetailBean.base;
                        mTotalPage = topicDetailBean.totalPage;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
}
