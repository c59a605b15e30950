/*
 * Binds the activity's title, submit button, six text fields and gender group to the views in its
 * inflated layout, and releases them again. bind and unbind handle the same nine fields, so a
 * field added to one must also be added to the other.
 */
package love.cosmo.android.planning;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class WeddingPlanningListActivity$$ViewBinder<T extends WeddingPlanningListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up a required view by id in the source and casts it to the field's declared
    // type. The quoted text names the field in the error raised when the layout lacks that id or
    // the view has another type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.et_wedding_date, "field 'etWeddingDate'");
    target.etWeddingDate = finder.castView(view, R.id.et_wedding_date, "field 'etWeddingDate'");
    view = finder.findRequiredView(source, R.id.et_note, "field 'etNote'");
    target.etNote = finder.castView(view, R.id.et_note, "field 'etNote'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_wedding_city, "field 'etWeddingCity'");
    target.etWeddingCity = finder.castView(view, R.id.et_wedding_city, "field 'etWeddingCity'");
    view = finder.findRequiredView(source, R.id.et_wedding_budget, "field 'etWeddingBudget'");
    target.etWeddingBudget = finder.castView(view, R.id.et_wedding_budget, "field 'etWeddingBudget'");
    view = finder.findRequiredView(source, R.id.rg_gender, "field 'rgGender'");
    target.rgGender = finder.castView(view, R.id.rg_gender, "field 'rgGender'");
  }

  @Override public void unbind(T target) {
    // Clearing every field drops the target's references to the views, so they can be collected
    // once the target is unbound.
    target.tvTitle = null;
    target.tvSubmit = null;
    target.etWeddingDate = null;
    target.etNote = null;
    target.etName = null;
    target.etPhone = null;
    target.etWeddingCity = null;
    target.etWeddingBudget = null;
    target.rgGender = null;
  }
}
