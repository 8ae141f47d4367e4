package com.melrilin.themesminecraft.view.viewmodel;

/**
 * A background as the pickers show it: key (local file name), price as integer text, new flag
 * and download URL.
 */
public class BackgroundViewModel {

    private String key;
    private String price;
    private Boolean isNew;
    private String url;

    public BackgroundViewModel() {
    }

    public BackgroundViewModel(String key, String price, Boolean isNew, String url) {
        this.key = key;
        this.price = price;
        this.isNew = isNew;
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Boolean getNew() {
        return isNew;
    }

    public String getUrl() {
        return url;
    }
}
