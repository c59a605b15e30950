/*
 * Copies layout views into the package-visible view fields of an InfoMenuActivity. bind looks up
 * each id in source through the Finder and casts the ones held as TextView or RecyclerView, and
 * unbind clears the same twelve fields. bind must run before the activity touches any of these
 * fields, and unbind drops the references so the views are no longer held by the activity.
 */
package love.cosmo.android.info;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoMenuActivity$$ViewBinder<T extends InfoMenuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. Fields typed as plain View take the lookup
   * result directly, while TextView and RecyclerView fields go through castView, which is given
   * the same id and quoted description so a wrong view type is reported against the named field.
   * The description passed to findRequiredView is what the Finder reports when an id is missing
   * from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.info_search_layout, "field 'mSearchView'");
    target.mSearchView = view;
    view = (View) finder.findRequiredView(source, R.id.info_search_xianwen_layout, "field 'mXianWenView'");
    target.mXianWenView = view;
    view = (View) finder.findRequiredView(source, R.id.info_search_xianwen_text, "field 'mXianWenText'");
    target.mXianWenText = (TextView) finder.castView(view, R.id.info_search_xianwen_text, "field 'mXianWenText'");
    view = (View) finder.findRequiredView(source, R.id.info_search_xianwen_text_2, "field 'mXianWenText2'");
    target.mXianWenText2 = (TextView) finder.castView(view, R.id.info_search_xianwen_text_2, "field 'mXianWenText2'");
    view = (View) finder.findRequiredView(source, R.id.info_search_video_layout, "field 'mVideoView'");
    target.mVideoView = view;
    view = (View) finder.findRequiredView(source, R.id.info_search_video_text, "field 'mVideoText'");
    target.mVideoText = (TextView) finder.castView(view, R.id.info_search_video_text, "field 'mVideoText'");
    view = (View) finder.findRequiredView(source, R.id.info_search_video_text_2, "field 'mVideoText2'");
    target.mVideoText2 = (TextView) finder.castView(view, R.id.info_search_video_text_2, "field 'mVideoText2'");
    view = (View) finder.findRequiredView(source, R.id.info_search_magazine_layout, "field 'mMagazineView'");
    target.mMagazineView = view;
    view = (View) finder.findRequiredView(source, R.id.info_search_magazine_text, "field 'mMagazineText'");
    target.mMagazineText = (TextView) finder.castView(view, R.id.info_search_magazine_text, "field 'mMagazineText'");
    view = (View) finder.findRequiredView(source, R.id.info_search_magazine_text_2, "field 'mMagazineText2'");
    target.mMagazineText2 = (TextView) finder.castView(view, R.id.info_search_magazine_text_2, "field 'mMagazineText2'");
    view = (View) finder.findRequiredView(source, R.id.info_search_magazine_recycler_view, "field 'mMagazineRecyclerView'");
    // The grid's RecyclerView has to be bound here, because onCreate sets its adapter and layout
    // manager straight after binding.
    target.mMagazineRecyclerView = (RecyclerView) finder.castView(view, R.id.info_search_magazine_recycler_view, "field 'mMagazineRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.info_search_close_image, "field 'mCloseView'");
    target.mCloseView = view;
  }

  /**
   * Nulls exactly the fields that bind set, and nothing else; it does not touch listeners, text or
   * animations that the activity attached to those views.
   */
  @Override public void unbind(T target) {
    target.mSearchView = null;
    target.mXianWenView = null;
    target.mXianWenText = null;
    target.mXianWenText2 = null;
    target.mVideoView = null;
    target.mVideoText = null;
    target.mVideoText2 = null;
    target.mMagazineView = null;
    target.mMagazineText = null;
    target.mMagazineText2 = null;
    target.mMagazineRecyclerView = null;
    target.mCloseView = null;
  }
}
