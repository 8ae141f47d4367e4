/*
 * Binds FormFontFragment's font list and back button from the inflated layout, and sends
 * back-button clicks to onBackClick through ButterKnife's debouncing listener, which drops rapid
 * repeat clicks. unbind undoes this in reverse.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.widget.ButtonPlus;

public class FormFontFragment_ViewBinding implements Unbinder {
  private FormFontFragment target;

  private View btnBackView;

  public FormFontFragment_ViewBinding(final FormFontFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field in the message, when the layout has no such
    // view.
    target.fontList = Utils.findRequiredViewAsType(source, R.id.rv_font, "field 'fontList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ButtonPlus.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    FormFontFragment target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fontList = null;
    target.btnBack = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbinding.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
