/*
 * Connects PageCreateFragment to its layout. ll_create is looked up once, stored in llCreate and
 * given a click handler that calls onClickCreate, and rv_create is stored in rvCreate. unbind
 * clears both fields and the listener, and throws if it has already run.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrilin.themesminecraft.R;

public class PageCreateFragment_ViewBinding implements Unbinder {
  private PageCreateFragment target;

  private View llCreateView;

  @UiThread
  public PageCreateFragment_ViewBinding(final PageCreateFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_create, "field 'llCreate' and method 'onClickCreate'");
    // castView checks the type of the view found just above, so a single lookup serves both the
    // field and the click handler.
    target.llCreate = Utils.castView(view, R.id.ll_create, "field 'llCreate'", LinearLayout.class);
    llCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener lets a burst of quick taps through as one call, so a double tap
        // does not trigger onClickCreate twice.
        target.onClickCreate();
      }
    });
    target.rvCreate = Utils.findRequiredViewAsType(source, R.id.rv_create, "field 'rvCreate'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PageCreateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCreate = null;
    target.rvCreate = null;

    // Removing the listener releases the anonymous class, which holds a reference to the fragment.
    llCreateView.setOnClickListener(null);
    llCreateView = null;
  }
}
