/*
 * Connects FormBackgroundFragment to its inflated layout: the constructor finds rv_background and
 * btn_back in source, stores them in the fragment's fields and routes btn_back clicks to
 * onBackClick; unbind reverses all of it, once.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.widget.ButtonPlus;

public class FormBackgroundFragment_ViewBinding implements Unbinder {
    private FormBackgroundFragment target;

    private View btnBackView;

    public FormBackgroundFragment_ViewBinding(final FormBackgroundFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is missing or has the wrong type, with the quoted
        // text naming the field.
        target.backgroundList = Utils.findRequiredViewAsType(source, R.id.rv_background, "field 'backgroundList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ButtonPlus.class);
        btnBackView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        FormBackgroundFragment target = this.target;
        // A second unbind throws instead of doing nothing; the click listener is removed after the
        // fields are nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.backgroundList = null;
        target.btnBack = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
