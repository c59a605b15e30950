/*
 * Finds the twelve views of the info menu screen by resource id and stores them into the target
 * activity's fields. The layout, row and close entries are stored as plain View references with no
 * cast. The text views and the recycler view are cast to their field types. Unbind clears all
 * twelve fields so the activity no longer holds its views.
 */
package love.cosmo.android.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoMenuActivity$$ViewBinder<T extends InfoMenuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails through findRequiredView when its id is not in the layout, naming the
    // field in the quoted text.
    view = finder.findRequiredView(source, R.id.info_search_layout, "field 'mSearchView'");
    // The field is declared as View, so the found view is assigned directly without castView.
    target.mSearchView = view;
    view = finder.findRequiredView(source, R.id.info_search_xianwen_layout, "field 'mXianWenView'");
    target.mXianWenView = view;
    view = finder.findRequiredView(source, R.id.info_search_xianwen_text, "field 'mXianWenText'");
    // Each row pairs two text views, one with a plain id and one with a "_2" id; InfoMenuActivity
    // swaps titles between the two.
    target.mXianWenText = finder.castView(view, R.id.info_search_xianwen_text, "field 'mXianWenText'");
    view = finder.findRequiredView(source, R.id.info_search_xianwen_text_2, "field 'mXianWenText2'");
    target.mXianWenText2 = finder.castView(view, R.id.info_search_xianwen_text_2, "field 'mXianWenText2'");
    view = finder.findRequiredView(source, R.id.info_search_video_layout, "field 'mVideoView'");
    target.mVideoView = view;
    view = finder.findRequiredView(source, R.id.info_search_video_text, "field 'mVideoText'");
    target.mVideoText = finder.castView(view, R.id.info_search_video_text, "field 'mVideoText'");
    view = finder.findRequiredView(source, R.id.info_search_video_text_2, "field 'mVideoText2'");
    target.mVideoText2 = finder.castView(view, R.id.info_search_video_text_2, "field 'mVideoText2'");
    view = finder.findRequiredView(source, R.id.info_search_magazine_layout, "field 'mMagazineView'");
    target.mMagazineView = view;
    view = finder.findRequiredView(source, R.id.info_search_magazine_text, "field 'mMagazineText'");
    target.mMagazineText = finder.castView(view, R.id.info_search_magazine_text, "field 'mMagazineText'");
    view = finder.findRequiredView(source, R.id.info_search_magazine_text_2, "field 'mMagazineText2'");
    target.mMagazineText2 = finder.castView(view, R.id.info_search_magazine_text_2, "field 'mMagazineText2'");
    view = finder.findRequiredView(source, R.id.info_search_magazine_recycler_view, "field 'mMagazineRecyclerView'");
    // castView returns the found view as a RecyclerView for the magazine theme grid.
    target.mMagazineRecyclerView = finder.castView(view, R.id.info_search_magazine_recycler_view, "field 'mMagazineRecyclerView'");
    view = finder.findRequiredView(source, R.id.info_search_close_image, "field 'mCloseView'");
    target.mCloseView = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field keeps a stale activity instance from holding on to its views.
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
