/*
 * Fetches a single background by id and passes it to the view as a BackgroundViewModel. initialize
 * needs setView first, because every path calls the view. setId before initialize decides whether
 * a lookup happens at all. Every path calls hideLoading after showLoading: the early return, each
 * result and an error.
 */
package com.melrilin.themesminecraft.view.presenter;

import com.melrilin.themesminecraft.data.entity.BackgroundEntity;
import com.melrilin.themesminecraft.data.server.BackgroundApi;
import com.melrilin.themesminecraft.view.viewmodel.BackgroundViewModel;

import io.reactivex.functions.Consumer;

/**
 * Looks up one background's download URL by id for the Store page.
 */
public class BackgroundByIdPresenter {

    private final BackgroundApi backgroundApi;
    private View view;
    private String id;

    public BackgroundByIdPresenter(BackgroundApi backgroundApi) {
        this.backgroundApi = backgroundApi;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Without an id there is nothing to look up.
     */
    public void initialize() {
        view.showLoading();
        if (id == null) {
            view.hideLoading();
            return;
        }
        // The id is copied into a final local so the callback builds the view model with the id
        // that was requested, even if setId changes the field before the result arrives.
        final String key = id;
        backgroundApi.backgroundEntity(key).subscribe(new Consumer<BackgroundEntity>() {
            @Override
            public void accept(BackgroundEntity entity) {
                view.hideLoading();
                view.showBackground(new BackgroundViewModel(key, entity.getPrice(),
                        entity.getNew(), entity.getUrl()));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.hideLoading();
            }
        });
    }

    public interface View {
        void showLoading();

        void hideLoading();

        void setBack(BackgroundViewModel background);

        void setBackgroundImage(BackgroundViewModel background);

        void showBackground(BackgroundViewModel background);
    }
}
