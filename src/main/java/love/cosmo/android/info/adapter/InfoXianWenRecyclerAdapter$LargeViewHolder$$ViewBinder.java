/*
 * Wires each view of a large news card to its field in a LargeViewHolder and clears those fields
 * again. ButterKnife.bind in the holder's constructor runs bind, which finds each id in source and
 * assigns it to one field. Views kept as a plain View are stored directly; the others pass through
 * castView to the field's declared type. unbind nulls the same thirteen fields that bind sets.
 */
package love.cosmo.android.info.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class InfoXianWenRecyclerAdapter$LargeViewHolder$$ViewBinder<T extends InfoXianWenRecyclerAdapter.LargeViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the given field description when an id is missing from source, so
   * the large layout must contain all thirteen ids. The order of lookups carries no meaning, since
   * each lookup is independent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The date block ids, read_num, favor_layout and love_num are the same ids the small card
    // binder uses. The root, image, title, subtitle and tag ids carry the large prefix.
    view = finder.findRequiredView(source, love.cosmo.android.R.id.item_xianwen_date_layout, "field 'mDateView'");
    target.mDateView = view;
    view = finder.findRequiredView(source, love.cosmo.android.R.id.xianwen_date_image, "field 'mDateImage'");
    target.mDateImage = finder.castView(view, love.cosmo.android.R.id.xianwen_date_image, "field 'mDateImage'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.xianwen_date_text, "field 'mDateText'");
    target.mDateText = finder.castView(view, love.cosmo.android.R.id.xianwen_date_text, "field 'mDateText'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.xianwen_today_text, "field 'mTodayText'");
    target.mTodayText = finder.castView(view, love.cosmo.android.R.id.xianwen_today_text, "field 'mTodayText'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.video_play, "field 'viewPlay'");
    // The play marker uses the id video_play and stays a plain View with no cast. The small card
    // uses small_video_play instead.
    target.viewPlay = view;
    view = finder.findRequiredView(source, love.cosmo.android.R.id.item_xianwen_large_root_layout, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, love.cosmo.android.R.id.item_xianwen_large_drawee, "field 'mImageViewL'");
    target.mImageViewL = finder.castView(view, love.cosmo.android.R.id.item_xianwen_large_drawee, "field 'mImageViewL'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.read_num, "field 'mReadNum'");
    target.mReadNum = finder.castView(view, love.cosmo.android.R.id.read_num, "field 'mReadNum'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.favor_layout, "field 'mFavorLayout'");
    target.mFavorLayout = finder.castView(view, love.cosmo.android.R.id.favor_layout, "field 'mFavorLayout'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.love_num, "field 'mLoveNum'");
    target.mLoveNum = finder.castView(view, love.cosmo.android.R.id.love_num, "field 'mLoveNum'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.item_xianwen_large_title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, love.cosmo.android.R.id.item_xianwen_large_title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.item_xianwen_large_subtitle_text, "field 'mSubTitleText'");
    target.mSubTitleText = finder.castView(view, love.cosmo.android.R.id.item_xianwen_large_subtitle_text, "field 'mSubTitleText'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.item_xianwen_large_tag_text, "field 'mTagText'");
    target.mTagText = finder.castView(view, love.cosmo.android.R.id.item_xianwen_large_tag_text, "field 'mTagText'");
  }

  /**
   * Drops every view reference bind stored, leaving each field null. Any code that reads these
   * fields after unbind sees null rather than a stale view.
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
