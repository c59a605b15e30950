/*
 * Binds the profile-completion screen's six views into MyFinishRegisterActivity by id. Each view
 * is fetched with findRequiredView, which fails with the quoted field description if the view is
 * absent. Each is then cast to its field type, except the done button, which is kept as a plain
 * View. unbind nulls all six fields.
 */
package love.cosmo.android.mine.login;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyFinishRegisterActivity$$ViewBinder<T extends MyFinishRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.sd_avatar, "field 'mAvatarDrawee'");
    target.mAvatarDrawee = finder.castView(view, R.id.sd_avatar, "field 'mAvatarDrawee'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tvDone'");
    target.tvDone = view;
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rgSex'");
    target.rgSex = finder.castView(view, R.id.rg_sex, "field 'rgSex'");
    // rgStatus is cast to MultipleLineRadioGourp, so the layout view with this id must be of that
    // class or the cast fails.
    view = finder.findRequiredView(source, R.id.rg_status, "field 'rgStatus'");
    target.rgStatus = finder.castView(view, R.id.rg_status, "field 'rgStatus'");
  }

  @Override
  public void unbind(T target) {
    target.etPassword = null;
    target.mAvatarDrawee = null;
    target.etNickname = null;
    target.tvDone = null;
    target.rgSex = null;
    target.rgStatus = null;
  }
}
