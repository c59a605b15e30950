/*
 * Butter Knife binder for ChooseTopicActivity. bind finds the category list, the topic list and
 * the search field in the source by resource id, casts each one and stores it in the activity's
 * fields, and unbind clears those same fields.
 */
package love.cosmo.android.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class ChooseTopicActivity$$ViewBinder<T extends ChooseTopicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when a view id is missing, so the
   * layout must contain all three views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_topic_category, "field 'rvTopicCategory'");
    target.rvTopicCategory = finder.castView(view, R.id.rv_topic_category, "field 'rvTopicCategory'");
    view = finder.findRequiredView(source, R.id.rv_topic_list, "field 'rvTopicList'");
    target.rvTopicList = finder.castView(view, R.id.rv_topic_list, "field 'rvTopicList'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
  }

  @Override public void unbind(T target) {
    target.rvTopicCategory = null;
    target.rvTopicList = null;
    target.etSearch = null;
  }
}
