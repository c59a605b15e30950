/*
 * Shows one poster as a paged gallery, with back, collect, share and comment controls. onCreate
 * reads the poster uuid from the intent, requests the poster detail and wires the buttons. When
 * the detail arrives, getWebData stores mPoster, sets the collect state and icon and the comment
 * count, and builds the pager and dot indicator from the fragment list that AppUtils derives from
 * the poster. The collect and share buttons do nothing until mPoster is set, while the comment
 * button needs only the uuid. onActivityResult forwards results to UMShareAPI so the share flow
 * receives its outcome.
 */
package love.cosmo.android.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.home.adapter.InfoGalleryPagerAdapter;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseFragmentActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebHome;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯风格活动
 */
public class InfoGalleryActivity extends BaseFragmentActivity {
  /**
   * These fields are bound by InfoGalleryActivity$$ViewBinder during ButterKnife.bind in onCreate,
   * and are null until then.
   */
  View headerView;
  View mLeftView;
  ImageView mCollectImage;
  View mShareView;
  View mCommentView;
  TextView mCommentNumText;

  ViewPager mViewPager;
  CircleIndicator mIndicator;
  RelativeLayout mLayout;

  private WebHome mWebHome;           // webHome类

  private Poster mPoster;             // 资讯海报数据类
  private String mPosterUuid;         // 资讯海报uuid

  private InfoGalleryPagerAdapter mPagerAdapter;
  private List<InfoGalleryFragment> mFragmentList;

