/*
 * A dialog that offers one font for coins, showing a sample in that typeface together with its
 * price and the user's coin balance. Buying reads the balance from shared preferences. If the
 * balance is too low it opens a coin dialog; otherwise it subtracts the price, marks the font as
 * owned in the resources store and logs an analytics event. The price is held as a string and must
 * parse as a decimal integer, or Integer.parseInt throws.
 */
package com.melrilin.themesminecraft.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.viewmodel.FontViewModel;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;
import com.melrilin.themesminecraft.view.widget.TextViewPlus;

import java.io.File;

public class FontBuyDialog extends Dialog implements View.OnClickListener{
    Activity activity;
    FontViewModel font;
    TextViewPlus tvFontPreview, tvCurrentCoins, tvCoinsPrice;
    LinearLayout llGetRes;
    SharedPreferencesControl sharedPreferencesControl;
    ImageButton btnBack;
    public FontBuyDialog(Activity activity, final FontViewModel font) {
        super(activity);
        this.activity = activity;
        this.font = font;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_font_buy);
        sharedPreferencesControl = new SharedPreferencesControl(activity);
        tvCurrentCoins = findViewById(R.id.tv_current_coins);
        tvCoinsPrice = findViewById(R.id.tv_coins_price);
        tvFontPreview = findViewById(R.id.tv_play);
        llGetRes = findViewById(R.id.ll_get_res);
        btnBack = findViewById(R.id.btn_back);
        llGetRes.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        // The balance, the preview and the price are all drawn from the font passed to the
        // constructor, so that font must be set before the dialog is shown.
        updateCurrentCoins(font);
        renderPreview(font.getName());
        renderPrice(font.getPrice());
    }

    private void renderPrice(String price) {
        tvCoinsPrice.setText(price);
    }

    private void renderPreview(String name) {
        // The font file is expected as name.ttf in a font folder under the app's files directory;
        // if it is missing, the preview keeps the typeface set by the layout.
        File file = new File(getContext().getFilesDir()+"/font/"+name+".ttf");
        if (file.exists()){
            Typeface typeface = Typeface.createFromFile(file.getAbsoluteFile().toString());
            tvFontPreview.setTypeface(typeface);
        }
    }

    private void updateCurrentCoins(FontViewModel sound) {
        int coins = sharedPreferencesControl.SharedReadInt("currentCoins", "coins");
        tvCurrentCoins.setText(String.valueOf(coins));
        // Turns the balance red when it cannot cover the price, for example 20 coins against a
        // price of 30.
        if (coins < Integer.parseInt(sound.getPrice()))
            tvCurrentCoins.setTextColor((Color.RED));
    }

    private void getResorce() {
        int coindest = sharedPreferencesControl.SharedReadInt("currentCoins", "coins");
        int coinsEliminar = Integer.parseInt(font.getPrice());
        // With a balance of 50 and a price of 30, the code stores 20 and flags the font as owned.
        // With a balance of 20, it opens CoinsDialog and writes nothing.
        if (coindest < coinsEliminar) {
            CoinsDialog coinsDialog = new CoinsDialog(activity);
            coinsDialog.show();
        } else {
            int coins = coindest - coinsEliminar;
            sharedPreferencesControl.SharedWrite("currentCoins", "coins", coins);
            // Ownership is recorded as the value 1, stored under the font's name.
            sharedPreferencesControl.SharedWrite("resources", font.getName(), 1);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            firebaseAnalytics.logEvent("Fuente_c_" + font.getName(), null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_get_res:
                // After a purchase, or after the coin dialog opens, this dialog stays open; only
                // the back button dismisses it.
                getResorce();
                break;
            case R.id.btn_back:
                dismiss();
                break;
        }
    }
}
