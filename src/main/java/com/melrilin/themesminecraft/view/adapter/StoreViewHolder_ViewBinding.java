/*
 * Binds a StoreViewHolder's view fields to views looked up by resource id inside a source view,
 * and attaches four click listeners that forward to the holder's handler methods. The constructor
 * uses ButterKnife's Utils helpers, which fail when a view is missing or has the wrong type, and
 * the quoted description names the field or method in that error. The four clickable views are
 * also kept in private fields so unbind can detach their listeners later. unbind can succeed only
 * once: it clears the target reference first and throws IllegalStateException on any later call.
 */
package com.melrilin.themesminecraft.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.widget.TextViewPlus;

public class StoreViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private StoreViewHolder target;

  /**
   * Same view as target.rvEdit, held here only so unbind can remove its click listener.
   */
  private View rlEditView;
  private View rlPlayView;
  /**
   * btn_edit and btn_play have no field on the holder, so these two references are the only way
   * unbind can reach them.
   */
  private View btnEditView;
  private View btnPlayView;

  public StoreViewHolder_ViewBinding(final StoreViewHolder target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a lookup and a listener.
    View view;
    target.tvSplashPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview_splash, "field 'tvSplashPreview'", TextViewPlus.class);
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_form_main, "field 'ivMain'", ImageView.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextViewPlus.class);
    target.tvAchievements = Utils.findRequiredViewAsType(source, R.id.tv_achievements, "field 'tvAchievements'", TextViewPlus.class);
    target.tvSettings = Utils.findRequiredViewAsType(source, R.id.tv_settings, "field 'tvSettings'", TextViewPlus.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextViewPlus.class);
    target.llPlayBorder = Utils.findRequiredViewAsType(source, R.id.ll_play_border, "field 'llPlayBorder'", LinearLayout.class);
    target.llPlayBackground = Utils.findRequiredViewAsType(source, R.id.ll_play_background, "field 'llPlayBackground'", LinearLayout.class);
    target.llAchievementsBorder = Utils.findRequiredViewAsType(source, R.id.ll_achievements_border, "field 'llAchievementsBorder'", LinearLayout.class);
    target.llAchievementsBackground = Utils.findRequiredViewAsType(source, R.id.ll_achievements_background, "field 'llAchievementsBackground'", LinearLayout.class);
    target.llSettingsBorder = Utils.findRequiredViewAsType(source, R.id.ll_settings_border, "field 'llSettingsBorder'", LinearLayout.class);
    target.llSettingsBackground = Utils.findRequiredViewAsType(source, R.id.ll_settings_background, "field 'llSettingsBackground'", LinearLayout.class);
    target.llStoreBorder = Utils.findRequiredViewAsType(source, R.id.ll_store_border, "field 'llStoreBorder'", LinearLayout.class);
    target.llStoreBackground = Utils.findRequiredViewAsType(source, R.id.ll_store_background, "field 'llStoreBackground'", LinearLayout.class);
    // The untyped lookup comes before the cast because the same view object also receives the
    // click listener below. The description names both the field and the method, so a missing view
    // reports both bindings.
    view = Utils.findRequiredView(source, R.id.rl_edit, "field 'rvEdit' and method 'onRelativeLayputEditClick'");
    target.rvEdit = Utils.castView(view, R.id.rl_edit, "field 'rvEdit'", RelativeLayout.class);
    rlEditView = view;
    // The debouncing listener filters rapid repeat taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter captured by this anonymous class, not
        // through the this.target field.
        target.onRelativeLayputEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play, "field 'rvPlay' and method 'onRelativeLayputPlayClick'");
    target.rvPlay = Utils.castView(view, R.id.rl_play, "field 'rvPlay'", RelativeLayout.class);
    rlPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelativeLayputPlayClick();
      }
    });
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextViewPlus.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_isnew, "field 'ivNew'", ImageView.class);
    // Only a method is bound here, with no holder field, so the view is never cast to a specific
    // type.
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onButtonEditClick'");
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "method 'onButtonPlayClick'");
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPlayClick();
      }
    });
  }

  @Override
  public void unbind() {
    StoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a second unbind throws even though the view fields
    // below are already null.
    this.target = null;

    target.tvSplashPreview = null;
    target.ivMain = null;
    target.tvPlay = null;
    target.tvAchievements = null;
    target.tvSettings = null;
    target.tvStore = null;
    target.llPlayBorder = null;
    target.llPlayBackground = null;
    target.llAchievementsBorder = null;
    target.llAchievementsBackground = null;
    target.llSettingsBorder = null;
    target.llSettingsBackground = null;
    target.llStoreBorder = null;
    target.llStoreBackground = null;
    target.rvEdit = null;
    target.rvPlay = null;
    target.ivCoin = null;
    target.tvPrice = null;
    target.llPrice = null;
    target.ivNew = null;

    // Removing each listener drops the anonymous class's captured reference to the holder along
    // with the view link.
    rlEditView.setOnClickListener(null);
    rlEditView = null;
    rlPlayView.setOnClickListener(null);
    rlPlayView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
  }
}
