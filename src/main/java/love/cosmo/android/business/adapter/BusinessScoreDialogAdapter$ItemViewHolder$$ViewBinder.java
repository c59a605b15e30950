/*
 * Fills the comment row holder's six fields from the row layout by id and sets them all back to
 * null on unbind. Each lookup is required, so a layout lacking any of these ids fails at bind time
 * with the field named in the message. Every view except the root is cast to the field's declared
 * type.
 */
package love.cosmo.android.business.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class BusinessScoreDialogAdapter$ItemViewHolder$$ViewBinder<T extends BusinessScoreDialogAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.business_comment_root_layout, "field 'mRootView'");
    // The root field is a plain View, so it is stored uncast; the adapter hangs the row's click
    // handler on it.
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.business_comment_avatar_drawee, "field 'mAvatarDrawee'");
    target.mAvatarDrawee = finder.castView(view, R.id.business_comment_avatar_drawee, "field 'mAvatarDrawee'");
    view = finder.findRequiredView(source, R.id.business_comment_v_image, "field 'mVImage'");
    target.mVImage = finder.castView(view, R.id.business_comment_v_image, "field 'mVImage'");
    view = finder.findRequiredView(source, R.id.business_comment_nick_text, "field 'mNickText'");
    target.mNickText = finder.castView(view, R.id.business_comment_nick_text, "field 'mNickText'");
    view = finder.findRequiredView(source, R.id.business_comment_user_type_text, "field 'mUserTyepText'");
    target.mUserTyepText = finder.castView(view, R.id.business_comment_user_type_text, "field 'mUserTyepText'");
    view = finder.findRequiredView(source, R.id.business_comment_comment_text, "field 'mCommentText'");
    target.mCommentText = finder.castView(view, R.id.business_comment_comment_text, "field 'mCommentText'");
  }

  /**
   * Dropping the references lets the row views be collected once the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mAvatarDrawee = null;
    target.mVImage = null;
    target.mNickText = null;
    target.mUserTyepText = null;
    target.mCommentText = null;
  }
}
