/*
 * Binds three views of MyDraftEditorActivity's layout to its fields by resource id in bind, and
 * clears those fields again in unbind.
 */
package love.cosmo.android.community;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyDraftEditorActivity$$ViewBinder<T extends MyDraftEditorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail at bind time, with the quoted field name in the
    // error, rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.edit_btn_save, "field 'mEditBtnSave'");
    target.mEditBtnSave = finder.castView(view, R.id.edit_btn_save, "field 'mEditBtnSave'");
    view = finder.findRequiredView(source, R.id.lin_publish, "field 'lin_publish'");
    target.lin_publish = finder.castView(view, R.id.lin_publish, "field 'lin_publish'");
  }

  /**
   * Called through ButterKnife.unbind in the activity's onDestroy, so the activity stops holding
   * its view references.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mEditBtnSave = null;
    target.lin_publish = null;
  }
}
