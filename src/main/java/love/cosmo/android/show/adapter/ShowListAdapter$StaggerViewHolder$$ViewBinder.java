/*
 * Binds the three views of a stagger tile to ShowListAdapter.StaggerViewHolder. The image and
 * content text are cast to their field types, the shadow is stored as a plain View, and unbind
 * nulls all three.
 */
package love.cosmo.android.show.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class ShowListAdapter$StaggerViewHolder$$ViewBinder<T extends ShowListAdapter.StaggerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_show_list_image, "field 'mDraweeView'");
    target.mDraweeView = finder.castView(view, R.id.item_show_list_image, "field 'mDraweeView'");
    view = finder.findRequiredView(source, R.id.item_show_list_shadow_image, "field 'mShadowView'");
    target.mShadowView = view;
    view = finder.findRequiredView(source, R.id.item_show_content_text, "field 'mContentText'");
    target.mContentText = finder.castView(view, R.id.item_show_content_text, "field 'mContentText'");
  }

  @Override public void unbind(T target) {
    target.mDraweeView = null;
    target.mShadowView = null;
    target.mContentText = null;
  }
}
