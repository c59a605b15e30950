/*
 * Generated ButterKnife binder for FavorPersonHolder. bind finds the view with id command_num,
 * casts it to the field's type and stores it in showCommandNum. unbind sets that field back to
 * null.
 */
package love.cosmo.android.community;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class ShowLoveDetailsAdapter$FavorPersonHolder$$ViewBinder<T extends ShowLoveDetailsAdapter.FavorPersonHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.command_num, "field 'showCommandNum'");
        target.showCommandNum = finder.castView(view, R.id.command_num, "field 'showCommandNum'");
    }

    @Override
    public void unbind(T target) {
        target.showCommandNum = null;
    }
}
