/*
 * Connects each view field of MarryCountDownAdapter.RecyclerViewHolder to the view with the
 * matching id inside one pack row's layout, and clears those fields again. bind runs when the
 * holder's constructor calls ButterKnife.bind(this, inflate). It looks up each id under source,
 * the row's root view, casts the view to the field's declared type and stores it on target. unbind
 * sets those same fields back to null.
 */
package love.cosmo.android.info.marry.adapters;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * T is bounded by RecyclerViewHolder so bind and unbind can write its fields directly, which is
 * why those fields in the adapter are not private.
 */
public class MarryCountDownAdapter$RecyclerViewHolder$$ViewBinder<T extends MarryCountDownAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is absent from source, findRequiredView fails with an error
   * carrying the quoted field description. If the view has the wrong type, castView fails the same
   * way. The layout and the holder's field types must therefore change together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // recyclerTimeShaft is declared as a plain View, so the view found here is stored without
    // going through castView.
    view = finder.findRequiredView(source, R.id.recycler_time_shaft, "field 'recyclerTimeShaft'");
    target.recyclerTimeShaft = view;
    view = finder.findRequiredView(source, R.id.item_marry_image, "field 'imageView'");
    // imageView is a RoundedImageView, so the view under item_marry_image must be one for the cast
    // to succeed.
    target.imageView = finder.castView(view, R.id.item_marry_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.recycler_title_layout, "field 'recyclerTitleLayout'");
    target.recyclerTitleLayout = finder.castView(view, R.id.recycler_title_layout, "field 'recyclerTitleLayout'");
    view = finder.findRequiredView(source, R.id.recycler_circle_image, "field 'recyclerCircleImage'");
    target.recyclerCircleImage = finder.castView(view, R.id.recycler_circle_image, "field 'recyclerCircleImage'");
    view = finder.findRequiredView(source, R.id.recycler_circle_text, "field 'recyclerCircleText'");
    target.recyclerCircleText = finder.castView(view, R.id.recycler_circle_text, "field 'recyclerCircleText'");
    view = finder.findRequiredView(source, R.id.recycler_circle_layout, "field 'recyclerCircleLayout'");
    target.recyclerCircleLayout = finder.castView(view, R.id.recycler_circle_layout, "field 'recyclerCircleLayout'");
    view = finder.findRequiredView(source, R.id.item_recycler_type_simple_relative, "field 'itemRecyclerTypeSimpleRelative'");
    target.itemRecyclerTypeSimpleRelative = finder.castView(view, R.id.item_recycler_type_simple_relative, "field 'itemRecyclerTypeSimpleRelative'");
    view = finder.findRequiredView(source, R.id.item_recycler_type_title_text, "field 'itemRecyclerTypeTitleText'");
    target.itemRecyclerTypeTitleText = finder.castView(view, R.id.item_recycler_type_title_text, "field 'itemRecyclerTypeTitleText'");
    view = finder.findRequiredView(source, R.id.item_recycler_type_time_text, "field 'itemRecyclerTypeTimeText'");
    target.itemRecyclerTypeTimeText = finder.castView(view, R.id.item_recycler_type_time_text, "field 'itemRecyclerTypeTimeText'");
    view = finder.findRequiredView(source, R.id.item_recycler_type_subtitle_text, "field 'itemRecyclerTypeSubtitleText'");
    target.itemRecyclerTypeSubtitleText = finder.castView(view, R.id.item_recycler_type_subtitle_text, "field 'itemRecyclerTypeSubtitleText'");
    // The Finish views form the alternate set the adapter shows for a finished pack; they are
    // bound alongside the normal ones because the adapter switches visibility between both sets on
    // the same row.
    view = finder.findRequiredView(source, R.id.recycler_title_text_finish, "field 'recyclerTitleTextFinish'");
    target.recyclerTitleTextFinish = finder.castView(view, R.id.recycler_title_text_finish, "field 'recyclerTitleTextFinish'");
    view = finder.findRequiredView(source, R.id.recycler_title_layout_finish, "field 'recyclerTitleLayoutFinish'");
    target.recyclerTitleLayoutFinish = finder.castView(view, R.id.recycler_title_layout_finish, "field 'recyclerTitleLayoutFinish'");
    view = finder.findRequiredView(source, R.id.recycler_text_finish, "field 'recyclerTextFinish'");
    target.recyclerTextFinish = finder.castView(view, R.id.recycler_text_finish, "field 'recyclerTextFinish'");
    view = finder.findRequiredView(source, R.id.recycler_circle_image_finish, "field 'recyclerCircleImageFinish'");
    target.recyclerCircleImageFinish = finder.castView(view, R.id.recycler_circle_image_finish, "field 'recyclerCircleImageFinish'");
    view = finder.findRequiredView(source, R.id.recycler_circle_text_finish, "field 'recyclerCircleTextFinish'");
    target.recyclerCircleTextFinish = finder.castView(view, R.id.recycler_circle_text_finish, "field 'recyclerCircleTextFinish'");
    view = finder.findRequiredView(source, R.id.recycler_circle_layout_finish, "field 'recyclerCircleLayoutFinish'");
    target.recyclerCircleLayoutFinish = finder.castView(view, R.id.recycler_circle_layout_finish, "field 'recyclerCircleLayoutFinish'");
    view = finder.findRequiredView(source, R.id.recycler_item_image_layout, "field 'recyclerItemImageLayout'");
    target.recyclerItemImageLayout = finder.castView(view, R.id.recycler_item_image_layout, "field 'recyclerItemImageLayout'");
    view = finder.findRequiredView(source, R.id.item_recycler_type_layout, "field 'itemRecyclerTypeLayout'");
    target.itemRecyclerTypeLayout = finder.castView(view, R.id.item_recycler_type_layout, "field 'itemRecyclerTypeLayout'");
    view = finder.findRequiredView(source, R.id.item_recycler_animation_layout, "field 'itemRecyclerAnimationLayout'");
    target.itemRecyclerAnimationLayout = finder.castView(view, R.id.item_recycler_animation_layout, "field 'itemRecyclerAnimationLayout'");
    // backGroundImage is the view whose alpha the adapter fades between 1.0 and 0.15 when a pack's
    // finished state changes.
    view = finder.findRequiredView(source, R.id.recycler_item_image_back_ground, "field 'backGroundImage'");
    target.backGroundImage = finder.castView(view, R.id.recycler_item_image_back_ground, "field 'backGroundImage'");
    view = finder.findRequiredView(source, R.id.recycler_title_text, "field 'recyclerTitleText'");
    target.recyclerTitleText = finder.castView(view, R.id.recycler_title_text, "field 'recyclerTitleText'");
    // roundedImageView receives the image resource that the adapter picks from colorList by the
    // pack's color index.
    view = finder.findRequiredView(source, R.id.item_marry_background, "field 'roundedImageView'");
    target.roundedImageView = finder.castView(view, R.id.item_marry_background, "field 'roundedImageView'");
  }

  /**
   * Clears all twenty-two fields set in bind, in the same order, so the holder no longer refers to
   * its row's views; code reading these fields afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.recyclerTimeShaft = null;
    target.imageView = null;
    target.recyclerTitleLayout = null;
    target.recyclerCircleImage = null;
    target.recyclerCircleText = null;
    target.recyclerCircleLayout = null;
    target.itemRecyclerTypeSimpleRelative = null;
    target.itemRecyclerTypeTitleText = null;
    target.itemRecyclerTypeTimeText = null;
    target.itemRecyclerTypeSubtitleText = null;
    target.recyclerTitleTextFinish = null;
    target.recyclerTitleLayoutFinish = null;
    target.recyclerTextFinish = null;
    target.recyclerCircleImageFinish = null;
    target.recyclerCircleTextFinish = null;
    target.recyclerCircleLayoutFinish = null;
    target.recyclerItemImageLayout = null;
    target.itemRecyclerTypeLayout = null;
    target.itemRecyclerAnimationLayout = null;
    target.backGroundImage = null;
    target.recyclerTitleText = null;
    target.roundedImageView = null;
  }
}
