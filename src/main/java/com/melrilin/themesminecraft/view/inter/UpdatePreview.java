/*
 * Receives preview updates for a theme: splash strings; background, font and sound view models;
 * button border, background and text colors as ints; and the button background alpha. Each part is
 * rendered through its own method, and no call order is imposed.
 */
package com.melrilin.themesminecraft.view.inter;

import com.melrilin.themesminecraft.view.viewmodel.BackgroundViewModel;
import com.melrilin.themesminecraft.view.viewmodel.FontViewModel;
import com.melrilin.themesminecraft.view.viewmodel.SoundViewModel;

import java.util.List;

public interface UpdatePreview {
    void renderSplash(List<String> strings);

    void renderBackground(BackgroundViewModel backgroundViewModel);

    void renderFont(FontViewModel fontViewModel);

    void renderSound(SoundViewModel soundViewModel);

    void renderButtonBorderColor(int color);

    void renderButtonBackgroundColor(int color);

    void renderButtonTextColor(int color);

    void renderButtonBackgroundAlpha(int alpha);

}
