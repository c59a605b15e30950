/*
 * Shows one poster's detail screen: a RecyclerView of its content plus a footer and toolbar for
 * opening its link, chatting with the author, phoning the service line, collecting, commenting and
 * sharing. onCreate binds views and reads the poster uuid and a jumpType code from the intent;
 * only when a uuid is present does loadPoster fetch the detail, and only a status 0 response
 * creates the adapter and calls setupViews, which attaches the listeners. favorNum starts from the
 * poster's praise count, follows the adapter's praise callback, and is handed back to the caller
 * by setResultIntent when the screen is left by back press or the left view.
 */
package love.cosmo.android.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import love.cosmo.android.R;
import love.cosmo.android.callback.ResponseCallback;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.data.PosterApi;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.info.adapter.InfoArticleRecyclerAdapter;
import love.cosmo.android.info.infobanner.InfoBannerJumpToCompilationActivity;
import love.cosmo.android.info.marry.MarryStrategyFragment;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.thirdpart.openim.ImManager;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 海报详情
 */

public class InfoArticleActivity extends BaseActivity {

    @Bind(R.id.info_article_recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.info_article_left_image)
    View mLeftView;

    @Bind(R.id.info_article_collect_image)
    ImageView mCollectImage;

    @Bind(R.id.info_article_share_image)
    View mShareView;

    @Bind(R.id.info_article_comment_image)
    View mCommentView;

    @Bind(R.id.info_article_comment_num_text)
    TextView mCommentNumText;

    @Bind(R.id.pay_text)
    TextView payText;

    @Bind(R.id.layout)
    RelativeLayout mLayout;


    private InfoArticleRecyclerAdapter adapter;
    private PosterApi posterPresenter;

    public View payFooterLayout;
    public View payFooterButton;
    public ImageView payFooterIcon;

    public View chatButton;
    public View phoneButton;


