/*
 * Checks that playing a theme builds a .mcpack zip under the cache folder's packs directory and
 * launches it with an ACTION_VIEW content URI, and that the Store page lists, sells and plays
 * online themes. Each test starts MainActivity through AppStart. It reaches list cards with
 * card(), presses buttons on the latest dialog, then hands the pack to startedPack(). That helper
 * pops the next started intent and unzips the file it names into a map from entry name to bytes,
 * which the assertions compare against source files read with read().
 */
package com.melrilin.themesminecraft;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melrilin.themesminecraft.data.repository.ThemeRepository;
import com.melrilin.themesminecraft.view.activity.MainActivity;
import com.melrilin.themesminecraft.view.dialog.CoinsDialog;
import com.melrilin.themesminecraft.view.dialog.PlayDialog;
import com.melrilin.themesminecraft.view.dialog.StoreDialog;
import com.melrilin.themesminecraft.view.dialog.ThemeOnlineBuyDialog;
import com.melrilin.themesminecraft.view.fragment.PageCreateFragment;
import com.melrilin.themesminecraft.view.fragment.PageStoreFragment;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playing a saved or store theme as a .mcpack, and the Store page. */
@RunWith(RobolectricTestRunner.class)
public class PlayStoreTest {

    /** FileProvider keeps the first test's cache folder in a static map: forget it between tests. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // getDeclaredField plus setAccessible reach the private field, and cache.get(null) reads
        // it as a static, so clearing the map affects every FileProvider lookup made after it in
        // this test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * The theme is saved straight through ThemeRepository, then played from the first Create card.
     * The asserts show how stored strings become pack contents: "1.0.2" becomes the JSON array
     * [1,0,2], and each signed ARGB int becomes a hex string. For example -16776961 is 0xFF0000FF
     * and comes out as "#FF0000FF" for background_color, -256 as "#FFFFFF00" and -16777216 as
     * "#FF000000", while "128" becomes the integer background_alpha.
     */
    @Test
    public void playingASavedThemeWritesItsPackAndOpensIt() throws Exception {
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        new ThemeRepository(RuntimeEnvironment.getApplication()).save("t-1", "1.0.2", "My Blue",
                "Calm", "p-1", "ocean", null, "128", "-16776961", "-16777216", "-256",
                "mono_italic", "pop", Arrays.asList("Hello", "§eWorld"));
        // The icon lives in a folder named after the theme id, and the pack must carry exactly
        // these bytes as pack_icon.png.
        write(new File(files, "t-1/pack_icon.png"), "icon");
        // Because the theme is saved before startMain, the Create list already holds it when it
        // first binds, and card 0 is this theme, as the name check on the dialog confirms.
        MainActivity main = AppStart.startMain();

        card(main, PageCreateFragment.class, 0).findViewById(R.id.rl_play).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PlayDialog);
        assertEquals("My Blue", ((TextView) dialog.findViewById(R.id.tv_theme_name)).getText().toString());
        dialog.findViewById(R.id.btn_play_theme).performClick();
        // Pressing play closes the dialog, and only then is the launched pack checked.
        assertFalse(dialog.isShowing());

