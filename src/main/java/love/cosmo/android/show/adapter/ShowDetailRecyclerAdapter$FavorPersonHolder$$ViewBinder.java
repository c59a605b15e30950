/*
 * Binds the comment-count row's holder: it finds the required view with id command_num, casts it
 * to TextView and stores it in showCommandNum, and unbind sets that field back to null.
 */
package love.cosmo.android.show.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class ShowDetailRecyclerAdapter$FavorPersonHolder$$ViewBinder<T extends ShowDetailRecyclerAdapter.FavorPersonHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.command_num, "field 'showCommandNum'");
    target.showCommandNum = (TextView) finder.castView(view, R.id.command_num, "field 'showCommandNum'");
  }

  @Override public void unbind(T target) {
    target.showCommandNum = null;
  }
}
