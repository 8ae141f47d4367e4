package com.melrilin.themesminecraft.view.presenter;

import com.melrilin.themesminecraft.data.repository.ThemeRepository;
import com.melrilin.themesminecraft.view.viewmodel.ThemeViewModel;

/**
 * The splash form: shows the saved theme's splash texts and passes row and button clicks back.
 */
public class SplashPresenter {

    private final ThemeRepository repository;
    private View view;
    private String uuid;

    public SplashPresenter(ThemeRepository repository) {
        this.repository = repository;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setThemeUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * A theme not saved yet is shown with no splash list, which the view turns into one blank row.
     */
    public void initialize() {
        ThemeViewModel theme = repository.get(uuid);
        if (theme == null) {
            theme = new ThemeViewModel(uuid, null, null, null, null, null, null, null, null, null,
                    null, null, null, null);
        }
        view.showTheme(theme);
    }

    public void backClicked() {
        view.saveTheme();
    }

    public void buttonClicked() {
        view.showButton();
    }

    public void crazyText() {
        view.crazy();
    }

    public void normalText() {
        view.normal();
    }

    public void deleteClicked(int position) {
        view.deleteTheme(position);
    }

    public void saveText(String splash, int position) {
        view.saveSplash(splash, position);
    }

    public interface View {
        void showLoading();

        void hideLoading();

        void showTheme(ThemeViewModel theme);

        void showButton();

        void saveTheme();

        void deleteTheme(int position);

        void saveSplash(String splash, int position);

        void crazy();

        void normal();
    }
}
