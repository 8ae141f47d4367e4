/*
 * Holds the view passed at construction and hands it back unchanged through getView.
 */
package com.melrilin.themesminecraft.view.activity.presenter;

public class CustomPresenter<T> {


    private T view;

    public CustomPresenter(T view) {
        this.view = view;
    }

    public T getView() {
        return view;
    }
}
