/*
 * Sets FormFontFragment's presenter field from a Provider. injectMembers rejects a null fragment
 * with NullPointerException, while the static injectPresenter makes the same assignment without
 * that check.
 */
package com.melrilin.themesminecraft.view.fragment;

import com.melrilin.themesminecraft.view.presenter.FontPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormFontFragment_MembersInjector implements MembersInjector<FormFontFragment> {
  private final Provider<FontPresenter> presenterProvider;

  public FormFontFragment_MembersInjector(Provider<FontPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FormFontFragment> create(Provider<FontPresenter> presenterProvider) {
    return new FormFontFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FormFontFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a value from the provider on each call; whether that is a new presenter depends on how
    // the provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      FormFontFragment instance, Provider<FontPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
