/*
 * Connects each view field of the detail header holder to its view in the layout. bind looks up
 * each id in the holder's item view through the ButterKnife finder, casts it to the field's widget
 * type where needed, and stores it; unbind clears the same fields.
 * ShowDetailRecyclerAdapter.HeaderHolder calls bind from its constructor, so the fields are set
 * before the adapter's onBindViewHolder reads them. Every lookup is required, so a layout that
 * lacks any of these ids fails when the holder is created, not at first use.
 */
package love.cosmo.android.show.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;
import love.cosmo.android.customui.periscopeLayout.PeriscopeLayout;

public class ShowDetailRecyclerAdapter$HeaderHolder$$ViewBinder<T extends ShowDetailRecyclerAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines fills one field. findRequiredView fetches the id and fails with the quoted
   * field name in its message if the view is not found. castView converts the view to the field
   * type and also names the field if the view has a different class.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.show_top_drawee, "field 'mTopDrawee'");
    target.mTopDrawee = (SimpleDraweeView) finder.castView(view, R.id.show_top_drawee, "field 'mTopDrawee'");
    view = (View) finder.findRequiredView(source, R.id.show_iv_background, "field 'showIvBackground'");
    // showIvBackground is a plain View, so it needs no cast. The adapter later sets its height
    // from the number of images.
    target.showIvBackground = view;
    view = (View) finder.findRequiredView(source, R.id.iv_ngrid_layout, "field 'ivMore'");
    // ivMore is the multi-image grid and ivOne is the single-image view. The adapter switches
    // between them based on how many images the photo has.
    target.ivMore = (NineGridlayout) finder.castView(view, R.id.iv_ngrid_layout, "field 'ivMore'");
    view = (View) finder.findRequiredView(source, R.id.iv_oneimage, "field 'ivOne'");
    target.ivOne = (CustomImageView) finder.castView(view, R.id.iv_oneimage, "field 'ivOne'");
    view = (View) finder.findRequiredView(source, R.id.show_image_header_one, "field 'headerOne'");
    target.headerOne = view;
    view = (View) finder.findRequiredView(source, R.id.show_image_title, "field 'headerTitle'");
    target.headerTitle = (TextView) finder.castView(view, R.id.show_image_title, "field 'headerTitle'");
    view = (View) finder.findRequiredView(source, R.id.show_image_header_two, "field 'headerTwo'");
    target.headerTwo = view;
    view = (View) finder.findRequiredView(source, R.id.show_user_avatar_drawee, "field 'mAvatarDrawee'");
    target.mAvatarDrawee = (SimpleDraweeView) finder.castView(view, R.id.show_user_avatar_drawee, "field 'mAvatarDrawee'");
    view = (View) finder.findRequiredView(source, R.id.show_user_v_image, "field 'mVImage'");
    target.mVImage = (ImageView) finder.castView(view, R.id.show_user_v_image, "field 'mVImage'");
    view = (View) finder.findRequiredView(source, R.id.show_user_nick_text, "field 'mNickText'");
    target.mNickText = (TextView) finder.castView(view, R.id.show_user_nick_text, "field 'mNickText'");
    view = (View) finder.findRequiredView(source, R.id.show_favor_image, "field 'mFavorImage'");
    target.mFavorImage = (ImageView) finder.castView(view, R.id.show_favor_image, "field 'mFavorImage'");
    view = (View) finder.findRequiredView(source, R.id.show_periscope_layout, "field 'mPeriscopeLayout'");
    target.mPeriscopeLayout = (PeriscopeLayout) finder.castView(view, R.id.show_periscope_layout, "field 'mPeriscopeLayout'");
    view = (View) finder.findRequiredView(source, R.id.show_favor_num_text, "field 'mFavorNumText'");
    target.mFavorNumText = (TextView) finder.castView(view, R.id.show_favor_num_text, "field 'mFavorNumText'");
    view = (View) finder.findRequiredView(source, R.id.show_created_time_text, "field 'mCreatedTimeText'");
    target.mCreatedTimeText = (TextView) finder.castView(view, R.id.show_created_time_text, "field 'mCreatedTimeText'");
    view = (View) finder.findRequiredView(source, R.id.show_content_text, "field 'mContentText'");
    target.mContentText = (TextView) finder.castView(view, R.id.show_content_text, "field 'mContentText'");
    view = (View) finder.findRequiredView(source, R.id.show_favor_image_holder_layout, "field 'mFavorAvatarContainer'");
    target.mFavorAvatarContainer = (LinearLayout) finder.castView(view, R.id.show_favor_image_holder_layout, "field 'mFavorAvatarContainer'");
    view = (View) finder.findRequiredView(source, R.id.show_favor_layout, "field 'mFavorUserView'");
    target.mFavorUserView = view;
    view = (View) finder.findRequiredView(source, R.id.show_zan_layout, "field 'mShowZanLayout'");
    target.mShowZanLayout = view;
    view = (View) finder.findRequiredView(source, R.id.show_favor_more_image, "field 'mFavorMoreView'");
    target.mFavorMoreView = view;
  }

  /**
   * Clears the same nineteen fields that bind set, so the holder no longer refers to the layout's
   * views.
   */
  @Override public void unbind(T target) {
    target.mTopDrawee = null;
    target.showIvBackground = null;
    target.ivMore = null;
    target.ivOne = null;
    target.headerOne = null;
    target.headerTitle = null;
    target.headerTwo = null;
    target.mAvatarDrawee = null;
    target.mVImage = null;
    target.mNickText = null;
    target.mFavorImage = null;
    target.mPeriscopeLayout = null;
    target.mFavorNumText = null;
    target.mCreatedTimeText = null;
    target.mContentText = null;
    target.mFavorAvatarContainer = null;
    target.mFavorUserView = null;
    target.mShowZanLayout = null;
    target.mFavorMoreView = null;
  }
}
