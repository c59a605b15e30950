/*
 * Connects MyCollectionActivity's four tab labels and its ViewPager to their layout ids. The
 * labels stay plain Views, because the activity only sets their selected state and click
 * listeners. Only the pager is cast with a type check. unbind sets all five fields to null.
 */
package love.cosmo.android.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyCollectionActivity$$ViewBinder<T extends love.cosmo.android.mine.MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_collection_inspirations_text, "field 'mInspirationsView'");
    target.mInspirationsView = view;
    view = finder.findRequiredView(source, R.id.my_collection_article_text, "field 'mArticleView'");
    target.mArticleView = view;
    view = finder.findRequiredView(source, R.id.my_collection_goods_text, "field 'mGoodsView'");
    target.mGoodsView = view;
    view = finder.findRequiredView(source, R.id.my_community, "field 'mCommunity'");
    target.mCommunity = view;
    view = finder.findRequiredView(source, R.id.my_collection_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.my_collection_pager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mInspirationsView = null;
    target.mArticleView = null;
    target.mGoodsView = null;
    target.mCommunity = null;
    target.mViewPager = null;
  }
}
