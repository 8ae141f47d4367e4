/*
 * Single callback receiving a color as a String; the format is left to implementers.
 */
package com.melrilin.themesminecraft.view.inter;

public interface UpdateColor {
    void renderColor(String color);
}
