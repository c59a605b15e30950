/*
 * Binds the activity's annotated view fields for ButterKnife. bind looks up each layout id in the
 * source, casts it to the field's declared type and stores it on the target, and unbind clears the
 * same fourteen fields. The quoted description passed with each lookup names the field in the
 * error reported when that lookup or cast fails.
 */
package love.cosmo.android.info;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable is reused for every lookup. Each required lookup throws when its id is
    // absent from the source, so a layout missing any of these ids stops binding at that field.
    View view;
    view = finder.findRequiredView(source, R.id.info_video_avatar_drawee, "field 'mAvatarDrawee'");
    target.mAvatarDrawee = finder.castView(view, R.id.info_video_avatar_drawee, "field 'mAvatarDrawee'");
    view = finder.findRequiredView(source, R.id.info_video_header_collect_image, "field 'mCollectImage'");
    target.mCollectImage = finder.castView(view, R.id.info_video_header_collect_image, "field 'mCollectImage'");
    view = finder.findRequiredView(source, R.id.info_video_comment_num_text, "field 'mCommentNumText'");
    target.mCommentNumText = finder.castView(view, R.id.info_video_comment_num_text, "field 'mCommentNumText'");
    // Fields declared as plain View take the found view directly with no cast step, since any view
    // already fits that type.
    view = finder.findRequiredView(source, R.id.info_video_header_share_image, "field 'mShareView'");
    target.mShareView = view;
    view = finder.findRequiredView(source, R.id.detail_player, "field 'detailPlayer'");
    target.detailPlayer = finder.castView(view, R.id.detail_player, "field 'detailPlayer'");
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
    view = finder.findRequiredView(source, R.id.player_back, "field 'mPlayerBack'");
    target.mPlayerBack = finder.castView(view, R.id.player_back, "field 'mPlayerBack'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each reference lets the views be collected once the target is torn down; the fields
    // then stay null until bind runs again.
    target.mAvatarDrawee = null;
    target.mCollectImage = null;
    target.mCommentNumText = null;
    target.mShareView = null;
    target.detailPlayer = null;
    target.mContentText = null;
    target.mLeftView = null;
    target.mCommentView = null;
    target.mTitleText = null;
    target.mNickText = null;
    target.mVImage = null;
    target.mVideoBack = null;
    target.mLayout = null;
    target.mPlayerBack = null;
  }
}
