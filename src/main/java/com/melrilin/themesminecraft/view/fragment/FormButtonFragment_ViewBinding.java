/*
 * Binds the views of a FormButtonFragment layout to the fragment's fields and routes clicks on
 * eight of them to its handler methods. The constructor does all the binding in one pass and also
 * resolves two color resources into int fields on the fragment. unbind reverses it by nulling the
 * fragment's view fields, detaching each click listener and dropping the held views. A binding can
 * be unbound only once, because target is cleared first and a second call finds it null. The
 * clickable views are kept in this object so their listeners can still be removed after the
 * fragment's fields are gone.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.widget.ButtonPlus;
import com.melrilin.themesminecraft.view.widget.TextViewPlus;

public class FormButtonFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which also serves as the marker that bindings
   * were already cleared.
   */
  private FormButtonFragment target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind can detach it without
   * going back through the fragment.
   */
  private View btnResetView;

  private View btnBackView;

  private View llTextView;

  private View llBorderView;

  private View llColorBorderView;

  private View llColorTextView;

  private View llColorBackView;

  private View llBackgroundView;

  public FormButtonFragment_ViewBinding(final FormButtonFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, using the description to name the
    // field and handler; castView then checks that the view really is a ButtonPlus.
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClickReset'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", ButtonPlus.class);
    btnResetView = view;
    // The listener is an anonymous class that captures target, so the view keeps the fragment
    // reachable until unbind removes it; debouncing lets one tap trigger a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'OnClickBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ButtonPlus.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text, "field 'llText' and method 'onClickText'");
    target.llText = Utils.castView(view, R.id.ll_text, "field 'llText'", LinearLayout.class);
    llTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickText();
      }
    });
    // tvText only needs a reference and no click handler, so no copy of it is kept for unbind.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextViewPlus.class);
    view = Utils.findRequiredView(source, R.id.ll_border, "field 'llBorder' and method 'onClickBorder'");
    target.llBorder = Utils.castView(view, R.id.ll_border, "field 'llBorder'", LinearLayout.class);
    llBorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBorder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_color_border_preview, "field 'llColorBorder' and method 'onClickBorderColor'");
    target.llColorBorder = Utils.castView(view, R.id.ll_color_border_preview, "field 'llColorBorder'", LinearLayout.class);
    llColorBorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBorderColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_color_btext_preview, "field 'llColorText' and method 'onClickTextColor'");
    target.llColorText = Utils.castView(view, R.id.ll_color_btext_preview, "field 'llColorText'", LinearLayout.class);
    llColorTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_color_background_preview, "field 'llColorBack' and method 'onClickBackgroundColor'");
    target.llColorBack = Utils.castView(view, R.id.ll_color_background_preview, "field 'llColorBack'", LinearLayout.class);
    llColorBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackgroundColor();
      }
    });
    target.tvBorder = Utils.findRequiredViewAsType(source, R.id.tv_border, "field 'tvBorder'", TextViewPlus.class);
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextViewPlus.class);
    view = Utils.findRequiredView(source, R.id.ll_background, "field 'llBackground' and method 'onClickBackground'");
    target.llBackground = Utils.castView(view, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
    llBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackground();
      }
    });

    // Colors are resolved once here from the source view's context, so they reflect the resources
    // at bind time rather than when they are used.
    Context context = source.getContext();
    target.colorMCPE = ContextCompat.getColor(context, R.color.colorMCPE);
    target.colorMCPEDark = ContextCompat.getColor(context, R.color.colorMCPEDark);
  }

  @Override
  public void unbind() {
    FormButtonFragment target = this.target;
    // Guards against a second unbind; clearing this.target right after makes the check work on the
    // next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, including those without listeners, so the fragment no longer points
    // at views of a destroyed layout.
    target.btnReset = null;
    target.btnBack = null;
    target.llText = null;
    target.tvText = null;
    target.llBorder = null;
    target.llColorBorder = null;
    target.llColorText = null;
    target.llColorBack = null;
    target.tvBorder = null;
    target.tvBg = null;
    target.llBackground = null;

    // Removing the listeners breaks the view-to-fragment link made by the anonymous listeners; the
    // fields are nulled after each call because they are still needed to reach the views.
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llTextView.setOnClickListener(null);
    llTextView = null;
    llBorderView.setOnClickListener(null);
    llBorderView = null;
    llColorBorderView.setOnClickListener(null);
    llColorBorderView = null;
    llColorTextView.setOnClickListener(null);
    llColorTextView = null;
    llColorBackView.setOnClickListener(null);
    llColorBackView = null;
    llBackgroundView.setOnClickListener(null);
    llBackgroundView = null;
  }
}
