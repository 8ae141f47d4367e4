/*
 * Two no-argument callbacks, saveMainUpdate and menuUpdate, whose effects are left to
 * implementers.
 */
package com.melrilin.themesminecraft.view.inter;

public interface UpdateView {
    void saveMainUpdate();

    void menuUpdate();
}
