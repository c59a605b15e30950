/*
 * Binds the three annotated view fields of the editor activity to their views in the inflated
 * layout and sets them back to null on unbind. The bind step must run after the content view is
 * set, because each lookup searches the views already inflated from source.
 */
package love.cosmo.android.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class CommunityEditorActivity$$ViewBinder<T extends CommunityEditorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is not in the layout, so all
    // three ids must be present.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.edit_btn_save, "field 'mEditBtnSave'");
    target.mEditBtnSave = finder.castView(view, R.id.edit_btn_save, "field 'mEditBtnSave'");
    view = finder.findRequiredView(source, R.id.lin_publish, "field 'lin_publish'");
    target.lin_publish = finder.castView(view, R.id.lin_publish, "field 'lin_publish'");
  }

  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mEditBtnSave = null;
    target.lin_publish = null;
  }
}
