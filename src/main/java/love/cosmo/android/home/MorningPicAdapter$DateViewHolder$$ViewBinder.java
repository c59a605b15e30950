/*
 * Binds DateViewHolder's mDateText to R.id.date_text in the holder's view, and findRequiredView
 * fails if that view is missing. unbind clears the field again. ButterKnife.bind in the holder's
 * constructor drives it.
 */
package love.cosmo.android.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MorningPicAdapter$DateViewHolder$$ViewBinder<T extends MorningPicAdapter.DateViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.date_text, "field 'mDateText'");
        target.mDateText = finder.castView(view, R.id.date_text, "field 'mDateText'");
    }

    @Override public void unbind(T target) {
        target.mDateText = null;
    }
}
