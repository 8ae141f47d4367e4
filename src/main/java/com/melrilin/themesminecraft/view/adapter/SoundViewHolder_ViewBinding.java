/*
 * Binds a SoundViewHolder to its cardview_sound layout. The constructor looks up seven required
 * views, including the preview container, and resolves two colors. unbind, allowed once, nulls the
 * seven view fields.
 */
package com.melrilin.themesminecraft.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.widget.TextViewPlus;

public class SoundViewHolder_ViewBinding implements Unbinder {
  private SoundViewHolder target;

  public SoundViewHolder_ViewBinding(SoundViewHolder target, View source) {
    this.target = target;

    // Each lookup raises an error naming the quoted field when the id is missing or the view has
    // another type.
    target.tvSoundPreview = Utils.findRequiredViewAsType(source, R.id.tv_sound, "field 'tvSoundPreview'", TextView.class);
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextViewPlus.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_isnew, "field 'ivNew'", ImageView.class);
    target.llSoundPreview = Utils.findRequiredViewAsType(source, R.id.ll_sound_preview, "field 'llSoundPreview'", LinearLayout.class);

    // The colors are resolved through ContextCompat against the source view's context.
    // colorSelectSound is read from the colorSelectFont resource, the same one the font holder
    // uses.
    Context context = source.getContext();
    target.colorPrimaryDark = ContextCompat.getColor(context, R.color.colorPrimaryDark);
    target.colorSelectSound = ContextCompat.getColor(context, R.color.colorSelectFont);
  }

  @Override
  public void unbind() {
    SoundViewHolder target = this.target;
    // A cleared binding has a null target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tvSoundPreview = null;
    target.ivCoin = null;
    target.tvPrice = null;
    target.llPrice = null;
    target.llSelect = null;
    target.ivNew = null;
    target.llSoundPreview = null;
  }
}
