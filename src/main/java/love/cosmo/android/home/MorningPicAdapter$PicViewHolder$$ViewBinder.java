/*
 * Binds PicViewHolder's mPicture and mDateView to R.id.picture and R.id.date_view, using
 * findRequiredView so a missing view fails at bind time. unbind nulls both fields. The call to
 * ButterKnife.bind in the holder's constructor runs this.
 */
package love.cosmo.android.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MorningPicAdapter$PicViewHolder$$ViewBinder<T extends MorningPicAdapter.PicViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.picture, "field 'mPicture'");
        target.mPicture = finder.castView(view, R.id.picture, "field 'mPicture'");
        view = finder.findRequiredView(source, R.id.date_view, "field 'mDateView'");
        target.mDateView = finder.castView(view, R.id.date_view, "field 'mDateView'");
    }

    @Override public void unbind(T target) {
        target.mPicture = null;
        target.mDateView = null;
    }
}
