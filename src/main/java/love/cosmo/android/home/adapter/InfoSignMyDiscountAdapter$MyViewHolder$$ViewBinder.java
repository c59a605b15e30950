/*
 * Looks up the five views of one coupon row by id and casts each to its field's type: the cover
 * image, title, introduction, points text and seller text. unbind nulls them again.
 */
package love.cosmo.android.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoSignMyDiscountAdapter$MyViewHolder$$ViewBinder<T extends InfoSignMyDiscountAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the row layout has no view with this id, and names the field in
    // its message, so the ids in the layout and in the holder must match.
    view = finder.findRequiredView(source, R.id.discount_image, "field 'mDiscountImage'");
    target.mDiscountImage = finder.castView(view, R.id.discount_image, "field 'mDiscountImage'");
    view = finder.findRequiredView(source, R.id.discount_title, "field 'mDiscountTitle'");
    target.mDiscountTitle = finder.castView(view, R.id.discount_title, "field 'mDiscountTitle'");
    view = finder.findRequiredView(source, R.id.discount_introduction, "field 'mDiscountIntroduction'");
    target.mDiscountIntroduction = finder.castView(view, R.id.discount_introduction, "field 'mDiscountIntroduction'");
    view = finder.findRequiredView(source, R.id.discount_integeral, "field 'mDiscountIntegeral'");
    target.mDiscountIntegeral = finder.castView(view, R.id.discount_integeral, "field 'mDiscountIntegeral'");
    view = finder.findRequiredView(source, R.id.discount_seller, "field 'mDiscountSeller'");
    target.mDiscountSeller = finder.castView(view, R.id.discount_seller, "field 'mDiscountSeller'");
  }

  /**
   * Clearing every bound field stops the holder from referring to the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mDiscountImage = null;
    target.mDiscountTitle = null;
    target.mDiscountIntroduction = null;
    target.mDiscountIntegeral = null;
    target.mDiscountSeller = null;
  }
}
