/*
 * Keeps a MyViewHolder's cover, title and description fields in step with its row view: bind runs
 * when the holder calls ButterKnife.bind, and unbind drops the references again.
 */
package love.cosmo.android.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * Binds the three pack-row views of item_info_compilation by id.
 */
public class InfoCompilationAdapter$MyViewHolder$$ViewBinder<T extends InfoCompilationAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the row layout, and castView throws if the
   * view is not of the field's type, so dropping or retyping one of these views fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_compilation_item_cover, "field 'mCoverImage'");
    target.mCoverImage = finder.castView(view, R.id.info_compilation_item_cover, "field 'mCoverImage'");
    view = finder.findRequiredView(source, R.id.info_compilation_item_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.info_compilation_item_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.info_compilation_item_description, "field 'mDescriptionText'");
    target.mDescriptionText = finder.castView(view, R.id.info_compilation_item_description, "field 'mDescriptionText'");
  }

  /**
   * Sets each field back to null so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.mCoverImage = null;
    target.mTitleText = null;
    target.mDescriptionText = null;
  }
}
