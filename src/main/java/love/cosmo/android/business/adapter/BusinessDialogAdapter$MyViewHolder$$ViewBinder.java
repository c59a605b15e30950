/*
 * Binds the three views of a choice-dialog row to its holder: the root layout and the tick view
 * are kept as plain views, the label is cast to TextView, and unbind sets all three back to null.
 */
package love.cosmo.android.business.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class BusinessDialogAdapter$MyViewHolder$$ViewBinder<T extends BusinessDialogAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the inflated row lacks the id, so no field is left null after
    // bind.
    view = finder.findRequiredView(source, R.id.item_business_root_layout, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.item_business_text, "field 'mText'");
    target.mText = finder.castView(view, R.id.item_business_text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.item_business_yes_image, "field 'mYesView'");
    target.mYesView = view;
  }

  @Override
  public void unbind(T target) {
    target.mRootView = null;
    target.mText = null;
    target.mYesView = null;
  }
}
