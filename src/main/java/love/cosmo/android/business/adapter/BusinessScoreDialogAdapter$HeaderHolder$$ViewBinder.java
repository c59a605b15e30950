/*
 * Copies the header row's score text, count text and close view out of the inflated layout into
 * the holder's fields, and clears them again on unbind. findRequiredView fails with an error
 * naming the field when an id is absent.
 */
package love.cosmo.android.business.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class BusinessScoreDialogAdapter$HeaderHolder$$ViewBinder<T extends BusinessScoreDialogAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.business_dialog_score_text, "field 'mScoreText'");
    target.mScoreText = finder.castView(view, R.id.business_dialog_score_text, "field 'mScoreText'");
    view = finder.findRequiredView(source, R.id.business_dialog_num_text, "field 'mNumText'");
    target.mNumText = finder.castView(view, R.id.business_dialog_num_text, "field 'mNumText'");
    view = finder.findRequiredView(source, R.id.business_dialog_close_layout, "field 'mCloseView'");
    // The close view is a plain View field, so it is stored without a cast.
    target.mCloseView = view;
  }

  @Override public void unbind(T target) {
    target.mScoreText = null;
    target.mNumText = null;
    target.mCloseView = null;
  }
}
