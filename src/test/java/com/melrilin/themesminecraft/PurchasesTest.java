/*
 * Covers coins, premium, full version and no ads. The buy rows on screen change no stored value
 * and start no activity. Calling MainActivity.onProductPurchased with a product id from string
 * resources records the purchase in that product's own SharedPreferences file. read() opens the
 * named file and defaults to 0, so an unwritten key reads the same as an unpaid purchase.
 * openCoins and openSettings go through the Settings fragment shown in fullscreen_content, reusing
 * it when it is already there.
 */
package com.melrilin.themesminecraft;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.melrilin.themesminecraft.view.activity.MainActivity;
import com.melrilin.themesminecraft.view.dialog.CoinsDialog;
import com.melrilin.themesminecraft.view.dialog.PremiumDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static com.melrilin.themesminecraft.AppStart.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coins, premium, full version and no ads: every purchase stays unpaid; only test code answers paid. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {

    /**
     * The four packs give running totals 0+100=100, +210=310, +1300=1610, +4500=6110, and one more
     * coins100 gives 6210.
     */
    @Test
    public void coinPacksAreRefusedAndAPaidPackAddsItsCoins() throws Exception {
        MainActivity main = AppStart.startMain();
        Dialog coins = openCoins(main);
        for (int id : new int[]{R.id.rl_100_get, R.id.rl_210_get, R.id.rl_1300_get, R.id.rl_4500_get}) {
            click(coins.findViewById(id));
        }
        assertEquals(0, read(main, "currentCoins", "coins"));
        assertEquals("0", ((TextView) coins.findViewById(R.id.tv_coins_total)).getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());

        int[] totals = {100, 310, 1610, 6110};
        int[] packs = {R.string.coins100, R.string.coins210, R.string.coins1300, R.string.coins4500};
        for (int i = 0; i < packs.length; i++) {
            main.onProductPurchased(main.getString(packs[i]), null);
            assertEquals(totals[i], read(main, "currentCoins", "coins"));
        }
        main.onProductPurchased(main.getString(R.string.coins100), null);
        assertEquals(6210, read(main, "currentCoins", "coins"));
        click(coins.findViewById(R.id.btn_back));
        assertFalse(coins.isShowing());
        // A freshly opened coin shop shows 6210, so the dialog reads the stored total each time it
        // is built.
        assertEquals("6210", ((TextView) openCoins(main).findViewById(R.id.tv_coins_total)).getText().toString());
    }

    /**
     * After the i-th free claim the total shows REWARD_AMOUNT·i, and the free row stays visible
     * only while i < limit. The limit comes from a string resource.
     */
    @Test
    public void freeCoinsUpToTheDailyLimitThenTheComeBackPanel() throws Exception {
        MainActivity main = AppStart.startMain();
        int limit = Integer.parseInt(main.getString(R.string.times_rewad_video));
        for (int i = 1; i <= limit; i++) {
            Dialog coins = openCoins(main);
            click(coins.findViewById(R.id.ll_get_coins_free));
            assertEquals(String.valueOf(RewardedVideoAd.REWARD_AMOUNT * i), ((TextView) coins.findViewById(R.id.tv_coins_total)).getText().toString());
            assertEquals(i < limit ? View.VISIBLE : View.GONE, coins.findViewById(R.id.ll_get_coins_free).getVisibility());
            click(coins.findViewById(R.id.btn_back));
        }
        // A claim past the limit leaves the stored total at REWARD_AMOUNT·limit and shows the
        // come-back panel in place of the free row.
        Dialog coins = openCoins(main);
        click(coins.findViewById(R.id.ll_get_coins_free));
        assertEquals(RewardedVideoAd.REWARD_AMOUNT * limit, read(main, "currentCoins", "coins"));
        assertEquals(View.GONE, coins.findViewById(R.id.ll_get_coins_free).getVisibility());
        assertEquals(View.VISIBLE, coins.findViewById(R.id.ll_come_back).getVisibility());
    }

    @Test
    public void premiumFullVersionAndNoAdsStayUnpaidUntilPaid() throws Exception {
        MainActivity main = AppStart.startMain();
        // A user who already answered the rating prompt: Create opens the form, whose photo asks for premium.
        main.getSharedPreferences("KissRate", Context.MODE_PRIVATE).edit().putLong("KissRate", System.currentTimeMillis()).commit();
        layout(main);
        click(main.findViewById(R.id.ll_create));
        click(main.findViewById(R.id.iv_photo));
        Dialog premium = ShadowDialog.getLatestDialog();
        assertTrue(premium instanceof PremiumDialog && premium.isShowing());
        // Opening the premium popup must log a Pf_Popup_Open event under the FirebaseAnalytics
        // tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.equals("event Pf_Popup_Open")));
        click(premium.findViewById(R.id.ll_premium));
        click(premium.findViewById(R.id.ll_fullversion));
        click(main.findViewById(R.id.btn_close_ads));
        View settings = openSettings(main).getView();
        click(settings.findViewById(R.id.ll_premium));
        click(settings.findViewById(R.id.ll_fullversion));
        // The three flags are summed, so any one of them set to 1 fails this check.
        assertEquals(0, read(main, "premium", "premium") + read(main, "fullversion", "fullversion") + read(main, "noAds", "noAds"));
        assertEquals("Basic", label(settings));
        assertNull(shadowOf(main).getNextStartedActivity());

        main.onProductPurchased(main.getString(R.string.no_ads), null);
        assertEquals(1, read(main, "noAds", "noAds"));
        main.onProductPurchased(main.getString(R.string.premium), null);
        assertEquals(1, read(main, "premium", "premium"));
        // Settings is closed and reopened after each purchase because its version label is set
        // when the view is built: Basic, then Premium, then FullVersion.
        click(settings.findViewById(R.id.btn_back));
        settings = openSettings(main).getView();
        assertEquals("Premium", label(settings));
        main.onProductPurchased(main.getString(R.string.full_version), null);
        assertEquals(1, read(main, "fullversion", "fullversion"));
        click(settings.findViewById(R.id.btn_back));
        assertEquals("FullVersion", label(openSettings(main).getView()));
    }

    @Test
    public void aPaidNoAdsEndsThePickersInterstitials() throws Exception {
        MainActivity main = AppStart.openForm();
        View form = main.getSupportFragmentManager().findFragmentById(R.id.fullscreen_content).getView();
        click(form.findViewById(R.id.ll_splash));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        click(main.getSupportFragmentManager().findFragmentById(R.id.fl_replace).getView().findViewById(R.id.btn_back));

        main.onProductPurchased(main.getString(R.string.no_ads), null);
        click(form.findViewById(R.id.ll_splash));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    private static Fragment openSettings(MainActivity main) {
        click(main.findViewById(R.id.tv_settings));
        return main.getSupportFragmentManager().findFragmentById(R.id.fullscreen_content);
    }

    /** Settings' coins row opens the coin shop. */
    private static Dialog openCoins(MainActivity main) {
        // The fragment in fullscreen_content is reused only if it has a coins row. When the
        // container is empty or holds another screen, Settings is opened first.
        Fragment settings = main.getSupportFragmentManager().findFragmentById(R.id.fullscreen_content);
        View root = settings != null && settings.getView().findViewById(R.id.ll_coins) != null
                ? settings.getView() : openSettings(main).getView();
        click(root.findViewById(R.id.ll_coins));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CoinsDialog && dialog.isShowing());
        return dialog;
    }

    private static String label(View settings) {
        return ((TextView) settings.findViewById(R.id.tv_version)).getText().toString();
    }

    /**
     * Unwritten keys read as 0.
     */
    private static int read(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, 0);
    }

    /**
     * The window is laid out before idling, so the views clicked next have been measured and
     * placed.
     */
    private static void layout(MainActivity main) {
        AppStart.layout(main.getWindow());
        AppStart.idle();
    }
}
