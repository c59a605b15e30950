/*
 * Wires each view field of an AllCommentAdapter row holder to its view in the row layout, and
 * clears those fields again. bind looks each id up in source with findRequiredView, then casts it
 * to the field's declared type with castView. unbind sets every field back to null, so the holder
 * no longer refers to the row views.
 */
package love.cosmo.android.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class AllCommentAdapter$AllCommentHolder$$ViewBinder<T extends AllCommentAdapter.AllCommentHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id names the target field, so a lookup or cast that
   * fails reports which field could not be bound instead of leaving it null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_comment_date, "field 'tvCommentDate'");
    target.tvCommentDate = finder.castView(view, R.id.tv_comment_date, "field 'tvCommentDate'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
    view = finder.findRequiredView(source, R.id.tv_liked_num, "field 'tvLikedNum'");
    target.tvLikedNum = finder.castView(view, R.id.tv_liked_num, "field 'tvLikedNum'");
    view = finder.findRequiredView(source, R.id.tv_total_replys, "field 'tvTotalReplys'");
    target.tvTotalReplys = finder.castView(view, R.id.tv_total_replys, "field 'tvTotalReplys'");
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.iv2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.iv2, "field 'iv2'");
  }

  /**
   * Nulls the same nine fields that bind fills; any field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvContent = null;
    target.tvNickname = null;
    target.tvCommentDate = null;
    target.tvCommentNum = null;
    target.tvLikedNum = null;
    target.tvTotalReplys = null;
    target.iv1 = null;
    target.iv2 = null;
  }
}
