/*
 * Connects the twelve view fields of InfoVideoActivity to views in its layout, and clears them
 * again. bind finds each id in source through the ButterKnife Finder and stores the view on
 * target, casting it wherever the field has a narrower type than View. unbind nulls the same
 * twelve fields.
 */
package love.cosmo.android.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class InfoVideoActivity$$ViewBinder<T extends InfoVideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Any id missing from the inflated layout makes findRequiredView throw with the quoted field
   * name in the message. Fields listed after the failing one stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mAvatarDrawee is cast to SimpleDraweeView, the Fresco image view. The layout must use that
    // widget for this id, or castView throws.
    view = finder.findRequiredView(source, R.id.info_video_avatar_drawee, "field 'mAvatarDrawee'");
    target.mAvatarDrawee = finder.castView(view, R.id.info_video_avatar_drawee, "field 'mAvatarDrawee'");
    view = finder.findRequiredView(source, R.id.info_video_header_collect_image, "field 'mCollectImage'");
    target.mCollectImage = finder.castView(view, R.id.info_video_header_collect_image, "field 'mCollectImage'");
    view = finder.findRequiredView(source, R.id.info_video_comment_num_text, "field 'mCommentNumText'");
    target.mCommentNumText = finder.castView(view, R.id.info_video_comment_num_text, "field 'mCommentNumText'");
    // mShareView, mLeftView and mCommentView are declared as plain View. The found view is
    // therefore stored without castView, and any widget type with that id is accepted.
    view = finder.findRequiredView(source, R.id.info_video_header_share_image, "field 'mShareView'");
    target.mShareView = view;
    view = finder.findRequiredView(source, R.id.info_video_content_text, "field 'mContentText'");
    target.mContentText = finder.castView(view, R.id.info_video_content_text, "field 'mContentText'");
    view = finder.findRequiredView(source, R.id.info_video_header_left_image, "field 'mLeftView'");
    target.mLeftView = view;
    view = finder.findRequiredView(source, R.id.info_video_comment_image, "field 'mCommentView'");
    target.mCommentView = view;
    view = finder.findRequiredView(source, R.id.info_video_title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.info_video_title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.info_video_nick_text, "field 'mNickText'");
    target.mNickText = finder.castView(view, R.id.info_video_nick_text, "field 'mNickText'");
    view = finder.findRequiredView(source, R.id.info_video_v_image, "field 'mVImage'");
    target.mVImage = finder.castView(view, R.id.info_video_v_image, "field 'mVImage'");
    view = finder.findRequiredView(source, R.id.video_back, "field 'mVideoBack'");
    target.mVideoBack = finder.castView(view, R.id.video_back, "field 'mVideoBack'");
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
  }

  /**
   * Nulls all twelve references so that the target no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.mAvatarDrawee = null;
    target.mCollectImage = null;
    target.mCommentNumText = null;
    target.mShareView = null;
    target.mContentText = null;
    target.mLeftView = null;
    target.mCommentView = null;
    target.mTitleText = null;
    target.mNickText = null;
    target.mVImage = null;
    target.mVideoBack = null;
    target.mLayout = null;
  }
}
