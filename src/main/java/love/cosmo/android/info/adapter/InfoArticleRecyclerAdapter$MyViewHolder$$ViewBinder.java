/*
 * Fills the nine view fields of a section row holder from the section layout and clears them
 * again. bind looks up each view by resource id in source, fails if one is missing, and casts it
 * to the field type where that type is narrower than View. unbind sets all nine fields to null.
 * MyViewHolder's constructor calls ButterKnife.bind, which runs bind.
 */
package love.cosmo.android.info.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoArticleRecyclerAdapter$MyViewHolder$$ViewBinder<T extends InfoArticleRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_poster_section_top_image, "field 'mTopImage'");
    target.mTopImage = finder.castView(view, R.id.item_poster_section_top_image, "field 'mTopImage'");
    view = finder.findRequiredView(source, R.id.item_poster_section_title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.item_poster_section_title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.item_poster_section_drawee_layout, "field 'mDraweeView'");
    // mDraweeView, mShopLayout and mCart are plain View fields, so they take the found view
    // without a cast.
    target.mDraweeView = view;
    view = finder.findRequiredView(source, R.id.item_poster_section_drawee, "field 'mDrawee'");
    target.mDrawee = finder.castView(view, R.id.item_poster_section_drawee, "field 'mDrawee'");
    view = finder.findRequiredView(source, R.id.item_poster_section_content_text, "field 'mContentText'");
    target.mContentText = finder.castView(view, R.id.item_poster_section_content_text, "field 'mContentText'");
    view = finder.findRequiredView(source, R.id.article_shop_layout, "field 'mShopLayout'");
    target.mShopLayout = view;
    view = finder.findRequiredView(source, R.id.article_shop_price, "field 'mShopPrice'");
    target.mShopPrice = finder.castView(view, R.id.article_shop_price, "field 'mShopPrice'");
    // The view with the id article_shop_introduce is stored in mShopName, which the adapter fills
    // with the goods name.
    view = finder.findRequiredView(source, R.id.article_shop_introduce, "field 'mShopName'");
    target.mShopName = finder.castView(view, R.id.article_shop_introduce, "field 'mShopName'");
    view = finder.findRequiredView(source, R.id.article_shop_cart, "field 'mCart'");
    target.mCart = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing every field stops the holder from keeping the section row's views.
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
