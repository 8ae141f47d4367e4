/*
 * Turns the font catalogue from FontApi into FontViewModel rows for the picker and forwards taps
 * on them. After setView, initialize shows loading and subscribes. Each emitted list is mapped by
 * name, price and new flag and passed to showFont. An error only hides loading and leaves the
 * view's current rows in place.
 */
package com.melrilin.themesminecraft.view.presenter;

import com.melrilin.themesminecraft.data.entity.FontEntity;
import com.melrilin.themesminecraft.data.server.FontApi;
import com.melrilin.themesminecraft.view.viewmodel.FontViewModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the font catalogue for the font picker and passes its clicks back to it.
 */
public class FontPresenter {

    private final FontApi fontApi;
    private View view;

    public FontPresenter(FontApi fontApi) {
        this.fontApi = fontApi;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Each emitted list (already filtered and sorted by FontImpl) is shown as it arrives.
     */
    public void initialize() {
        view.showLoading();
        fontApi.fontEntityList().subscribe(new Consumer<List<FontEntity>>() {
            @Override
            public void accept(List<FontEntity> entities) {
                // Built fresh for each emission, so an empty catalogue gives the view an empty
                // list rather than nothing.
                List<FontViewModel> list = new ArrayList<>();
                for (FontEntity entity : entities) {
                    list.add(new FontViewModel(entity.getName(), entity.getPrice(), entity.getNew()));
                }
                view.hideLoading();
                view.showFont(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.hideLoading();
            }
        });
    }

    public void onBackClicked(FontViewModel font) {
        view.setBack(font);
    }

    public void onFontClicked(FontViewModel font, int position) {
        // The tapped row's position goes to the view unchanged, together with its model.
        view.setFont(font, position);
    }

    public interface View {
        void showLoading();

        void hideLoading();

        void showFont(List<FontViewModel> fonts);

        void setFont(FontViewModel font, int position);

        void setBack(FontViewModel font);
    }
}
