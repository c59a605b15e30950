/*
 * Copies each view of a pack row into the matching field of
 * MarryCountDownAdapter.RecyclerViewHolder, and clears those fields again on unbind.
 * ButterKnife.bind, called from the holder's constructor, finds this class by its name and runs
 * bind on the inflated row. bind runs before the adapter's onBindViewHolder reads any field. Each
 * lookup goes through the Finder. A missing id fails at once, and the error names the quoted
 * field. A view of the wrong class fails in castView, so the row layout and the field types must
 * agree.
 */
package love.cosmo.android.home.marry.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.mobileim.fundamental.widget.roundedimage.RoundedImageView;

import love.cosmo.android.R;

/**
 * Type parameter T lets the same binder fill the holder class or any subclass of it, because each
 * field is written through the target reference.
 */
public class MarryCountDownAdapter$RecyclerViewHolder$$ViewBinder<T extends MarryCountDownAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's root view passed by the holder constructor. Each id is resolved inside
   * that view, one field at a time, and the order of the pairs has no effect on the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The time-axis view keeps its plain View type, so there is no cast step, unlike every other
    // field below.
    view = finder.findRequiredView(source, R.id.recycler_time_shaft, "field 'recyclerTimeShaft'");
    target.recyclerTimeShaft = view;
    view = finder.findRequiredView(source, R.id.item_marry_image, "field 'imageView'");
    // This rounded image receives the pack cover that the adapter loads with Picasso.
    target.imageView = (RoundedImageView) finder.castView(view, R.id.item_marry_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.recycler_title_layout, "field 'recyclerTitleLayout'");
    target.recyclerTitleLayout = (RelativeLayout) finder.castView(view, R.id.recycler_title_layout, "field 'recyclerTitleLayout'");
    view = finder.findRequiredView(source, R.id.recycler_circle_image, "field 'recyclerCircleImage'");
    target.recyclerCircleImage = (ImageView) finder.castView(view, R.id.recycler_circle_image, "field 'recyclerCircleImage'");
    view = finder.findRequiredView(source, R.id.recycler_circle_text, "field 'recyclerCircleText'");
    target.recyclerCircleText = (TextView) finder.castView(view, R.id.recycler_circle_text, "field 'recyclerCircleText'");
    view = finder.findRequiredView(source, R.id.recycler_circle_layout, "field 'recyclerCircleLayout'");
    // This layout is the tap target that marks the pack done in the adapter.
    target.recyclerCircleLayout = (RelativeLayout) finder.castView(view, R.id.recycler_circle_layout, "field 'recyclerCircleLayout'");
    view = finder.findRequiredView(source, R.id.item_recycler_type_simple_relative, "field 'itemRecyclerTypeSimpleRelative'");
    // This layout, with the three texts below, belongs to the not-done look of the row. The
    // adapter hides or shows it as a group.
    target.itemRecyclerTypeSimpleRelative = (RelativeLayout) finder.castView(view, R.id.item_recycler_type_simple_relative, "field 'itemRecyclerTypeSimpleRelative'");
    view = finder.findRequiredView(source, R.id.item_recycler_type_title_text, "field 'itemRecyclerTypeTitleText'");
    target.itemRecyclerTypeTitleText = (TextView) finder.castView(view, R.id.item_recycler_type_title_text, "field 'itemRecyclerTypeTitleText'");
    view = finder.findRequiredView(source, R.id.item_recycler_type_time_text, "field 'itemRecyclerTypeTimeText'");
    target.itemRecyclerTypeTimeText = (TextView) finder.castView(view, R.id.item_recycler_type_time_text, "field 'itemRecyclerTypeTimeText'");
    view = finder.findRequiredView(source, R.id.item_recycler_type_subtitle_text, "field 'itemRecyclerTypeSubtitleText'");
    target.itemRecyclerTypeSubtitleText = (TextView) finder.castView(view, R.id.item_recycler_type_subtitle_text, "field 'itemRecyclerTypeSubtitleText'");
    view = finder.findRequiredView(source, R.id.recycler_title_text_finish, "field 'recyclerTitleTextFinish'");
    target.recyclerTitleTextFinish = (TextView) finder.castView(view, R.id.recycler_title_text_finish, "field 'recyclerTitleTextFinish'");
    view = finder.findRequiredView(source, R.id.recycler_title_layout_finish, "field 'recyclerTitleLayoutFinish'");
    // This layout is one of the three done-state views that the adapter shows only while the pack
    // is finished.
    target.recyclerTitleLayoutFinish = (RelativeLayout) finder.castView(view, R.id.recycler_title_layout_finish, "field 'recyclerTitleLayoutFinish'");
    view = finder.findRequiredView(source, R.id.recycler_text_finish, "field 'recyclerTextFinish'");
    target.recyclerTextFinish = (TextView) finder.castView(view, R.id.recycler_text_finish, "field 'recyclerTextFinish'");
    view = finder.findRequiredView(source, R.id.recycler_circle_image_finish, "field 'recyclerCircleImageFinish'");
    target.recyclerCircleImageFinish = (ImageView) finder.castView(view, R.id.recycler_circle_image_finish, "field 'recyclerCircleImageFinish'");
    view = finder.findRequiredView(source, R.id.recycler_circle_text_finish, "field 'recyclerCircleTextFinish'");
    target.recyclerCircleTextFinish = (TextView) finder.castView(view, R.id.recycler_circle_text_finish, "field 'recyclerCircleTextFinish'");
    view = finder.findRequiredView(source, R.id.recycler_circle_layout_finish, "field 'recyclerCircleLayoutFinish'");
    // This layout is the tap target that marks the pack not done again.
    target.recyclerCircleLayoutFinish = (RelativeLayout) finder.castView(view, R.id.recycler_circle_layout_finish, "field 'recyclerCircleLayoutFinish'");
    view = finder.findRequiredView(source, R.id.recycler_item_image_layout, "field 'recyclerItemImageLayout'");
    target.recyclerItemImageLayout = (RelativeLayout) finder.castView(view, R.id.recycler_item_image_layout, "field 'recyclerItemImageLayout'");
    view = finder.findRequiredView(source, R.id.item_recycler_type_layout, "field 'itemRecyclerTypeLayout'");
    // The adapter resizes this layout between its two heights. It also opens the pack screen when
    // this layout is tapped.
    target.itemRecyclerTypeLayout = (RelativeLayout) finder.castView(view, R.id.item_recycler_type_layout, "field 'itemRecyclerTypeLayout'");
    view = finder.findRequiredView(source, R.id.item_recycler_animation_layout, "field 'itemRecyclerAnimationLayout'");
    target.itemRecyclerAnimationLayout = (RelativeLayout) finder.castView(view, R.id.item_recycler_animation_layout, "field 'itemRecyclerAnimationLayout'");
    view = finder.findRequiredView(source, R.id.recycler_item_image_back_ground, "field 'backGroundImage'");
    // The adapter sets the alpha of this background image to 0.15 for done packs and to 1 for the
    // rest.
    target.backGroundImage = (ImageView) finder.castView(view, R.id.recycler_item_image_back_ground, "field 'backGroundImage'");
    view = finder.findRequiredView(source, R.id.recycler_title_text, "field 'recyclerTitleText'");
    target.recyclerTitleText = (TextView) finder.castView(view, R.id.recycler_title_text, "field 'recyclerTitleText'");
    view = finder.findRequiredView(source, R.id.item_marry_background, "field 'roundedImageView'");
    // This view receives a drawable resource picked from the adapter's colour list by the pack's
    // colour index.
    target.roundedImageView = (RoundedImageView) finder.castView(view, R.id.item_marry_background, "field 'roundedImageView'");
  }

  /**
   * Sets to null each field that bind filled, so the holder stops referencing the views. The
   * fields stay null until bind runs again.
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
