/*
 * Generated ButterKnife binder for the reply row holder: bind looks up the two required views by
 * id in the row, casts them and stores them in the holder's fields, and unbind clears them again.
 * It runs from ButterKnife.bind in MyViewHolder's constructor.
 */
package love.cosmo.android.community;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class CommunityReplysAdapter$MyViewHolder$$ViewBinder<T extends CommunityReplysAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_replys, "field 'tv_replys'");
        target.tv_replys = (TextView) finder.castView(view, R.id.tv_replys, "field 'tv_replys'");
        view = (View) finder.findRequiredView(source, R.id.rel_item, "field 'rel_item'");
        target.rel_item = (RelativeLayout) finder.castView(view, R.id.rel_item, "field 'rel_item'");
    }

    @Override public void unbind(T target) {
        target.tv_replys = null;
        target.rel_item = null;
    }
}
