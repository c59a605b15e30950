/*
 * Copies the budget screen's list view, back button and header background into the activity's
 * fields by id, casting each to its declared type. Each lookup raises an error naming the field if
 * the view is missing, and unbind sets all three to null. The header field actionBarBack is filled
 * from the view with id banner_back_ground.
 */
package love.cosmo.android.home.marry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MarryBudgetActivity$$ViewBinder<T extends MarryBudgetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and then cast, so a layout missing an id or using another widget type
   * fails during binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.marry_budget_recycler_view, "field 'marryBudgetRecyclerView'");
    target.marryBudgetRecyclerView = (RecyclerView) finder.castView(view, R.id.marry_budget_recycler_view, "field 'marryBudgetRecyclerView'");
    view = finder.findRequiredView(source, R.id.marry_message_back, "field 'marryMessageBack'");
    target.marryMessageBack = (ImageView) finder.castView(view, R.id.marry_message_back, "field 'marryMessageBack'");
    view = finder.findRequiredView(source, R.id.banner_back_ground, "field 'actionBarBack'");
    target.actionBarBack = (ImageView) finder.castView(view, R.id.banner_back_ground, "field 'actionBarBack'");
  }

  /**
   * Clears the three references after binding ends.
   */
  @Override public void unbind(T target) {
    target.marryBudgetRecyclerView = null;
    target.marryMessageBack = null;
    target.actionBarBack = null;
  }
}
