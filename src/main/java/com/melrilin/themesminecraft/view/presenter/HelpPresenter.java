package com.melrilin.themesminecraft.view.presenter;

/**
 * Passes the help screen's clicks back to it.
 */
public class HelpPresenter {

    private View view;

    public HelpPresenter() {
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

    public void onBackClicked() {
        view.setBack();
    }

    public void onVideoClicked() {
        view.setVideo();
    }

    public interface View {
        void showLoading();

        void hideLoading();

        void setBack();

        void setVideo();
    }
}
