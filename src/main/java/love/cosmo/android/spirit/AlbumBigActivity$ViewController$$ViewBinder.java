/*
 * Binds the single SimpleDraweeView of an inflated album page into a ViewController's mDrawee by
 * id, casting it from View; unbind clears that field.
 */
package love.cosmo.android.spirit;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

// Generated code from Butter Knife. Do not modify!
public class AlbumBigActivity$ViewController$$ViewBinder<T extends AlbumBigActivity.ViewController> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_album_pager_drawee, "field 'mDrawee'");
        target.mDrawee = (SimpleDraweeView) finder.castView(view, R.id.item_album_pager_drawee, "field 'mDrawee'");
    }

    /**
     * Only the field is cleared here; the view itself is left as it is.
     */
    @Override public void unbind(T target) {
        target.mDrawee = null;
    }
}
