/*
 * Lets the user spend coins on one store theme. onCreate shows the current balance, turns it red
 * when it is below the price, shows the price and loads a local preview image. Tapping the get
 * area runs getResorce, which reads the balance again. It then either opens CoinsDialog or deducts
 * the price and records ownership, and it closes this dialog in both cases. The balance and
 * ownership flags are kept through SharedPreferencesControl.
 */
package com.melrilin.themesminecraft.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.viewmodel.ThemeOnlineViewModel;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;
import com.melrilin.themesminecraft.view.widget.TextViewPlus;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Dialog for buying one store theme with coins ("currentCoins"/"coins"). The price is the theme's
 * packUuid; ownership is stored as 1 under the theme name in "resources".
 */
public class ThemeOnlineBuyDialog extends Dialog implements View.OnClickListener {
    ImageView ivPreview;
    ImageButton btnBack;
    LinearLayout llGetRes;
    TextViewPlus tvCurrentCoins, tvCoinsPrice;
    ThemeOnlineViewModel theme;
    Activity activity;
    SharedPreferencesControl sharedPreferencesControl;

    public ThemeOnlineBuyDialog(Activity activity, ThemeOnlineViewModel theme) {
        super(activity);
        this.activity = activity;
        this.theme = theme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_theme_online_buy);
        sharedPreferencesControl = new SharedPreferencesControl(activity);
        tvCurrentCoins = findViewById(R.id.tv_current_coins);
        tvCoinsPrice = findViewById(R.id.tv_coins_price);
        ivPreview = findViewById(R.id.iv_bg_preview);
        btnBack = findViewById(R.id.btn_back);
        llGetRes = findViewById(R.id.ll_get_res);
        llGetRes.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        // packUuid must parse as an int. For example, a balance of 20 against a price of "30" is
        // drawn red, and a balance of 30 stays in its normal colour.
        int coins = sharedPreferencesControl.SharedReadInt("currentCoins", "coins");
        tvCurrentCoins.setText(String.valueOf(coins));
        if (coins < Integer.parseInt(theme.getPackUuid())) {
            tvCurrentCoins.setTextColor(Color.RED);
        }
        tvCoinsPrice.setText(theme.getPackUuid());
        // The preview is the theme's background, read from filesDir/background/<key>.png.
        File file = new File(getContext().getFilesDir() + "/background/" + theme.getBackground() + ".png");
        // When no such file exists, the preview keeps whatever the layout draws. Picasso loads the
        // image asynchronously.
        if (file.exists()) {
            Picasso.with(activity).load(file).into(ivPreview);
        }
    }

    private void getResorce() {
        // The balance is read again rather than reused from onCreate, so a change stored while the
        // dialog was open is counted.
        int coins = sharedPreferencesControl.SharedReadInt("currentCoins", "coins");
        int price = Integer.parseInt(theme.getPackUuid());
        // With too few coins, the coins dialog replaces this one.
        if (coins < price) {
            new CoinsDialog(activity).show();
        } else {
            // Example: 50 coins and a price of "30" store 20 coins, then mark the theme as owned
            // with 1. Coins equal to the price are enough to buy and leave 0.
            sharedPreferencesControl.SharedWrite("currentCoins", "coins", coins - price);
            sharedPreferencesControl.SharedWrite("resources", theme.getName(), 1);
            // Logged only after both writes, with the theme name appended to the event name.
            FirebaseAnalytics.getInstance(getContext()).logEvent("Tema_c_" + theme.getName(), null);
        }
        // Runs on both branches, so after a short balance this dialog closes behind the newly
        // shown CoinsDialog.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_get_res:
                getResorce();
                break;
            case R.id.btn_back:
                dismiss();
                break;
        }
    }
}