    /**
     * Praise count returned to the caller: 0 until the poster loads, then the poster's praise
     * number, then whatever the adapter last reports.
     */
    public long favorNum;
    private String posterUuid;
    private Poster poster;
    /**
     * Set from the loaded poster, then flipped only when a toggle request returns status 0.
     */
    private boolean collected;
    /**
     * Selects the result intent built by setResultIntent; stays 0 when the intent has no
     * "infoMessage" extra, and 0 matches none of the four codes, so no result is set.
     */
    private int jumpType;
    /**
     * Read from the CosmoApp singleton when the activity object is constructed, before onCreate
     * runs.
     */
    public String phoneNumber = CosmoApp.getInstance().getServicePhone();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_article);
        ButterKnife.bind(this);
        payFooterLayout = findViewById(R.id.pay_footer_layout);
        payFooterButton = findViewById(R.id.pay_footer_button);
        payFooterIcon = (ImageView) findViewById(R.id.pay_footer_icon);
        chatButton = findViewById(R.id.chat_button);
        phoneButton = findViewById(R.id.phone_button);

        posterPresenter = new PosterApi(context);
        favorNum = 0L;
        if (getIntent().hasExtra("key_intent_poster_uuid")) {
            posterUuid = getIntent().getStringExtra("key_intent_poster_uuid");
        }
        if (getIntent().hasExtra("infoMessage")) {
            jumpType = getIntent().getIntExtra("infoMessage", 1001);
        }

        // Without a uuid nothing is fetched, so adapter stays null and setupViews never attaches
        // the click listeners.
        if (posterUuid != null) {
            loadPoster();
        }
    }

    /**
     * Needs poster and adapter to be set, which is why only the success branch of loadPoster calls
     * it.
     */
    private void setupViews() {

        if (poster.getLink() != null) {
            // Link types 3 and 4 reveal the pay footer; other types leave its visibility as the
            // layout defines it, since nothing here hides it.
            if (poster.getLink().getLinkType() == 3
                    || poster.getLink().getLinkType() == 4) {
                payFooterLayout.setVisibility(View.VISIBLE);
            }

            payText.setText(poster.getLink().getLinkText());
            // Link text containing 购买 gets the buy icon, any other text the sun icon.
            if (poster.getLink().getLinkText().contains("购买")) {
                payFooterIcon.setImageResource(R.drawable.icon_buy_article);
            } else {
                payFooterIcon.setImageResource(R.drawable.icon_sun);
            }
        }
        payFooterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openLink(context, poster.getLink());
            }
        });

        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logged-in users get a chat intent for the poster author's uuid, skipped silently
                // if ImManager returns null; others are sent to login.
                if (Navigator.isLoggedIn()) {
                    Intent intent = ImManager.getInstance().getChatIntent(poster.getAuthor().getUuid());
                    if (intent != null) {
                        startActivity(intent);
                    }
                } else {
                    Navigator.toLogin(context);
                }
            }
        });

        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent phoneIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + phoneNumber));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(phoneIntent);
            }
        });

        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result must be set before finish() so the caller receives favorNum.
                setResultIntent();
                finish();
            }
        });

        adapter.setPraiseListener(new InfoArticleRecyclerAdapter.PraiseCountListener() {
            @Override
            public void onPraiseCountChanged(long favorNum, long position) {
                // Only the count is used and position is ignored; storing it lets setResultIntent
                // report praises made on this screen.
                InfoArticleActivity.this.favorNum = favorNum;
            }
        });

        // 收藏
        mCollectImage.setImageResource(collected ? R.drawable.icon_collect_yellow_2 : R.drawable.icon_collect_yellow);
        mCollectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.doAfterLogin(context, new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        // Clicks are blocked while the request is in flight so a second tap cannot
                        // send a duplicate toggle; the callback re-enables them whatever the
                        // status.
                        mCollectImage.setClickable(false);

                        // Asks for the opposite of the current state: 1 to collect when not
                        // collected, 0 to cancel when collected.
                        posterPresenter.collectPoster(CosmoApp.getInstance().getUser().getUuid(),
                                poster.getUuid(),
                                !collected ? 1 : 0,
                                new ResponseCallback() {
                                    @Override
                                    public void onResponse(int status, JSONObject data, String errorMessage)
                                            throws JSONException {

                                        mCollectImage.setClickable(true);
                                        if (status == 0) {
                                            // Worked case: collected is false, the request sent 1,
                                            // status 0 flips it to true, which shows the
                                            // collect-success message and the _2 icon.
                                            collected = !collected;
                                            if (!collected) {
                                                AppUtils.showSnackbar(context, mLayout, R.string.cancel_collect_successfully);
                                                mCollectImage.setImageResource(R.drawable.icon_collect_yellow);
                                            } else {
                                                AppUtils.showSnackbar(context, mLayout, R.string.collect_successfully);
                                                mCollectImage.setImageResource(R.drawable.icon_collect_yellow_2);
                                            }
                                        } else {
                                            // On failure collected is unchanged, so true means a
                                            // cancel was attempted and picks the cancel-failed
                                            // message.
                                            AppUtils.showSnackbar(context, mLayout, collected
                                                    ? R.string.cancel_collect_failed
                                                    : R.string.collect_failed);
                                        }
                                    }
                                });
                    }
                });
            }
        });

        // 评论
        if (poster.getCommentNumber() == 0) {
            // Zero comments leave the badge empty; otherwise counts above 9 collapse to "9+" (12
            // shows "9+") and 1 to 9 show as is.
            mCommentNumText.setText("");
        } else {
            if (poster.getCommentNumber() > 9) {
                mCommentNumText.setText("9+");
            } else {
                mCommentNumText.setText(String.valueOf(poster.getCommentNumber()));
            }
        }

        mCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the uuid from the launching intent, not poster.getUuid().
                Navigator.toPosterComment(context, posterUuid);
            }
        });

        mShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.share(InfoArticleActivity.this,
                        1,
                        "",
                        poster.getTitle(),
                        poster.getSubTitle(),
                        poster.getCover(),
                        poster.getShareUrl(),
                        new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA platform) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA platform) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                String platFormName = platform.toString();
                                // Only these platform names get an install prompt; errors from any
                                // other platform show nothing.
                                if (platFormName.equals("WEIXIN") || platFormName.equals("WEIXIN_CIRCLE")) {
                                    AppUtils.showSnackbar(context, mLayout, "请安装微信客户端");
                                } else if (platFormName.equals("SINA")) {
                                    AppUtils.showSnackbar(context, mLayout, "请安装新浪微博客户端");
                                } else if (platFormName.equals("QQ")) {
                                    AppUtils.showSnackbar(context, mLayout, "请安装QQ客户端");
                                }
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {
                            }
                        });
                // Runs as soon as the share is started, not from onResult, so the share is counted
                // even when it is cancelled or fails.
                posterPresenter.addShareCount(posterUuid);
            }
        });
    }

    /**
     * Each branch puts favorNum under key_intent_favor_num, with the class in the intent chosen by
     * jumpType; a jumpType outside 1001 to 1004 sets no result, leaving the caller with
     * RESULT_CANCELED.
     */
    private void setResultIntent() {
        if (jumpType == 1001) {
            Intent intent = new Intent(context, InfoFragment.class);
            intent.putExtra("key_intent_favor_num", favorNum);
            setResult(RESULT_OK, intent);
        } else if (jumpType == 1002) {
            Intent intent = new Intent(context, ThemeFragment.class);
            intent.putExtra("key_intent_favor_num", favorNum);
            setResult(RESULT_OK, intent);
        } else if (jumpType == 1003) {
            Intent intent = new Intent(context, InfoBannerJumpToCompilationActivity.class);
            intent.putExtra("key_intent_favor_num", favorNum);
            setResult(RESULT_OK, intent);
        } else if (jumpType == 1004) {
            Intent intent = new Intent(context, MarryStrategyFragment.class);
            intent.putExtra("key_intent_favor_num", favorNum);
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed(), which finishes the activity.
        setResultIntent();
        super.onBackPressed();
    }

    private void loadPoster() {
        posterPresenter.getPosterDetail(posterUuid, new ResponseCallback() {
            @Override
            public void onResponse(int status, JSONObject data, String errMessage)
                    throws JSONException {

                // Status 0 is success, and the poster comes from the nested "data" object; any
                // other status leaves the screen without an adapter or listeners.
                if (status == 0) {
                    if (data.has("data")) {
                        poster = new Poster(data.getJSONObject("data"));
                    }

                    // Seeds the values that the praise listener and the collect toggle later
                    // change.
                    favorNum = poster.getPraiseNumber();
                    collected = poster.isCollect();

                    adapter = new InfoArticleRecyclerAdapter(InfoArticleActivity.this.context,
                            poster, payFooterLayout);
                    mRecyclerView.setAdapter(adapter);
                    mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(InfoArticleActivity.this.context));
                    setupViews();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so share flows that return to this activity
        // can report to their listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields through InfoArticleActivity$$ViewBinder.unbind after the activity
        // is torn down.
        ButterKnife.unbind(this);
    }
}
