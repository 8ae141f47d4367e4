/*
 * Holds one store theme as fixed strings, plus a new flag and a splash list, all set once through
 * the constructor. No value is checked or converted here, so each reader parses what it needs. For
 * example, ThemeOnlineBuyDialog turns packUuid into an int price and uses background as a file
 * name.
 */
package com.melrilin.themesminecraft.view.viewmodel;

import java.util.List;

/**
 * A store theme as the Store page shows it. packUuid holds the price as integer text, the colours
 * are hex without '#', buttonAlpha a fraction such as "0.5", and sound may be the text "null".
 */
public class ThemeOnlineViewModel {

    private final String name;
    private final String uuid;
    private final String packUuid;
    private final String font;
    private final String sound;
    private final String background;
    private final String buttonTextColor;
    private final String buttonBorderColor;
    private final String buttonBgcolor;
    private final String buttonAlpha;
    private final Boolean isNew;
    /**
     * The list reference is stored and returned as given, so a later change to the caller's list
     * shows through getSplashNames.
     */
    private final List<String> splashNames;

    /**
     * There are twelve positional parameters, ten of them Strings, in this order: name, uuid,
     * packUuid, font, sound, background, then text, border and background colours, alpha, the new
     * flag and the splashes. Callers must keep this order.
     */
    public ThemeOnlineViewModel(String name, String uuid, String packUuid, String font, String sound,
            String background, String buttonTextColor, String buttonBorderColor, String buttonBgcolor,
            String buttonAlpha, Boolean isNew, List<String> splashNames) {
        this.name = name;
        this.uuid = uuid;
        this.packUuid = packUuid;
        this.font = font;
        this.sound = sound;
        this.background = background;
        this.buttonTextColor = buttonTextColor;
        this.buttonBorderColor = buttonBorderColor;
        this.buttonBgcolor = buttonBgcolor;
        this.buttonAlpha = buttonAlpha;
        this.isNew = isNew;
        this.splashNames = splashNames;
    }

    public String getName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPackUuid() {
        return packUuid;
    }

    public String getFont() {
        return font;
    }

    public String getSound() {
        return sound;
    }

    public String getBackground() {
        return background;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public String getButtonBorderColor() {
        return buttonBorderColor;
    }

    public String getButtonBgcolor() {
        return buttonBgcolor;
    }

    public String getButtonAlpha() {
        return buttonAlpha;
    }

    public Boolean getNew() {
        return isNew;
    }

    public List<String> getSplashNames() {
        return splashNames;
    }
}
