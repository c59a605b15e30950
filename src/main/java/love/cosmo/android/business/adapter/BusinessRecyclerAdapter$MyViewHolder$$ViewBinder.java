/*
 * Binds the seven views of a business list row to its holder by id. The banner and avatar images,
 * the name, the tag layout and the add button are cast to their field types, while the verify and
 * certified marks are kept as plain views. unbind sets each field back to null so the holder no
 * longer references the row's views.
 */
package love.cosmo.android.business.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.mobileim.fundamental.widget.roundedimage.RoundedImageView;

import love.cosmo.android.R;
import love.cosmo.android.customui.GreyTagLayout;

public class BusinessRecyclerAdapter$MyViewHolder$$ViewBinder<T extends BusinessRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a layout missing any of these ids stops binding with
    // an error instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.business_drawee_, "field 'roundedImageView'");
    target.roundedImageView = finder.castView(view, R.id.business_drawee_, "field 'roundedImageView'");
    view = finder.findRequiredView(source, R.id.business_avatar_drawee_, "field 'roundedAvatar'");
    target.roundedAvatar = finder.castView(view, R.id.business_avatar_drawee_, "field 'roundedAvatar'");
    view = finder.findRequiredView(source, R.id.business_name_text, "field 'mNameText'");
    target.mNameText = finder.castView(view, R.id.business_name_text, "field 'mNameText'");
    view = finder.findRequiredView(source, R.id.business_tag_layout, "field 'mTagLayout'");
    target.mTagLayout = finder.castView(view, R.id.business_tag_layout, "field 'mTagLayout'");
    view = finder.findRequiredView(source, R.id.business_verify_image, "field 'mVerifyView'");
    // The two vip marks only have their visibility changed, so no cast is needed.
    target.mVerifyView = view;
    view = finder.findRequiredView(source, R.id.iv_certified, "field 'mCertifiedIcon'");
    target.mCertifiedIcon = view;
    view = finder.findRequiredView(source, R.id.iv_add_business, "field 'ivAddBusiness'");
    target.ivAddBusiness = finder.castView(view, R.id.iv_add_business, "field 'ivAddBusiness'");
  }

  @Override
  public void unbind(T target) {
    target.roundedImageView = null;
    target.roundedAvatar = null;
    target.mNameText = null;
    target.mTagLayout = null;
    target.mVerifyView = null;
    target.mCertifiedIcon = null;
    target.ivAddBusiness = null;
  }
}
