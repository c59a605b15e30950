/*
 * Fills ShowChooseTopicActivity's bound field. bind finds the recycler view by id and fails,
 * naming 'mRecyclerView', when the layout lacks it. unbind clears the reference.
 */
package love.cosmo.android.show;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class ShowChooseTopicActivity$$ViewBinder<T extends ShowChooseTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_choose_topic_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.show_choose_topic_recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
