package com.melrilin.themesminecraft.view.viewmodel;

/**
 * Button settings item; only used as the element type of ButtonPresenter.View.showButton.
 */
public class ButtonViewModel {
}
