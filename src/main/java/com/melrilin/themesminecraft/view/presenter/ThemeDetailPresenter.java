/*
 * Backs the theme editor form: it reads a saved theme through ThemeRepository, writes and deletes
 * themes there, and forwards each editor tap to the view. Call setView, then setThemeUuid for an
 * existing theme, then initialize. backClicked and deleteClicked do not touch the repository
 * themselves; they call the view's saveTheme and deleteTheme. Repository writes happen only
 * through saveThemeById and deleteThemeById, using the values passed in.
 */
package com.melrilin.themesminecraft.view.presenter;

import android.view.KeyEvent;
import android.widget.TextView;

import com.melrilin.themesminecraft.data.repository.ThemeRepository;
import com.melrilin.themesminecraft.view.viewmodel.ThemeViewModel;

import java.util.List;

/**
 * The theme form: loads a saved theme by uuid, saves and deletes it, and passes clicks back.
 */
public class ThemeDetailPresenter {

    private final ThemeRepository repository;
    private View view;
    private String uuid;

    public ThemeDetailPresenter(ThemeRepository repository) {
        this.repository = repository;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Only set for a theme that was saved before; a new theme leaves it unset.
     */
    public void setThemeUuid(String uuid) {
        this.uuid = uuid;
    }

    public void initialize() {
        view.showLoading();
        // When the repository returns null, showTheme is skipped and the form keeps its blank
        // state.
        ThemeViewModel theme = repository.get(uuid);
        if (theme != null) {
            view.showTheme(theme);
        }
    }

    public void buttonClicked() {
        view.showButton();
    }

    public void backgroundClicked() {
        view.showBackground();
    }

    public void splashClicked() {
        view.showSplash();
    }

    public void fontClicked() {
        view.showFont();
    }

    public void soundClicked() {
        view.showSound();
    }

    public void backClicked() {
        view.saveTheme();
    }

    public void deleteClicked() {
        view.deleteTheme();
    }

    public void photoClicked() {
        view.selectPhoto();
    }

    /**
     * An editor action on the name moves on to the description.
     */
    public void nameClicked(TextView textView, int actionId, KeyEvent event) {
        // showName receives the raw editor-action arguments first. showDesc follows in every case,
        // whatever actionId was.
        view.showName(textView, actionId, event);
        view.showDesc();
    }

    public void saveThemeById(String uuid, String version, String name, String description,
            String packUuid, String background, String backgroundUrl, String buttonAlpha,
            String buttonBgColor, String buttonBorderColor, String buttonTextColor, String font,
            String sound, List<String> splashNames) {
        // Values go through unchanged and in the same order, so a field added to the form has to
        // be added to both signatures in the same position.
        repository.save(uuid, version, name, description, packUuid, background, backgroundUrl,
                buttonAlpha, buttonBgColor, buttonBorderColor, buttonTextColor, font, sound,
                splashNames);
    }

    public void deleteThemeById(String uuid, String name) {
        repository.delete(uuid);
    }

    public interface View {
        void showLoading();

        void hideLoading();

        void showTheme(ThemeViewModel theme);

        void showDesc();

        void showName(TextView textView, int actionId, KeyEvent event);

        void showButton();

        void showBackground();

        void showFont();

        void showSound();

        void showSplash();

        void saveTheme();

        void deleteTheme();

        void selectPhoto();
    }
}
