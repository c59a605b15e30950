/*
 * Binds the two views of SearchTopicActivity. bind looks up each required view by id in the source
 * and casts it into the matching field. unbind sets both fields back to null.
 */
package love.cosmo.android.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class SearchTopicActivity$$ViewBinder<T extends SearchTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_search, "field 'rvSearch'");
    target.rvSearch = finder.castView(view, R.id.rv_search, "field 'rvSearch'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
  }

  /**
   * Drops the view references so the activity no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.rvSearch = null;
    target.etSearch = null;
  }
}
