/*
 * A dialog offering two non-consumable in-app products, premium and full version, whose product
 * ids come from string resources. Opening it logs an analytics event. Each button casts the host
 * activity to InApp and asks it to buy the matching product, so the activity passed in must
 * implement InApp or a click throws ClassCastException.
 */
package com.melrilin.themesminecraft.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.inter.InApp;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;

public class PremiumDialog extends Dialog implements View.OnClickListener {
    Activity activity;
    LinearLayout llPremium, llFullversion;
    SharedPreferencesControl sharedPreferencesControl;
    String fullversion, premium;
    public PremiumDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_premium);
        sharedPreferencesControl = new SharedPreferencesControl(activity);
        // The product ids are read here, so both purchase methods depend on onCreate having run
        // first; before that, both fields are null.
        fullversion = activity.getResources().getString(R.string.full_version);
        premium = activity.getResources().getString(R.string.premium);
        llPremium = findViewById(R.id.ll_premium);
        llFullversion = findViewById(R.id.ll_fullversion);
        llPremium.setOnClickListener(this);
        llFullversion.setOnClickListener(this);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        // This is logged when the dialog is created, which happens on its first show.
        firebaseAnalytics.logEvent("Pf_Popup_Open", null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_fullversion:
                setFullVersion();
                break;
            case R.id.ll_premium:
                setPremium();
                break;
        }
    }

    public void setPremium() {
        // The dialog does not dismiss itself after starting a purchase; the activity handles the
        // purchase flow from here.
        InApp mInApp = (InApp) activity;
        mInApp.buyProduct("non_consumable", premium);
    }

    public void setFullVersion() {
        InApp mInApp = (InApp) activity;
        mInApp.buyProduct("non_consumable", fullversion);
    }
}
