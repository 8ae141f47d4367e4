/*
 * Forwards the colour picker's taps to its view: reset, back and four numbered colour choices.
 * Each choice maps one to one onto the view method with the same number. No state other than the
 * view is kept, so setView has to come before initialize and every click method.
 */
package com.melrilin.themesminecraft.view.presenter;

/**
 * Passes the colour picker's clicks back to it.
 */
public class ColorPickerPresenter {

    private View view;

    public ColorPickerPresenter() {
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

    public void onResetClicked() {
        view.setReset();
    }

    public void onBackClicked() {
        view.setBack();
    }

    public void onColor01Clicked() {
        view.setColor01();
    }

    public void onColor02Clicked() {
        view.setColor02();
    }

    public void onColor03Clicked() {
        view.setColor03();
    }

    public void onColor04Clicked() {
        view.setColor04();
    }

    public interface View {
        void showLoading();

        void hideLoading();

        void setReset();

        void setBack();

        void setColor01();

        void setColor02();

        void setColor03();

        void setColor04();
    }
}
