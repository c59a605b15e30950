/*
 * Wires each view field of the album detail header holder to its view in the header layout, and
 * clears those fields again. bind runs when a HeaderHolder is built, looking up every id under the
 * source view in a fixed order and storing each result in the matching field. unbind sets the same
 * sixteen fields to null. The field names and types here must agree with HeaderHolder and with the
 * layout the holder is inflated from. A missing id or a view of the wrong type fails when bind
 * runs, not later when the adapter uses the field.
 */
package love.cosmo.android.spirit.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

/**
 * ButterKnife.bind(this, itemView) in HeaderHolder finds this class by its name. T is bounded by
 * HeaderHolder, so every field written below must exist there with a compatible type.
 */
public class AlbumPictureDetailRecyclerAdapter$HeaderHolder$$ViewBinder<T extends AlbumPictureDetailRecyclerAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each found view is stored in its field before the
    // next lookup overwrites it.
    View view;
    // findRequiredView throws if no view with this id exists under source. The quoted field text
    // only labels that error, so a failed lookup can be traced to mAvatarDrawee.
    view = finder.findRequiredView(source, R.id.header_album_detail_avatar_drawee, "field 'mAvatarDrawee'");
    // castView checks the found view against the declared type, so a layout that has another kind
    // of view at this id fails here.
    target.mAvatarDrawee = finder.<SimpleDraweeView>castView(view, R.id.header_album_detail_avatar_drawee, "field 'mAvatarDrawee'");
    view = finder.findRequiredView(source, R.id.header_album_detail_name_text, "field 'mNameText'");
    target.mNameText = finder.<TextView>castView(view, R.id.header_album_detail_name_text, "field 'mNameText'");
    // Rows such as this case count row are kept as plain View with no cast, because the adapter
    // only sets their visibility or click listeners.
    view = finder.findRequiredView(source, R.id.header_album_detail_casus_num_layout, "field 'mCasusNumView'");
    target.mCasusNumView = view;
    view = finder.findRequiredView(source, R.id.header_album_detail_casus_num_text, "field 'mCasusNumText'");
    target.mCasusNumText = finder.<TextView>castView(view, R.id.header_album_detail_casus_num_text, "field 'mCasusNumText'");
    view = finder.findRequiredView(source, R.id.header_album_detail_tag_layout, "field 'mTagLayout'");
    target.mTagLayout = finder.<LinearLayout>castView(view, R.id.header_album_detail_tag_layout, "field 'mTagLayout'");
    // This is the container the adapter empties and refills with a tag view each time the header
    // is bound.
    view = finder.findRequiredView(source, R.id.header_album_detail_tag_container_layout, "field 'mTagContainerLayout'");
    target.mTagContainerLayout = finder.<LinearLayout>castView(view, R.id.header_album_detail_tag_container_layout, "field 'mTagContainerLayout'");
    // The adapter gives this list a horizontal layout manager and an adapter of case pictures.
    view = finder.findRequiredView(source, R.id.header_album_detail_casus_recycler_view, "field 'mCasusRecyclerView'");
    target.mCasusRecyclerView = finder.<RecyclerView>castView(view, R.id.header_album_detail_casus_recycler_view, "field 'mCasusRecyclerView'");
    view = finder.findRequiredView(source, R.id.header_album_detail_content_text, "field 'mContentText'");
    target.mContentText = finder.<TextView>castView(view, R.id.header_album_detail_content_text, "field 'mContentText'");
    view = finder.findRequiredView(source, R.id.header_album_detail_price_layout, "field 'mPriceView'");
    target.mPriceView = view;
    view = finder.findRequiredView(source, R.id.header_album_detail_price_text, "field 'mPriceText'");
    target.mPriceText = finder.<TextView>castView(view, R.id.header_album_detail_price_text, "field 'mPriceText'");
    view = finder.findRequiredView(source, R.id.header_album_detail_location_layout, "field 'mLocationView'");
    target.mLocationView = view;
    view = finder.findRequiredView(source, R.id.header_album_detail_location_text, "field 'mLoactionText'");
    target.mLoactionText = finder.<TextView>castView(view, R.id.header_album_detail_location_text, "field 'mLoactionText'");
    view = finder.findRequiredView(source, R.id.header_album_detail_date_layout, "field 'mDateView'");
    target.mDateView = view;
    view = finder.findRequiredView(source, R.id.header_album_detail_date_text, "field 'mDateText'");
    target.mDateText = finder.<TextView>castView(view, R.id.header_album_detail_date_text, "field 'mDateText'");
    view = finder.findRequiredView(source, R.id.header_album_detail_description_text, "field 'mDescriptionText'");
    target.mDescriptionText = finder.<TextView>castView(view, R.id.header_album_detail_description_text, "field 'mDescriptionText'");
    // The empty-comment hint has an id outside the header_album_detail_ group, but it is still
    // looked up under the same header root.
    view = finder.findRequiredView(source, R.id.header_empty_comment_layout, "field 'mEmptyCommentView'");
    target.mEmptyCommentView = view;
  }

  @Override
  public void unbind(T target) {
    // Nulls the same sixteen fields that bind set, so the holder no longer keeps references to the
    // header views.
    target.mAvatarDrawee = null;
    target.mNameText = null;
    target.mCasusNumView = null;
    target.mCasusNumText = null;
    target.mTagLayout = null;
    target.mTagContainerLayout = null;
    target.mCasusRecyclerView = null;
    target.mContentText = null;
    target.mPriceView = null;
    target.mPriceText = null;
    target.mLocationView = null;
    target.mLoactionText = null;
    target.mDateView = null;
    target.mDateText = null;
    target.mDescriptionText = null;
    target.mEmptyCommentView = null;
  }
}
