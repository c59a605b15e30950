/*
 * Wires the views of one large list item into the fields of a LargeViewHolder, and clears them
 * again. bind looks up each view by its resource id inside the given source, which for these
 * holders is the item view, and assigns it to the matching field. unbind sets the same fields back
 * to null. The holder's constructor calls ButterKnife.bind, which runs bind here, so every field
 * is filled before the adapter sets any content. The holder fields are package-private, which is
 * what lets this class in the same package assign them directly.
 */
package love.cosmo.android.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class CosmoBrideRecyclerAdapter$LargeViewHolder$$ViewBinder<T extends CosmoBrideRecyclerAdapter.LargeViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is required: if the layout lacks one of these ids, the finder fails with a
     * message naming the field, so the problem shows when the holder is created rather than as a
     * null later. castView narrows the found View to the field's declared type, such as TextView
     * or SelectableRoundedImageView. Fields declared as plain View take the lookup result as is.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.item_xianwen_date_layout, "field 'mDateView'");
        target.mDateView = view;
        view = finder.findRequiredView(source, R.id.xianwen_date_image, "field 'mDateImage'");
        target.mDateImage = finder.castView(view, R.id.xianwen_date_image, "field 'mDateImage'");
        view = finder.findRequiredView(source, R.id.xianwen_date_text, "field 'mDateText'");
        target.mDateText = finder.castView(view, R.id.xianwen_date_text, "field 'mDateText'");
        view = finder.findRequiredView(source, R.id.xianwen_today_text, "field 'mTodayText'");
        target.mTodayText = finder.castView(view, R.id.xianwen_today_text, "field 'mTodayText'");
        view = finder.findRequiredView(source, R.id.video_play, "field 'viewPlay'");
        target.viewPlay = view;
        view = finder.findRequiredView(source, R.id.item_xianwen_large_root_layout, "field 'mRootView'");
        target.mRootView = view;
        view = finder.findRequiredView(source, R.id.item_xianwen_large_drawee, "field 'mImageViewL'");
        target.mImageViewL = finder.castView(view, R.id.item_xianwen_large_drawee, "field 'mImageViewL'");
        view = finder.findRequiredView(source, R.id.read_num, "field 'mReadNum'");
        target.mReadNum = finder.castView(view, R.id.read_num, "field 'mReadNum'");
        view = finder.findRequiredView(source, R.id.favor_layout, "field 'mFavorLayout'");
        target.mFavorLayout = finder.castView(view, R.id.favor_layout, "field 'mFavorLayout'");
        view = finder.findRequiredView(source, R.id.love_num, "field 'mLoveNum'");
        target.mLoveNum = finder.castView(view, R.id.love_num, "field 'mLoveNum'");
        view = finder.findRequiredView(source, R.id.item_xianwen_large_title_text, "field 'mTitleText'");
        target.mTitleText = finder.castView(view, R.id.item_xianwen_large_title_text, "field 'mTitleText'");
        view = finder.findRequiredView(source, R.id.item_xianwen_large_subtitle_text, "field 'mSubTitleText'");
        target.mSubTitleText = finder.castView(view, R.id.item_xianwen_large_subtitle_text, "field 'mSubTitleText'");
        view = finder.findRequiredView(source, R.id.item_xianwen_large_tag_text, "field 'mTagText'");
        target.mTagText = finder.castView(view, R.id.item_xianwen_large_tag_text, "field 'mTagText'");
    }

    /**
     * Drops every reference that bind set, so the holder no longer points at its views.
     */
    @Override public void unbind(T target) {
        target.mDateView = null;
        target.mDateImage = null;
        target.mDateText = null;
        target.mTodayText = null;
        target.viewPlay = null;
        target.mRootView = null;
        target.mImageViewL = null;
        target.mReadNum = null;
        target.mFavorLayout = null;
        target.mLoveNum = null;
        target.mTitleText = null;
        target.mSubTitleText = null;
        target.mTagText = null;
    }
}
