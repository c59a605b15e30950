/*
 * Generated ButterKnife binder for InfoSignActivity: bind resolves each view id in the source and
 * stores the view in the matching activity field, and unbind clears those fields again.
 */
package love.cosmo.android.info;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoSignActivity$$ViewBinder<T extends InfoSignActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error that names the field if the id is missing from the
        // source, and castView checks the found view against the field's declared type.
        target.mSignRecyclerView = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.sign_recycler_view, "field 'mSignRecyclerView'"), R.id.sign_recycler_view, "field 'mSignRecyclerView'");
        target.mSignRemind = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.sign_remind, "field 'mSignRemind'"), R.id.sign_remind, "field 'mSignRemind'");
        target.mRelativeLayout = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.relative, "field 'mRelativeLayout'"), R.id.relative, "field 'mRelativeLayout'");
        // Fields declared as plain View need no cast step.
        target.dialogBack = (View) finder.findRequiredView(source, R.id.dialog_back, "field 'dialogBack'");
        target.back = (View) finder.findRequiredView(source, R.id.sign_back, "field 'back'");
    }

    @Override
    public void unbind(T target) {
        // Setting every field to null drops the activity's references to the views.
        target.mSignRecyclerView = null;
        target.mSignRemind = null;
        target.mRelativeLayout = null;
        target.dialogBack = null;
        target.back = null;
    }
}
