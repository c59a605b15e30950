/*
 * Binds the view with id R.id.tw into the activity's TwelveGridLayout field, casting it on the
 * way, and sets that field back to null on unbind.
 */
package love.cosmo.android.goods;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.goods.widget.TwelveGridLayout;

public class InfoGoodsDetailActivity$$ViewBinder<T extends InfoGoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tw, "field 'mTw'");
    target.mTw = finder.castView(view, R.id.tw, "field 'mTw'");
  }

  @Override public void unbind(T target) {
    target.mTw = null;
  }
}
