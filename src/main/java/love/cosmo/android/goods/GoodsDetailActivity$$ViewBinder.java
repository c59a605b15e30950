/*
 * Finds each view of the goods detail layout by resource ID and stores it in the matching
 * package-visible field of GoodsDetailActivity, and clears those fields again on unbind. The
 * activity calls bind before it reads any of these fields. It calls unbind from onDestroy, and its
 * network callbacks check fields for null afterwards.
 */
package love.cosmo.android.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * Binds any GoodsDetailActivity or subclass, because the type parameter only fixes the upper
 * bound; the binding works for every target that has these fields.
 */
public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills the fields in layout order, reusing one local view variable. Each lookup is required, so
   * a layout without one of these IDs stops binding at that ID. Fields declared before it are
   * already set; the rest stay unset.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text passed with each lookup names the target field and only appears in the failure
    // message. findRequiredView throws rather than returning null when the ID is missing.
    view = finder.findRequiredView(source, R.id.goods_tab_text_0, "field 'mGoodsTabText0'");
    // castView converts the found view to the field's declared type, such as TextView here; a type
    // mismatch surfaces at this point rather than later in the activity.
    target.mGoodsTabText0 = finder.castView(view, R.id.goods_tab_text_0, "field 'mGoodsTabText0'");
    view = finder.findRequiredView(source, R.id.goods_tab_line_0, "field 'mGoodsTabLine0'");
    // Fields declared as plain View need no cast, so the found view is assigned directly.
    target.mGoodsTabLine0 = view;
    view = finder.findRequiredView(source, R.id.goods_tab_0, "field 'mGoodsTab0'");
    target.mGoodsTab0 = finder.castView(view, R.id.goods_tab_0, "field 'mGoodsTab0'");
    view = finder.findRequiredView(source, R.id.goods_tab_text_1, "field 'mGoodsTabText1'");
    target.mGoodsTabText1 = finder.castView(view, R.id.goods_tab_text_1, "field 'mGoodsTabText1'");
    view = finder.findRequiredView(source, R.id.goods_tab_line_1, "field 'mGoodsTabLine1'");
    target.mGoodsTabLine1 = view;
    view = finder.findRequiredView(source, R.id.goods_tab_1, "field 'mGoodsTab1'");
    target.mGoodsTab1 = finder.castView(view, R.id.goods_tab_1, "field 'mGoodsTab1'");
    view = finder.findRequiredView(source, R.id.goods_tab_text_2, "field 'mGoodsTabText2'");
    target.mGoodsTabText2 = finder.castView(view, R.id.goods_tab_text_2, "field 'mGoodsTabText2'");
    view = finder.findRequiredView(source, R.id.goods_tab_line_2, "field 'mGoodsTabLine2'");
    target.mGoodsTabLine2 = view;
    view = finder.findRequiredView(source, R.id.goods_tab_2, "field 'mGoodsTab2'");
    target.mGoodsTab2 = finder.castView(view, R.id.goods_tab_2, "field 'mGoodsTab2'");
    view = finder.findRequiredView(source, R.id.shop_cart, "field 'mShopCart'");
    target.mShopCart = finder.castView(view, R.id.shop_cart, "field 'mShopCart'");
    view = finder.findRequiredView(source, R.id.join_in_shop_cart, "field 'mJoinInShopCart'");
    target.mJoinInShopCart = finder.castView(view, R.id.join_in_shop_cart, "field 'mJoinInShopCart'");
    view = finder.findRequiredView(source, R.id.good_shop, "field 'mGoodShop'");
    target.mGoodShop = finder.castView(view, R.id.good_shop, "field 'mGoodShop'");
    view = finder.findRequiredView(source, R.id.goods_search, "field 'mGoodsSearch'");
    target.mGoodsSearch = finder.castView(view, R.id.goods_search, "field 'mGoodsSearch'");
    view = finder.findRequiredView(source, R.id.goods_magic_tab_layout, "field 'mGoodsMagicTabLayout'");
    target.mGoodsMagicTabLayout = finder.castView(view, R.id.goods_magic_tab_layout, "field 'mGoodsMagicTabLayout'");
    view = finder.findRequiredView(source, R.id.goods_server, "field 'mGoodsServer'");
    target.mGoodsServer = finder.castView(view, R.id.goods_server, "field 'mGoodsServer'");
    view = finder.findRequiredView(source, R.id.goods_collection, "field 'mGoodsCollection'");
    target.mGoodsCollection = finder.castView(view, R.id.goods_collection, "field 'mGoodsCollection'");
    view = finder.findRequiredView(source, R.id.goods_information, "field 'mGoodsInformation'");
    target.mGoodsInformation = finder.castView(view, R.id.goods_information, "field 'mGoodsInformation'");
    view = finder.findRequiredView(source, R.id.goods_share, "field 'mGoodsShare'");
    target.mGoodsShare = finder.castView(view, R.id.goods_share, "field 'mGoodsShare'");
    view = finder.findRequiredView(source, R.id.goods_information_layout, "field 'mInformation'");
    target.mInformation = view;
    view = finder.findRequiredView(source, R.id.goods_main_layout, "field 'mMain'");
    target.mMain = view;
    view = finder.findRequiredView(source, R.id.goods_search_layout, "field 'mSearch'");
    target.mSearch = view;
    view = finder.findRequiredView(source, R.id.goods_collection_layout, "field 'mCollection'");
    target.mCollection = view;
    view = finder.findRequiredView(source, R.id.goods_more_layout, "field 'mMore'");
    target.mMore = view;
    view = finder.findRequiredView(source, R.id.goods_information_image, "field 'mMsgView'");
    target.mMsgView = finder.castView(view, R.id.goods_information_image, "field 'mMsgView'");
    view = finder.findRequiredView(source, R.id.dialog_back, "field 'mDialogBack'");
    target.mDialogBack = view;
  }

  /**
   * Nulls all 25 fields bound above, so later asynchronous callbacks in the activity can detect
   * that the screen is gone by checking a field for null.
   */
  @Override public void unbind(T target) {
    target.mGoodsTabText0 = null;
    target.mGoodsTabLine0 = null;
    target.mGoodsTab0 = null;
    target.mGoodsTabText1 = null;
    target.mGoodsTabLine1 = null;
    target.mGoodsTab1 = null;
    target.mGoodsTabText2 = null;
    target.mGoodsTabLine2 = null;
    target.mGoodsTab2 = null;
    target.mShopCart = null;
    target.mJoinInShopCart = null;
    target.mGoodShop = null;
    target.mGoodsSearch = null;
    target.mGoodsMagicTabLayout = null;
    target.mGoodsServer = null;
    target.mGoodsCollection = null;
    target.mGoodsInformation = null;
    target.mGoodsShare = null;
    target.mInformation = null;
    target.mMain = null;
    target.mSearch = null;
    target.mCollection = null;
    target.mMore = null;
    target.mMsgView = null;
    target.mDialogBack = null;
  }
}
