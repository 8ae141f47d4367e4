/*
 * Fills FormSplashFragment's presenter field from a Dagger Provider. injectMembers rejects a null
 * fragment with NullPointerException, while the static injectPresenter assigns without that check.
 * Both write the field directly, so it must stay visible to this package.
 */
package com.melrilin.themesminecraft.view.fragment;

import com.melrilin.themesminecraft.view.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormSplashFragment_MembersInjector implements MembersInjector<FormSplashFragment> {
  private final Provider<SplashPresenter> presenterProvider;

  public FormSplashFragment_MembersInjector(Provider<SplashPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FormSplashFragment> create(Provider<SplashPresenter> presenterProvider) {
    return new FormSplashFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FormSplashFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form for callers that hold a provider rather than an injector instance.
   */
  public static void injectPresenter(FormSplashFragment instance, Provider<SplashPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
