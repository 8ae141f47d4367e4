/*
 * Fills FormSoundFragment's presenter field from a Dagger Provider. injectMembers rejects a null
 * fragment with NullPointerException, while the static injectPresenter assigns without that check.
 * Both write the field directly, so it must stay visible to this package.
 */
package com.melrilin.themesminecraft.view.fragment;

import com.melrilin.themesminecraft.view.presenter.SoundPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormSoundFragment_MembersInjector implements MembersInjector<FormSoundFragment> {
  private final Provider<SoundPresenter> presenterProvider;

  public FormSoundFragment_MembersInjector(Provider<SoundPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FormSoundFragment> create(Provider<SoundPresenter> presenterProvider) {
    return new FormSoundFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FormSoundFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form for callers that hold a provider rather than an injector instance.
   */
  public static void injectPresenter(FormSoundFragment instance, Provider<SoundPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
