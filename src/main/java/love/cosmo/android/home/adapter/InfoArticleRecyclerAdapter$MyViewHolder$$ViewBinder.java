/*
 * Attaches the section row's nine view fields to the views with matching ids in the section
 * layout, and nulls them on unbind. bind asks the Finder for each required id and casts it to the
 * field's type. mDraweeView, mShopLayout and mCart are kept as plain Views, so those three are
 * stored uncast.
 */
package love.cosmo.android.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class InfoArticleRecyclerAdapter$MyViewHolder$$ViewBinder<T extends InfoArticleRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order. The first missing id or mismatched widget type stops the binding,
   * and the quoted field name appears in the failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_poster_section_top_image, "field 'mTopImage'");
    target.mTopImage = (ImageView) finder.castView(view, R.id.item_poster_section_top_image, "field 'mTopImage'");
    view = finder.findRequiredView(source, R.id.item_poster_section_title_text, "field 'mTitleText'");
    target.mTitleText = (TextView) finder.castView(view, R.id.item_poster_section_title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.item_poster_section_drawee_layout, "field 'mDraweeView'");
    // The container around the image is stored uncast because the holder only needs it as a View,
    // for visibility and sizing.
    target.mDraweeView = view;
    view = finder.findRequiredView(source, R.id.item_poster_section_drawee, "field 'mDrawee'");
    target.mDrawee = (SimpleDraweeView) finder.castView(view, R.id.item_poster_section_drawee, "field 'mDrawee'");
    view = finder.findRequiredView(source, R.id.item_poster_section_content_text, "field 'mContentText'");
    target.mContentText = (TextView) finder.castView(view, R.id.item_poster_section_content_text, "field 'mContentText'");
    view = finder.findRequiredView(source, R.id.article_shop_layout, "field 'mShopLayout'");
    target.mShopLayout = view;
    view = finder.findRequiredView(source, R.id.article_shop_price, "field 'mShopPrice'");
    target.mShopPrice = (TextView) finder.castView(view, R.id.article_shop_price, "field 'mShopPrice'");
    // The field mShopName is bound to the id article_shop_introduce; the field name and the id
    // differ.
    view = finder.findRequiredView(source, R.id.article_shop_introduce, "field 'mShopName'");
    target.mShopName = (TextView) finder.castView(view, R.id.article_shop_introduce, "field 'mShopName'");
    view = finder.findRequiredView(source, R.id.article_shop_cart, "field 'mCart'");
    target.mCart = view;
  }

  /**
   * Releases each of the nine views set in bind.
   */
  @Override public void unbind(T target) {
    target.mTopImage = null;
    target.mTitleText = null;
    target.mDraweeView = null;
    target.mDrawee = null;
    target.mContentText = null;
    target.mShopLayout = null;
    target.mShopPrice = null;
    target.mShopName = null;
    target.mCart = null;
  }
}
