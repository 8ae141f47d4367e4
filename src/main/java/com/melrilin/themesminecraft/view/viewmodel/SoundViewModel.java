package com.melrilin.themesminecraft.view.viewmodel;

/**
 * A sound as the pickers show it: name (files/sound/<name>.mp3), price as integer text and new flag.
 */
public class SoundViewModel {

    private final String name;
    private final String price;
    private final Boolean isNew;

    public SoundViewModel(String name, String price, Boolean isNew) {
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
