/*
 * Contract for a host that starts a purchase, given a purchase type and a product name.
 */
package com.melrilin.themesminecraft.view.inter;

public interface InApp {
    void buyProduct(String type,String s);
}
