/*
 * Builds the presenters each screen fragment needs and hands them to that fragment's members
 * injector as providers. The context and one ThemeRepository are created once per component. The
 * repository is shared by the theme detail, splash and create-page presenters, while the
 * background, font, sound and store presenters get a new data source and mapper each time.
 * Presenters with no dependencies come from constructor references.
 */
package com.melrilin.themesminecraft;

import android.content.Context;

import com.melrilin.themesminecraft.data.repository.ThemeRepository;
import com.melrilin.themesminecraft.data.repository.datasource.dsBackground.BackgroundEntityJsonMapper;
import com.melrilin.themesminecraft.data.repository.datasource.dsFont.FontEntityJsonMapper;
import com.melrilin.themesminecraft.data.repository.datasource.dsSound.SoundEntityJsonMapper;
import com.melrilin.themesminecraft.data.repository.datasource.dsThemeOnline.ThemeOnlineEntityJsonMapper;
import com.melrilin.themesminecraft.data.server.BackgroundImpl;
import com.melrilin.themesminecraft.data.server.FontImpl;
import com.melrilin.themesminecraft.data.server.SoundImpl;
import com.melrilin.themesminecraft.data.server.ThemeOnlineImpl;
import com.melrilin.themesminecraft.view.fragment.*;
import com.melrilin.themesminecraft.view.presenter.*;

/**
 * Hand-written component in place of a generated Dagger one: each inject(..) fills the fragment's
 * presenter fields through its existing *_MembersInjector, with new presenters on every call.
 */
public class MainComponent {

    /**
     * Kept so the providers can build context-bound data sources later, after this constructor has
     * returned.
     */
    private final Context context;
    /**
     * Single instance for the component's lifetime; every provider that needs saved themes passes
     * this same object.
     */
    private final ThemeRepository themeRepository;

    public MainComponent(Context context) {
        this.context = context;
        this.themeRepository = new ThemeRepository(context);
    }

    public void inject(FormBackgroundFragment fragment) {
        // The lambda runs only when the injector asks for a presenter, so the BackgroundImpl and
        // its mapper are built then, one set per presenter.
        FormBackgroundFragment_MembersInjector.create(() -> new BackgroundPresenter(
                new BackgroundImpl(context, new BackgroundEntityJsonMapper()))).injectMembers(fragment);
    }

    public void inject(FormButtonFragment fragment) {
        // Presenters without dependencies are supplied by constructor reference, which the
        // provider calls to make each instance.
        FormButtonFragment_MembersInjector.create(ButtonPresenter::new).injectMembers(fragment);
    }

    public void inject(FormColorPicker fragment) {
        FormColorPicker_MembersInjector.create(ColorPickerPresenter::new).injectMembers(fragment);
    }

    public void inject(FormFontFragment fragment) {
        FormFontFragment_MembersInjector.create(() -> new FontPresenter(
                new FontImpl(context, new FontEntityJsonMapper()))).injectMembers(fragment);
    }

    public void inject(FormMainFragment fragment) {
        FormMainFragment_MembersInjector.create(() -> new ThemeDetailPresenter(themeRepository))
                .injectMembers(fragment);
    }

    public void inject(FormSoundFragment fragment) {
        FormSoundFragment_MembersInjector.create(() -> new SoundPresenter(
                new SoundImpl(context, new SoundEntityJsonMapper()))).injectMembers(fragment);
    }

    public void inject(FormSplashFragment fragment) {
        FormSplashFragment_MembersInjector.create(() -> new SplashPresenter(themeRepository))
                .injectMembers(fragment);
    }

    public void inject(HelpFragment fragment) {
        HelpFragment_MembersInjector.create(HelpPresenter::new).injectMembers(fragment);
    }

    public void inject(PageCreateFragment fragment) {
        PageCreateFragment_MembersInjector.create(() -> new ThemePresenter(themeRepository))
                .injectMembers(fragment);
    }

    public void inject(PageStoreFragment fragment) {
        // Two providers, in the order the store injector's create method takes them: the
        // theme-list presenter, then the presenter that looks up backgrounds by id. Each gets its
        // own ThemeOnlineImpl or BackgroundImpl.
        PageStoreFragment_MembersInjector.create(
                () -> new ThemeOnlinePresenter(new ThemeOnlineImpl(context, new ThemeOnlineEntityJsonMapper())),
                () -> new BackgroundByIdPresenter(new BackgroundImpl(context, new BackgroundEntityJsonMapper())))
                .injectMembers(fragment);
    }

    public void inject(SettingsFragment fragment) {
        SettingsFragment_MembersInjector.create(SettingsPresenter::new).injectMembers(fragment);
    }
}
