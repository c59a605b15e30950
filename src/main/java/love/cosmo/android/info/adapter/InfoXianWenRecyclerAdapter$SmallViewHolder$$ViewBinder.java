/*
 * Wires each view of a small news card to its field in a SmallViewHolder and clears those fields
 * again. ButterKnife.bind in the holder's constructor runs bind, which finds each id in source and
 * assigns it to one field. Fields kept as a plain View take the found view as-is; typed fields
 * pass through castView. unbind sets the same thirteen fields back to null.
 */
package love.cosmo.android.info.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class InfoXianWenRecyclerAdapter$SmallViewHolder$$ViewBinder<T extends InfoXianWenRecyclerAdapter.SmallViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the given field description when an id is absent from source, so
   * the small layout has to hold every one of these ids. Each lookup is independent, so their
   * order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, love.cosmo.android.R.id.item_xianwen_date_layout, "field 'mDateView'");
    target.mDateView = view;
    view = finder.findRequiredView(source, love.cosmo.android.R.id.xianwen_date_image, "field 'mDateImage'");
    target.mDateImage = finder.castView(view, love.cosmo.android.R.id.xianwen_date_image, "field 'mDateImage'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.xianwen_date_text, "field 'mDateText'");
    target.mDateText = finder.castView(view, love.cosmo.android.R.id.xianwen_date_text, "field 'mDateText'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.xianwen_today_text, "field 'mTodayText'");
    target.mTodayText = finder.castView(view, love.cosmo.android.R.id.xianwen_today_text, "field 'mTodayText'");
    // read_num, love_num, favor_layout and the date block ids match the large card binder. Only
    // the root, image, title, subtitle, tag and play ids are specific to the small layout.
    view = finder.findRequiredView(source, love.cosmo.android.R.id.read_num, "field 'mReadNum'");
    target.mReadNum = finder.castView(view, love.cosmo.android.R.id.read_num, "field 'mReadNum'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.love_num, "field 'mLoveNum'");
    target.mLoveNum = finder.castView(view, love.cosmo.android.R.id.love_num, "field 'mLoveNum'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.favor_layout, "field 'mFavorLayout'");
    target.mFavorLayout = finder.castView(view, love.cosmo.android.R.id.favor_layout, "field 'mFavorLayout'");
    // The play marker is looked up under small_video_play and kept as a plain View. The large card
    // uses video_play instead.
    view = finder.findRequiredView(source, love.cosmo.android.R.id.small_video_play, "field 'smallVideoPlay'");
    target.smallVideoPlay = view;
    view = finder.findRequiredView(source, love.cosmo.android.R.id.item_xianwen_small_root_layout, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, love.cosmo.android.R.id.item_xianwen_small_drawee, "field 'mImageViewS'");
    target.mImageViewS = finder.castView(view, love.cosmo.android.R.id.item_xianwen_small_drawee, "field 'mImageViewS'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.item_xianwen_small_title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, love.cosmo.android.R.id.item_xianwen_small_title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.item_xianwen_small_subtitle_text, "field 'mSubTitleText'");
    target.mSubTitleText = finder.castView(view, love.cosmo.android.R.id.item_xianwen_small_subtitle_text, "field 'mSubTitleText'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.item_xianwen_small_tag_text, "field 'mTagText'");
    target.mTagText = finder.castView(view, love.cosmo.android.R.id.item_xianwen_small_tag_text, "field 'mTagText'");
  }

  /**
   * Releases every view reference that bind assigned, so all thirteen fields read null afterwards.
   */
  @Override public void unbind(T target) {
    target.mDateView = null;
    target.mDateImage = null;
    target.mDateText = null;
    target.mTodayText = null;
    target.mReadNum = null;
    target.mLoveNum = null;
    target.mFavorLayout = null;
    target.smallVideoPlay = null;
    target.mRootView = null;
    target.mImageViewS = null;
    target.mTitleText = null;
    target.mSubTitleText = null;
    target.mTagText = null;
  }
}
