/*
 * Binds the topic row holder's root view and its content TextView by id, casting only the
 * TextView; unbind sets both fields to null.
 */
package love.cosmo.android.show.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class ShowChooseTopicRecyclerAdapter$MyViewHolder$$ViewBinder<T extends ShowChooseTopicRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_show_topic_root_view, "field 'mRootView'");
    // The root stays a plain View because it is used only for clicks.
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.item_show_topic_content_text, "field 'mContentText'");
    target.mContentText = finder.castView(view, R.id.item_show_topic_content_text, "field 'mContentText'");
  }

  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mContentText = null;
  }
}
