/*
 * Shows a menu with a search entry, two rows that return theme 11 or 12, and a grid of themes from
 * CosmoApp.getThemeList(); choosing any of them returns a theme id through setResult and finishes.
 * onCreate binds the views, builds the grid adapter and a main-thread Handler, then getWebData
 * fetches titles and sorts them by themeId into three lists. When every list holds at least three
 * titles, enableTimer starts a Timer whose task posts message 1 every three seconds. The Handler
 * answers each message by rotating every row's pair of text views to the next of its first three
 * titles. onDestroy cancels the timer and drops any pending messages.
 */
package love.cosmo.android.home;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import love.cosmo.android.R;
import love.cosmo.android.common.SearchActivity;
import love.cosmo.android.home.adapter.InfoMagazineRecyclerAdapter;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.AnimUtils;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.web.WebHome;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯页面：主搜索界面
 */

public class InfoMenuActivity extends BaseActivity {
    /**
     * Index from 0 to 2 of the title shown in the second text view of each pair; it advances by
     * one, modulo 3, on each tick.
     */
    private int mCurrentPos;
    private AnimatorSet mAnimatorSet;
    private WebHome mWebHome;

    private List<String> mXianWenTextList, mVideoTextList, mMagazineTextList;
    /**
     * Number of ticks handled so far; its parity decides which view of each pair takes the
     * incoming title and which scroll animation runs.
     */
    private long count;

    private InfoMagazineRecyclerAdapter mAdapter;
    private int mChooseType = 11;

    View mSearchView;
    View mXianWenView;
    TextView mXianWenText;
    TextView mXianWenText2;

    View mVideoView;
    TextView mVideoText;
    TextView mVideoText2;

    View mMagazineView;
    TextView mMagazineText;
    TextView mMagazineText2;
    RecyclerView mMagazineRecyclerView;
    View mCloseView;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private Handler mHandler;

