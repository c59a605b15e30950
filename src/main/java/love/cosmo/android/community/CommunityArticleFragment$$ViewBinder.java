/*
 * Binds the fragment's mRecyclerView field to the community_recycler_view view in the inflated
 * layout, failing with the field name in the message if the view is missing or is not a
 * RecyclerView; unbind clears the field again.
 */
package love.cosmo.android.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class CommunityArticleFragment$$ViewBinder<T extends CommunityArticleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.community_recycler_view, "field \'mRecyclerView\'");
        target.mRecyclerView = (RecyclerView)finder.castView(view, R.id.community_recycler_view, "field \'mRecyclerView\'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
