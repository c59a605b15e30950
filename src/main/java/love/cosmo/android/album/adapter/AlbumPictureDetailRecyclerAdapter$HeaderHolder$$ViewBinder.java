/*
 * Connects the header row views of the album picture detail list to a HeaderHolder. bind looks up
 * each layout id under the source view and stores the result in the matching holder field, and
 * unbind clears every one of those fields. HeaderHolder's constructor calls ButterKnife.bind,
 * which reaches this bind, so all sixteen fields are set before onBindViewHolder reads them. Views
 * used only for visibility or clicks are stored as plain View, and the rest go through castView to
 * reach their declared field types.
 */
package love.cosmo.android.album.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AlbumPictureDetailRecyclerAdapter$HeaderHolder$$ViewBinder<T extends AlbumPictureDetailRecyclerAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * If the id is absent from source, findRequiredView throws an exception that names the quoted
     * field. castView throws when the found view does not fit the field type. Either way, a layout
     * missing any of these ids makes header creation fail rather than leaving a null field behind.
     */
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.header_album_detail_avatar_drawee, "field 'mAvatarDrawee'");
      target.mAvatarDrawee = finder.castView(view, R.id.header_album_detail_avatar_drawee, "field 'mAvatarDrawee'");
      view = finder.findRequiredView(source, R.id.header_album_detail_name_text, "field 'mNameText'");
      target.mNameText = finder.castView(view, R.id.header_album_detail_name_text, "field 'mNameText'");
      view = finder.findRequiredView(source, R.id.header_album_detail_casus_num_layout, "field 'mCasusNumView'");
      // The casus count, price, location, date and empty-comment wrappers are kept as plain View
      // with no cast. The adapter only toggles their visibility or attaches click listeners to
      // them.
      target.mCasusNumView = view;
      view = finder.findRequiredView(source, R.id.header_album_detail_casus_num_text, "field 'mCasusNumText'");
      target.mCasusNumText = finder.castView(view, R.id.header_album_detail_casus_num_text, "field 'mCasusNumText'");
      view = finder.findRequiredView(source, R.id.header_album_detail_tag_layout, "field 'mTagLayout'");
      target.mTagLayout = finder.castView(view, R.id.header_album_detail_tag_layout, "field 'mTagLayout'");
      view = finder.findRequiredView(source, R.id.header_album_detail_tag_container_layout, "field 'mTagContainerLayout'");
      target.mTagContainerLayout = finder.castView(view, R.id.header_album_detail_tag_container_layout, "field 'mTagContainerLayout'");
      view = finder.findRequiredView(source, R.id.header_album_detail_casus_recycler_view, "field 'mCasusRecyclerView'");
      target.mCasusRecyclerView = finder.castView(view, R.id.header_album_detail_casus_recycler_view, "field 'mCasusRecyclerView'");
      view = finder.findRequiredView(source, R.id.header_album_detail_content_text, "field 'mContentText'");
      target.mContentText = finder.castView(view, R.id.header_album_detail_content_text, "field 'mContentText'");
      view = finder.findRequiredView(source, R.id.header_album_detail_price_layout, "field 'mPriceView'");
      target.mPriceView = view;
      view = finder.findRequiredView(source, R.id.header_album_detail_price_text, "field 'mPriceText'");
      target.mPriceText = finder.castView(view, R.id.header_album_detail_price_text, "field 'mPriceText'");
      view = finder.findRequiredView(source, R.id.header_album_detail_location_layout, "field 'mLocationView'");
      target.mLocationView = view;
      view = finder.findRequiredView(source, R.id.header_album_detail_location_text, "field 'mLoactionText'");
      target.mLoactionText = finder.castView(view, R.id.header_album_detail_location_text, "field 'mLoactionText'");
      view = finder.findRequiredView(source, R.id.header_album_detail_date_layout, "field 'mDateView'");
      target.mDateView = view;
      view = finder.findRequiredView(source, R.id.header_album_detail_date_text, "field 'mDateText'");
      target.mDateText = finder.castView(view, R.id.header_album_detail_date_text, "field 'mDateText'");
      view = finder.findRequiredView(source, R.id.header_album_detail_description_text, "field 'mDescriptionText'");
      target.mDescriptionText = finder.castView(view, R.id.header_album_detail_description_text, "field 'mDescriptionText'");
      // The empty-comment hint is looked up in the header layout, not in the comment row layout,
      // so it exists once per list rather than once per comment.
      view = finder.findRequiredView(source, R.id.header_empty_comment_layout, "field 'mEmptyCommentView'");
      target.mEmptyCommentView = view;
    }

    /**
     * Clears every reference that bind set, in the same order, so the holder stops keeping the
     * header views reachable through these fields. Reading any of these fields after unbind gives
     * null.
     */
    @Override public void unbind(T target) {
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
