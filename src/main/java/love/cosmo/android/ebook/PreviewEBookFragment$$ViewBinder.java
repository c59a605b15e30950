/*
 * Binds the preview fragment's RecyclerView and SwipeRefreshLayout fields to views inside the
 * inflated layout passed as source, and nulls both fields on unbind. A missing or wrongly typed
 * view makes bind fail with the quoted field name.
 */
package love.cosmo.android.ebook;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class PreviewEBookFragment$$ViewBinder<T extends love.cosmo.android.ebook.PreviewEBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_ebook_preview, "field 'rvEBookPreview'");
    target.rvEBookPreview = finder.castView(view, R.id.rv_ebook_preview, "field 'rvEBookPreview'");
    view = finder.findRequiredView(source, R.id.srl_preview, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.srl_preview, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.rvEBookPreview = null;
    target.mSwipeRefreshLayout = null;
  }
}
