/*
 * Connects a PosterHolder to the five views of a news result row when the holder is built, and
 * nulls them on unbind so the holder drops its view references.
 */
package love.cosmo.android.common.adpater;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class SearchResultRecyclerAdapter$PosterHolder$$ViewBinder<T extends SearchResultRecyclerAdapter.PosterHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mRootView and mVideo are declared as plain View, so the found view is stored directly
    // without castView; the other three fields are cast to their declared widget types.
    view = finder.findRequiredView(source, R.id.my_collection_root_layout, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.my_collection_pic_drawee, "field 'mPicDrawee'");
    target.mPicDrawee = finder.castView(view, R.id.my_collection_pic_drawee, "field 'mPicDrawee'");
    view = finder.findRequiredView(source, R.id.my_collection_title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.my_collection_title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.my_collection_sub_title_text, "field 'mSubTitleText'");
    target.mSubTitleText = finder.castView(view, R.id.my_collection_sub_title_text, "field 'mSubTitleText'");
    // search_small_video_play is the marker that the adapter shows or hides according to the
    // poster's type.
    view = finder.findRequiredView(source, R.id.search_small_video_play, "field 'mVideo'");
    target.mVideo = view;
  }

  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mPicDrawee = null;
    target.mTitleText = null;
    target.mSubTitleText = null;
    target.mVideo = null;
  }
}
