/*
 * Looks up each view of the shopping-cart screen by its resource id in the source and assigns it
 * to the matching field of the target activity. unbind sets those same thirteen fields back to
 * null. The activity calls bind after setting its layout and calls unbind when it is destroyed.
 */
package love.cosmo.android.goods;

import android.view.View;

import love.cosmo.android.R;

public class GoodsShopCartActivity$$ViewBinder<T extends love.cosmo.android.goods.GoodsShopCartActivity> implements butterknife.ButterKnife.ViewBinder<T> { @Override
 public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
  // One local is reused for all thirteen lookups. Each value is assigned to its field right after
  // it is found.
  View view;
  view = finder.findRequiredView(source, R.id.goods_shop_cart_recycler_view, "field 'mGoodsShopCartRecyclerView'");
  target.mGoodsShopCartRecyclerView = finder.castView(view, R.id.goods_shop_cart_recycler_view, "field 'mGoodsShopCartRecyclerView'");
  view = finder.findRequiredView(source, R.id.goods_edit, "field 'mGoodsEdit'");
  target.mGoodsEdit = finder.castView(view, R.id.goods_edit, "field 'mGoodsEdit'");
  view = finder.findRequiredView(source, R.id.choose_all, "field 'mChooseAll'");
  target.mChooseAll = finder.castView(view, R.id.choose_all, "field 'mChooseAll'");
  view = finder.findRequiredView(source, R.id.shop, "field 'mShop'");
  target.mShop = finder.castView(view, R.id.shop, "field 'mShop'");
  view = finder.findRequiredView(source, R.id.all_price, "field 'mAllPrice'");
  target.mAllPrice = finder.castView(view, R.id.all_price, "field 'mAllPrice'");
  view = finder.findRequiredView(source, R.id.all_money_layout, "field 'mAllMoneyLayout'");
  target.mAllMoneyLayout = finder.castView(view, R.id.all_money_layout, "field 'mAllMoneyLayout'");
  view = finder.findRequiredView(source, R.id.edit_layout, "field 'mEditLayout'");
  target.mEditLayout = finder.castView(view, R.id.edit_layout, "field 'mEditLayout'");
  view = finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
  target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
  view = finder.findRequiredView(source, R.id.collection, "field 'mCollection'");
  target.mCollection = finder.castView(view, R.id.collection, "field 'mCollection'");
  view = finder.findRequiredView(source, R.id.go_shop_review, "field 'mGoShopReview'");
  target.mGoShopReview = finder.castView(view, R.id.go_shop_review, "field 'mGoShopReview'");
  view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
  target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
  view = finder.findRequiredView(source, R.id.title_bottom, "field 'mTitleBottom'");
  target.mTitleBottom = finder.castView(view, R.id.title_bottom, "field 'mTitleBottom'");
  view = finder.findRequiredView(source, R.id.goods_search, "field 'mGoodsSearch'");
  target.mGoodsSearch = finder.castView(view, R.id.goods_search, "field 'mGoodsSearch'");
}

 /**
  * Clears every bound field so the activity no longer references its views. Any code that runs
  * afterwards sees these fields as null.
  */
 @Override public void unbind(T target) {
  target.mGoodsShopCartRecyclerView = null;
  target.mGoodsEdit = null;
  target.mChooseAll = null;
  target.mShop = null;
  target.mAllPrice = null;
  target.mAllMoneyLayout = null;
  target.mEditLayout = null;
  target.mDelete = null;
  target.mCollection = null;
  target.mGoShopReview = null;
  target.mEmptyLayout = null;
  target.mTitleBottom = null;
  target.mGoodsSearch = null;
}
}
