/*
 * Mutable bean for one background entry: an empty constructor and a getter and setter for each of
 * its four fields.
 */
package com.melrilin.themesminecraft.data.entity;

/**
 * One "backgrounds" database entry: its key, price and new flag, or the image's download URL.
 */
public class BackgroundEntity {

    private String key;
    private String price;
    /**
     * Boxed, so an entry that never had the flag set reads back as null rather than false.
     */
    private Boolean isNew;
    private String url;

    public BackgroundEntity() {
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

    public void setNew(Boolean isNew) {
        this.isNew = isNew;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
