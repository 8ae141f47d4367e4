/*
 * Mutable bean for one sound entry, with an empty constructor and getter/setter pairs for name,
 * price and the new flag.
 */
package com.melrilin.themesminecraft.data.entity;

/**
 * One "sounds" database entry; the database key is its name.
 */
public class SoundEntity {

    private String name;
    private String price;
    /**
     * Boxed, so the flag is null until set, not false.
     */
    private Boolean isNew;

    public SoundEntity() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
