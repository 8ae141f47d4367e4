/*
 * Connects FormMainFragment to its inflated layout: it looks up each required view, attaches click
 * and editor-action listeners that call the fragment's handlers, and copies dialog strings from
 * resources into fields. The constructor does all binding at once. A missing or wrongly typed view
 * throws at bind time, so the layout and the fields must match. unbind clears every view field and
 * listener, and it may be called only once.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.widget.ButtonPlus;
import com.melrilin.themesminecraft.view.widget.EditTextPlus;
import com.melrilin.themesminecraft.view.widget.TextViewPlus;

public class FormMainFragment_ViewBinding implements Unbinder {
  private FormMainFragment target;

  private View btnBackView;
  private View llButtonView;
  private View llBackgroundView;
  private View llSplashView;
  private View llFontView;
  private View etNameView;
  private View ivPhotoView;
  private View llSoundView;
  private View llDeleteView;

  /**
   * Views with handlers are kept in the private fields above so unbind can detach their listeners.
   * Views that are only displayed are assigned to the fragment and not kept here.
   */
  public FormMainFragment_ViewBinding(final FormMainFragment target, View source) {
    this.target = target;

    View view;
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    // Every clickable view here uses a debouncing listener, so a quick double tap on back, a
    // colour item or delete runs its handler once.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ButtonPlus.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_button, "field 'llButton' and method 'onClickButton'");
    target.llButton = Utils.castView(view, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    llButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_background, "field 'llBackground' and method 'onClickBackground'");
    target.llBackground = Utils.castView(view, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
    llBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackground();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_splash, "field 'llSplash' and method 'onClickSplash'");
    target.llSplash = Utils.castView(view, R.id.ll_splash, "field 'llSplash'", LinearLayout.class);
    llSplashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSplash();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_font, "field 'llFont' and method 'onClickFont'");
    target.llFont = Utils.castView(view, R.id.ll_font, "field 'llFont'", LinearLayout.class);
    llFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFont();
      }
    });
    // These views have no handler and are only assigned to fields the fragment reads and writes.
    target.tvFont = Utils.findRequiredViewAsType(source, R.id.tv_font, "field 'tvFont'", TextViewPlus.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextViewPlus.class);
    // The name field reacts to keyboard editor actions rather than clicks.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onEditorName'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditTextPlus.class);
    etNameView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's boolean result is returned to the framework: true marks the action as
        // handled, false lets the default behaviour run.
        return target.onEditorName(p0, p1, p2);
      }
    });
    // The input layout is bound separately from the EditText it wraps, so the fragment can use
    // both.
    target.tiName = Utils.findRequiredViewAsType(source, R.id.input_layout_name, "field 'tiName'", TextInputLayout.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditTextPlus.class);
    target.tvSplash = Utils.findRequiredViewAsType(source, R.id.tv_splash, "field 'tvSplash'", TextViewPlus.class);
    target.tvSplashPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview_splash, "field 'tvSplashPreview'", TextViewPlus.class);
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_form_main, "field 'ivMain'", ImageView.class);
    // The photo view is both displayed and clickable, unlike ivMain just above, which is
    // display-only.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClickPhoto'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoto();
      }
    });
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextViewPlus.class);
    target.tvAchievements = Utils.findRequiredViewAsType(source, R.id.tv_achievements, "field 'tvAchievements'", TextViewPlus.class);
    target.tvSettings = Utils.findRequiredViewAsType(source, R.id.tv_settings, "field 'tvSettings'", TextViewPlus.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextViewPlus.class);
    // Each of the four menu previews has a border and a background layout, bound in pairs in the
    // same order as the text views above.
    target.llPlayBorder = Utils.findRequiredViewAsType(source, R.id.ll_play_border, "field 'llPlayBorder'", LinearLayout.class);
    target.llPlayBackground = Utils.findRequiredViewAsType(source, R.id.ll_play_background, "field 'llPlayBackground'", LinearLayout.class);
    target.llAchievementsBorder = Utils.findRequiredViewAsType(source, R.id.ll_achievements_border, "field 'llAchievementsBorder'", LinearLayout.class);
    target.llAchievementsBackground = Utils.findRequiredViewAsType(source, R.id.ll_achievements_background, "field 'llAchievementsBackground'", LinearLayout.class);
    target.llSettingsBorder = Utils.findRequiredViewAsType(source, R.id.ll_settings_border, "field 'llSettingsBorder'", LinearLayout.class);
    target.llSettingsBackground = Utils.findRequiredViewAsType(source, R.id.ll_settings_background, "field 'llSettingsBackground'", LinearLayout.class);
    target.llStoreBorder = Utils.findRequiredViewAsType(source, R.id.ll_store_border, "field 'llStoreBorder'", LinearLayout.class);
    target.llStoreBackground = Utils.findRequiredViewAsType(source, R.id.ll_store_background, "field 'llStoreBackground'", LinearLayout.class);
    // The sound and delete rows follow the same pattern as the other clickable layouts: bind, keep
    // the view, attach a debounced click.
    view = Utils.findRequiredView(source, R.id.ll_sound, "field 'llSound' and method 'onClickSound'");
    target.llSound = Utils.castView(view, R.id.ll_sound, "field 'llSound'", LinearLayout.class);
    llSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSound();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onClickDelete'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    // Strings are read through the bound view's context, so they follow that context's locale and
    // configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These are plain strings, not views, so unbind leaves them on the fragment.
    target.dialogTitle = res.getString(R.string.save_dialog_title);
    target.dialogText = res.getString(R.string.save_dialog_text);
    target.cancel = res.getString(R.string.cancel);
    target.leave = res.getString(R.string.leave);
    target.dialogDeleteTitle = res.getString(R.string.delete_dialog_title);
    target.dialogDeleteText = res.getString(R.string.delete_dialog_text);
    target.delete = res.getString(R.string.delete);
  }

  @Override
  public void unbind() {
    FormMainFragment target = this.target;
    // A second call throws, since target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding onto views after its layout is gone.
    target.llMain = null;
    target.btnBack = null;
    target.llButton = null;
    target.llBackground = null;
    target.llSplash = null;
    target.llFont = null;
    target.tvFont = null;
    target.tvColor = null;
    target.etName = null;
    target.tiName = null;
    target.etDesc = null;
    target.tvSplash = null;
    target.tvSplashPreview = null;
    target.ivMain = null;
    target.ivPhoto = null;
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
    target.llSound = null;
    target.llDelete = null;

    // Detaching listeners stops the views from keeping a reference to the fragment through the
    // anonymous listeners.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llButtonView.setOnClickListener(null);
    llButtonView = null;
    llBackgroundView.setOnClickListener(null);
    llBackgroundView = null;
    llSplashView.setOnClickListener(null);
    llSplashView = null;
    llFontView.setOnClickListener(null);
    llFontView = null;
    ((TextView) etNameView).setOnEditorActionListener(null);
    etNameView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    llSoundView.setOnClickListener(null);
    llSoundView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
  }
}
