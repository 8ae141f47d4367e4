/*
 * Coin shop dialog. It shows the stored balance, sends each of the four pack taps to the hosting
 * activity's InApp.buyProduct with the consumable type and a product id from string resources, and
 * offers a rewarded video for free coins, limited per day. A per-day counter is stored under a key
 * built from today's date. Each onRewarded callback adds the reward amount to the balance and
 * increments that counter, and once the counter reaches the limit from the times_rewad_video
 * resource, the free-coins button is replaced by the come-back panel. The activity passed in must
 * implement InApp, because the buy methods cast it.
 */
package com.melrilin.themesminecraft.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.inter.InApp;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;
import com.melrilin.themesminecraft.view.widget.TextViewPlus;

import java.util.Date;

public class CoinsDialog extends Dialog implements View.OnClickListener {

    RelativeLayout rl100Coins;
    RelativeLayout rl210Coins;
    RelativeLayout rl1300Coins;
    RelativeLayout rl4500Coins;
    LinearLayout llGetCoins;
    LinearLayout llComeBack;
    LinearLayout llMain;

    TextViewPlus tvCurrentCoins;
    ImageButton btnBack;

    String coins100;
    String coins210;
    String coins1300;
    String coins4500;
    String fullversion;
    String consumable;
    String non_consumable;
    String rewardVideo;
    /**
     * Daily cap on rewarded videos, read from a string resource that must hold a decimal integer.
     */
    int timeRewardVideo;

    RewardedVideoAd rewardedVideoAd;

    Activity activity;

    SharedPreferencesControl sharedPreferencesControl;

    public CoinsDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_coins_purchase);

        sharedPreferencesControl = new SharedPreferencesControl(activity);

        coins100 = activity.getResources().getString(R.string.coins100);
        coins210 = activity.getResources().getString(R.string.coins210);
        coins1300 = activity.getResources().getString(R.string.coins1300);
        coins4500 = activity.getResources().getString(R.string.coins4500);
        fullversion = activity.getResources().getString(R.string.full_version);
        consumable = activity.getResources().getString(R.string.consumable);
        non_consumable = activity.getResources().getString(R.string.non_consumable);
        // Ad unit id passed to loadAd for the rewarded video.
        rewardVideo = activity.getResources().getString(R.string.admob_interstitial_bonus_id);
        timeRewardVideo = Integer.parseInt(activity.getResources().getString(R.string.times_rewad_video));

        tvCurrentCoins = findViewById(R.id.tv_coins_total);
        rl100Coins = findViewById(R.id.rl_100_get);
        rl210Coins = findViewById(R.id.rl_210_get);
        rl1300Coins = findViewById(R.id.rl_1300_get);
        rl4500Coins = findViewById(R.id.rl_4500_get);
        llGetCoins = findViewById(R.id.ll_get_coins_free);
        llComeBack = findViewById(R.id.ll_come_back);
        llMain = findViewById(R.id.ll_dialo_main);

        btnBack = findViewById(R.id.btn_back);

        // Needs tvCurrentCoins to be looked up first, which happens on the lines above.
        updateCurrentCoins();

        rl100Coins.setOnClickListener(this);
        rl210Coins.setOnClickListener(this);
        rl1300Coins.setOnClickListener(this);
        rl4500Coins.setOnClickListener(this);
        llGetCoins.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        // Runs after the views are found, because it may toggle llComeBack and llGetCoins straight
        // away.
        initializeReawrdedVideo();

    }

    private void initializeReawrdedVideo() {

        // Once today's count reaches the limit, the free-coins button is swapped for the come-back
        // panel.
        if (dateBlock() >= timeRewardVideo) {
            llComeBack.setVisibility(View.VISIBLE);
            llGetCoins.setVisibility(View.GONE);
        }

        // The rewarded video instance is obtained for this activity; the listener is set before
        // loadAd so no callback is missed.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);

        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The balance is credited before the counter is incremented, so the reward is
                // still added when this video reaches the daily cap.
                updateGetMoreCoins(rewardItem.getAmount());
                dateAdd();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }
        });

        // Loading starts here; setFreeCoins shows the ad only once isLoaded reports true.
        rewardedVideoAd.loadAd(rewardVideo, new AdRequest.Builder().build());
    }

    private void updateCurrentCoins() {
        int currentCoins = sharedPreferencesControl.SharedReadInt("currentCoins", "coins");
        tvCurrentCoins.setText(String.valueOf(currentCoins));

    }

    private void updateGetMoreCoins(int coins) {
        int currentCoins = sharedPreferencesControl.SharedReadInt("currentCoins", "coins");
        // Example: a stored balance of 100 plus a reward amount of 10 writes and displays 110.
        int totalCoins = currentCoins + coins;
        sharedPreferencesControl.SharedWrite("currentCoins", "coins", totalCoins);
        tvCurrentCoins.setText(String.valueOf(totalCoins));
    }

    private void dateAdd() {
        // The key is today's month, day and year joined by underscores, so each calendar day has
        // its own counter. Example with a limit of 3: the third reward of the day stores 3, and 3
        // >= 3 switches the panel.
        String date = DateFormat.format("MM_dd_yyyy", new Date(new Date().getTime())).toString();
        int current = sharedPreferencesControl.SharedReadInt(date, "times");
        sharedPreferencesControl.SharedWrite(date, "times", current + 1);

        if (dateBlock() >= timeRewardVideo) {
            llComeBack.setVisibility(View.VISIBLE);
            llGetCoins.setVisibility(View.GONE);
        }

    }

    /**
     * Returns today's count of rewarded videos.
     */
    private int dateBlock() {
        String date = DateFormat.format("MM_dd_yyyy", new Date(new Date().getTime())).toString();
        return sharedPreferencesControl.SharedReadInt(date, "times");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_100_get:
                setCoins100();
                break;
            case R.id.rl_210_get:
                setCoins210();
                break;
            case R.id.rl_1300_get:
                setCoins1300();
                break;
            case R.id.rl_4500_get:
                setCoins4500();
                break;
            case R.id.ll_fullversion:
                setFullversion();
                break;
            case R.id.ll_get_coins_free:
                // The limit is checked again at tap time, because the count can change while the
                // dialog is open, for example when the date rolls over.
                if (dateBlock() < timeRewardVideo) {
                    setFreeCoins();
                } else {
                    llComeBack.setVisibility(View.VISIBLE);
                    llGetCoins.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_back:
                dismiss();
                break;
        }
    }


    /**
     * The display is refreshed from the stored balance right after the purchase call. The same
     * pattern is used for the other three packs.
     */
    public void setCoins100() {
        ((InApp) activity).buyProduct(consumable, coins100);
        updateCurrentCoins();
    }

    public void setCoins210() {
        ((InApp) activity).buyProduct(consumable, coins210);
        updateCurrentCoins();
    }

    public void setCoins1300() {
        ((InApp) activity).buyProduct(consumable, coins1300);
        updateCurrentCoins();
    }

    public void setCoins4500() {
        ((InApp) activity).buyProduct(consumable, coins4500);
        updateCurrentCoins();
    }

    /**
     * Uses the non-consumable type, and the coin display is not refreshed afterwards.
     */
    public void setFullversion() {
        ((InApp) activity).buyProduct(non_consumable, fullversion);
    }

    public void setFreeCoins() {
        Bundle params = null;
        // The analytics event is logged on every tap, even when no ad has loaded; in that case the
        // tap does nothing further.
        FirebaseAnalytics.getInstance(activity).logEvent("RewardedInterstitial", params);
        if (rewardedVideoAd.isLoaded())
            rewardedVideoAd.show();
    }
}
