/*
 * Fills FormColorPicker's presenter field from a Provider, through either the instance method
 * injectMembers or the static injectPresenter.
 */
package com.melrilin.themesminecraft.view.fragment;

import com.melrilin.themesminecraft.view.presenter.ColorPickerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormColorPicker_MembersInjector implements MembersInjector<FormColorPicker> {
  private final Provider<ColorPickerPresenter> presenterProvider;

  public FormColorPicker_MembersInjector(Provider<ColorPickerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FormColorPicker> create(
      Provider<ColorPickerPresenter> presenterProvider) {
    return new FormColorPicker_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FormColorPicker instance) {
    // Rejects null with a NullPointerException. Each call takes presenterProvider.get(), so
    // whether fragments share a presenter depends on the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant with no null check, so a null instance fails with a NullPointerException on the
   * field write.
   */
  public static void injectPresenter(FormColorPicker instance,
      Provider<ColorPickerPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
