/*
 * Binds the four views of one ranked list row into CircleRankAdapter.MyViewHolder and nulls them
 * again on unbind, using the same find-then-cast steps as the header binder.
 */
package love.cosmo.android.community;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.joooonho.SelectableRoundedImageView;

import love.cosmo.android.R;

public class CircleRankAdapter$MyViewHolder$$ViewBinder<T extends CircleRankAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_root, "field 'rel_root'");
    target.rel_root = finder.castView(view, R.id.rel_root, "field 'rel_root'");
    view = finder.findRequiredView(source, R.id.rel_news, "field 'rel_news'");
    target.rel_news = finder.castView(view, R.id.rel_news, "field 'rel_news'");
    view = finder.findRequiredView(source, R.id.image_icon, "field 'image_icon'");
    target.image_icon = finder.castView(view, R.id.image_icon, "field 'image_icon'");
    // The field mArticleTitle takes the view with id tv_circle_name, and the adapter writes the
    // circle's name into it.
    view = finder.findRequiredView(source, R.id.tv_circle_name, "field 'mArticleTitle'");
    target.mArticleTitle = finder.castView(view, R.id.tv_circle_name, "field 'mArticleTitle'");
  }

  /**
   * Clears each of the four fields bound above, so a field added to bind needs a line here too.
   */
  @Override
  public void unbind(T target) {
    target.rel_root = null;
    target.rel_news = null;
    target.image_icon = null;
    target.mArticleTitle = null;
  }
}
