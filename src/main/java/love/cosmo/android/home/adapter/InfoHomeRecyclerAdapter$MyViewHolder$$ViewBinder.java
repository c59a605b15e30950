/*
 * Connects InfoHomeRecyclerAdapter.MyViewHolder fields to the views of an inflated item through
 * ButterKnife. bind looks up each id in source and stores the view, casting it to the field's type
 * where needed. unbind clears the same four fields so the holder drops its view references.
 */
package love.cosmo.android.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class InfoHomeRecyclerAdapter$MyViewHolder$$ViewBinder<T extends InfoHomeRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so the item layout must contain
    // all four ids.
    view = finder.findRequiredView(source, R.id.item_poster_image_drawee, "field 'mImageDrawee'");
    target.mImageDrawee = finder.castView(view, R.id.item_poster_image_drawee, "field 'mImageDrawee'");
    view = finder.findRequiredView(source, R.id.item_poster_title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.item_poster_title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.item_poster_good_image, "field 'mGoodView'");
    // mGoodView is declared as a plain View, so it is stored without a cast.
    target.mGoodView = view;
    view = finder.findRequiredView(source, R.id.item_poster_content_text, "field 'mContentText'");
    target.mContentText = finder.castView(view, R.id.item_poster_content_text, "field 'mContentText'");
  }

  @Override public void unbind(T target) {
    target.mImageDrawee = null;
    target.mTitleText = null;
    target.mGoodView = null;
    target.mContentText = null;
  }
}
