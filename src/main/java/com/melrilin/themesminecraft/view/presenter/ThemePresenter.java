/*
 * Shows every saved theme from ThemeRepository on the Create page and forwards taps: create a new
 * theme, open one, or open its play dialog. initialize reads the repository each time it is
 * called, with no loading calls around it. Each call therefore shows what getAll returns at that
 * moment.
 */
package com.melrilin.themesminecraft.view.presenter;

import com.melrilin.themesminecraft.data.repository.ThemeRepository;
import com.melrilin.themesminecraft.view.viewmodel.ThemeViewModel;

import java.util.List;

/**
 * Lists the saved themes on the Create page and passes its clicks back to it.
 */
public class ThemePresenter {

    private final ThemeRepository repository;
    private View view;

    public ThemePresenter(ThemeRepository repository) {
        this.repository = repository;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void initialize() {
        view.showThemes(repository.getAll());
    }

    public void onThemeCreateClicked() {
        view.openThemeScreen();
    }

    public void onThemeClicked(ThemeViewModel theme) {
        view.openThemeScreen(theme);
    }

    public void onThemePlayClicked(ThemeViewModel theme) {
        view.openThemeDialog(theme);
    }

    public interface View {
        void showLoading();

        void hideLoading();

        void showThemes(List<ThemeViewModel> themes);

        void openThemeScreen(ThemeViewModel theme);

        void openThemeScreen();

        void openThemeDialog(ThemeViewModel theme);
    }
}
