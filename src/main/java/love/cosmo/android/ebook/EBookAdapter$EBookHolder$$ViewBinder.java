/*
 * Fills an ebook grid cell holder's name, tag, cover and price views from an inflated item view,
 * and nulls those views on unbind.
 */
package love.cosmo.android.ebook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class EBookAdapter$EBookHolder$$ViewBinder<T extends love.cosmo.android.ebook.EBookAdapter.EBookHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing from the item view, and castView gives the field's
    // type. The holder's constructor reads margins from these four views right after bind, so they
    // must all be assigned here first.
    view = (View) finder.findRequiredView(source, R.id.tv_ebook_name, "field 'tvEBookName'");
    target.tvEBookName = (TextView) finder.castView(view, R.id.tv_ebook_name, "field 'tvEBookName'");
    view = (View) finder.findRequiredView(source, R.id.tv_ebook_tag, "field 'tvEBookTag'");
    target.tvEBookTag = (TextView) finder.castView(view, R.id.tv_ebook_tag, "field 'tvEBookTag'");
    view = (View) finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
  }

  @Override
  public void unbind(T target) {
    // Only the view references are cleared; the margins the holder saved stay as they are.
    target.tvEBookName = null;
    target.tvEBookTag = null;
    target.ivCover = null;
    target.tvPrice = null;
  }
}
