/*
 * Connects a UserHolder to the nine views of a user result row. bind looks up each id in the
 * source, casts the view to the field's widget type and stores it on the target, and unbind nulls
 * the same nine fields. The fields then serve the adapter's user branch, which fills the avatar,
 * badge, nickname, gender, region, fan and follow counts, and relation icon.
 */
package love.cosmo.android.common.adpater;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class SearchResultRecyclerAdapter$UserHolder$$ViewBinder<T extends SearchResultRecyclerAdapter.UserHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_friend_root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.item_friend_root_view, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.item_friend_avatar_drawee, "field 'mAvatarDrawee'");
    target.mAvatarDrawee = finder.castView(view, R.id.item_friend_avatar_drawee, "field 'mAvatarDrawee'");
    view = finder.findRequiredView(source, R.id.item_friend_v_image, "field 'mVImage'");
    target.mVImage = finder.castView(view, R.id.item_friend_v_image, "field 'mVImage'");
    view = finder.findRequiredView(source, R.id.item_friend_nick_text, "field 'mNickText'");
    target.mNickText = finder.castView(view, R.id.item_friend_nick_text, "field 'mNickText'");
    view = finder.findRequiredView(source, R.id.item_friend_gender_image, "field 'mGenderImage'");
    target.mGenderImage = finder.castView(view, R.id.item_friend_gender_image, "field 'mGenderImage'");
    view = finder.findRequiredView(source, R.id.item_friend_region_text, "field 'mRegionText'");
    target.mRegionText = finder.castView(view, R.id.item_friend_region_text, "field 'mRegionText'");
    // The fan and follow counters use my_friend_ ids while the rest use item_friend_ ids; all of
    // them must exist in the inflated item_my_friend layout or findRequiredView throws.
    view = finder.findRequiredView(source, R.id.my_friend_fans_text, "field 'mFansText'");
    target.mFansText = finder.castView(view, R.id.my_friend_fans_text, "field 'mFansText'");
    view = finder.findRequiredView(source, R.id.my_friend_focus_text, "field 'mFocusText'");
    target.mFocusText = finder.castView(view, R.id.my_friend_focus_text, "field 'mFocusText'");
    // mAddImage is the icon whose image reflects the follow relation and whose click sends the
    // follow request in the adapter.
    view = finder.findRequiredView(source, R.id.item_friend_add_image, "field 'mAddImage'");
    target.mAddImage = finder.castView(view, R.id.item_friend_add_image, "field 'mAddImage'");
  }

  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mAvatarDrawee = null;
    target.mVImage = null;
    target.mNickText = null;
    target.mGenderImage = null;
    target.mRegionText = null;
    target.mFansText = null;
    target.mFocusText = null;
    target.mAddImage = null;
  }
}
