/*
 * Binds the views of one favorite row to the holder's fields. bind looks up each required view in
 * the source by resource id and assigns it, casting it first when the field is a SimpleDraweeView
 * or TextView. unbind clears the same nine fields.
 */
package love.cosmo.android.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class MyFavoriteRecyclerAdapter$MyViewHolder$$ViewBinder<T extends MyFavoriteRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the quoted field if the id is absent from the
   * source. Fields typed as plain View take the found view without a cast. The cast fields go
   * through castView, which also reports the field when the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_favorite_root_layout, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.item_favorite_drawee_layout, "field 'mDraweeView'");
    target.mDraweeView = view;
    view = finder.findRequiredView(source, R.id.item_favorite_drawee, "field 'mDrawee'");
    target.mDrawee = finder.<SimpleDraweeView>castView(view, R.id.item_favorite_drawee, "field 'mDrawee'");
    view = finder.findRequiredView(source, R.id.item_favorite_new_image, "field 'mNewView'");
    target.mNewView = view;
    view = finder.findRequiredView(source, R.id.item_favorite_blank_title_text, "field 'mBlankTitleText'");
    target.mBlankTitleText = finder.<TextView>castView(view, R.id.item_favorite_blank_title_text, "field 'mBlankTitleText'");
    view = finder.findRequiredView(source, R.id.item_favorite_blank_content_text, "field 'mBlankContentView'");
    target.mBlankContentView = view;
    view = finder.findRequiredView(source, R.id.item_favorite_name_text, "field 'mNameText'");
    target.mNameText = finder.<TextView>castView(view, R.id.item_favorite_name_text, "field 'mNameText'");
    view = finder.findRequiredView(source, R.id.item_favorite_num_text, "field 'mNumText'");
    target.mNumText = finder.<TextView>castView(view, R.id.item_favorite_num_text, "field 'mNumText'");
    view = finder.findRequiredView(source, R.id.item_favorite_delete_image, "field 'mDeleteView'");
    target.mDeleteView = view;
  }

  /**
   * Nulls every field that bind set, so the holder no longer references the row's views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mDraweeView = null;
    target.mDrawee = null;
    target.mNewView = null;
    target.mBlankTitleText = null;
    target.mBlankContentView = null;
    target.mNameText = null;
    target.mNumText = null;
    target.mDeleteView = null;
  }
}
