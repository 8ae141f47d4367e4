/*
 * Connects a SplashViewHolder to its row layout. The constructor finds the delete button, the text
 * field and the colour image by id, stores them in the holder's fields, and routes their clicks
 * and text changes to the holder's handler methods. unbind undoes each of these steps. The views
 * and the text watcher are kept in fields here so that unbind can detach exactly the listeners it
 * attached.
 */
package com.melrilin.themesminecraft.view.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.widget.ButtonPlus;
import com.melrilin.themesminecraft.view.widget.EditTextPlus;

public class SplashViewHolder_ViewBinding implements Unbinder {
  private SplashViewHolder target;

  private View btnDeleteView;

  private View etSplashView;
  private TextWatcher etSplashTextWatcher;

  private View ivColorView;

  public SplashViewHolder_ViewBinding(final SplashViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the layout lacks the id, so a layout
    // missing any of these three views fails when the holder is bound, not on first use.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClickDelete'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ButtonPlus.class);
    btnDeleteView = view;
    // DebouncingOnClickListener ignores clicks that come right after one another, so a quick
    // double tap calls onClickDelete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_splash, "field 'etSplash' and method 'onTextChanged'");
    target.etSplash = Utils.castView(view, R.id.et_splash, "field 'etSplash'", EditTextPlus.class);
    etSplashView = view;
    // Only onTextChanged forwards anything. Every change to the field reaches the holder's save
    // logic, including setText calls made from render.
    etSplashTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etSplashTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_color, "field 'ivColor' and method 'onClickColor'");
    target.ivColor = Utils.castView(view, R.id.iv_color, "field 'ivColor'", ImageView.class);
    ivColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickColor();
      }
    });
  }

  @Override
  public void unbind() {
    SplashViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDelete = null;
    target.etSplash = null;
    target.ivColor = null;

    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    ((TextView) etSplashView).removeTextChangedListener(etSplashTextWatcher);
    etSplashTextWatcher = null;
    etSplashView = null;
    ivColorView.setOnClickListener(null);
    ivColorView = null;
  }
}
