/*
 * Turns the background catalogue from BackgroundApi into BackgroundViewModel rows for the picker
 * and forwards taps on them. setView must come before initialize. initialize shows loading, maps
 * each emitted list into new view models and passes them to showBackground. An error only hides
 * the loading state, so the view keeps whatever it showed before. The click methods hold no state
 * and call the matching view method.
 */
package com.melrilin.themesminecraft.view.presenter;

import com.melrilin.themesminecraft.data.entity.BackgroundEntity;
import com.melrilin.themesminecraft.data.server.BackgroundApi;
import com.melrilin.themesminecraft.view.viewmodel.BackgroundViewModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the background catalogue for the background picker and passes its clicks back to it.
 */
public class BackgroundPresenter {

    private final BackgroundApi backgroundApi;
    private View view;

    public BackgroundPresenter(BackgroundApi backgroundApi) {
        this.backgroundApi = backgroundApi;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Each emitted list (already filtered and sorted by BackgroundImpl) is shown as it arrives.
     */
    public void initialize() {
        view.showLoading();
        backgroundApi.backgroundEntityList().subscribe(new Consumer<List<BackgroundEntity>>() {
            @Override
            public void accept(List<BackgroundEntity> entities) {
                // A new list is built for each emission, so no rows from an earlier emission are
                // carried into it. An empty catalogue yields an empty list.
                List<BackgroundViewModel> list = new ArrayList<>();
                for (BackgroundEntity entity : entities) {
                    list.add(new BackgroundViewModel(entity.getKey(), entity.getPrice(),
                            entity.getNew(), entity.getUrl()));
                }
                view.hideLoading();
                view.showBackground(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.hideLoading();
            }
        });
    }

    public void onBackClicked(BackgroundViewModel background) {
        view.setBack(background);
    }

    public void onBackgroundClicked(BackgroundViewModel background, int position) {
        // The row position is passed through unchanged so the view can tell which row was tapped.
        view.setBackgroundImage(background, position);
    }

    public interface View {
        void showLoading();

        void hideLoading();

        void showBackground(List<BackgroundViewModel> backgrounds);

        void showBackground(BackgroundViewModel background);

        void setBackgroundImage(BackgroundViewModel background, int position);

        void setBack(BackgroundViewModel background);
    }
}
