/*
 * Hosts a two-page tabbed ViewPager, opens the settings and more-apps screens over it in
 * back-stack transactions, and runs in-app billing. initView creates the preferences helper and
 * the BillingProcessor. buyProduct starts a purchase, and the library reports success through
 * onProductPurchased, which adds coins or sets a flag in preferences. For that callback to fire,
 * onActivityResult has to pass results to the processor, which onDestroy releases.
 */
package com.melrilin.themesminecraft.view.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.base.view.BaseActivity;
import com.melrilin.themesminecraft.view.fragment.MoreAppsFragment;
import com.melrilin.themesminecraft.view.fragment.PageCreateFragment;
import com.melrilin.themesminecraft.view.fragment.PageStoreFragment;
import com.melrilin.themesminecraft.view.fragment.SettingsFragment;
import com.melrilin.themesminecraft.view.inter.InApp;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;
import com.melrilin.themesminecraft.view.widget.TextViewPlus;

/**
 * Main screen: the Create and Store pages in tabs, the settings and more-apps screens over them,
 * and the in-app purchases that the fragments and dialogs ask for through InApp.
 */
public class MainActivity extends BaseActivity implements InApp, BillingProcessor.IBillingHandler {

    // Views and strings are bound by MainActivity_ViewBinding
    TextViewPlus tvSettings;
    ImageView btnMoreApps;
    ImageButton btnCloseAds;

    /**
     * Product ids that onProductPurchased compares against; the four coin ids map to 100, 210,
     * 1300 and 4500 coins.
     */
    String LICENSE_KEY, MERCHANT_KEY, coins100, coins210, coins1300, coins4500, noAds, fullversion, premium;

    BillingProcessor billingProcessor;
    SharedPreferencesControl preferencesControl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        preferencesControl = new SharedPreferencesControl(this);
        // Reads LICENSE_KEY and MERCHANT_KEY, so the bound values have to be in place before
        // initView runs; this activity receives the billing callbacks.
        billingProcessor = new BillingProcessor(this, LICENSE_KEY, MERCHANT_KEY, this);

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The adapter calls getItem only when the page's fragment is not already in the
                // fragment manager, so a new instance is returned each time.
                return position == 0 ? new PageCreateFragment() : new PageStoreFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.tab_create : R.string.tab_store);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    void onClickSettings() {
        openFragment(new SettingsFragment());
    }

    void onClickMoreApps() {
        openFragment(new MoreAppsFragment());
    }

    void onClickDeleteAds() {
        buyProduct(getString(R.string.non_consumable), noAds);
    }

    private void openFragment(Fragment fragment) {
        // The first two animations play when the screen opens and the last two on Back;
        // addToBackStack lets Back remove the screen and show the tabs again.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_right, R.anim.exit_left, R.anim.enter_left, R.anim.exit_right)
                .replace(R.id.fullscreen_content, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Both purchase kinds go through the same purchase flow; coin packs are consumed once paid so
     * they can be bought again.
     */
    @Override
    public void buyProduct(String type, String s) {
        // The type argument is not read; whether a purchase is consumed is decided later from its
        // product id.
        billingProcessor.purchase(this, s);
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // For example, with 50 stored coins, a purchase of the coins1300 id gives 1300, is
        // consumed and stores 1350. Any other id gives 0 and falls through to the flag checks.
        int coins = productId.equals(coins100) ? 100 : productId.equals(coins210) ? 210
                : productId.equals(coins1300) ? 1300 : productId.equals(coins4500) ? 4500 : 0;
        if (coins > 0) {
            billingProcessor.consumePurchase(productId);
            preferencesControl.SharedWrite("currentCoins", "coins",
                    preferencesControl.SharedReadInt("currentCoins", "coins") + coins);
        } else if (productId.equals(fullversion)) {
            // Flags are stored as 1; an id that matches none of the known products changes
            // nothing.
            preferencesControl.SharedWrite("fullversion", "fullversion", 1);
        } else if (productId.equals(premium)) {
            preferencesControl.SharedWrite("premium", "premium", 1);
        } else if (productId.equals(noAds)) {
            preferencesControl.SharedWrite("noAds", "noAds", 1);
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onBillingInitialized() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing library reports a purchase only after it sees the result here; results it
        // does not claim go on to super.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the billing service is not left bound to a finished
        // activity.
        billingProcessor.release();
        super.onDestroy();
    }
}
