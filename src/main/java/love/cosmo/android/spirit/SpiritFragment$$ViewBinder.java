/*
 * Connects the picture page's layout to the view fields of SpiritFragment and later releases them.
 * bind looks up each view by id in the inflated root and stores it in the matching field of the
 * target, and unbind sets those same fields back to null. SpiritFragment calls bind from
 * onCreateView and unbind from onDestroyView, so the fields are only usable between those two
 * calls.
 */
package love.cosmo.android.spirit;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * The target's view fields are package-private, which lets this class in the same package assign
 * them directly.
 */
public class SpiritFragment$$ViewBinder<T extends love.cosmo.android.spirit.SpiritFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is required: findRequiredView fails when the id is missing from the layout, and
     * the quoted text names the field in that error. castView is used only for fields typed
     * narrower than View, such as TextView or RecyclerView.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.album_header_layout, "field 'mHeaderView'");
        target.mHeaderView = view;

        view = finder.findRequiredView(source, R.id.album_category_layout, "field 'mCategoryView'");
        target.mCategoryView = view;
        view = finder.findRequiredView(source, R.id.album_category_text, "field 'mCategoryText'");
        target.mCategoryText = finder.castView(view, R.id.album_category_text, "field 'mCategoryText'");

        view = finder.findRequiredView(source, R.id.album_style_layout, "field 'mStyleView'");
        target.mStyleView = view;
        view = finder.findRequiredView(source, R.id.album_style_text, "field 'mStyleText'");
        target.mStyleText = finder.castView(view, R.id.album_style_text, "field 'mStyleText'");

        view = finder.findRequiredView(source, R.id.album_color_layout, "field 'mColorView'");
        target.mColorView = view;
        view = finder.findRequiredView(source, R.id.album_color_text, "field 'mColorText'");
        target.mColorText = finder.castView(view, R.id.album_color_text, "field 'mColorText'");

        view = finder.findRequiredView(source, R.id.album_search_image, "field 'mSearchView'");
        target.mSearchView = view;

        view = finder.findRequiredView(source, R.id.album_refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.album_refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.album_recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.album_recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.album_empty_layout, "field 'mEmptyView'");
        target.mEmptyView = view;
    }

    /**
     * Clears all eleven view fields bound above, so code in the fragment that runs after its view
     * is destroyed sees null.
     */
    @Override
    public void unbind(T target) {
        target.mHeaderView = null;
        target.mCategoryView = null;
        target.mCategoryText = null;
        target.mStyleView = null;
        target.mStyleText = null;
        target.mColorView = null;
        target.mColorText = null;
        target.mSearchView = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
    }

}
