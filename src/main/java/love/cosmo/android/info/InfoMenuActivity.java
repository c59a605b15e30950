/*
 * Shows a menu screen with three rows of rotating headline titles and a grid of themes, and
 * reports the user's choice back to the caller through setResult before finishing. onCreate binds
 * the views, builds rotationHandler, registers the click listeners and calls loadData. The fetch
 * callback sorts titles by themeId into three lists, seeds each pair of text views and starts a
 * Timer. Every 3 s the timer posts message 1 to the handler, which refills and flips each pair.
 * onDestroy cancels the timer and drops any queued message, so no tick reaches the views after the
 * screen is gone.
 */
package love.cosmo.android.info;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import love.cosmo.android.R;
import love.cosmo.android.callback.ResponseCallback;
import love.cosmo.android.data.PosterApi;
import love.cosmo.android.entity.Theme;
import love.cosmo.android.info.adapter.InfoMagazineRecyclerAdapter;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.util.Navigator;
import love.cosmo.android.util.ViewAnimations;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoMenuActivity extends BaseActivity {

    @Bind(R.id.info_search_layout)
    View mSearchView;
    @Bind(R.id.info_search_xianwen_layout)
    View mXianWenView;
    @Bind(R.id.info_search_xianwen_text)
    TextView mXianWenText;
    @Bind(R.id.info_search_xianwen_text_2)
    TextView mXianWenText2;
    @Bind(R.id.info_search_video_layout)
    View mVideoView;
    @Bind(R.id.info_search_video_text)
    TextView mVideoText;
    @Bind(R.id.info_search_video_text_2)
    TextView mVideoText2;
    @Bind(R.id.info_search_magazine_layout)
    View mMagazineView;
    @Bind(R.id.info_search_magazine_text)
    TextView mMagazineText;
    @Bind(R.id.info_search_magazine_text_2)
    TextView mMagazineText2;
    @Bind(R.id.info_search_magazine_recycler_view)
    RecyclerView mMagazineRecyclerView;
    @Bind(R.id.info_search_close_image)
    View mCloseView;

    /**
     * Supplies the headline titles; it is created in onCreate and used once by loadData.
     */
    private PosterApi dataRepository;
    /**
     * The fetch sorts titles by themeId: 11 goes here, 12 goes into videoTitles, and every other
     * id goes into magazineTitles. The lists are only appended to and never cleared.
     */
    private List<String> xianWenTitles;
    private List<String> videoTitles;
    private List<String> magazineTitles;
    private int xianWenThemeId = 11;

    private int currentIndex;
    private InfoMagazineRecyclerAdapter magazineAdapter;
    private int scrollOffset;
    private int columnCount;
    private Timer rotationTimer;
    private TimerTask rotationTask;
    private Handler rotationHandler;
    /**
     * tickCount counts the handled timer messages, and its parity decides which view of each pair
     * gets the next title. rotationIndex is the current title position and cycles 0, 1, 2.
     */
    private long tickCount;
    private int rotationIndex;
    /**
     * Built from mCloseView in onCreate and restarted on every onResume.
     */
    private AnimatorSet closeAnimator;
    private AnimatorSet searchAnimator;
    private AnimatorSet magazineAnimator;
    private AnimationSet textAnimationSet = new AnimationSet(true);
    private AlphaAnimation fadeAnimation = new AlphaAnimation(0.1f, 1.0f);
    private TranslateAnimation slideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 2,
            TranslateAnimation.RELATIVE_TO_SELF, 0);
    private int selectedThemeIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_search);
        // Binding has to come before any use of the m-prefixed view fields, such as setting the
        // grid's adapter just below.
        ButterKnife.bind(this);
        dataRepository = new PosterApi(context);

        xianWenTitles = new ArrayList<>();
        videoTitles = new ArrayList<>();
        magazineTitles = new ArrayList<>();

        // setup magazine recycler view
        magazineAdapter = new InfoMagazineRecyclerAdapter(context, CosmoApp.getThemes());
        mMagazineRecyclerView.setAdapter(magazineAdapter);
        mMagazineRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        currentIndex = 0;
        closeAnimator = ViewAnimations.createAnimatorSet(mCloseView);
        tickCount = 0;
        rotationIndex = 0;
        // The first view of each pair starts fully transparent, so only its partner's text can be
        // seen until a flip runs.
        mXianWenText.setAlpha(0);
        mVideoText.setAlpha(0);
        mMagazineText.setAlpha(0);

        selectedThemeIndex = -1;
        // A caller can pass a grid position to highlight. Without the extra, the index stays -1
        // and the adapter keeps its default selection.
        if (getIntent().hasExtra("key_intent_int")) {
            selectedThemeIndex = getIntent().getIntExtra("key_intent_int", -1);
            magazineAdapter.setSelectedPosition(selectedThemeIndex);
        }

        // The handler is created without a Looper on the main thread, so it runs there. On even
        // ticks the first view gets title rotationIndex+1 and the second gets rotationIndex, then
        // flipToFirst runs; odd ticks swap the two roles and call flipToSecond. For example, at
        // tick 0 with index 0, the first view shows titles[1] and the second titles[0]; at tick 1
        // with index 1, the second view shows titles[2] and the first titles[1].
        rotationHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        if (tickCount % 2 == 0) {
                            mXianWenText.setText(xianWenTitles.get((rotationIndex + 1) % 3));
                            mXianWenText2.setText(xianWenTitles.get(rotationIndex));
                            ViewAnimations.flipToFirst(mXianWenText, mXianWenText2);
                            mVideoText.setText(videoTitles.get((rotationIndex + 1) % 3));
                            mVideoText2.setText(videoTitles.get(rotationIndex));
                            ViewAnimations.flipToFirst(mVideoText, mVideoText2);
                            mMagazineText.setText(magazineTitles.get((rotationIndex + 1) % 3));
                            mMagazineText2.setText(magazineTitles.get(rotationIndex));
                            ViewAnimations.flipToFirst(mMagazineText, mMagazineText2);
                        } else {
                            mXianWenText2.setText(xianWenTitles.get((rotationIndex + 1) % 3));
                            mXianWenText.setText(xianWenTitles.get(rotationIndex));
                            ViewAnimations.flipToSecond(mXianWenText, mXianWenText2);
                            mVideoText2.setText(videoTitles.get((rotationIndex + 1) % 3));
                            mVideoText.setText(videoTitles.get(rotationIndex));
                            ViewAnimations.flipToSecond(mVideoText, mVideoText2);
                            mMagazineText2.setText(magazineTitles.get((rotationIndex + 1) % 3));
                            mMagazineText.setText(magazineTitles.get(rotationIndex));
                            ViewAnimations.flipToSecond(mMagazineText, mMagazineText2);
                        }
                        tickCount++;
                        // The index is advanced after the texts are set. Index 2 wraps to 0, so
                        // the tick that used positions 0 and 2 is followed by one that uses 0 and
                        // 1.
                        rotationIndex = (rotationIndex + 1) % 3;
                        break;
                }
            }
        };

        setupClickListeners();
        loadData();
    }

    private void setupClickListeners() {
        // Closing sets no result, so the caller receives Android's default cancelled result.
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startSearchActivity(context, 1);
            }
        });

        mXianWenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The xianwen and video rows clear the grid highlight and return a fixed type, 11
                // or 12, as a long. These match the themeId values that loadData sorts by, and no
                // position extra is sent for these rows.
                magazineAdapter.setSelectedPosition(-1);
                Intent intent = new Intent(context, InfoFragment
                        .class);
                intent.putExtra("key_intent_type", 11L);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                magazineAdapter.setSelectedPosition(-1);
                Intent intent = new Intent(context, InfoFragment.class);
                intent.putExtra("key_intent_type", 12L);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        magazineAdapter.setOnItemClickListener(new InfoMagazineRecyclerAdapter.OnMagazineItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A grid pick returns the chosen theme's id and also its position under
                // key_intent_int. This is the same key that onCreate reads to highlight a
                // position.
                selectedThemeIndex = position;
                magazineAdapter.setSelectedPosition(position);
                Intent intent = new Intent(context, InfoFragment.class);
                intent.putExtra("key_intent_type", ((Theme) CosmoApp.getThemes().get(position))
                        .getId());
                intent.putExtra("key_intent_int", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void loadData() {
        dataRepository.fetchMenuTitles(new ResponseCallback() {
            @Override
            public void onResponse(int code, JSONObject response, String message) throws JSONException {
                // Only code 0 is handled. Any other code leaves the lists empty and starts no
                // timer, so onDestroy later finds rotationTimer null.
                if (code == 0) {
                    JSONArray dataArray = response.getJSONArray("dataList");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject data = dataArray.getJSONObject(i);
                        int themeId = data.getInt("themeId");
                        // Newlines are replaced with spaces so each title stays on one line of its
                        // text view.
                        String text = data.getString("title").replace("\n", " ");
                        if (themeId == 11) {
                            xianWenTitles.add(text);
                        } else if (themeId == 12) {
                            videoTitles.add(text);
                        } else {
                            magazineTitles.add(text);
                        }
                    }
                    // Seeding puts position 1 in the first view of each pair and position 0 in the
                    // second, which is what the handler writes on its first, even tick with
                    // rotationIndex 0. Each list needs at least two titles here, and at least
                    // three once the handler indexes modulo 3.
                    mXianWenText.setText(xianWenTitles.get(1));
                    mXianWenText2.setText(xianWenTitles.get(0));
                    mVideoText.setText(videoTitles.get(1));
                    mVideoText2.setText(videoTitles.get(0));
                    mMagazineText.setText(magazineTitles.get(1));
                    mMagazineText2.setText(magazineTitles.get(0));
                    startRotation();
                }
            }
        });
    }

    private void startRotation() {
        rotationTimer = new Timer();
        // The TimerTask runs on the Timer's own thread, so it only posts message 1 and leaves
        // every view change to rotationHandler on the main thread.
        rotationTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                rotationHandler.sendMessage(message);
            }
        };
        // The first tick comes 3000 ms after the data arrives, and later ticks follow every 3000
        // ms until onDestroy cancels the timer.
        rotationTimer.schedule(rotationTask, 3000, 3000);

        textAnimationSet.addAnimation(fadeAnimation);
        textAnimationSet.addAnimation(slideAnimation);
        textAnimationSet.setDuration(1000);
        textAnimationSet.setRepeatMode(Animation.REVERSE);
    }

    private void startTextAnimation(TextView... textViews) {
        for (final TextView textView : textViews) {
            textView.setAnimation(textAnimationSet);
            textView.startAnimation(textAnimationSet);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The close button's animation replays each time the screen comes back to the foreground,
        // not only on first display.
        closeAnimator.start();
    }

    @Override
    protected void onDestroy() {
        // rotationTimer is still null if the fetch never succeeded. Cancelling it stops new ticks,
        // and removing message 1 discards a tick that is already queued, so the handler never
        // writes to views of a destroyed activity.
        if (rotationTimer != null) {
            rotationTimer.cancel();
            rotationTimer = null;
        }
        rotationHandler.removeMessages(1);
        super.onDestroy();
    }
}
