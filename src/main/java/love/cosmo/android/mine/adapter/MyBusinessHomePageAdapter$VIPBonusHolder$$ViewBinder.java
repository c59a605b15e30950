/*
 * Binds the one bonus image field of the VIP bonus holder to its view by id, failing if the layout
 * lacks that id, and nulls the field on unbind.
 */
package love.cosmo.android.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyBusinessHomePageAdapter$VIPBonusHolder$$ViewBinder<T extends MyBusinessHomePageAdapter.VIPBonusHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bonus, "field 'ivBonus'");
    target.ivBonus = finder.castView(view, R.id.iv_bonus, "field 'ivBonus'");
  }

  @Override
  public void unbind(T target) {
    target.ivBonus = null;
  }
}