        // The pack file is named after the theme with the space turned into an underscore: "My
        // Blue" becomes "My_Blue.mcpack".
        Map<String, byte[]> pack = startedPack(main, "My_Blue.mcpack");
        JSONObject manifest = new JSONObject(new String(pack.get("manifest.json"), "UTF-8"));
        JSONObject header = manifest.getJSONObject("header");
        assertEquals("My Blue", header.getString("name"));
        assertEquals("Calm", header.getString("description"));
        // The header uuid is the saved "p-1", while the resources module below takes the theme id
        // "t-1".
        assertEquals("p-1", header.getString("uuid"));
        assertEquals("[1,0,2]", header.getJSONArray("version").toString());
        JSONObject module = manifest.getJSONArray("modules").getJSONObject(0);
        assertEquals("resources", module.getString("type"));
        assertEquals("t-1", module.getString("uuid"));
        // Splash lines are copied verbatim, including the section-sign formatting code.
        assertEquals("{\"splashes\":[\"Hello\",\"§eWorld\"]}", new String(pack.get("splashes.json"), "UTF-8"));
        assertArrayEquals("icon".getBytes(), pack.get("pack_icon.png"));
        // Background, font and sound are looked up in the files dir by the saved names "ocean",
        // "mono_italic" and "pop". The sound is renamed to sounds/click.mp3 in the pack whatever
        // its source name. read() first asserts each source exists and is non-empty, so a missing
        // file fails with its path rather than with a byte mismatch.
        assertArrayEquals(read(new File(files, "background/ocean.png")), pack.get("textures/background.png"));
        assertArrayEquals(read(new File(files, "font/mono_italic.ttf")), pack.get("font/mono_italic.ttf"));
        assertArrayEquals(read(new File(files, "sound/pop.mp3")), pack.get("sounds/click.mp3"));
        JSONObject buttons = new JSONObject(new String(pack.get("buttons.json"), "UTF-8"));
        assertEquals("#FFFFFF00", buttons.getString("text_color"));
        assertEquals("#FF000000", buttons.getString("border_color"));
        assertEquals("#FF0000FF", buttons.getString("background_color"));
        assertEquals(128, buttons.getInt("background_alpha"));
    }

    /**
     * The expected order is new first, then by price: card 0 is new and costs 60, and among the
     * rest "Free" comes before "150". Only card 0 may show the new badge.
     */
    @Test
    public void storeListsVisibleThemesNewFirstThenByPriceAndPlaysAFreeOne() throws Exception {
        MainActivity main = AppStart.startMain();
        RecyclerView list = (RecyclerView) card(main, PageStoreFragment.class, 0).getParent();
        assertEquals(3, list.getChildCount());
        String[] prices = {"60", "Free", "150"};
        for (int i = 0; i < prices.length; i++) {
            View card = list.getChildAt(i);
            assertEquals(prices[i], ((TextView) card.findViewById(R.id.tv_price)).getText().toString());
            assertEquals(i == 0, card.findViewById(R.id.iv_isnew).getVisibility() == View.VISIBLE);
        }
        View blue = list.getChildAt(0);
        // ColorDrawable.getColor folds setAlpha into the alpha byte it returns. Building the
        // expected drawable the same way compares the modulated color without computing it by
        // hand.
        assertEquals(0xFFFFFF55, ((TextView) blue.findViewById(R.id.tv_play)).getCurrentTextColor());
        ColorDrawable bg = new ColorDrawable(0xFF3355AA);
        bg.setAlpha(127);
        assertEquals(bg.getColor(), ((ColorDrawable) blue.findViewById(R.id.ll_play_background).getBackground()).getColor());

        // Card 1 is free, so tapping it opens StoreDialog to play directly, instead of the buy
        // dialog that a priced card opens.
        list.getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StoreDialog);
        assertEquals("plain_grass", ((TextView) dialog.findViewById(R.id.tv_theme_name)).getText().toString());
        dialog.findViewById(R.id.btn_play_theme).performClick();

        Map<String, byte[]> pack = startedPack(main, "plain_grass.mcpack");
        JSONObject manifest = new JSONObject(new String(pack.get("manifest.json"), "UTF-8"));
        // The store theme's header uuid is a name-based UUID derived from the bytes of its id,
        // while the module keeps the id itself, so the two uuids in one manifest differ.
        String id = "0a1b2c3d-4e5f-4a6b-8c7d-8e9fa0b1c2d3";
        assertEquals(UUID.nameUUIDFromBytes(id.getBytes()).toString(), manifest.getJSONObject("header").getString("uuid"));
        assertEquals(id, manifest.getJSONArray("modules").getJSONObject(0).getString("uuid"));
        // Both sides go through JSONArray.toString, so escaping and spacing match whatever
        // JSONObject writes.
        assertEquals(new JSONArray(Arrays.asList("Made of blocks", "Touch grass!")).toString(),
                new JSONObject(new String(pack.get("splashes.json"), "UTF-8")).getJSONArray("splashes").toString());
        File files = main.getFilesDir();
        assertArrayEquals(read(new File(files, "background/grass.png")), pack.get("textures/background.png"));
        // This pack's click sound is sound/click.mp3 from the files dir, and its button background
        // and alpha differ from the saved theme's.
        assertArrayEquals(read(new File(files, "sound/click.mp3")), pack.get("sounds/click.mp3"));
        JSONObject buttons = new JSONObject(new String(pack.get("buttons.json"), "UTF-8"));
        assertEquals("#FF6B6B6B", buttons.getString("background_color"));
        assertEquals(204, buttons.getInt("background_alpha"));
    }

    /**
     * With 0 coins, the buy dialog's get row opens the coin shop and grants nothing. After 100
     * coins are credited, buying the 60-coin theme leaves 100 − 60 = 40 and sets its resources
     * flag to 1. From then on the same card opens StoreDialog and plays.
     */
    @Test
    public void aPricedThemeIsBoughtWithEnoughCoinsThenPlays() throws Exception {
        MainActivity main = AppStart.startMain();
        SharedPreferencesControl prefs = new SharedPreferencesControl(main);
        View blue = card(main, PageStoreFragment.class, 0);

        blue.performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy instanceof ThemeOnlineBuyDialog);
        buy.findViewById(R.id.ll_get_res).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CoinsDialog);
        assertEquals(0, prefs.SharedReadInt("resources", "blocky_blue"));

        // Calling onProductPurchased with the coins100 product id credits the coins without any
        // store flow.
        main.onProductPurchased(main.getString(R.string.coins100), null);
        blue.performClick();
        buy = ShadowDialog.getLatestDialog();
        assertTrue(buy instanceof ThemeOnlineBuyDialog);
        buy.findViewById(R.id.ll_get_res).performClick();
        assertFalse(buy.isShowing());
        assertEquals(40, prefs.SharedReadInt("currentCoins", "coins"));
        assertEquals(1, prefs.SharedReadInt("resources", "blocky_blue"));
        // bound again once bought, the card shows no price
        RecyclerView list = (RecyclerView) blue.getParent();
        // Rebinding position 0 by hand makes the adapter read the bought state again. The already
        // laid-out card would otherwise keep showing its price row.
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(blue), 0);
        assertEquals(View.GONE, blue.findViewById(R.id.ll_price).getVisibility());

        blue.performClick();
        Dialog play = ShadowDialog.getLatestDialog();
        assertTrue(play instanceof StoreDialog);
        play.findViewById(R.id.btn_play_theme).performClick();
        assertTrue(startedPack(main, "blocky_blue.mcpack").containsKey("manifest.json"));

        // After the full version is credited, card 2 (priced 150 and never bought) opens
        // StoreDialog directly, so full version unlocks priced themes without coins.
        main.onProductPurchased(main.getString(R.string.full_version), null);
        card(main, PageStoreFragment.class, 2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof StoreDialog);
    }

    /** The position-th card of the page's list, after a layout pass. */
    private static View card(MainActivity main, Class<? extends Fragment> page, int position) {
        AppStart.idle();
        View root = main.getWindow().getDecorView();
        // RecyclerView creates its child views only during layout, so without this measure and
        // layout at a fixed 1080x1920 the list would have no children to return.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                // The Store page also uses the list id rv_create. The first attached fragment of
                // the requested class is used, and getChildAt returns null past the last laid-out
                // child.
                return ((RecyclerView) f.getView().findViewById(R.id.rv_create)).getChildAt(position);
            }
        }
        throw new AssertionError(page + " not shown");
    }

    /** Checks the started ACTION_VIEW intent and unzips the pack file it names. */
    private static Map<String, byte[]> startedPack(MainActivity main, String name) throws Exception {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each pack launch
        // can be checked only once.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("content", intent.getData().getScheme());
        // The URI's last segment must equal the file read from cacheDir/packs, which ties the
        // content URI to that folder.
        assertEquals(name, intent.getData().getLastPathSegment());
        Map<String, byte[]> entries = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(
                new File(main.getCacheDir(), "packs/" + name)))) {
            // Entries are read until getNextEntry returns null. The inner loop drains each entry
            // until read returns -1 at its end. An entry with a repeated name would overwrite the
            // earlier one in the map.
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = zip.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                entries.put(e.getName(), out.toByteArray());
            }
        }
        return entries;
    }

    private static byte[] read(File file) throws Exception {
        // length() is 0 both for an absent file and for an empty one, so this one check covers
        // both cases and names the path.
        assertTrue(file + " missing", file.length() > 0);
        return Files.readAllBytes(file.toPath());
    }

    private static void write(File file, String text) throws Exception {
        // The result of mkdirs is ignored because it is false when the folder already exists.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }
}
