/*
 * Turns the sound catalogue from SoundApi into SoundViewModel rows for the picker and forwards
 * taps on them. After setView, initialize shows loading and subscribes. Each emitted list is
 * mapped by name, price and new flag and passed to showSound. An error only hides loading and
 * leaves the view's current rows in place.
 */
package com.melrilin.themesminecraft.view.presenter;

import com.melrilin.themesminecraft.data.entity.SoundEntity;
import com.melrilin.themesminecraft.data.server.SoundApi;
import com.melrilin.themesminecraft.view.viewmodel.SoundViewModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the sound catalogue for the sound picker and passes its clicks back to it.
 */
public class SoundPresenter {

    private final SoundApi soundApi;
    private View view;

    public SoundPresenter(SoundApi soundApi) {
        this.soundApi = soundApi;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Each emitted list (already filtered and sorted by SoundImpl) is shown as it arrives.
     */
    public void initialize() {
        view.showLoading();
        soundApi.soundEntityList().subscribe(new Consumer<List<SoundEntity>>() {
            @Override
            public void accept(List<SoundEntity> entities) {
                // Built fresh for each emission, so an empty catalogue gives the view an empty
                // list rather than nothing.
                List<SoundViewModel> list = new ArrayList<>();
                for (SoundEntity entity : entities) {
                    list.add(new SoundViewModel(entity.getName(), entity.getPrice(), entity.getNew()));
                }
                view.hideLoading();
                view.showSound(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.hideLoading();
            }
        });
    }

    public void onBackClicked(SoundViewModel sound) {
        view.setBack(sound);
    }

    public void onSoundClicked(SoundViewModel sound, int position) {
        // The row position is passed on with the model so the view can tell which row was chosen.
        view.setSound(sound, position);
    }

    public interface View {
        void showLoading();

        void hideLoading();

        void showSound(List<SoundViewModel> sounds);

        void setSound(SoundViewModel sound, int position);

        void setBack(SoundViewModel sound);
    }
}
