/*
 * Binds the views of one friend row to the holder's fields. bind finds each of the nine required
 * views by resource id and casts it to the field's type (RelativeLayout, SimpleDraweeView,
 * ImageView or TextView) before assigning it. unbind sets the same fields back to null.
 */
package love.cosmo.android.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class MyFriendsRecyclerAdapter$MyViewHolder$$ViewBinder<T extends MyFriendsRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and then cast in a separate step. A missing id fails at the find step, and
   * a view of the wrong class fails at the cast step. Both errors carry the quoted field
   * description, so a layout that drops or changes one of these views fails right away when the
   * holder is created.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_friend_root_view, "field 'mRootView'");
    target.mRootView = finder.<RelativeLayout>castView(view, R.id.item_friend_root_view, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.item_friend_avatar_drawee, "field 'mAvatarDrawee'");
    target.mAvatarDrawee = finder.<SimpleDraweeView>castView(view, R.id.item_friend_avatar_drawee, "field 'mAvatarDrawee'");
    view = finder.findRequiredView(source, R.id.item_friend_v_image, "field 'mVImage'");
    target.mVImage = finder.<ImageView>castView(view, R.id.item_friend_v_image, "field 'mVImage'");
    view = finder.findRequiredView(source, R.id.item_friend_nick_text, "field 'mNickText'");
    target.mNickText = finder.<TextView>castView(view, R.id.item_friend_nick_text, "field 'mNickText'");
    view = finder.findRequiredView(source, R.id.item_friend_gender_image, "field 'mGenderImage'");
    target.mGenderImage = finder.<ImageView>castView(view, R.id.item_friend_gender_image, "field 'mGenderImage'");
    view = finder.findRequiredView(source, R.id.item_friend_region_text, "field 'mRegionText'");
    target.mRegionText = finder.<TextView>castView(view, R.id.item_friend_region_text, "field 'mRegionText'");
    view = finder.findRequiredView(source, R.id.my_friend_fans_text, "field 'mFansText'");
    target.mFansText = finder.<TextView>castView(view, R.id.my_friend_fans_text, "field 'mFansText'");
    view = finder.findRequiredView(source, R.id.my_friend_focus_text, "field 'mFocusText'");
    target.mFocusText = finder.<TextView>castView(view, R.id.my_friend_focus_text, "field 'mFocusText'");
    view = finder.findRequiredView(source, R.id.item_friend_add_image, "field 'mAddImage'");
    target.mAddImage = finder.<ImageView>castView(view, R.id.item_friend_add_image, "field 'mAddImage'");
  }

  /**
   * Clears all nine fields so the holder stops referencing the row views; reading any field
   * afterwards returns null.
   */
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
