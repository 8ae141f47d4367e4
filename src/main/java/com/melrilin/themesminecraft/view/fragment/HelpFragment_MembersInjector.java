/*
 * Fills HelpFragment's presenter field from a Dagger Provider. injectMembers rejects a null
 * fragment with NullPointerException, while the static injectPresenter assigns without that check.
 * Both write the field directly, so it must stay visible to this package.
 */
package com.melrilin.themesminecraft.view.fragment;

import com.melrilin.themesminecraft.view.presenter.HelpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpFragment_MembersInjector implements MembersInjector<HelpFragment> {
  private final Provider<HelpPresenter> presenterProvider;

  public HelpFragment_MembersInjector(Provider<HelpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HelpFragment> create(Provider<HelpPresenter> presenterProvider) {
    return new HelpFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HelpFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form for callers that hold a provider rather than an injector instance.
   */
  public static void injectPresenter(HelpFragment instance, Provider<HelpPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