    /**
     * Fade from 0.1 to full opacity combined with a slide from two of the view's own heights below
     * up to its place; enableTimer configures this set and setTextViewAnim applies it.
     */
    private AnimationSet set = new AnimationSet(true);
    private AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
    private TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 2f,
            Animation.RELATIVE_TO_SELF, 0f);
    private int mVideoAnimPos;
    private int mXianWenAnimPos;
    private int mMagazineAnimPos;
    private AnimatorSet mTextAnimSet;
    private AnimatorSet mTextAnimSetIn;
    /**
     * -1 means no theme in the grid is highlighted.
     */
    private int mMagazineChoosePos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_search);
        ButterKnife.bind(this);
        mWebHome = new WebHome(mContext);

        mXianWenTextList = new ArrayList<>();
        mVideoTextList = new ArrayList<>();
        mMagazineTextList = new ArrayList<>();

        // Grid positions index the same theme list that onItemClick reads the chosen id from.
        mAdapter = new InfoMagazineRecyclerAdapter(mContext, CosmoApp.getThemeList());
        mMagazineRecyclerView.setAdapter(mAdapter);
        mMagazineRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        mXianWenAnimPos = 0;

        mAnimatorSet = AnimUtils.getMenuAnimatorSet(mCloseView);
        count = 0;
        mCurrentPos = 0;

        // The first text view of each pair starts hidden, so before the first tick only the second
        // view's title is visible.
        mXianWenText.setAlpha(0);
        mVideoText.setAlpha(0);
        mMagazineText.setAlpha(0);

        mMagazineChoosePos = -1;
        // A position passed under "key_intent_int" is highlighted in the grid; it is the same key
        // onItemClick returns.
        if(getIntent().hasExtra("key_intent_int")) {
            mMagazineChoosePos = getIntent().getIntExtra("key_intent_int", -1);
            mAdapter.setChosenPos(mMagazineChoosePos);
        }

        // Created on the main thread, so handleMessage runs there even though the Timer task posts
        // from its own thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what == 1){

                    // Example: with count 0 and position 0, the first view gets title 1 and the
                    // second gets title 0. Then count 1 and position 1 give the second view title
                    // 2 and the first view title 1. The view that already shows the current title
                    // keeps it while its partner receives the next one.
                    if (count % 2 == 0) {
                        // "% 3" limits the rotation to the first three titles even when a list is
                        // longer; getWebData guarantees at least three.
                        mXianWenText.setText(mXianWenTextList.get((mCurrentPos + 1) % 3));
                        mXianWenText2.setText(mXianWenTextList.get(mCurrentPos));
                        AnimUtils.scrollTextView(mXianWenText, mXianWenText2);

                        mVideoText.setText(mVideoTextList.get((mCurrentPos + 1) % 3));
                        mVideoText2.setText(mVideoTextList.get(mCurrentPos));
                        AnimUtils.scrollTextView(mVideoText, mVideoText2);

                        mMagazineText.setText(mMagazineTextList.get((mCurrentPos + 1) % 3));
                        mMagazineText2.setText(mMagazineTextList.get(mCurrentPos));
                        AnimUtils.scrollTextView(mMagazineText, mMagazineText2);
                    } else {
                        mXianWenText2.setText(mXianWenTextList.get((mCurrentPos + 1) % 3));
                        mXianWenText.setText(mXianWenTextList.get(mCurrentPos));
                        AnimUtils.scrollTextView2(mXianWenText, mXianWenText2);

                        mVideoText2.setText(mVideoTextList.get((mCurrentPos + 1) % 3));
                        mVideoText.setText(mVideoTextList.get(mCurrentPos));
                        AnimUtils.scrollTextView2(mVideoText, mVideoText2);

                        mMagazineText2.setText(mMagazineTextList.get((mCurrentPos + 1) % 3));
                        mMagazineText.setText(mMagazineTextList.get(mCurrentPos));
                        AnimUtils.scrollTextView2(mMagazineText, mMagazineText2);
                    }

                    count++;
                    // Wraps from 2 back to 0.
                    mCurrentPos = (mCurrentPos + 1) % 3;
                }

            }
        };

        initView();
        getWebData();
    }

    private void initView() {
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.jumpToSearchActivity(mContext, SearchActivity.TYPE_INFO);
            }
        });

        mXianWenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The grid highlight is cleared because a row, not a theme, is being returned.
                mAdapter.setChosenPos(-1);
                Intent intent = new Intent(mContext, CosmoBrideFragment.class);
                // The id is put as a long; 11 matches the themeId that fills mXianWenTextList.
                intent.putExtra("key_intent_type", 11L);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAdapter.setChosenPos(-1);
                Intent intent = new Intent(mContext, CosmoBrideFragment.class);
                intent.putExtra("key_intent_type", 12L);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mAdapter.setOnRecyclerViewItemClickListener(new InfoMagazineRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mMagazineChoosePos = position;
                mAdapter.setChosenPos(position);
                Intent intent = new Intent(mContext, CosmoBrideFragment.class);
                // The chosen position's theme id is returned, along with the position itself under
                // the key read in onCreate.
                intent.putExtra("key_intent_type", CosmoApp.getThemeList().get(position).getId());
                intent.putExtra("key_intent_int", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The close button's menu animation restarts each time the screen resumes.
        mAnimatorSet.start();
    }

    @Override
    protected void onDestroy() {
        // mTimer stays null when the titles never arrive or any list has fewer than three, so
        // cancel is skipped.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Cancelling the timer stops new ticks, and clearing the queue drops any already posted,
        // so no rotation runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void getWebData() {
        mWebHome.getSearchTitles(new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                // Only status 0 fills the lists and, when each list holds at least three titles,
                // starts the timer. Otherwise the texts stay unset and nothing rotates.
                if (status == 0) {
                    JSONArray ja = dataObj.getJSONArray("dataList");
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = ja.getJSONObject(i);
                        int themeId = jo.getInt("themeId");
                        // Line breaks inside a title become spaces so each title fits a single
                        // line.
                        String title = jo.getString("title").replace("\n", " ");
                        if (themeId == 11) {
                            mXianWenTextList.add(title);
                        } else if(themeId == 12) {
                            mVideoTextList.add(title);
                        } else{
                            mMagazineTextList.add(title);
                        }
                    }

                    // The Handler reads indexes 0 to 2 of every list, so a list with fewer than
                    // three titles must not start the rotation.
                    if (mXianWenTextList.size() < 3 || mVideoTextList.size() < 3
                            || mMagazineTextList.size() < 3) {
                        return;
                    }

                    // Title 1 goes to the hidden first view and title 0 to the visible second
                    // view, matching the Handler's state at mCurrentPos 0.
                    mXianWenText.setText(mXianWenTextList.get(1));
                    mXianWenText2.setText(mXianWenTextList.get(0));
                    mVideoText.setText(mVideoTextList.get(1));
                    mVideoText2.setText(mVideoTextList.get(0));
                    mMagazineText.setText(mMagazineTextList.get(1));
                    mMagazineText2.setText(mMagazineTextList.get(0));

                    enableTimer();

                }
            }
        });
    }

    private void enableTimer() {
        // A new Timer thread is created on each call; onDestroy cancels the one stored last.
        mTimer = new Timer();

        mTimerTask = new TimerTask() {

            @Override
            public void run() {

                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        };
        // The first tick comes 3000 ms after scheduling, then one every 3000 ms.
        mTimer.schedule(mTimerTask, 3000, 3000);

        set.addAnimation(animation);
        set.addAnimation(ta);
        // Both parts of the set run for 1000 ms, and REVERSE makes any repeat play backwards.
        set.setDuration(1000);
        set.setRepeatMode(AnimationSet.REVERSE);
    }

    private void setTextViewAnim(TextView... textView){

        // The shared set is assigned to each given text view and started on it.
        for (TextView itemTextView : textView) {
            itemTextView.setAnimation(set);
            itemTextView.startAnimation(set);
        }
    }
}
