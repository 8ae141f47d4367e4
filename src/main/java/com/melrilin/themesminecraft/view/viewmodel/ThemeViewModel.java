/*
 * Holds one saved theme, set once through the constructor and read through getters, with no
 * setters. Five getters, those for button alpha, the three button colours and font, pass their
 * field through text(), so a null there reads as the four-letter text "null". All other getters
 * return the field as stored, null included. The splash list is the same list object the
 * constructor received and the getter hands back, so a change made to it by any holder shows
 * through.
 */
package com.melrilin.themesminecraft.view.viewmodel;

import java.util.List;

/**
 * A saved theme with the values the theme form stored. Colours are decimal ARGB text, alpha
 * "0".."255"; font and colours read as the text "null" when unset, since the views test for it.
 * Background, background url, sound and the splash list may be null.
 */
public class ThemeViewModel {

    private final String uuid;
    private final String version;
    private final String name;
    private final String description;
    private final String packUuid;
    private final String background;
    private final String backgroundUrl;
    private final String buttonAlpha;
    private final String buttonBgcolor;
    private final String buttonBorderColor;
    private final String buttonTextColor;
    private final String font;
    private final String sound;
    private final List<String> splashNames;

    public ThemeViewModel(String uuid, String version, String name, String description,
            String packUuid, String background, String backgroundUrl, String buttonAlpha,
            String buttonBgcolor, String buttonBorderColor, String buttonTextColor, String font,
            String sound, List<String> splashNames) {
        this.uuid = uuid;
        this.version = version;
        this.name = name;
        this.description = description;
        this.packUuid = packUuid;
        this.background = background;
        this.backgroundUrl = backgroundUrl;
        this.buttonAlpha = buttonAlpha;
        this.buttonBgcolor = buttonBgcolor;
        this.buttonBorderColor = buttonBorderColor;
        this.buttonTextColor = buttonTextColor;
        this.font = font;
        this.sound = sound;
        this.splashNames = splashNames;
    }

    /**
     * Maps null to "null" and leaves other text as it is: text(null) gives "null", text("255")
     * gives "255".
     */
    private static String text(String value) {
        return value == null ? "null" : value;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPackUuid() {
        return packUuid;
    }

    /**
     * Unlike the font getter, the background and sound getters return null itself when unset.
     */
    public String getBackground() {
        return background;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    /**
     * An unset alpha comes back as "null", not a number, so Integer.parseInt on the result would
     * throw for it.
     */
    public String getButtonAlpha() {
        return text(buttonAlpha);
    }

    public String getButtonBgcolor() {
        return text(buttonBgcolor);
    }

    public String getButtonBorderColor() {
        return text(buttonBorderColor);
    }

    public String getButtonTextColor() {
        return text(buttonTextColor);
    }

    public String getFont() {
        return text(font);
    }

    public String getSound() {
        return sound;
    }

    public List<String> getSplashNames() {
        return splashNames;
    }
}
