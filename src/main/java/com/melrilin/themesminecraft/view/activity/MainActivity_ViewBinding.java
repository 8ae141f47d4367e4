/*
 * Finds the settings text view, the more-apps image and the close-ads button in MainActivity's
 * layout, stores them in the activity's fields and routes each tap to a matching activity method.
 * It also copies nine string resources into activity fields. The constructor has to run after the
 * layout is set, because each view lookup is required. unbind reverses only the view and listener
 * work, and a second call throws.
 */
package com.melrilin.themesminecraft.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.widget.TextViewPlus;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept as plain Views so unbind can detach each click listener without the field casts.
   */
  private View tvSettingsView;

  private View moreAppsView;

  private View closeAdsView;

  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the search root, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_settings, "field 'tvSettings' and method 'onClickSettings'");
    target.tvSettings = Utils.castView(view, R.id.tv_settings, "field 'tvSettings'", TextViewPlus.class);
    tvSettingsView = view;
    // The debouncing listener drops quick repeat taps, so onClickSettings is not called twice for
    // one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_apps, "field 'btnMoreApps' and method 'onClickMoreApps'");
    target.btnMoreApps = Utils.castView(view, R.id.btn_more_apps, "field 'btnMoreApps'", ImageView.class);
    moreAppsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoreApps();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_ads, "field 'btnCloseAds' and method 'onClickDeleteAds'");
    target.btnCloseAds = Utils.castView(view, R.id.btn_close_ads, "field 'btnCloseAds'", ImageButton.class);
    closeAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDeleteAds();
      }
    });

    // These strings come from the source view's context, and unbind leaves them in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.LICENSE_KEY = res.getString(R.string.LICENSE_KEY);
    target.MERCHANT_KEY = res.getString(R.string.MERCHANT_KEY);
    target.coins100 = res.getString(R.string.coins100);
    target.coins210 = res.getString(R.string.coins210);
    target.coins1300 = res.getString(R.string.coins1300);
    target.coins4500 = res.getString(R.string.coins4500);
    target.noAds = res.getString(R.string.no_ads);
    target.fullversion = res.getString(R.string.full_version);
    target.premium = res.getString(R.string.premium);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Nulling target first makes the bound state one-shot: a second unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettings = null;
    target.btnMoreApps = null;
    target.btnCloseAds = null;

    // Removing the listeners drops the anonymous classes that hold the final target reference.
    tvSettingsView.setOnClickListener(null);
    tvSettingsView = null;
    moreAppsView.setOnClickListener(null);
    moreAppsView = null;
    closeAdsView.setOnClickListener(null);
    closeAdsView = null;
  }
}
