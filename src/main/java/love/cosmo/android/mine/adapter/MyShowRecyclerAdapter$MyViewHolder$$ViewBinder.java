/*
 * Binds the eight view fields of MyShowRecyclerAdapter.MyViewHolder to the views of one inflated
 * row, and clears them again. bind looks up each id inside source and stores the view, casting it
 * to the field's declared type where that type is narrower than View. unbind sets every field back
 * to null. MyViewHolder's constructor reaches bind through ButterKnife.bind, so all fields are set
 * before the adapter uses the holder.
 */
package love.cosmo.android.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;
import love.cosmo.android.show.adapter.FourGridLayout;

public class MyShowRecyclerAdapter$MyViewHolder$$ViewBinder<T extends MyShowRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id or a wrong view type fails here, using the quoted field
   * description in the error. So a bad layout fails when the holder is created, not on a later
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_my_show_root_layout, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.item_my_show_day_text, "field 'mDayText'");
    target.mDayText = finder.castView(view, R.id.item_my_show_day_text, "field 'mDayText'");
    view = finder.findRequiredView(source, R.id.item_my_show_month_text, "field 'mMonthText'");
    target.mMonthText = finder.castView(view, R.id.item_my_show_month_text, "field 'mMonthText'");
    view = finder.findRequiredView(source, R.id.item_my_show_pic_drawee, "field 'mPicDrawee'");
    target.mPicDrawee = finder.castView(view, R.id.item_my_show_pic_drawee, "field 'mPicDrawee'");
    view = finder.findRequiredView(source, R.id.item_my_show_content_text, "field 'mContentText'");
    target.mContentText = finder.castView(view, R.id.item_my_show_content_text, "field 'mContentText'");
    view = finder.findRequiredView(source, R.id.item_my_show_first_open_layout, "field 'mFirstOpenView'");
    target.mFirstOpenView = view;
    // The trailing underscore makes this a separate id from item_my_show_pic_drawee. The adapter
    // uses this single image view for the add-photo and one-image cases, and the grid for two or
    // more images.
    view = finder.findRequiredView(source, R.id.item_my_show_pic_drawee_, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.item_my_show_pic_drawee_, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.show_more_num, "field 'showMoreNum'");
    target.showMoreNum = finder.castView(view, R.id.show_more_num, "field 'showMoreNum'");
  }

  /**
   * After this the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mDayText = null;
    target.mMonthText = null;
    target.mPicDrawee = null;
    target.mContentText = null;
    target.mFirstOpenView = null;
    target.simpleDraweeView = null;
    target.showMoreNum = null;
  }
}
