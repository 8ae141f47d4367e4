/*
 * Looks up each child view of the background card by id and stores it, cast to its type, in the
 * holder's fields; unbind nulls those fields and can run once.
 */
package com.melrilin.themesminecraft.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.widget.TextViewPlus;

public class BackgroundViewHolder_ViewBinding implements Unbinder {
  private BackgroundViewHolder target;

  public BackgroundViewHolder_ViewBinding(BackgroundViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // or the view has another type, so the layout must provide all six ids.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'imageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pg_cardview_background, "field 'progressBar'", ProgressBar.class);
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextViewPlus.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_isnew, "field 'ivNew'", ImageView.class);
  }

  @Override
  public void unbind() {
    BackgroundViewHolder target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.progressBar = null;
    target.ivCoin = null;
    target.tvPrice = null;
    target.llPrice = null;
    target.ivNew = null;
  }
}
