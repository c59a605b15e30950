/*
 * Fills a reply row holder. bind finds the required tv_replys text view and rel_item layout by id
 * in the source and casts them into the holder's fields. unbind sets both back to null.
 */
package love.cosmo.android.community;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class ShowLoveDetailAdapter$MyViewHolder$$ViewBinder<T extends ShowLoveDetailAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_replys, "field 'tv_replys'");
    target.tv_replys = finder.castView(view, R.id.tv_replys, "field 'tv_replys'");
    view = finder.findRequiredView(source, R.id.rel_item, "field 'rel_item'");
    target.rel_item = finder.castView(view, R.id.rel_item, "field 'rel_item'");
  }

  /**
   * Clears the references taken in bind.
   */
  @Override public void unbind(T target) {
    target.tv_replys = null;
    target.rel_item = null;
  }
}
