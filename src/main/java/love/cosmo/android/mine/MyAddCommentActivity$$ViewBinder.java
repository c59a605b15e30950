/*
 * Connects the five views that MyAddCommentActivity uses to the ids in its layout. bind looks up
 * each id with findRequiredView, which fails with the quoted field name when the id is absent.
 * castView checks the widget type before assigning, and the favorite-name layout is kept as a
 * plain View. unbind clears the same five fields. bind has to run before the activity reads any of
 * these fields.
 */
package love.cosmo.android.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class MyAddCommentActivity$$ViewBinder<T extends love.cosmo.android.mine.MyAddCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_comment_favorite_name_layout, "field 'mFavoriteNameView'");
    target.mFavoriteNameView = view;
    view = finder.findRequiredView(source, R.id.my_comment_favorite_name_text, "field 'mFavoriteNameText'");
    target.mFavoriteNameText = (TextView) finder.castView(view, R.id.my_comment_favorite_name_text, "field 'mFavoriteNameText'");
    view = finder.findRequiredView(source, R.id.my_comment_drawee, "field 'mDrawee'");
    target.mDrawee = (SimpleDraweeView) finder.castView(view, R.id.my_comment_drawee, "field 'mDrawee'");
    view = finder.findRequiredView(source, R.id.my_comment_edit, "field 'mCommentEdit'");
    target.mCommentEdit = (EditText) finder.castView(view, R.id.my_comment_edit, "field 'mCommentEdit'");
    view = finder.findRequiredView(source, R.id.my_comment_count_text, "field 'mCountText'");
    target.mCountText = (TextView) finder.castView(view, R.id.my_comment_count_text, "field 'mCountText'");
  }

  /**
   * Setting every bound field back to null means the activity holds no view references once the
   * views go away.
   */
  @Override public void unbind(T target) {
    target.mFavoriteNameView = null;
    target.mFavoriteNameText = null;
    target.mDrawee = null;
    target.mCommentEdit = null;
    target.mCountText = null;
  }
}
