/*
 * Dialog that offers one background in exchange for coins. onCreate shows the stored coin balance,
 * turning it red when it is below the price, and also shows a preview image loaded from the app's
 * files directory and the price. Tapping the get area either opens a CoinsDialog when the balance
 * is too low, or deducts the price, records the background under "resources" with value 1, and
 * logs a Firebase event. The dialog dismisses itself in both cases.
 */
package com.melrilin.themesminecraft.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.viewmodel.BackgroundViewModel;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;
import com.melrilin.themesminecraft.view.widget.TextViewPlus;
import com.squareup.picasso.Picasso;

import java.io.File;

public class BackgroundBuyDialog extends Dialog implements View.OnClickListener {

    ImageView ivPreview;
    ImageButton btnBack;
    LinearLayout llGetRes;
    TextViewPlus tvCurrentCoins;
    TextViewPlus tvCoinsPrice;

    /**
     * Its price must be a decimal integer string, because it is parsed with Integer.parseInt in
     * two places.
     */
    BackgroundViewModel background;
    Activity activity;

    SharedPreferencesControl sharedPreferencesControl;

    public BackgroundBuyDialog(@NonNull Activity activity, BackgroundViewModel background) {
        super(activity);
        this.activity = activity;
        this.background = background;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_background_buy);

        // Must exist before updateCurrentCoins reads the balance from it.
        sharedPreferencesControl = new SharedPreferencesControl(activity);

        tvCurrentCoins = findViewById(R.id.tv_current_coins);
        tvCoinsPrice = findViewById(R.id.tv_coins_price);
        ivPreview = findViewById(R.id.iv_bg_preview);
        btnBack = findViewById(R.id.btn_back);
        llGetRes = findViewById(R.id.ll_get_res);

        llGetRes.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        updateCurrentCoins(background);
        renderPreview(background.getKey());
        renderPrice(background.getPrice());

    }

    private void renderPrice(String price) {
        tvCoinsPrice.setText(price);
    }

    private void renderPreview(String key) {
        // The file path is built from the key; for example, key "abc" loads filesDir +
        // "/background/abc.png".
        Picasso.with(activity)
                .load(new File(getContext().getFilesDir() + "/background/" + key + ".png"))
                .into(ivPreview);

    }

    private void updateCurrentCoins(BackgroundViewModel background) {
        int currentCoins = sharedPreferencesControl.SharedReadInt("currentCoins", "coins");
        tvCurrentCoins.setText(String.valueOf(currentCoins));

        // Example: a stored balance of 20 and a price of "30" turn the count red. The tap can
        // still be made, but getResorce then routes it to CoinsDialog.
        if (currentCoins < Integer.parseInt(background.getPrice())) {
            tvCurrentCoins.setTextColor(Color.RED);
        }
    }

    private void getResorce() {
        // The balance is read back from the text that updateCurrentCoins displayed, not re-read
        // from preferences.
        if (Integer.parseInt(tvCurrentCoins.getText().toString()) < Integer.parseInt(background.getPrice())) {
            new CoinsDialog(activity).show();
        } else {

            // Example: a balance of 50 and a price of "30" store 20 as the new balance.
            int result = Integer.parseInt(tvCurrentCoins.getText().toString()) - Integer.parseInt(background.getPrice());
            sharedPreferencesControl.SharedWrite("currentCoins", "coins", result);

            sharedPreferencesControl.SharedWrite("resources", background.getKey(), 1);

            // logEvent is given a null parameter bundle, so only the event name is sent.
            Bundle params = null;
            FirebaseAnalytics.getInstance(getContext()).logEvent("Fondo_c_" + background.getKey(), params);
        }
        // Runs after both branches, so when CoinsDialog opens, this dialog closes behind it.
        this.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_get_res:
                getResorce();
                break;
            case R.id.btn_back:
                this.dismiss();
                break;
        }
    }
}
