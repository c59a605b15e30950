/*
 * Binds the cover image, view count and photo count views of a topic row to
 * ShowListTopicAdapter.MyViewHolder; findRequiredView throws if any id is missing.
 */
package love.cosmo.android.show.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class ShowListTopicAdapter$MyViewHolder$$ViewBinder<T extends ShowListTopicAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_show_drawee, "field 'mDrawee'");
    target.mDrawee = finder.castView(view, R.id.item_show_drawee, "field 'mDrawee'");
    view = finder.findRequiredView(source, R.id.item_show_views_num_text, "field 'mViewsText'");
    target.mViewsText = finder.castView(view, R.id.item_show_views_num_text, "field 'mViewsText'");
    view = finder.findRequiredView(source, R.id.item_show_contains_num_text, "field 'mContainsText'");
    target.mContainsText = finder.castView(view, R.id.item_show_contains_num_text, "field 'mContainsText'");
  }

  /**
   * Nulls all three fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mDrawee = null;
    target.mViewsText = null;
    target.mContainsText = null;
  }
}
