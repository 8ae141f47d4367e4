/*
 * Connects PageStoreFragment to its layout. rv_create is stored in rvCreate, and ll_create gets a
 * click handler that calls onClickCreate; only the binding holds ll_create, not a fragment field.
 * unbind clears rvCreate and the listener, and throws if it runs twice.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrilin.themesminecraft.R;

public class PageStoreFragment_ViewBinding implements Unbinder {
  private PageStoreFragment target;

  private View llCreateView;

  @UiThread
  public PageStoreFragment_ViewBinding(final PageStoreFragment target, View source) {
    this.target = target;

    View view;
    target.rvCreate = Utils.findRequiredViewAsType(source, R.id.rv_create, "field 'rvCreate'", RecyclerView.class);
    // findRequiredView throws, naming onClickCreate, if the layout lacks ll_create.
    view = Utils.findRequiredView(source, R.id.ll_create, "method 'onClickCreate'");
    llCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreate();
      }
    });
  }

  @Override
  public void unbind() {
    PageStoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCreate = null;

    llCreateView.setOnClickListener(null);
    llCreateView = null;
  }
}
