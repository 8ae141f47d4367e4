/*
 * Sets FormMainFragment's presenter field from a ThemeDetailPresenter Provider. The instance
 * method throws NullPointerException for a null fragment, while the static injectPresenter assigns
 * without checking.
 */
package com.melrilin.themesminecraft.view.fragment;

import com.melrilin.themesminecraft.view.presenter.ThemeDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormMainFragment_MembersInjector
    implements MembersInjector<FormMainFragment> {
  private final Provider<ThemeDetailPresenter> presenterProvider;

  public FormMainFragment_MembersInjector(Provider<ThemeDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FormMainFragment> create(
      Provider<ThemeDetailPresenter> presenterProvider) {
    return new FormMainFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FormMainFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Draws a value from the provider on each injection; the provider's scope decides whether this
    // is a shared presenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      FormMainFragment instance, Provider<ThemeDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