  /**
   * Starts false, is replaced by the server value when the detail loads, and flips only after a
   * successful collect request. It also decides which request value (0 or 1) and which failure
   * message are used.
   */
  private boolean mIsCollect;         // 是否收藏

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_info_gallery);

    // Must come after setContentView, because binding looks up the ids in the layout just set.
    // Must come before getWebData and initView, which use the bound fields.
    ButterKnife.bind(this);

    // 初始化数据
    mWebHome = new WebHome(mContext);

    // Without this extra, mPosterUuid stays null and is passed as null to the detail request, the
    // share call and the comment screen.
    if (getIntent().hasExtra("key_intent_poster_uuid")) {
      mPosterUuid = getIntent().getStringExtra("key_intent_poster_uuid");
    }

    mIsCollect = false;

    // The request result arrives through a callback. The collect icon drawn in initView reflects
    // mIsCollect at that moment; loading the poster later updates mIsCollect and redraws the icon.
    getWebData();
    initView();
  }

  private void initView() {
    mLeftView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    mCollectImage.setImageResource(mIsCollect ? R.drawable.icon_collect_2 : R.drawable.icon_collect);
    mCollectImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Checks login first. The request is sent from the login callback, and only once the
        // poster detail has loaded.
        AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
          @Override
          public void loginCallBack() {
            if (mPoster == null) {
              return;
            }
            // Disables the button while the request is pending, so repeated taps cannot send
            // overlapping toggles. It is re-enabled when any result arrives, success or failure.
            mCollectImage.setClickable(false);

            // Sends the requested new state: 1 to collect when not yet collected, 0 to remove.
            // Example: with mIsCollect false, 1 is sent; on resultCode 0, mIsCollect becomes true
            // and the icon becomes icon_collect_2.
            mWebHome.updatePosterCollectState(
                CosmoApp.getInstance().getCurrentUser().getUuid(), mPoster.getUuid(), mIsCollect ? 0 : 1,
                new WebResultCallBack() {
                  @Override
                  public void resultGot(int resultCode, JSONObject jsonObject, String msg) throws JSONException {
                    mCollectImage.setClickable(true);

                    if (resultCode == 0) {
                      mIsCollect = !mIsCollect;

                      if (!mIsCollect) {
                        CommonUtils.cosmoToast(mContext, mLayout, R.string.cancel_collect_successfully);
                        mCollectImage.setImageResource(R.drawable.icon_collect);
                      } else {
                        CommonUtils.cosmoToast(mContext, mLayout, R.string.collect_successfully);
                        mCollectImage.setImageResource(R.drawable.icon_collect_2);
                      }
                    } else {
                      // On failure mIsCollect is unchanged. So true here means removing the
                      // collect failed, and false means collecting failed.
                      CommonUtils.cosmoToast(mContext, mLayout, mIsCollect ? R.string.cancel_collect_failed : R.string.collect_failed);
                    }
                  }
                }
            );
          }
        });
      }
    });

    mShareView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (mPoster == null) {
              return;
            }
            // Opens the share dialog with the poster's title, subtitle, cover and share url.
            CommonUtils.showUMShareDialog(InfoGalleryActivity.this, 1, "",
                mPoster.getTitle(), mPoster.getSubTitle(), mPoster.getCover(),
                mPoster.getShareUrl(), new UMShareListener() {
                  @Override
                  public void onStart(SHARE_MEDIA share_media) {

                  }

                  @Override
                  public void onResult(SHARE_MEDIA share_media) {

                  }

                  @Override
                  public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    // Compares the platform by its enum name. WEIXIN and WEIXIN_CIRCLE share one
                    // message, SINA and QQ each have their own, and any other platform shows
                    // nothing.
                    String mediaStr = share_media.toString();
                    if (mediaStr.equals("WEIXIN") || mediaStr.equals("WEIXIN_CIRCLE")) {
                      CommonUtils.cosmoToast(mContext, mLayout, "\u8bf7\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
                    } else if (mediaStr.equals("SINA")) {
                      CommonUtils.cosmoToast(mContext, mLayout, "\u8bf7\u5b89\u88c5\u65b0\u6d6a\u5fae\u535a\u5ba2\u6237\u7aef");
                    } else if (mediaStr.equals("QQ")) {
                      CommonUtils.cosmoToast(mContext, mLayout, "\u8bf7\u5b89\u88c5QQ\u5ba2\u6237\u7aef");
                    }
                  }

                  @Override
                  public void onCancel(SHARE_MEDIA share_media) {

                  }
                });

            // Called right after the dialog opens, without waiting for the listener, so it runs
            // even when the share is cancelled or fails.
            mWebHome.sharePoster(mPosterUuid);
          }
        }
    );

    mCommentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Uses only the uuid, so this works before the detail has loaded.
        AppUtils.jumpToInfoCommentActivity(mContext, mPosterUuid);
      }
    });
  }

  private void getWebData() {
    // A nonzero result code is ignored, which leaves the pager without an adapter.
    mWebHome.getPosterDetail(mPosterUuid, new WebResultCallBack() {
      @Override
      public void resultGot(int resultCode, JSONObject jsonObject, String msg) throws JSONException {
        if (resultCode == 0) {
          // Without a data object, mPoster keeps its previous value (null on the first load) and
          // the page list is empty.
          if (jsonObject.has("data")) {
            mPoster = new Poster(jsonObject.getJSONObject("data"));
            mIsCollect = mPoster.isCollect();
            mCollectImage.setImageResource(mIsCollect ? R.drawable.icon_collect_2 : R.drawable.icon_collect);
          }

          if (mPoster != null) {
            mFragmentList = AppUtils.getInfoGalleryFragmentList(mPoster);
            // A count of zero leaves the text blank instead of showing 0.
            mCommentNumText.setText(mPoster.getCommentNumber() == 0 ? "" : String.valueOf(mPoster.getCommentNumber()));
          } else {
            mFragmentList = new ArrayList<>();
          }

          // The adapter also receives mPoster, which can be null when the data field was missing.
          mPagerAdapter = new InfoGalleryPagerAdapter(getSupportFragmentManager(), mPoster, mFragmentList);

          mViewPager.setAdapter(mPagerAdapter);
          // Attached after the adapter is set, so the indicator sees the pager's pages.
          mIndicator.setViewPager(mViewPager);
        }
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passes activity results on to the share SDK, so it receives the result of the activity
    // launched from the share dialog.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }
}
