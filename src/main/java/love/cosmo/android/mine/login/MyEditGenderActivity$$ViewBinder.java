/*
 * Binds the gender screen's two tappable rows and their two selection markers into
 * MyEditGenderActivity as plain Views, and nulls all four on unbind. Each lookup fails with the
 * quoted field description if its id is missing from source.
 */
package love.cosmo.android.mine.login;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyEditGenderActivity$$ViewBinder<T extends love.cosmo.android.mine.login.MyEditGenderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {  View view;
    view = finder.findRequiredView(source,  R.id.my_edit_gender_male_layout, "field 'mMaleView'");
    target.mMaleView = view;
    view = finder.findRequiredView(source,  R.id.my_edit_gender_male_image, "field 'mMaleChooseView'");
    target.mMaleChooseView = view;
    view = finder.findRequiredView(source,  R.id.my_edit_gender_female_layout, "field 'mFemaleView'");
    target.mFemaleView = view;
    view = finder.findRequiredView(source,  R.id.my_edit_gender_female_image, "field 'mFemaleChooseView'");
    target.mFemaleChooseView = view;
  }

  @Override public void unbind(T target) {  target.mMaleView = null;
    target.mMaleChooseView = null;
    target.mFemaleView = null;
    target.mFemaleChooseView = null;
  }
 }
