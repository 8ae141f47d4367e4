/*
 * Forwards the button editor's taps to its view, one view method per action: text, border,
 * background, reset and back. It keeps no state other than the view. setView must therefore be
 * called before initialize or any click method, since all of them dereference it.
 */
package com.melrilin.themesminecraft.view.presenter;

import com.melrilin.themesminecraft.view.viewmodel.ButtonViewModel;

import java.util.List;

/**
 * Passes the button form's clicks back to it.
 */
public class ButtonPresenter {

    private View view;

    public ButtonPresenter() {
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

    public void onTextClicked() {
        view.setText();
    }

    public void onBorderClicked() {
        view.setBorder();
    }

    public void onBackgroundClicked() {
        view.setBackground();
    }

    public void onResetClicked() {
        view.setReset();
    }

    public void onBackClicked() {
        view.setBack();
    }

    public interface View {
        void showLoading();

        void hideLoading();

        void showButton(List<ButtonViewModel> buttons);

        void setText();

        void setBorder();

        void setBackground();

        void setReset();

        void setBack();
    }
}
