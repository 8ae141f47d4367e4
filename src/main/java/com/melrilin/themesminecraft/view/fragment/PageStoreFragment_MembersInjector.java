/*
 * Sets the two @Inject presenter fields of PageStoreFragment from Dagger Providers, either
 * together through injectMembers or one at a time through the static methods. injectMembers throws
 * NullPointerException for a null fragment before touching any field; the static methods skip that
 * check.
 */
package com.melrilin.themesminecraft.view.fragment;

import com.melrilin.themesminecraft.view.presenter.BackgroundByIdPresenter;
import com.melrilin.themesminecraft.view.presenter.ThemeOnlinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PageStoreFragment_MembersInjector implements MembersInjector<PageStoreFragment> {
  private final Provider<ThemeOnlinePresenter> presenterProvider;

  private final Provider<BackgroundByIdPresenter> backgroundPresenterProvider;

  public PageStoreFragment_MembersInjector(Provider<ThemeOnlinePresenter> presenterProvider,
      Provider<BackgroundByIdPresenter> backgroundPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.backgroundPresenterProvider = backgroundPresenterProvider;
  }

  public static MembersInjector<PageStoreFragment> create(
      Provider<ThemeOnlinePresenter> presenterProvider,
      Provider<BackgroundByIdPresenter> backgroundPresenterProvider) {
    return new PageStoreFragment_MembersInjector(presenterProvider, backgroundPresenterProvider);
  }

  @Override
  public void injectMembers(PageStoreFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields get a value from get() on each injection; the providers' scoping decides whether
    // two fragments share an instance.
    instance.presenter = presenterProvider.get();
    instance.backgroundPresenter = backgroundPresenterProvider.get();
  }

  public static void injectPresenter(
      PageStoreFragment instance, Provider<ThemeOnlinePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectBackgroundPresenter(
      PageStoreFragment instance,
      Provider<BackgroundByIdPresenter> backgroundPresenterProvider) {
    // Sets only backgroundPresenter and leaves presenter untouched.
    instance.backgroundPresenter = backgroundPresenterProvider.get();
  }
}
