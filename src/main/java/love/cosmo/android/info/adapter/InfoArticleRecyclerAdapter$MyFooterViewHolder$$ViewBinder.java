/*
 * Fills the footer row holder's eleven view fields from the inflated footer layout and clears them
 * again. bind finds each view by its resource id in source, casts it to the field's declared type
 * and stores it on the holder. unbind sets every one of those fields back to null.
 * MyFooterViewHolder's constructor calls ButterKnife.bind, which runs bind.
 */
package love.cosmo.android.info.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoArticleRecyclerAdapter$MyFooterViewHolder$$ViewBinder<T extends InfoArticleRecyclerAdapter.MyFooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.item_poster_top_image, "field 'mTopImage'");
    target.mTopImage = finder.castView(view, R.id.item_poster_top_image, "field 'mTopImage'");
    view = finder.findRequiredView(source, R.id.item_poster_link_layout, "field 'mLinkView'");
    // mLinkView and zanBtn are declared as plain View, so they take the found view without a
    // castView call.
    target.mLinkView = view;
    view = finder.findRequiredView(source, R.id.item_poster_link_text, "field 'mLinkText'");
    target.mLinkText = finder.castView(view, R.id.item_poster_link_text, "field 'mLinkText'");
    view = finder.findRequiredView(source, R.id.poster_footer_padding_layout, "field 'paddingLayout'");
    target.paddingLayout = finder.castView(view, R.id.poster_footer_padding_layout, "field 'paddingLayout'");
    view = finder.findRequiredView(source, R.id.love_btn, "field 'mLoveBtn'");
    target.mLoveBtn = finder.castView(view, R.id.love_btn, "field 'mLoveBtn'");
    view = finder.findRequiredView(source, R.id.zan_btn, "field 'zanBtn'");
    target.zanBtn = view;
    view = finder.findRequiredView(source, R.id.love_num, "field 'mLoveNum'");
    target.mLoveNum = finder.castView(view, R.id.love_num, "field 'mLoveNum'");
    view = finder.findRequiredView(source, R.id.read_num, "field 'mReadNum'");
    target.mReadNum = finder.castView(view, R.id.read_num, "field 'mReadNum'");
    view = finder.findRequiredView(source, R.id.item_header_article_poster_drawee, "field 'mDrawee'");
    target.mDrawee = finder.castView(view, R.id.item_header_article_poster_drawee, "field 'mDrawee'");
    view = finder.findRequiredView(source, R.id.item_header_article_poster_v_image, "field 'mVImage'");
    target.mVImage = finder.castView(view, R.id.item_header_article_poster_v_image, "field 'mVImage'");
    view = finder.findRequiredView(source, R.id.item_header_article_poster_nick_text, "field 'mNickText'");
    target.mNickText = finder.castView(view, R.id.item_header_article_poster_nick_text, "field 'mNickText'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field means a holder kept after unbind no longer holds the footer's
    // views.
    target.mTopImage = null;
    target.mLinkView = null;
    target.mLinkText = null;
    target.paddingLayout = null;
    target.mLoveBtn = null;
    target.zanBtn = null;
    target.mLoveNum = null;
    target.mReadNum = null;
    target.mDrawee = null;
    target.mVImage = null;
    target.mNickText = null;
  }
}
