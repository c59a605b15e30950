/*
 * Binds the fifteen view fields of VIPIntroduceActivity to their layout views through ButterKnife,
 * and releases them again. ButterKnife.bind(this) in the activity's onCreate leads to bind(),
 * which looks up each view id in source and stores the result in the matching package-private
 * field of the target. unbind() clears the same fields. Each field handled in bind() is nulled in
 * unbind().
 */
package love.cosmo.android.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class VIPIntroduceActivity$$ViewBinder<T extends VIPIntroduceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view and then casts it to the field's declared type.
   * findRequiredView fails when the id is absent from the inflated layout, and the quoted field
   * name is what that error reports. Because the fields are written in sequence, a failure stops
   * binding part way through.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
    target.tvRightText = finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");
    view = finder.findRequiredView(source, R.id.tv_vip_gift, "field 'tvVipGift'");
    target.tvVipGift = finder.castView(view, R.id.tv_vip_gift, "field 'tvVipGift'");
    view = finder.findRequiredView(source, R.id.tv_text1, "field 'tvText1'");
    target.tvText1 = finder.castView(view, R.id.tv_text1, "field 'tvText1'");
    view = finder.findRequiredView(source, R.id.tv_text2, "field 'tvText2'");
    target.tvText2 = finder.castView(view, R.id.tv_text2, "field 'tvText2'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop'");
    target.ivTop = finder.castView(view, R.id.iv_top, "field 'ivTop'");
    view = finder.findRequiredView(source, R.id.tv_sale_price, "field 'tvSalePrice'");
    target.tvSalePrice = finder.castView(view, R.id.tv_sale_price, "field 'tvSalePrice'");
    view = finder.findRequiredView(source, R.id.tv_og_price, "field 'tvOgPrice'");
    target.tvOgPrice = finder.castView(view, R.id.tv_og_price, "field 'tvOgPrice'");
    view = finder.findRequiredView(source, R.id.tv_left_time, "field 'tvLeftTime'");
    target.tvLeftTime = finder.castView(view, R.id.tv_left_time, "field 'tvLeftTime'");
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tvJoin'");
    target.tvJoin = finder.castView(view, R.id.tv_join, "field 'tvJoin'");
    view = finder.findRequiredView(source, R.id.tv_physical_card, "field 'tvPhysicalCard'");
    target.tvPhysicalCard = finder.castView(view, R.id.tv_physical_card, "field 'tvPhysicalCard'");
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.iv2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.iv2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.iv3, "field 'iv3'");
    target.iv3 = finder.castView(view, R.id.iv3, "field 'iv3'");
    view = finder.findRequiredView(source, R.id.iv4, "field 'iv4'");
    target.iv4 = finder.castView(view, R.id.iv4, "field 'iv4'");
  }

  /**
   * Nulls every field set in bind() so the activity no longer holds its views. Any later use of
   * these fields in the activity, such as a pending countdown tick touching tvLeftTime, would then
   * see null.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvRightText = null;
    target.tvVipGift = null;
    target.tvText1 = null;
    target.tvText2 = null;
    target.ivTop = null;
    target.tvSalePrice = null;
    target.tvOgPrice = null;
    target.tvLeftTime = null;
    target.tvJoin = null;
    target.tvPhysicalCard = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
  }
}
