/*
 * Connects the five view fields of InfoVideoRecyclerAdapter.MyViewHolder to views found by id in
 * source and clears them in unbind. Four lookups are cast to their widget types with castView; the
 * root view is assigned directly.
 */
package love.cosmo.android.info.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class InfoVideoRecyclerAdapter$MyViewHolder$$ViewBinder<T extends love.cosmo.android.info.adapter.InfoVideoRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_video_root_layout, "field 'mRootView'");
    // The field is declared as a plain View, so no cast is needed.
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.item_video_drawee, "field 'mDrawee'");
    target.mDrawee = finder.<SimpleDraweeView>castView(view, R.id.item_video_drawee, "field 'mDrawee'");
    view = finder.findRequiredView(source, R.id.item_video_title_text, "field 'mTitleText'");
    target.mTitleText = finder.<TextView>castView(view, R.id.item_video_title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.item_video_subtitle_text, "field 'mSubTitleText'");
    target.mSubTitleText = finder.<TextView>castView(view, R.id.item_video_subtitle_text, "field 'mSubTitleText'");
    view = finder.findRequiredView(source, R.id.item_video_time_text, "field 'mTimeText'");
    target.mTimeText = finder.<TextView>castView(view, R.id.item_video_time_text, "field 'mTimeText'");
  }

  /**
   * Clears the same five fields bind assigns.
   */
  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mDrawee = null;
    target.mTitleText = null;
    target.mSubTitleText = null;
    target.mTimeText = null;
  }
}
