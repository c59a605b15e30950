/*
 * Generated ButterKnife binder for the adapter's HeaderHolder. bind looks up each header view by
 * resource id in the source and assigns it to the matching holder field, and unbind sets every one
 * of those fields back to null. Each lookup goes through findRequiredView, so a layout missing any
 * of these ids fails at bind time, with the quoted field name in the message, rather than leaving
 * the field null. Fields declared as plain View are assigned directly, and the rest pass through
 * castView to reach their declared widget type.
 */
package love.cosmo.android.community;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class ShowLoveDetailsAdapter$HeaderHolder$$ViewBinder<T extends ShowLoveDetailsAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The single local is reused for every lookup, and each result is stored before the next
        // lookup.
        View view;
        view = finder.findRequiredView(source, R.id.show_top_drawee, "field 'mTopDrawee'");
        // castView converts the found view to the field's declared type, SimpleDraweeView here, so
        // a layout using another widget class for this id fails here.
        target.mTopDrawee = finder.castView(view, R.id.show_top_drawee, "field 'mTopDrawee'");
        view = finder.findRequiredView(source, R.id.show_iv_background, "field 'showIvBackground'");
        // showIvBackground is declared as a plain View, so the found view is stored without a
        // cast.
        target.showIvBackground = view;
        view = finder.findRequiredView(source, R.id.iv_ngrid_layout, "field 'ivMore'");
        // ivMore is the NineGridlayout that the adapter fills when a photo has more than one
        // image.
        target.ivMore = finder.castView(view, R.id.iv_ngrid_layout, "field 'ivMore'");
        view = finder.findRequiredView(source, R.id.iv_oneimage, "field 'ivOne'");
        // ivOne is the CustomImageView that the adapter shows, sized by handlerOneImage, when
        // there is exactly one image.
        target.ivOne = finder.castView(view, R.id.iv_oneimage, "field 'ivOne'");
        view = finder.findRequiredView(source, R.id.show_image_header_one, "field 'headerOne'");
        target.headerOne = view;
        view = finder.findRequiredView(source, R.id.show_image_title, "field 'headerTitle'");
        target.headerTitle = finder.castView(view, R.id.show_image_title, "field 'headerTitle'");
        view = finder.findRequiredView(source, R.id.show_image_header_two, "field 'headerTwo'");
        target.headerTwo = view;
        view = finder.findRequiredView(source, R.id.show_user_avatar_drawee, "field 'mAvatarDrawee'");
        target.mAvatarDrawee = finder.castView(view, R.id.show_user_avatar_drawee, "field 'mAvatarDrawee'");
        view = finder.findRequiredView(source, R.id.show_user_v_image, "field 'mVImage'");
        target.mVImage = finder.castView(view, R.id.show_user_v_image, "field 'mVImage'");
        view = finder.findRequiredView(source, R.id.show_user_nick_text, "field 'mNickText'");
        target.mNickText = finder.castView(view, R.id.show_user_nick_text, "field 'mNickText'");
        view = finder.findRequiredView(source, R.id.show_favor_image, "field 'mFavorImage'");
        target.mFavorImage = finder.castView(view, R.id.show_favor_image, "field 'mFavorImage'");
        view = finder.findRequiredView(source, R.id.show_periscope_layout, "field 'mPeriscopeLayout'");
        // The adapter's like handler calls addHeart() on this field, so the layout must hold a
        // PeriscopeLayout here.
        target.mPeriscopeLayout = finder.castView(view, R.id.show_periscope_layout, "field 'mPeriscopeLayout'");
        view = finder.findRequiredView(source, R.id.show_favor_num_text, "field 'mFavorNumText'");
        target.mFavorNumText = finder.castView(view, R.id.show_favor_num_text, "field 'mFavorNumText'");
        view = finder.findRequiredView(source, R.id.show_created_time_text, "field 'mCreatedTimeText'");
        target.mCreatedTimeText = finder.castView(view, R.id.show_created_time_text, "field 'mCreatedTimeText'");
        view = finder.findRequiredView(source, R.id.show_content_text, "field 'mContentText'");
        target.mContentText = finder.castView(view, R.id.show_content_text, "field 'mContentText'");
        view = finder.findRequiredView(source, R.id.show_favor_image_holder_layout, "field 'mFavorAvatarContainer'");
        // The adapter clears this LinearLayout and adds one CosmoFavorAvatarLayout to it on each
        // header bind.
        target.mFavorAvatarContainer = finder.castView(view, R.id.show_favor_image_holder_layout, "field 'mFavorAvatarContainer'");
        view = finder.findRequiredView(source, R.id.show_favor_layout, "field 'mFavorUserView'");
        target.mFavorUserView = view;
        view = finder.findRequiredView(source, R.id.show_zan_layout, "field 'mShowZanLayout'");
        target.mShowZanLayout = view;
        view = finder.findRequiredView(source, R.id.show_favor_more_image, "field 'mFavorMoreView'");
        target.mFavorMoreView = view;
    }

    @Override
    public void unbind(T target) {
        // Nulls each field bound above, one for one, so the holder no longer refers to the
        // inflated header views.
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
