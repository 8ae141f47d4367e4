/*
 * Assigns a BackgroundPresenter from a Provider to the package-private presenter field of
 * FormBackgroundFragment; create is a factory for the instance form, and injectPresenter is the
 * static form.
 */
package com.melrilin.themesminecraft.view.fragment;

import com.melrilin.themesminecraft.view.presenter.BackgroundPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormBackgroundFragment_MembersInjector implements MembersInjector<FormBackgroundFragment> {
    private final Provider<BackgroundPresenter> presenterProvider;

    public FormBackgroundFragment_MembersInjector(Provider<BackgroundPresenter> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FormBackgroundFragment> create(Provider<BackgroundPresenter> presenterProvider) {

        return new FormBackgroundFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FormBackgroundFragment instance) {
        // A null fragment is rejected before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Unlike injectMembers, this does no null check and asks the provider on every call.
     */
    public static void injectPresenter(FormBackgroundFragment instance, Provider<BackgroundPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
