/*
 * Connects the eight view fields of a favor-list row holder to the views with matching ids inside
 * a row, and clears them again. bind finds each id through the finder with findRequiredView, where
 * the quoted text names the field in the error raised when an id is not found. It then casts every
 * view except the plain root View to the field's declared type. unbind sets all eight fields back
 * to null.
 */
package love.cosmo.android.show.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class ShowAllFavorRecyclerAdapter$MyViewHolder$$ViewBinder<T extends ShowAllFavorRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_show_favor_all_view, "field 'mAllView'");
    // The row's root is kept as a plain View, so it needs no cast.
    target.mAllView = view;
    view = finder.findRequiredView(source, R.id.item_show_favor_avatar_drawee, "field 'mAvatarDrawee'");
    target.mAvatarDrawee = finder.castView(view, R.id.item_show_favor_avatar_drawee, "field 'mAvatarDrawee'");
    view = finder.findRequiredView(source, R.id.item_show_favor_v_image, "field 'mVimage'");
    target.mVimage = finder.castView(view, R.id.item_show_favor_v_image, "field 'mVimage'");
    view = finder.findRequiredView(source, R.id.item_show_favor_nick_text, "field 'mNickText'");
    target.mNickText = finder.castView(view, R.id.item_show_favor_nick_text, "field 'mNickText'");
    view = finder.findRequiredView(source, R.id.item_show_favor_gender_image, "field 'mGenderImage'");
    target.mGenderImage = finder.castView(view, R.id.item_show_favor_gender_image, "field 'mGenderImage'");
    view = finder.findRequiredView(source, R.id.item_show_favor_location_text, "field 'mLocationText'");
    target.mLocationText = finder.castView(view, R.id.item_show_favor_location_text, "field 'mLocationText'");
    view = finder.findRequiredView(source, R.id.item_show_favor_num_text, "field 'mNumText'");
    target.mNumText = finder.castView(view, R.id.item_show_favor_num_text, "field 'mNumText'");
    view = finder.findRequiredView(source, R.id.item_show_favor_add_image, "field 'mAddImage'");
    target.mAddImage = finder.castView(view, R.id.item_show_favor_add_image, "field 'mAddImage'");
  }

  /**
   * Only the holder's references are cleared; nothing is done to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mAllView = null;
    target.mAvatarDrawee = null;
    target.mVimage = null;
    target.mNickText = null;
    target.mGenderImage = null;
    target.mLocationText = null;
    target.mNumText = null;
    target.mAddImage = null;
  }
}
