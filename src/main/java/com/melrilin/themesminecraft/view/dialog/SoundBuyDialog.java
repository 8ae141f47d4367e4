/*
 * A dialog that offers one sound for coins: it can play the sound as a preview and shows its price
 * and the user's coin balance. Buying reads the balance from shared preferences. If the balance is
 * too low it opens a coin dialog; otherwise it subtracts the price, marks the sound as owned in
 * the resources store and logs an analytics event. The dialog closes after either outcome. The
 * price string must parse as a decimal integer, or Integer.parseInt throws.
 */
package com.melrilin.themesminecraft.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.viewmodel.SoundViewModel;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;
import com.melrilin.themesminecraft.view.widget.TextViewPlus;

import java.io.File;

public class SoundBuyDialog extends Dialog implements View.OnClickListener {
    Activity activity;
    SoundViewModel sound;
    TextViewPlus tvSoundPreview, tvCurrentCoins, tvCoinsPrice;
    LinearLayout llGetRes, llSound;
    SharedPreferencesControl sharedPreferencesControl;
    MediaPlayer mp;
    ImageButton btnBack;
    public SoundBuyDialog(Activity activity, final SoundViewModel sound) {
        super(activity);
        this.activity = activity;
        this.sound = sound;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_sound_buy);
        sharedPreferencesControl = new SharedPreferencesControl(activity);
        tvCurrentCoins = findViewById(R.id.tv_current_coins);
        tvCoinsPrice = findViewById(R.id.tv_coins_price);
        tvSoundPreview = findViewById(R.id.tv_play);
        llGetRes = findViewById(R.id.ll_get_res);
        llSound = findViewById(R.id.ll_play_sound);
        btnBack = findViewById(R.id.btn_back);
        llGetRes.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        llSound.setOnClickListener(this);
        updateCurrentCoins(sound);
        // This prepares the player but does not start it; playback begins only when the play row
        // is tapped.
        renderPreview(sound.getName());
        renderPrice(sound.getPrice());
    }

    private void renderPrice(String price) {
        tvCoinsPrice.setText(price);
    }

    private void renderPreview(String name) {
        // The sound is expected as name.mp3 in a sound folder under the app's files directory.
        // MediaPlayer.create returns null if it cannot prepare the file, so mp can stay null even
        // when the file exists.
        File file = new File(getContext().getFilesDir()+"/sound/"+name + ".mp3");
        if (file.exists()){
            Uri uri = Uri.fromFile(file);
            mp=MediaPlayer.create(getContext(), uri);
        }
    }

    private void updateCurrentCoins(SoundViewModel sound) {
        int coins = sharedPreferencesControl.SharedReadInt("currentCoins", "coins");
        tvCurrentCoins.setText(String.valueOf(coins));
        // Turns the balance red when it cannot cover the price, for example 20 coins against a
        // price of 30.
        if (coins < Integer.parseInt(sound.getPrice()))
            tvCurrentCoins.setTextColor((Color.RED));
    }

    private void getResorce() {
        int coindest = sharedPreferencesControl.SharedReadInt("currentCoins", "coins");
        int coinsEliminar = Integer.parseInt(sound.getPrice());
        // With a balance of 50 and a price of 30, the code stores 20 and flags the sound as owned.
        // With a balance of 20, it opens CoinsDialog and writes nothing.
        if (coindest < coinsEliminar) {
            CoinsDialog coinsDialog = new CoinsDialog(activity);
            coinsDialog.show();
        } else {
            int coins = coindest - coinsEliminar;
            sharedPreferencesControl.SharedWrite("currentCoins", "coins", coins);
            // Ownership is recorded as the value 1, stored under the sound's name.
            sharedPreferencesControl.SharedWrite("resources", sound.getName(), 1);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            firebaseAnalytics.logEvent("Sonido_c_" + sound.getName(), null);
        }
    }

    /**
     * Dismissing ends the dialog, and callers open a new one each time, so the player is released.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_get_res:
                getResorce();
                // Dismiss follows both branches, so with too few coins this dialog closes while
                // CoinsDialog opens. Dismissing also reaches onStop, which releases the player.
                dismiss();
                break;
            case R.id.btn_back:
                dismiss();
                break;
            case R.id.ll_play_sound:
                // No player when the sound file is missing
                if (mp != null)
                    mp.start();
                break;
        }
    }
}
