/*
 * Forwards the settings screen's taps to its view: full version, premium, coins, sound, help and
 * back, each to one matching view method. Only the view is held, so setView must come before
 * initialize and the click methods, which all call through it.
 */
package com.melrilin.themesminecraft.view.presenter;

/**
 * Passes the settings screen's clicks back to it.
 */
public class SettingsPresenter {

    private View view;

    public SettingsPresenter() {
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * The view does its setup in showLoading.
     */
    public void initialize() {
        view.showLoading();
    }

    public void onFullversionClicked() {
        view.setFullversion();
    }

    public void onPremiumClicked() {
        view.setPremium();
    }

    public void onCoinsClicked() {
        view.setCoins();
    }

    public void onSoundClicked() {
        view.setSound();
    }

    public void onHelpClicked() {
        view.setHelp();
    }

    public void onBackClicked() {
        view.setBack();
    }

    public interface View {
        void showLoading();

        void hideLoading();

        void setFullversion();

        void setPremium();

        void setCoins();

        void setSound();

        void setHelp();

        void setBack();
    }
}
