/*
 * Binds marryNoteRecyclerView to the view found by id in the given source, failing if that id is
 * absent, and sets the field back to null on unbind.
 */
package love.cosmo.android.home.marry;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MarryNoteFragment$$ViewBinder<T extends MarryNoteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.marry_note_recycler_view, "field 'marryNoteRecyclerView'");
    target.marryNoteRecyclerView = finder.castView(view, R.id.marry_note_recycler_view, "field 'marryNoteRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.marryNoteRecyclerView = null;
  }
}
