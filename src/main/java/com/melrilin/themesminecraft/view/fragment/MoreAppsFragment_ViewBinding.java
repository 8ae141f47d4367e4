/*
 * Connects MoreAppsFragment to its inflated layout. The constructor looks up webView and
 * coordinatorLayout by id and writes them straight into the fragment's fields, then attaches a
 * click handler on btn_back that calls onBack. unbind undoes all of this and may run only once.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrilin.themesminecraft.R;

public class MoreAppsFragment_ViewBinding implements Unbinder {
  private MoreAppsFragment target;

  private View btnBackView;

  @UiThread
  public MoreAppsFragment_ViewBinding(final MoreAppsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the id is missing or
    // the view has a different type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    btnBackView = view;
    // The debouncing listener drops a repeated tap that arrives before the main thread has
    // finished with the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    MoreAppsFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.coordinatorLayout = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
