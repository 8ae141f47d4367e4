/*
 * Supplies FormButtonFragment with its ButtonPresenter by writing the package-private presenter
 * field from a Provider, either through an instance made by create or through the static
 * injectPresenter.
 */
package com.melrilin.themesminecraft.view.fragment;

import com.melrilin.themesminecraft.view.presenter.ButtonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormButtonFragment_MembersInjector implements MembersInjector<FormButtonFragment> {
    private final Provider<ButtonPresenter> presenterProvider;

    public FormButtonFragment_MembersInjector(Provider<ButtonPresenter> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FormButtonFragment> create(Provider<ButtonPresenter> presenterProvider) {

        return new FormButtonFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FormButtonFragment instance) {
        // Throws before touching the provider when given no fragment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Skips the null check of injectMembers and asks the provider on every call.
     */
    public static void injectPresenter(FormButtonFragment instance, Provider<ButtonPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
