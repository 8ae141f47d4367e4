/*
 * Connects SettingsFragment to its inflated layout. The constructor looks up each view by id,
 * casts it into the fragment's fields, attaches click listeners that forward to the fragment's
 * handler methods, and copies the in-app product strings from resources. unbind undoes this by
 * clearing the fragment's fields and detaching every listener it set. It may run only once per
 * binding.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.widget.TextViewPlus;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * Each clickable view is kept here so unbind can detach its listener; llMain and tvVersion get
   * no listener and so have no such field.
   */
  private View llShareView;

  private View llFullversionView;

  private View llPremiumView;

  private View llCoinsView;

  private View llFeedbackView;

  private View llSoundControlView;

  private View llHelpView;

  private View llPrivacyView;

  /**
   * The back button is kept only so its listener can be cleared; no fragment field receives it.
   */
  private View btnBackView;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if the id is absent
    // from the layout, so a layout missing any of these ids fails at bind time rather than on
    // first use.
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onShareClick'");
    // castView throws IllegalStateException if the found view is not a LinearLayout.
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    llShareView = view;
    // DebouncingOnClickListener drops taps that arrive before its posted re-enable runs, and that
    // guard is shared by every debounced view here, so a quick double tap triggers onShareClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fullversion, "field 'llFullversion' and method 'onFullversionClick'");
    target.llFullversion = Utils.castView(view, R.id.ll_fullversion, "field 'llFullversion'", LinearLayout.class);
    llFullversionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFullversionClick();
      }
    });
    // Bound only to the field; no click handler is attached to this view.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_premium, "field 'llPremium' and method 'onPremiumClick'");
    target.llPremium = Utils.castView(view, R.id.ll_premium, "field 'llPremium'", LinearLayout.class);
    llPremiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPremiumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coins, "field 'llCoins' and method 'onCoinsClick'");
    target.llCoins = Utils.castView(view, R.id.ll_coins, "field 'llCoins'", LinearLayout.class);
    llCoinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCoinsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onFeedbackClick'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFeedbackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sound_control, "field 'llSoundControl' and method 'onSoundClick'");
    target.llSoundControl = Utils.castView(view, R.id.ll_sound_control, "field 'llSoundControl'", LinearLayout.class);
    llSoundControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSoundClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onHelpClick'");
    target.llHelp = Utils.castView(view, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHelpClick();
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextViewPlus.class);
    view = Utils.findRequiredView(source, R.id.ll_privacy, "field 'll_privacy' and method 'onClickPrivacy'");
    target.ll_privacy = Utils.castView(view, R.id.ll_privacy, "field 'll_privacy'", LinearLayout.class);
    llPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPrivacy();
      }
    });
    // Looked up but never cast, since only the click handler uses this view.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackSetting'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackSetting();
      }
    });

    // The product strings resolve against the context the layout was inflated with, at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.consumable = res.getString(R.string.consumable);
    target.nonConsumable = res.getString(R.string.non_consumable);
    target.noAds = res.getString(R.string.no_ads);
    target.fullversion = res.getString(R.string.full_version);
    target.premium = res.getString(R.string.premium);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it referencing views after they are torn down.
    target.ll_share = null;
    target.llFullversion = null;
    target.llMain = null;
    target.llPremium = null;
    target.llCoins = null;
    target.llFeedback = null;
    target.llSoundControl = null;
    target.llHelp = null;
    target.tvVersion = null;
    target.ll_privacy = null;

    // Clearing each listener removes the view's reference to the fragment held by the anonymous
    // listener.
    llShareView.setOnClickListener(null);
    llShareView = null;
    llFullversionView.setOnClickListener(null);
    llFullversionView = null;
    llPremiumView.setOnClickListener(null);
    llPremiumView = null;
    llCoinsView.setOnClickListener(null);
    llCoinsView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llSoundControlView.setOnClickListener(null);
    llSoundControlView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    llPrivacyView.setOnClickListener(null);
    llPrivacyView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
