/*
 * Sets PageCreateFragment.presenter from a Dagger Provider. injectMembers rejects a null fragment
 * with NullPointerException before assigning, while the static injectPresenter assigns without
 * that check.
 */
package com.melrilin.themesminecraft.view.fragment;

import com.melrilin.themesminecraft.view.presenter.ThemePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PageCreateFragment_MembersInjector implements MembersInjector<PageCreateFragment> {
  private final Provider<ThemePresenter> presenterProvider;

  public PageCreateFragment_MembersInjector(Provider<ThemePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PageCreateFragment> create(
      Provider<ThemePresenter> presenterProvider) {
    return new PageCreateFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PageCreateFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get(), so whether fragments share one presenter depends on how the
    // provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PageCreateFragment instance, Provider<ThemePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
