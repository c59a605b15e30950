/*
 * Lists topics a page at a time and hands the tapped one back to the caller. onCreate sets up the
 * shared topic list, its adapter and click listener, the scroll-to-end callback and the first
 * fetch. Each reply fills the list in place and advances the paging cursor. A tap puts the id and
 * title into the result intent with RESULT_OK and closes the screen. Leaving without a tap sets no
 * result here.
 */
package love.cosmo.android.show;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.Topic;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.show.adapter.ShowChooseTopicRecyclerAdapter;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebPhoto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择话题: a paged list of all topics. A tap returns the topic's id and title to the caller
 * (ShowCreateActivity) as key_intent_topic_id / key_intent_topic_title and closes the screen.
 */
public class ShowChooseTopicActivity extends BaseUIActivity {

    public static final String KEY_INTENT_TOPIC_ID = "key_intent_topic_id";
    public static final String KEY_INTENT_TOPIC_TITLE = "key_intent_topic_title";

    @Bind(R.id.show_choose_topic_recycler_view)
    RecyclerView mRecyclerView;

    private WebPhoto mWebPhoto;
    private List<Topic> mTopicList;
    private ShowChooseTopicRecyclerAdapter mAdapter;

    /**
     * mPage counts from 1; mBase is 0 for the first page and then the base of the last reply.
     * mTotalPage stays 0 until a reply sets it, so load-more does nothing before then.
     */
    private long mPage;
    private long mBase;
    /**
     * Unlike the int counters of the likers list, these are long, so totalPage is read with
     * getLong and compared with mPage as longs.
     */
    private long mTotalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_show_choose_topic);
        // Binding has to come after the layout is set, or the required-view lookup finds nothing
        // and fails.
        ButterKnife.bind(this);
        setMyTitle(R.string.join_a_topic);

        mWebPhoto = new WebPhoto(mContext);
        mTopicList = new ArrayList<>();
        mPage = 1;
        mBase = 0;
        mTotalPage = 0;

        mAdapter = new ShowChooseTopicRecyclerAdapter(mContext, mTopicList);
        // The adapter passes the tapped topic's title and id, and those two values become the
        // result extras.
        mAdapter.setOnRecyclerViewItemClickListener(new ShowChooseTopicRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(String content, long id) {
                Intent intent = new Intent();
                intent.putExtra(KEY_INTENT_TOPIC_ID, id);
                intent.putExtra(KEY_INTENT_TOPIC_TITLE, content);
                // The result must be set before finish() so the caller receives RESULT_OK with
                // these extras.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // With mTotalPage 4: on page 3, reaching the end fetches page 4. On page 4,
                // nothing more is fetched.
                if (mPage < mTotalPage) {
                    mPage++;
                    getWebData();
                }
            }
        });

        getWebData();
    }

    /**
     * all = 1: every topic, not only the followed ones.
     */
    private void getWebData() {
        // Sends the current mPage and mBase. The reply's base then replaces mBase for the next
        // request.
        mWebPhoto.getTopicList(mPage, mBase, 1, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String message) throws JSONException {
                if (status == 0 && dataObj != null) {
                    // Only page 1 wipes the list, so loading from the start does not duplicate
                    // topics.
                    if (mPage == 1) {
                        mTopicList.clear();
                    }
                    if (dataObj.has("dataList")) {
                        JSONArray ja = dataObj.getJSONArray("dataList");
                        for (int i = 0; i < ja.length(); i++) {
                            mTopicList.add(new Topic(ja.getJSONObject(i)));
                        }
                    }
                    if (dataObj.has("base")) {
                        mBase = dataObj.getLong("base");
                    }
                    if (dataObj.has("totalPage")) {
                        mTotalPage = dataObj.getLong("totalPage");
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }

    /**
     * super.finish() runs first so the transition override applies to this close.
     */
    @Override
    public void finish() {
        super.finish();
        // Opened sliding up from the bottom, so it leaves sliding down.
        overridePendingTransition(R.anim.fake_anim, R.anim.push_bottom_out);
    }
}
