/*
 * Copies the nine views of a show-list row into the fields of ShowListAdapter.MyViewHolder and
 * clears them again. bind looks up each id with findRequiredView, which throws when the layout
 * lacks that id. It applies castView only to fields typed narrower than View. unbind sets every
 * bound field back to null, so the holder stops referencing the row's views.
 */
package love.cosmo.android.show.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class ShowListAdapter$MyViewHolder$$ViewBinder<T extends ShowListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_show_list_image_layout, "field 'mDraweeView'");
    // mDraweeView, mTopicIconView and mBreakLine are plain View fields, so the found view is
    // stored without a cast.
    target.mDraweeView = view;
    view = finder.findRequiredView(source, R.id.item_show_list_image, "field 'mDrawee'");
    // This id feeds mDrawee here, while the stagger binder stores the same id in its mDraweeView.
    target.mDrawee = finder.castView(view, R.id.item_show_list_image, "field 'mDrawee'");
    view = finder.findRequiredView(source, R.id.item_show_content_text, "field 'mContentText'");
    target.mContentText = finder.castView(view, R.id.item_show_content_text, "field 'mContentText'");
    view = finder.findRequiredView(source, R.id.item_show_topic_icon_image, "field 'mTopicIconView'");
    target.mTopicIconView = view;
    view = finder.findRequiredView(source, R.id.item_show_topic_text, "field 'mTopicText'");
    target.mTopicText = finder.castView(view, R.id.item_show_topic_text, "field 'mTopicText'");
    view = finder.findRequiredView(source, R.id.item_show_praise_image, "field 'mPraiseImage'");
    target.mPraiseImage = finder.castView(view, R.id.item_show_praise_image, "field 'mPraiseImage'");
    view = finder.findRequiredView(source, R.id.item_show_break_line, "field 'mBreakLine'");
    target.mBreakLine = view;
    view = finder.findRequiredView(source, R.id.item_show_periscope_layout, "field 'mPeriscopeLayout'");
    target.mPeriscopeLayout = finder.castView(view, R.id.item_show_periscope_layout, "field 'mPeriscopeLayout'");
    view = finder.findRequiredView(source, R.id.item_show_favor_number_text, "field 'mFavorNumText'");
    target.mFavorNumText = finder.castView(view, R.id.item_show_favor_number_text, "field 'mFavorNumText'");
  }

  /**
   * Must clear exactly the fields bind sets; a field added to bind but left out here keeps its
   * view.
   */
  @Override public void unbind(T target) {
    target.mDraweeView = null;
    target.mDrawee = null;
    target.mContentText = null;
    target.mTopicIconView = null;
    target.mTopicText = null;
    target.mPraiseImage = null;
    target.mBreakLine = null;
    target.mPeriscopeLayout = null;
    target.mFavorNumText = null;
  }
}
