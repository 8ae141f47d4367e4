package com.melrilin.themesminecraft.view.viewmodel;

/**
 * A font as the pickers show it: name (files/font/<name>.ttf), price as integer text and new flag.
 */
public class FontViewModel {

    private final String name;
    private final String price;
    private final Boolean isNew;

    public FontViewModel(String name, String price, Boolean isNew) {
        this.name = name;
        this.price = price;
        this.isNew = isNew;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public Boolean getNew() {
        return isNew;
    }
}
