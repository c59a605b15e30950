/*
 * Binds the views of one row of TopCommentAdapter into the fields of its CommentHolder, and
 * releases them again. bind finds each id under source through the Finder and casts it to the
 * field's type. unbind sets the same nine fields back to null, so the holder no longer keeps the
 * row's views.
 */
package love.cosmo.android.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class TopCommentAdapter$CommentHolder$$ViewBinder<T extends TopCommentAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view that is searched; the order of the lookups carries no meaning.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without one of these ids fails here, with the field's description in the message.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.iv_v, "field 'ivV'");
    target.ivV = finder.castView(view, R.id.iv_v, "field 'ivV'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_comment_date, "field 'tvCommentDate'");
    target.tvCommentDate = finder.castView(view, R.id.tv_comment_date, "field 'tvCommentDate'");
    view = finder.findRequiredView(source, R.id.iv_like, "field 'ivLike'");
    target.ivLike = finder.castView(view, R.id.iv_like, "field 'ivLike'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'ivVip'");
    target.ivVip = finder.castView(view, R.id.iv_vip, "field 'ivVip'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
  }

  /**
   * Call this once the row is done with; any later use of the fields meets null.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.ivV = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvCommentDate = null;
    target.ivLike = null;
    target.ivVip = null;
    target.tvLevel = null;
    target.line = null;
  }
}
