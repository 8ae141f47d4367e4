/*
 * Shows one font card and reports taps on it to the FontPresenter. render first replaces the click
 * listener. It then sets the preview typeface from a bundled asset or from a file in app storage.
 * Finally it decides the new badge and the price tag from the model and from two integer flags
 * read through SharedPreferencesControl. Because RecyclerView reuses holders, render replaces the
 * listener and the badge state on each call.
 */
package com.melrilin.themesminecraft.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.presenter.FontPresenter;
import com.melrilin.themesminecraft.view.viewmodel.FontViewModel;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;
import com.melrilin.themesminecraft.view.widget.TextViewPlus;

import java.io.File;

@SuppressWarnings({"deprecation", "ResourceAsColor"})
public class FontViewHolder extends RecyclerView.ViewHolder {

    TextView tvFontPreview;

    ImageView ivCoin;
    TextViewPlus tvPrice;
    LinearLayout llPrice;
    LinearLayout llSelect;
    ImageView ivNew;
    // Filled in from color resources by the binding when ButterKnife.bind runs.
    int colorPrimaryDark, colorSelectFont;

    Boolean isSelect = false;
    SharedPreferencesControl preferencesControl;

    private final FontPresenter fontPresenter;
    FontViewModel fontViewModel;

    public FontViewHolder(View itemView, FontPresenter fontPresenter) {
        super(itemView);
        this.fontPresenter = fontPresenter;
        // bind must run before render, because it fills every view field that render uses.
        ButterKnife.bind(this, itemView);

        preferencesControl = new SharedPreferencesControl(this.getContext());
    }

    public void render(FontViewModel fontViewModel) {
        this.fontViewModel = fontViewModel;
        onItemClick(fontViewModel);
        renderPreview(fontViewModel);

        // Both values are read as ints: the resources entry keyed by this font's name, and the
        // fullversion flag. render treats 1 as unlocked and 0 as locked.
        int FontOwned = preferencesControl.SharedReadInt("resources", fontViewModel.getName());
        int isFullVersion = preferencesControl.SharedReadInt("fullversion", "fullversion");

        // A null getNew or the #default font hides the badge; otherwise renderNew follows the
        // Boolean.
        if (fontViewModel.getNew() != null && !"#default".equals(fontViewModel.getName())) {
            renderNew(fontViewModel);
        } else {
            ivNew.setVisibility(View.GONE);
        }

        // With both flags at 0 the price may be shown, and with either flag at 1 it is hidden. Any
        // other combination leaves llPrice as it already was.
        if (isFullVersion == 0 && FontOwned == 0) {
            renderPrice(fontViewModel);
        }

        if (isFullVersion == 1 || FontOwned == 1) {
            llPrice.setVisibility(View.GONE);
        }
    }

    private void renderNew(FontViewModel fontViewModel) {
        if (fontViewModel.getNew()) {
            ivNew.setVisibility(View.VISIBLE);
        } else {
            ivNew.setVisibility(View.GONE);
        }
    }

    private void renderPreview(FontViewModel fontViewModel) {
        // Both default names use the bundled Minecraft.ttf asset. Any other name is loaded from
        // app storage; for example, the name pixel reads <filesDir>/font/pixel.ttf.
        if ("#default".equals(fontViewModel.getName()) || "default".equals(fontViewModel.getName())) {
            Typeface fontTypeface = Typeface.createFromAsset(getContext().getAssets(), "font/Minecraft.ttf");
            tvFontPreview.setTypeface(fontTypeface);
        } else {
            File fontFile = new File(getContext().getFilesDir() + "/font/" + fontViewModel.getName() + ".ttf");
            Typeface fontTypeface = Typeface.createFromFile(fontFile.getAbsoluteFile().toString());
            tvFontPreview.setTypeface(fontTypeface);
        }
    }

    private void renderPrice(FontViewModel fontViewModel) {
        // A null price leaves llPrice untouched. A price must be integer text, since parseInt
        // throws on anything else. For example, "0" shows Free in colorFree without the coin, and
        // "50" shows the coin with 50 in white.
        if (fontViewModel.getPrice() != null) {
            if (Integer.parseInt(fontViewModel.getPrice()) == 0) {
                llPrice.setVisibility(View.VISIBLE);
                ivCoin.setVisibility(View.GONE);
                tvPrice.setText("Free");
                tvPrice.setTextColor(this.getContext().getResources().getColor(R.color.colorFree));
            } else {
                llPrice.setVisibility(View.VISIBLE);
                ivCoin.setVisibility(View.VISIBLE);
                tvPrice.setText(fontViewModel.getPrice());
                tvPrice.setTextColor(Color.WHITE);
            }
        }

        // Any name containing default hides the tag, even after a price was shown above.
        if (fontViewModel.getName().contains("#default") || fontViewModel.getName().contains("default")) {
            llPrice.setVisibility(View.GONE);
        }
    }

    private void onItemClick(final FontViewModel fontViewModel) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time, so it reflects any moves since binding.
                // It can be RecyclerView.NO_POSITION if the row is gone.
                fontPresenter.onFontClicked(fontViewModel, getAdapterPosition());
            }
        });
    }

    private Context getContext() {
        return itemView.getContext();
    }
}
