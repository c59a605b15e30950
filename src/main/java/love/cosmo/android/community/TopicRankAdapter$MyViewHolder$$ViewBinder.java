/*
 * Binds the four views of one topic rank row (root layout, round cover image, title and heat
 * count) into a MyViewHolder, and nulls them on unbind.
 */
package love.cosmo.android.community;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class TopicRankAdapter$MyViewHolder$$ViewBinder<T extends TopicRankAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the row's item view, so the row layout must
   * contain all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_root_view, "field 'lin_root_view'");
    target.lin_root_view = finder.castView(view, R.id.lin_root_view, "field 'lin_root_view'");
    view = finder.findRequiredView(source, R.id.image_icon, "field 'image_icon'");
    target.image_icon = finder.castView(view, R.id.image_icon, "field 'image_icon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_rd_num, "field 'tv_rd_num'");
    target.tv_rd_num = finder.castView(view, R.id.tv_rd_num, "field 'tv_rd_num'");
  }

  @Override public void unbind(T target) {
    target.lin_root_view = null;
    target.image_icon = null;
    target.tv_title = null;
    target.tv_rd_num = null;
  }
}
