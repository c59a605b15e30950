/*
 * Renders the author page of a poster gallery. It shows the author's avatar, identity mark and
 * nickname, a background taken from the poster's content, credit lines for camera, model and
 * sculpt, and two decorative line images chosen by the poster's theme. onCreateView binds the
 * views, decodes the poster from the string argument "key_intent_poster" with
 * CommonUtils.getObjFromString, then runs initView once; nothing updates the views afterwards. A
 * missing argument string leaves mPoster null and all views at their layout defaults.
 */
package love.cosmo.android.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;
import love.cosmo.android.home.adapter.InfoArticleRecyclerAdapter;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.entity.User;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;

/**
 * 资讯活动作者详情
 */

public class InfoGalleryAuthorFragment extends BaseFragment {
  SimpleDraweeView mBackgroudDrawee;        // 背景图
  SimpleDraweeView mAvatarDrawee;           // 头像
  ImageView mVImage;                        // V标识
  TextView mAuthorNameText;                 // 作者名
  TextView mCameramanText;                  // 摄影师
  TextView mModelText;                      // 模特
  TextView mSculptText;                     // 造型
  ImageView mLine1Image;                    // 线条1
  ImageView mLine2Image;                    // 线条2

  private Poster mPoster;                             // 活动数据

  /**
   * Both arrays have 11 entries in the same theme order, so one theme id picks a matching pair of
   * images through InfoArticleRecyclerAdapter.themeImage.
   */
  private static final int[] mHeaderTopImageArr = {
      R.drawable.img_article_1_1,
      R.drawable.img_article_2_1,
      R.drawable.img_article_3_1,
      R.drawable.img_article_4_1,
      R.drawable.img_article_5_1,
      R.drawable.img_article_6_1,
      R.drawable.img_article_7_1,
      R.drawable.img_article_8_1,
      R.drawable.img_article_9_1,
      R.drawable.img_article_10_1,
      R.drawable.img_article_11_1
  };                 // 顶部图片数组

  private static final int[] mTopImageArr = {
      R.drawable.img_article_1_2,
      R.drawable.img_article_2_2,
      R.drawable.img_article_3_2,
      R.drawable.img_article_4_2,
      R.drawable.img_article_5_2,
      R.drawable.img_article_6_2,
      R.drawable.img_article_7_2,
      R.drawable.img_article_8_2,
      R.drawable.img_article_9_2,
      R.drawable.img_article_10_2,
      R.drawable.img_article_11_2,
  };                  // 底部图片数组

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_info_gallery_author, container, false);

    // Binds before initView, which reads the fields.
    ButterKnife.bind(this, rootView);

    Bundle bundle = getArguments();

    // The poster is stored in the arguments bundle as a string.
    String posterStr = bundle.getString("key_intent_poster");
    if (posterStr != null) {
      mPoster = (Poster) CommonUtils.getObjFromString(posterStr, Poster.class);
    }

    initView();

    return rootView;
  }

  private void initView() {
    if (mPoster != null) {
      User author = mPoster.getAuthor();

      // With no author, the avatar, identity mark and name are left as the layout defines them.
      if (author != null) {
        CommonUtils.setWebDraweeImage(mAvatarDrawee, author.getAvatar());
        CommonUtils.setUserVImage(author.getIdentity(), mVImage);
        mAuthorNameText.setText(author.getNickName());
      }

      // Uses the image of the last content section. With no section the background stays empty.
      if (!mPoster.getContent().isEmpty()) {
        CommonUtils.setWebDraweeImage(mBackgroudDrawee,
            mPoster.getContent().get(mPoster.getContent().size() - 1).getImage());
      }

      // Each credit line is hidden when its value is empty. For example, a poster with only a
      // camera credit shows one line.
      setText(R.string.cameraman_, mPoster.getCamera(), mCameramanText);
      setText(R.string.model_, mPoster.getModel(), mModelText);
      setText(R.string.sculpt_, mPoster.getSculpt(), mSculptText);

      // 设置图片
      mLine1Image.setImageResource(InfoArticleRecyclerAdapter.themeImage(mHeaderTopImageArr, mPoster.getThemeId()));
      // Same index as the line above. themeId is 1-based: 1 gives index 0, and 12 wraps back to 0
      // with 11 entries. A themeId of 0 (none) wraps to the last entry.
      mLine2Image.setImageResource(InfoArticleRecyclerAdapter.themeImage(mTopImageArr, mPoster.getThemeId()));

      mAvatarDrawee.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // author is captured inside initView, so the listener opens the profile of the author
          // found when the view was built.
          AppUtils.jumpToUserHomePageActivity(mContext, author);
        }
      });
    }
  }

  /**
   * Formats the string resource with text as its argument. Example: a non-empty model value fills
   * R.string.model_ and the view becomes visible, while null or "" sets GONE so the line takes no
   * space.
   */
  private void setText(int id, String text, TextView errorText) {
    if (TextUtils.isEmpty(text)) {
      errorText.setVisibility(View.GONE);
    } else {
      errorText.setVisibility(View.VISIBLE);
      errorText.setText(getString(id, text));
    }

  }
}
