/*
 * Connects FormSplashFragment's list, the rlNormal and llNormal layouts and the add button to its
 * layout, and sends clicks on four views to onClickSplash, onClickBack, onClickCrazy and
 * onClickNormal through listeners that ignore rapid repeats. The constructor throws if any of
 * these views is missing from source. Of the clickable views only the add button becomes a
 * fragment field; the back, crazy and back-normal views are kept here so unbind can detach them.
 * unbind may run once; a second call throws IllegalStateException.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.widget.ButtonPlus;

public class FormSplashFragment_ViewBinding implements Unbinder {
  private FormSplashFragment target;

  private View btnAddView;

  private View btnBackView;

  private View btnCrazyView;

  private View btnBackNormalView;

  public FormSplashFragment_ViewBinding(final FormSplashFragment target, View source) {
    this.target = target;

    View view;
    target.splashList = Utils.findRequiredViewAsType(source, R.id.rv_splash, "field 'splashList'", RecyclerView.class);
    target.rlNormal = Utils.findRequiredViewAsType(source, R.id.rv_back_normal, "field 'rlNormal'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_splash, "field 'btnAdd' and method 'onClickSplash'");
    target.btnAdd = Utils.castView(view, R.id.btn_add_splash, "field 'btnAdd'", ButtonPlus.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSplash();
      }
    });
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    // The back button is looked up for its click only, so no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_crazy, "method 'onClickCrazy'");
    btnCrazyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCrazy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_normal, "method 'onClickNormal'");
    btnBackNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNormal();
      }
    });
  }

  @Override
  public void unbind() {
    FormSplashFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashList = null;
    target.rlNormal = null;
    target.btnAdd = null;
    target.llNormal = null;

    // Each listener captures the fragment, so detaching all four stops these views from holding on
    // to it.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCrazyView.setOnClickListener(null);
    btnCrazyView = null;
    btnBackNormalView.setOnClickListener(null);
    btnBackNormalView = null;
  }
}
