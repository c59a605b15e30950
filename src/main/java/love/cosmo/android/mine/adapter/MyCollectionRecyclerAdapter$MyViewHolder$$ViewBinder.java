/*
 * Fills the root, picture and two text fields of a collection row holder from the inflated row,
 * and nulls them all on unbind. Every lookup is required, so a layout without one of these ids
 * makes binding fail. The root is kept as a plain View because the adapter only uses it for its
 * background and clicks.
 */
package love.cosmo.android.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class MyCollectionRecyclerAdapter$MyViewHolder$$ViewBinder<T extends MyCollectionRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_collection_root_layout, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.my_collection_pic_drawee, "field 'mPicDrawee'");
    target.mPicDrawee = finder.castView(view, R.id.my_collection_pic_drawee, "field 'mPicDrawee'");
    view = finder.findRequiredView(source, R.id.my_collection_title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.my_collection_title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.my_collection_sub_title_text, "field 'mSubTitleText'");
    target.mSubTitleText = finder.castView(view, R.id.my_collection_sub_title_text, "field 'mSubTitleText'");
  }

  @Override
  public void unbind(T target) {
    target.mRootView = null;
    target.mPicDrawee = null;
    target.mTitleText = null;
    target.mSubTitleText = null;
  }
}
