/*
 * Shows one poster as a swipeable gallery under a header with back, collect, share and comment
 * actions. onCreate binds the views and reads the poster uuid from the intent. loadPoster then
 * fetches the poster and, on success, builds the page fragments, pager adapter and indicator. The
 * collect and share handlers do nothing until that fetch has filled poster, and both loadPoster
 * and the collect handler write the shared collected flag. onActivityResult passes results on to
 * the share library.
 */
package love.cosmo.android.info;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.callback.ResponseCallback;
import love.cosmo.android.data.PosterApi;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.info.adapter.InfoGalleryPagerAdapter;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseActivity3;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.Navigator;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoGalleryActivity extends BaseActivity3 {

    @Bind(R.id.info_gallery_header_layout)
    View headerView;

    @Bind(R.id.info_gallery_left_image)
    View mLeftView;
    @Bind(R.id.info_gallery_collect_image)
    ImageView mCollectImage;
    @Bind(R.id.info_gallery_share_image)
    View mShareView;
    @Bind(R.id.info_gallery_comment_image)
    View mCommentView;
    @Bind(R.id.info_gallery_comment_num_text)
    TextView mCommentNumText;

    @Bind(R.id.info_gallery_view_pager)
    ViewPager mViewPager;
    @Bind(R.id.info_gallery_indicator)
    CircleIndicator mIndicator;

    @Bind(R.id.layout)
    RelativeLayout mLayout;

    /**
     * Whether the current user has collected this poster: false at start, then set from the
     * fetched poster, and flipped only after a successful collect request.
     */
    private boolean collected;
    /**
     * Taken from the intent extra and null when the extra is absent; it is used for the fetch, the
     * share record and the comment screen.
     */
    private String posterUuid;
    /**
     * Stays null until loadPoster gets a zero status with data.
     */
    private Poster poster;

    private PosterApi posterApi;

    private List<InfoGalleryFragment> fragments;
    private InfoGalleryPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info_gallery);
        // Binding must come before loadPoster and bindListeners, because both use the bound view
        // fields.
        ButterKnife.bind(this);

        posterApi = new PosterApi(context);

        if (getIntent().hasExtra("key_intent_poster_uuid")) {
            posterUuid = getIntent().getStringExtra("key_intent_poster_uuid");
        }

        collected = false;

        loadPoster();
        bindListeners();
    }

    private void bindListeners() {
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Shows the icon for collected as it is now, which is false right after onCreate unless
        // the fetch has already answered; loadPoster's callback sets the icon again.
        mCollectImage.setImageResource(collected ? R.drawable.icon_collect_2 : R.drawable.icon_collect);
        mCollectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (poster == null) {
                    return;
                }
                // The request is sent from the login callback, so the current user's uuid is read
                // only at that point.
                Navigator.checkLogin(context, new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        // Disabling the icon until the response arrives keeps a second tap from
                        // sending another request based on the same collected value.
                        mCollectImage.setClickable(false);
                        // The flag is the opposite of the current state: 1 while not collected
                        // asks to collect, and 0 while collected asks to cancel.
                        posterApi.collectPoster(CosmoApp.getInstance().getCurrentUser().getUuid(), poster.getUuid(), collected ? 0 : 1, new ResponseCallback() {
                            @Override
                            public void onResponse(int statusCode, JSONObject response, String message) throws JSONException {
                                mCollectImage.setClickable(true);
                                if (statusCode == 0) {
                                    collected = !collected;
                                    if (!collected) {
                                        AppUtils.showMessage(context, mLayout, R.string.cancel_collect_successfully);
                                        mCollectImage.setImageResource(R.drawable.icon_collect);
                                    } else {
                                        AppUtils.showMessage(context, mLayout, R.string.collect_successfully);
                                        mCollectImage.setImageResource(R.drawable.icon_collect_2);
                                    }
                                } else {
                                    // On failure collected has not been flipped, so it still shows
                                    // which action was tried: true means a cancel failed, false
                                    // means a collect failed.
                                    AppUtils.showMessage(context, mLayout, collected ? R.string.cancel_collect_failed : R.string.collect_failed);
                                }

                            }
                        });
                    }
                });
            }
        });

        mShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (poster == null) {
                    return;
                }
                AppUtils.share(InfoGalleryActivity.this, 1, "", poster.getTitle(), poster.getSubTitle(), poster.getCover(), poster.getShareUrl(), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // The failing media is matched by its enum name, and each listed name
                        // shows a prompt to install that client; any other media shows nothing.
                        String media = share_media.toString();
                        if (media.equals("WEIXIN") || media.equals("WEIXIN_CIRCLE")) {
                            AppUtils.showMessage(context, mLayout, "请安装微信客户端");
                        } else if (media.equals("SINA")) {
                            AppUtils.showMessage(context, mLayout, "请安装新浪微博客户端");
                        } else if (media.equals("QQ")) {
                            AppUtils.showMessage(context, mLayout, "请安装QQ客户端");
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
                // The share is recorded by posterUuid right after the share call, without waiting
                // for the listener's result.
                posterApi.recordShare(posterUuid);
            }
        });

        mCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens comments with posterUuid and, unlike collect and share, does not wait for
                // the poster to load.
                Navigator.startCommentActivity(context, posterUuid);
            }
        });
    }

    private void loadPoster() {
        posterApi.getPoster(posterUuid, new ResponseCallback() {
            @Override
            public void onResponse(int statusCode, JSONObject response, String message) throws JSONException {
                // A non-zero status leaves the pager without an adapter, so no pages appear.
                if (statusCode == 0) {
                    if (response.has("data")) {
                        poster = new Poster(response.getJSONObject("data"));
                        collected = poster.isCollect();
                        mCollectImage.setImageResource(collected ? R.drawable.icon_collect_2 : R.drawable.icon_collect);
                    }
                    // A zero status without data still reaches this point with poster null, which
                    // gives an empty fragment list and an empty pager.
                    if (poster != null) {
                        fragments = Navigator.createGalleryFragments(poster);
                        // A count of zero shows an empty string instead of "0"; a count of 12
                        // shows "12".
                        mCommentNumText.setText(poster.getCommentNumber() == 0 ? "" : String.valueOf(poster.getCommentNumber()));
                    } else {
                        fragments = new ArrayList<>();
                    }
                    pagerAdapter = new InfoGalleryPagerAdapter(getSupportFragmentManager(), poster, fragments);
                    mViewPager.setAdapter(pagerAdapter);
                    // The indicator is attached after the adapter is set, so it reads the pages of
                    // that adapter.
                    mIndicator.setViewPager(mViewPager);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share library can finish shares that returned through another
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
