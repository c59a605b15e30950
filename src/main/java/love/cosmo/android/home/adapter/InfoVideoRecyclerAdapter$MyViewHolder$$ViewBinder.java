/*
 * Looks up the five views of one video row by id: the root layout, the cover drawee, the title,
 * the subtitle and the duration text. unbind nulls all five again.
 */
package love.cosmo.android.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class InfoVideoRecyclerAdapter$MyViewHolder$$ViewBinder<T extends InfoVideoRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The root is kept as a plain View with no cast, because the adapter only attaches a click
    // listener to it.
    view = finder.findRequiredView(source, R.id.item_video_root_layout, "field 'mRootView'");
    target.mRootView = view;
    // Each castView fails, naming the field, when the view found under that id is not of the
    // field's type.
    view = finder.findRequiredView(source, R.id.item_video_drawee, "field 'mDrawee'");
    target.mDrawee = finder.castView(view, R.id.item_video_drawee, "field 'mDrawee'");
    view = finder.findRequiredView(source, R.id.item_video_title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.item_video_title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.item_video_subtitle_text, "field 'mSubTitleText'");
    target.mSubTitleText = finder.castView(view, R.id.item_video_subtitle_text, "field 'mSubTitleText'");
    view = finder.findRequiredView(source, R.id.item_video_time_text, "field 'mTimeText'");
    target.mTimeText = finder.castView(view, R.id.item_video_time_text, "field 'mTimeText'");
  }

  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mDrawee = null;
    target.mTitleText = null;
    target.mSubTitleText = null;
    target.mTimeText = null;
  }
}
