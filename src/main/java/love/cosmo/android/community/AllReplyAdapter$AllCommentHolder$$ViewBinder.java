/*
 * Binds each view field of an AllReplyAdapter row holder to its view in the reply row layout, and
 * clears them on unbind. Each required id is looked up in source and cast to the field's type. The
 * line field is a plain View, so it is assigned without a cast. unbind resets all eleven fields to
 * null, releasing the row views.
 */
package love.cosmo.android.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class AllReplyAdapter$AllCommentHolder$$ViewBinder<T extends AllReplyAdapter.AllCommentHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The field names in the description strings identify which binding failed when a required view
   * is missing or has the wrong type.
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
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.iv2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.iv2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.tv_reply_name, "field 'tvReplyName'");
    target.tvReplyName = finder.castView(view, R.id.tv_reply_name, "field 'tvReplyName'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // No castView call is needed here, because the target field is declared as View.
    target.line = view;
  }

  /**
   * Must clear every field that bind assigns, including rlRoot and line, which the comment row
   * binder does not have.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvContent = null;
    target.tvNickname = null;
    target.tvCommentDate = null;
    target.tvCommentNum = null;
    target.tvLikedNum = null;
    target.iv1 = null;
    target.iv2 = null;
    target.tvReplyName = null;
    target.rlRoot = null;
    target.line = null;
  }
}
