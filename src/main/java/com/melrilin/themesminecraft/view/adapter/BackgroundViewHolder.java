/*
 * Binds one background card. It points the click at the presenter and loads the picture from a
 * bundled drawable or from a PNG in the app's files directory. It also toggles a new badge and
 * shows or hides a price block from two integers in shared preferences. render is the single entry
 * point and runs on every bind, so it replaces the click listener with one for the current item
 * and clears the badge before setting it.
 */
package com.melrilin.themesminecraft.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.presenter.BackgroundPresenter;
import com.melrilin.themesminecraft.view.viewmodel.BackgroundViewModel;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;
import com.melrilin.themesminecraft.view.widget.TextViewPlus;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

public class BackgroundViewHolder extends RecyclerView.ViewHolder {

    private final BackgroundPresenter backgroundPresenter;
    Picasso picasso;
    SharedPreferencesControl preferencesControl;

    ImageView imageView;

    ProgressBar progressBar;

    ImageView ivCoin;

    TextViewPlus tvPrice;

    LinearLayout llPrice;

    ImageView ivNew;

    public BackgroundViewHolder(View itemView, BackgroundPresenter backgroundPresenter) {
        super(itemView);
        this.backgroundPresenter = backgroundPresenter;
        ButterKnife.bind(this, itemView);
        picasso = Picasso.with(itemView.getContext());
        preferencesControl = new SharedPreferencesControl(this.getContext());
    }

    //Main render
    public void render(BackgroundViewModel backgroundViewModel) {
        onItemClick(backgroundViewModel);
        // A null key skips image loading entirely; the badge and price logic still run.
        if (backgroundViewModel.getKey() != null) {
            renderBackground(backgroundViewModel);
        }
        // A recycled card drops the previous item's badge first.
        ivNew.setVisibility(View.GONE);
        if (backgroundViewModel.getNew() != null){
            renderNew(backgroundViewModel);
        }

        // With no full version, the price shows only when "resources" holds 0 for this key. A full
        // version, or a key owned with 1, hides the price block.
        int isRessource = preferencesControl.SharedReadInt("resources", backgroundViewModel.getKey());
        int isFullVersion = preferencesControl.SharedReadInt("fullversion", "fullversion");
        if (isFullVersion == 0 && isRessource == 0){
            renderPrice(backgroundViewModel);
        }
        if (isFullVersion == 1 || isRessource == 1){
            llPrice.setVisibility(View.GONE);
        }
    }

    //Render background image to imageview with Picasso
    private void renderBackground(BackgroundViewModel backgroundViewModel) {
        progressBar.setVisibility(View.GONE);
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // densityDpi is used directly as a minimum width in pixels, and the height follows at the
        // fixed ratio. Example: densityDpi 480 gives a minimum width of 480 and a minimum height
        // of (int)(480 * 0.56272) = 270.
        int currentWidth = displayMetrics.densityDpi;
        imageView.setMinimumWidth(currentWidth);
        imageView.setMinimumHeight((int) (currentWidth * 0.5627198124267292));
        // Both the adapter's injected "#default" key and a plain "default" key load the bundled
        // drawable instead of a file.
        if ("#default".equals(backgroundViewModel.getKey()) || "default".equals(backgroundViewModel.getKey())){
            picasso.load(R.drawable.default8).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                }

            });
        }
        else {
            // The key names the file directly: key forest resolves to
            // <filesDir>/background/forest.png.
            File file = new File(getContext().getFilesDir() + "/background/" + backgroundViewModel.getKey() + ".png");
            picasso.load(file).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                }

            });
        }
    }

    private void renderPrice(BackgroundViewModel backgroundViewModel){
        if (backgroundViewModel.getPrice() != null) {
            // The price string must parse as an int; a non-numeric value throws
            // NumberFormatException. Zero shows the label Free in the free colour without the
            // coin, and any other number shows in white beside the coin.
            if (Integer.parseInt(backgroundViewModel.getPrice()) == 0) {
                llPrice.setVisibility(View.VISIBLE);
                ivCoin.setVisibility(View.GONE);
                tvPrice.setText("Free");
                tvPrice.setTextColor(getContext().getResources().getColor(R.color.colorFree));
            } else {
                llPrice.setVisibility(View.VISIBLE);
                ivCoin.setVisibility(View.VISIBLE);
                tvPrice.setText(backgroundViewModel.getPrice());
                tvPrice.setTextColor(Color.WHITE);
            }
            // Runs after the price is set, so a default card ends with the block hidden even
            // though its price 0 took the Free branch.
            if ("#default".equals(backgroundViewModel.getKey()) || "default".equals(backgroundViewModel.getKey())){
                llPrice.setVisibility(View.GONE);
            }
        }
    }

    private void renderNew(BackgroundViewModel backgroundViewModel){
        // getNew is a nullable Boolean; render checks it for null before this line unboxes it.
        if (backgroundViewModel.getNew()){
            ivNew.setVisibility(View.VISIBLE);
        }
    }

    //Click Event Handler
    private void onItemClick(final BackgroundViewModel backgroundViewModel) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so it reflects the holder's current place in
                // the adapter rather than the one it had when bound.
                backgroundPresenter.onBackgroundClicked(backgroundViewModel, getAdapterPosition());
            }
        });
    }

    private Context getContext() {
        return itemView.getContext();
    }
}
