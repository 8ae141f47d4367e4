/*
 * Connects a CreateViewHolder to its inflated layout. The constructor looks up each required view
 * by id and stores it in the holder's fields. It also routes taps on the edit and play containers
 * and on the edit and play buttons to the holder's four click methods. unbind reverses this once:
 * it nulls the holder's view fields and detaches the four listeners, so the layout no longer
 * refers to the holder.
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

public class CreateViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CreateViewHolder target;

  /**
   * These four clickable views are kept only so that unbind can remove their listeners. btn_edit
   * and btn_play have no field on the holder itself.
   */
  private View rlEditView;
  private View rlPlayView;
  private View btnEditView;
  private View btnPlayView;

  /**
   * Every lookup here is required. If source has no view with a given id, or the view has the
   * wrong type, ButterKnife's Utils raises an error whose message uses the quoted description, so
   * the layout and these ids must stay in step.
   */
  public CreateViewHolder_ViewBinding(final CreateViewHolder target, View source) {
    this.target = target;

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
    // rl_edit is looked up once and used twice: it is cast into the rvEdit field and it gets the
    // click handler. That is why a plain findRequiredView is followed by castView.
    view = Utils.findRequiredView(source, R.id.rl_edit, "field 'rvEdit' and method 'onRelativeLayputEditClick'");
    target.rvEdit = Utils.castView(view, R.id.rl_edit, "field 'rvEdit'", RelativeLayout.class);
    rlEditView = view;
    // DebouncingOnClickListener lets only one of several rapid taps through, so the holder method
    // runs once per burst. The anonymous class captures target, which is why unbind has to clear
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The buttons get a click handler but no holder field, so only the local view reference keeps
    // them reachable for unbind.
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

  /**
   * Clears everything the constructor set, in a single call. Afterwards the holder's view fields
   * are null, so the holder must not use them.
   */
  @Override
  public void unbind() {
    CreateViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Removing each listener drops the anonymous handler, and with it the reference from the view
    // back to target.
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
