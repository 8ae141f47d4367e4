/*
 * Binds the views of the color picker layout to FormColorPicker's fields, wires six of them to its
 * click handlers and resolves colorMCPE from resources. The constructor performs all of this at
 * once. unbind undoes it by nulling the fragment's fields, detaching the listeners and dropping
 * the held views. Clearing target first makes a second unbind throw IllegalStateException.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.widget.ButtonPlus;
import com.melrilin.themesminecraft.view.widget.PaletteBar;
import com.madrapps.pikolo.HSLColorPicker;

public class FormColorPicker_ViewBinding implements Unbinder {
  /**
   * Bound fragment; null once unbind has run.
   */
  private FormColorPicker target;

  /**
   * Views that received click listeners, held so unbind can detach them after the fragment's own
   * fields are nulled.
   */
  private View btnBackView;

  private View btnResetView;

  private View ivColorPrev01View;

  private View ivColorPrev02View;

  private View ivColorPrev03View;

  private View ivColorPrev04View;

  public FormColorPicker_ViewBinding(final FormColorPicker target, View source) {
    this.target = target;

    View view;
    Context context;
    // These six views are only looked up and type-checked, with no listeners attached. Any missing
    // id or wrong type throws here, before the fragment can use them.
    target.colorPicker = Utils.findRequiredViewAsType(source, R.id.colorPicker, "field 'colorPicker'", HSLColorPicker.class);
    target.colorPalette = Utils.findRequiredViewAsType(source, R.id.palette_bar, "field 'colorPalette'", PaletteBar.class);
    target.alphaSeekBar = Utils.findRequiredViewAsType(source, R.id.rangeSeekbar1, "field 'alphaSeekBar'", SeekBar.class);
    target.llColorPreview = Utils.findRequiredViewAsType(source, R.id.ll_color_preview, "field 'llColorPreview'", LinearLayout.class);
    target.llOnTouch = Utils.findRequiredViewAsType(source, R.id.ll_on_touch, "field 'llOnTouch'", LinearLayout.class);
    target.llAlpha = Utils.findRequiredViewAsType(source, R.id.ll_alpha, "field 'llAlpha'", LinearLayout.class);
    // Each clickable view is found and cast separately, so the same instance is stored in the
    // fragment and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'OnClickBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ButtonPlus.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClickReset'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", ButtonPlus.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReset();
      }
    });
    // The four swatches call onClickIv01 to onClickIv04, which the fragment forwards to its
    // presenter.
    view = Utils.findRequiredView(source, R.id.color_prev_01, "field 'ivColorPrev01' and method 'onClickIv01'");
    target.ivColorPrev01 = Utils.castView(view, R.id.color_prev_01, "field 'ivColorPrev01'", ImageView.class);
    ivColorPrev01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIv01();
      }
    });
    view = Utils.findRequiredView(source, R.id.color_prev_02, "field 'ivColorPrev02' and method 'onClickIv02'");
    target.ivColorPrev02 = Utils.castView(view, R.id.color_prev_02, "field 'ivColorPrev02'", ImageView.class);
    ivColorPrev02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIv02();
      }
    });
    view = Utils.findRequiredView(source, R.id.color_prev_03, "field 'ivColorPrev03' and method 'onClickIv03'");
    target.ivColorPrev03 = Utils.castView(view, R.id.color_prev_03, "field 'ivColorPrev03'", ImageView.class);
    ivColorPrev03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIv03();
      }
    });
    view = Utils.findRequiredView(source, R.id.color_prev_04, "field 'ivColorPrev04' and method 'onClickIv04'");
    target.ivColorPrev04 = Utils.castView(view, R.id.color_prev_04, "field 'ivColorPrev04'", ImageView.class);
    ivColorPrev04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIv04();
      }
    });

    // colorMCPE is resolved once here; setReset uses it as the default for the BACKGROUND type.
    context = source.getContext();
    target.colorMCPE = ContextCompat.getColor(context, R.color.colorMCPE);
  }

  @Override
  public void unbind() {
    FormColorPicker target = this.target;
    // Guards against a second unbind. this.target is cleared right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled before the listeners are removed. That order is fine
    // because the listener views are reached through this object's own fields.
    target.colorPicker = null;
    target.colorPalette = null;
    target.alphaSeekBar = null;
    target.llColorPreview = null;
    target.llOnTouch = null;
    target.llAlpha = null;
    target.btnBack = null;
    target.btnReset = null;
    target.ivColorPrev01 = null;
    target.ivColorPrev02 = null;
    target.ivColorPrev03 = null;
    target.ivColorPrev04 = null;

    // Removing each listener drops the view's link to the fragment that the anonymous listener
    // captured.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    ivColorPrev01View.setOnClickListener(null);
    ivColorPrev01View = null;
    ivColorPrev02View.setOnClickListener(null);
    ivColorPrev02View = null;
    ivColorPrev03View.setOnClickListener(null);
    ivColorPrev03View = null;
    ivColorPrev04View.setOnClickListener(null);
    ivColorPrev04View = null;
  }
}
