/*
 * Butter Knife view binder for a row holder of AddStarPersonAdapter: bind finds the eleven row
 * views by id in the inflated item layout and stores them in the holder's fields, and unbind nulls
 * the same fields. Each lookup uses findRequiredView, so a layout lacking any of these ids fails
 * at bind time with an error naming the field instead of leaving a null field.
 */
package love.cosmo.android.horoscope;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class AddStarPersonAdapter$MyViewHolder$$ViewBinder<T extends love.cosmo.android.horoscope.AddStarPersonAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_friend_avatar_drawee, "field 'mItemFriendAvatarDrawee'");
        // castView casts to the field's declared type, here a SimpleDraweeView; a view of another
        // class under this id fails with an error naming the field.
        target.mItemFriendAvatarDrawee = finder.castView(view, R.id.item_friend_avatar_drawee, "field 'mItemFriendAvatarDrawee'");
        view = finder.findRequiredView(source, R.id.item_friend_v_image, "field 'mItemFriendVImage'");
        target.mItemFriendVImage = finder.castView(view, R.id.item_friend_v_image, "field 'mItemFriendVImage'");
        view = finder.findRequiredView(source, R.id.item_friend_nick_text, "field 'mItemFriendNickText'");
        target.mItemFriendNickText = finder.castView(view, R.id.item_friend_nick_text, "field 'mItemFriendNickText'");
        view = finder.findRequiredView(source, R.id.item_friend_gender_image, "field 'mItemFriendGenderImage'");
        target.mItemFriendGenderImage = finder.castView(view, R.id.item_friend_gender_image, "field 'mItemFriendGenderImage'");
        view = finder.findRequiredView(source, R.id.item_friend_region_text, "field 'mItemFriendRegionText'");
        target.mItemFriendRegionText = finder.castView(view, R.id.item_friend_region_text, "field 'mItemFriendRegionText'");
        view = finder.findRequiredView(source, R.id.my_friend_fans_text, "field 'mMyFriendFansText'");
        target.mMyFriendFansText = finder.castView(view, R.id.my_friend_fans_text, "field 'mMyFriendFansText'");
        view = finder.findRequiredView(source, R.id.my_friend_focus_text, "field 'mMyFriendFocusText'");
        target.mMyFriendFocusText = finder.castView(view, R.id.my_friend_focus_text, "field 'mMyFriendFocusText'");
        view = finder.findRequiredView(source, R.id.item_friend_add_image, "field 'mItemFriendAddImage'");
        target.mItemFriendAddImage = finder.castView(view, R.id.item_friend_add_image, "field 'mItemFriendAddImage'");
        view = finder.findRequiredView(source, R.id.item_friend_root_view, "field 'mItemFriendRootView'");
        target.mItemFriendRootView = finder.castView(view, R.id.item_friend_root_view, "field 'mItemFriendRootView'");
        view = finder.findRequiredView(source, R.id.edit, "field 'mEdit'");
        // mEdit and mItemBuy are declared as plain View, so the found view is assigned without a
        // cast and any view class fits.
        target.mEdit = view;
        view = finder.findRequiredView(source, R.id.item_friend_buy, "field 'mItemBuy'");
        target.mItemBuy = view;
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to its row views.
        target.mItemFriendAvatarDrawee = null;
        target.mItemFriendVImage = null;
        target.mItemFriendNickText = null;
        target.mItemFriendGenderImage = null;
        target.mItemFriendRegionText = null;
        target.mMyFriendFansText = null;
        target.mMyFriendFocusText = null;
        target.mItemFriendAddImage = null;
        target.mItemFriendRootView = null;
        target.mEdit = null;
        target.mItemBuy = null;
    }
}
