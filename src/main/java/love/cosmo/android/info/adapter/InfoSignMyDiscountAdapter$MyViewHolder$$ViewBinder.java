/*
 * Binds and unbinds the five coupon-row view fields of InfoSignMyDiscountAdapter.MyViewHolder: an
 * image view and four text views. bind finds each view by id in source with findRequiredView and
 * casts it to the field type, so a missing or mistyped view fails with the field's name; unbind
 * sets the same five fields back to null.
 */
package love.cosmo.android.info.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoSignMyDiscountAdapter$MyViewHolder$$ViewBinder<T extends love.cosmo.android.info.adapter.InfoSignMyDiscountAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Called from ButterKnife.bind in the holder's constructor, so the fields are set before
   * onBindViewHolder uses them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.discount_image, "field 'mDiscountImage'");
    target.mDiscountImage = finder.<ImageView>castView(view, R.id.discount_image, "field 'mDiscountImage'");
    view = finder.findRequiredView(source, R.id.discount_title, "field 'mDiscountTitle'");
    target.mDiscountTitle = finder.<TextView>castView(view, R.id.discount_title, "field 'mDiscountTitle'");
    view = finder.findRequiredView(source, R.id.discount_introduction, "field 'mDiscountIntroduction'");
    target.mDiscountIntroduction = finder.<TextView>castView(view, R.id.discount_introduction, "field 'mDiscountIntroduction'");
    view = finder.findRequiredView(source, R.id.discount_integeral, "field 'mDiscountIntegeral'");
    target.mDiscountIntegeral = finder.<TextView>castView(view, R.id.discount_integeral, "field 'mDiscountIntegeral'");
    view = finder.findRequiredView(source, R.id.discount_seller, "field 'mDiscountSeller'");
    target.mDiscountSeller = finder.<TextView>castView(view, R.id.discount_seller, "field 'mDiscountSeller'");
  }

  /**
   * Clears the same five fields bind assigns, so the holder no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.mDiscountImage = null;
    target.mDiscountTitle = null;
    target.mDiscountIntroduction = null;
    target.mDiscountIntegeral = null;
    target.mDiscountSeller = null;
  }
}
