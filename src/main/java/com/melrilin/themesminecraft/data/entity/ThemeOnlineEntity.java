/*
 * Mutable bean for a store theme holding twelve fields: its name and ids, the font, sound and
 * background it refers to, four button style values, a new flag and the splash lines. An empty
 * constructor plus a getter and setter per field let it be filled one property at a time.
 */
package com.melrilin.themesminecraft.data.entity;

import java.util.List;

/**
 * One "themes" database entry (a store theme). packUuid holds the theme's price.
 */
public class ThemeOnlineEntity {

    private String name;
    private String uuid;
    private String packUuid;
    private String font;
    private String sound;
    private String background;
    /**
     * The four button values are stored as plain text; nothing here parses or checks them, so
     * whatever format the source sends is kept as is.
     */
    private String buttonTextColor;
    private String buttonBorderColor;
    private String buttonBgcolor;
    private String buttonAlpha;
    /**
     * Boxed, so a missing flag stays null instead of defaulting to false.
     */
    private Boolean isNew;
    /**
     * Null until set; the getter returns the stored list itself and the setter keeps the caller's
     * reference, so later changes to that list show through.
     */
    private List<String> splashNames;

    public ThemeOnlineEntity() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPackUuid() {
        return packUuid;
    }

    public void setPackUuid(String packUuid) {
        this.packUuid = packUuid;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public String getButtonBorderColor() {
        return buttonBorderColor;
    }

    public void setButtonBorderColor(String buttonBorderColor) {
        this.buttonBorderColor = buttonBorderColor;
    }

    public String getButtonBgcolor() {
        return buttonBgcolor;
    }

    public void setButtonBgcolor(String buttonBgcolor) {
        this.buttonBgcolor = buttonBgcolor;
    }

    public String getButtonAlpha() {
        return buttonAlpha;
    }

    public void setButtonAlpha(String buttonAlpha) {
        this.buttonAlpha = buttonAlpha;
    }

    public Boolean getNew() {
        return isNew;
    }

    public void setNew(Boolean isNew) {
        this.isNew = isNew;
    }

    public List<String> getSplashNames() {
        return splashNames;
    }

    public void setSplashNames(List<String> splashNames) {
        this.splashNames = splashNames;
    }
}
