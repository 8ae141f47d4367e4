/*
 * Turns the store catalogue from ThemeOnlineApi into ThemeOnlineViewModel rows for the Store page
 * and forwards taps on them. After setView, initialize shows loading and subscribes. Each emitted
 * list is copied field by field and passed to showOnlineThemeOnlines, while an error only hides
 * loading. Each tap goes to one of three view methods: create with no theme, open a theme, or open
 * the play dialog for a theme.
 */
package com.melrilin.themesminecraft.view.presenter;

import com.melrilin.themesminecraft.data.entity.ThemeOnlineEntity;
import com.melrilin.themesminecraft.data.server.ThemeOnlineApi;
import com.melrilin.themesminecraft.view.viewmodel.ThemeOnlineViewModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the store themes for the Store page and passes its clicks back to it.
 */
public class ThemeOnlinePresenter {

    private final ThemeOnlineApi themeOnlineApi;
    private View view;

    public ThemeOnlinePresenter(ThemeOnlineApi themeOnlineApi) {
        this.themeOnlineApi = themeOnlineApi;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Each emitted list (already filtered and sorted by ThemeOnlineImpl) is shown as it arrives.
     */
    public void initialize() {
        view.showLoading();
        themeOnlineApi.themeOnlineEntityList().subscribe(new Consumer<List<ThemeOnlineEntity>>() {
            @Override
            public void accept(List<ThemeOnlineEntity> entities) {
                // A fresh list is built for each emission, so an empty catalogue reaches the view
                // as an empty list.
                List<ThemeOnlineViewModel> list = new ArrayList<>();
                for (ThemeOnlineEntity e : entities) {
                    // The argument order must match the ThemeOnlineViewModel constructor exactly.
                    // Most of the arguments are Strings, so swapping two of them, such as the
                    // border and background colours, still compiles.
                    list.add(new ThemeOnlineViewModel(e.getName(), e.getUuid(), e.getPackUuid(),
                            e.getFont(), e.getSound(), e.getBackground(), e.getButtonTextColor(),
                            e.getButtonBorderColor(), e.getButtonBgcolor(), e.getButtonAlpha(),
                            e.getNew(), e.getSplashNames()));
                }
                view.hideLoading();
                view.showOnlineThemeOnlines(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.hideLoading();
            }
        });
    }

    public void onThemeOnlineCreateClicked() {
        view.openThemeOnlineScreen();
    }

    public void onThemeOnlineClicked(ThemeOnlineViewModel themeOnline) {
        view.openThemeOnlineScreen(themeOnline);
    }

    public void onThemeOnlinePlayClicked(ThemeOnlineViewModel themeOnline) {
        view.openThemeOnlineDialog(themeOnline);
    }

    public interface View {
        void showLoading();

        void hideLoading();

        void showOnlineThemeOnlines(List<ThemeOnlineViewModel> themeOnlines);

        void openThemeOnlineScreen(ThemeOnlineViewModel themeOnline);

        void openThemeOnlineScreen();

        void openThemeOnlineDialog(ThemeOnlineViewModel themeOnline);
    }
}
