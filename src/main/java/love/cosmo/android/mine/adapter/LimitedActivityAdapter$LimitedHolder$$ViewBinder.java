/*
 * Looks up the three text views of a limited-benefit row by their layout ids and stores them in
 * the holder's fields, and unbind sets the same fields back to null.
 */
package love.cosmo.android.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class LimitedActivityAdapter$LimitedHolder$$ViewBinder<T extends LimitedActivityAdapter.LimitedHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    // The tvNum field is filled from the view with id tv, so its field name and its id differ; a
    // missing view makes the lookup fail instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.tv, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
  }

  @Override public void unbind(T target) {
    target.tv1 = null;
    target.tvNum = null;
    target.tv2 = null;
  }
}
