/*
 * Binds and clears the three view fields of a case row holder. bind looks each field up by id in
 * the source, casting the nested RecyclerView and the title TextView to their field types, and
 * unbind resets all three to null.
 */
package love.cosmo.android.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyBusinessHomePageAdapterOld$ItemHolder$$ViewBinder<T extends MyBusinessHomePageAdapterOld.ItemHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("ResourceType")
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // A missing id makes findRequiredView fail with the quoted field name.
        target.mRootView = (View) finder.findRequiredView(source, R.id.item_business_root_layout, "field 'mRootView'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.item_business_root_recycler_view, "field 'mRecyclerView'"), R.id.item_business_root_recycler_view, "field 'mRecyclerView'");
        target.mNameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_business_name_text, "field 'mNameText'"), R.id.item_business_name_text, "field 'mNameText'");
    }

    @Override
    public void unbind(T target) {
        target.mRootView = null;
        target.mRecyclerView = null;
        target.mNameText = null;
    }
}
