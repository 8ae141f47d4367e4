/*
 * Connects FormSoundFragment's list and back button to its layout and sends back-button clicks to
 * onBackClick through a listener that ignores rapid repeats. The constructor throws if either view
 * is missing from source. unbind may run once, clearing both fields and the click listener; a
 * second call throws IllegalStateException.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.widget.ButtonPlus;

public class FormSoundFragment_ViewBinding implements Unbinder {
  private FormSoundFragment target;

  private View btnBackView;

  public FormSoundFragment_ViewBinding(final FormSoundFragment target, View source) {
    this.target = target;

    View view;
    target.soundList = Utils.findRequiredViewAsType(source, R.id.rv_sound, "field 'soundList'", RecyclerView.class);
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
    FormSoundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soundList = null;
    target.btnBack = null;

    // The listener captures the fragment, so removing it stops the button from holding on to it.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
