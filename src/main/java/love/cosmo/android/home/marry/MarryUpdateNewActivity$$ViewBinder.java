/*
 * Binds the four views MarryUpdateNewActivity uses (the group container, the marryUpdateBack
 * image, the save text and the title) to the activity's fields by resource id, and clears them
 * again on unbind.
 */
package love.cosmo.android.home.marry;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MarryUpdateNewActivity$$ViewBinder<T extends MarryUpdateNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source and then cast to the field's declared type. ButterKnife
   * reports the quoted field name if a required view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.marry_update_first_linear, "field 'marryUpdateFirstLinear'");
    target.marryUpdateFirstLinear = finder.castView(view, R.id.marry_update_first_linear, "field 'marryUpdateFirstLinear'");
    view = finder.findRequiredView(source, R.id.marry_update_back, "field 'marryUpdateBack'");
    target.marryUpdateBack = finder.castView(view, R.id.marry_update_back, "field 'marryUpdateBack'");
    view = finder.findRequiredView(source, R.id.marry_update_update, "field 'marryUpdateUpdate'");
    target.marryUpdateUpdate = finder.castView(view, R.id.marry_update_update, "field 'marryUpdateUpdate'");
    view = finder.findRequiredView(source, R.id.marry_update_title, "field 'marryUpdateTitle'");
    target.marryUpdateTitle = finder.castView(view, R.id.marry_update_title, "field 'marryUpdateTitle'");
  }

  /**
   * Drops every reference that bind set.
   */
  @Override public void unbind(T target) {
    target.marryUpdateFirstLinear = null;
    target.marryUpdateBack = null;
    target.marryUpdateUpdate = null;
    target.marryUpdateTitle = null;
  }
}
