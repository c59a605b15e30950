/*
 * Attaches the footer row's eleven view fields to the views with matching ids in the inflated
 * footer layout, and detaches them again. bind looks up each id through the Finder and casts the
 * view to the field's widget type where that type is narrower than View. unbind then nulls the
 * same fields.
 */
package love.cosmo.android.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class InfoArticleRecyclerAdapter$MyFooterViewHolder$$ViewBinder<T extends InfoArticleRecyclerAdapter.MyFooterViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in the layout, because findRequiredView fails when it is absent. The
   * quoted field name only labels that failure. castView likewise reports the id and the field if
   * the view found is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_poster_top_image, "field 'mTopImage'");
    target.mTopImage = (ImageView) finder.castView(view, R.id.item_poster_top_image, "field 'mTopImage'");
    view = finder.findRequiredView(source, R.id.item_poster_link_layout, "field 'mLinkView'");
    // mLinkView is declared as a plain View, so it is stored without a cast and any widget with
    // this id fits. The same holds for zanBtn below.
    target.mLinkView = view;
    view = finder.findRequiredView(source, R.id.item_poster_link_text, "field 'mLinkText'");
    target.mLinkText = (TextView) finder.castView(view, R.id.item_poster_link_text, "field 'mLinkText'");
    view = finder.findRequiredView(source, R.id.poster_footer_padding_layout, "field 'paddingLayout'");
    target.paddingLayout = (RelativeLayout) finder.castView(view, R.id.poster_footer_padding_layout, "field 'paddingLayout'");
    view = finder.findRequiredView(source, R.id.love_btn, "field 'mLoveBtn'");
    target.mLoveBtn = (ImageView) finder.castView(view, R.id.love_btn, "field 'mLoveBtn'");
    view = finder.findRequiredView(source, R.id.zan_btn, "field 'zanBtn'");
    target.zanBtn = view;
    view = finder.findRequiredView(source, R.id.love_num, "field 'mLoveNum'");
    target.mLoveNum = (TextView) finder.castView(view, R.id.love_num, "field 'mLoveNum'");
    view = finder.findRequiredView(source, R.id.read_num, "field 'mReadNum'");
    target.mReadNum = (TextView) finder.castView(view, R.id.read_num, "field 'mReadNum'");
    view = finder.findRequiredView(source, R.id.item_header_article_poster_drawee, "field 'mDrawee'");
    target.mDrawee = (SimpleDraweeView) finder.castView(view, R.id.item_header_article_poster_drawee, "field 'mDrawee'");
    view = finder.findRequiredView(source, R.id.item_header_article_poster_v_image, "field 'mVImage'");
    target.mVImage = (ImageView) finder.castView(view, R.id.item_header_article_poster_v_image, "field 'mVImage'");
    view = finder.findRequiredView(source, R.id.item_header_article_poster_nick_text, "field 'mNickText'");
    target.mNickText = (TextView) finder.castView(view, R.id.item_header_article_poster_nick_text, "field 'mNickText'");
  }

  /**
   * Nulls exactly the fields that bind set, so a holder kept after its layout is gone no longer
   * holds those views.
   */
  @Override public void unbind(T target) {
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
