/*
 * Single no-argument callback named mainAdapter; its effect is left to implementers.
 */
package com.melrilin.themesminecraft.view.inter;

public interface UpdateAdapter {
    void mainAdapter();
}
