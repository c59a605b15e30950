/*
 * Wires the case row holder's root view, its nested picture list and its title text to views in
 * the case layout by id, and clears the three fields on unbind. The root view is stored uncast
 * because its field is a plain View, while the other two are cast to their field types.
 */
package love.cosmo.android.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyBusinessHomePageAdapter$ItemHolder$$ViewBinder<T extends MyBusinessHomePageAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_business_root_layout, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.item_business_root_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.item_business_root_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.item_business_name_text, "field 'mNameText'");
    target.mNameText = finder.castView(view, R.id.item_business_name_text, "field 'mNameText'");
  }

  @Override
  public void unbind(T target) {
    target.mRootView = null;
    target.mRecyclerView = null;
    target.mNameText = null;
  }
}
