/*
 * Butter Knife view binder for AddStarPersonActivity: bind looks up the back button, recycler view
 * and add button by id and casts each into the matching activity field, and unbind sets those
 * fields back to null.
 */
package love.cosmo.android.horoscope;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AddStarPersonActivity$$ViewBinder<T extends love.cosmo.android.horoscope.AddStarPersonActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout; the description string
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.banner_activity_back, "field 'mBannerActivityBack'");
        target.mBannerActivityBack = finder.castView(view, R.id.banner_activity_back, "field 'mBannerActivityBack'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.banner_activity_add, "field 'mBannerActivityAdd'");
        target.mBannerActivityAdd = finder.castView(view, R.id.banner_activity_add, "field 'mBannerActivityAdd'");
    }

    @Override
    public void unbind(T target) {
        target.mBannerActivityBack = null;
        target.mRecyclerView = null;
        target.mBannerActivityAdd = null;
    }
}
