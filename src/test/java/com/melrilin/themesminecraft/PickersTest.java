/*
 * Each test opens a new theme's form with AppStart.openForm, then a picker with openPicker, whose
 * index selects a row of PICKERS: 0 background, 1 font, 2 sound. prices turns each card of the
 * list into one string, so a single list comparison checks order, hidden items, prices and badges
 * at once. back presses the picker's back and reports whether the picker closed; save presses the
 * form's back and returns the one theme the repository then holds. sampleDataWith writes a changed
 * copy of the catalogue data and points the themes.data property at it; defaultData clears the
 * property after each test.
 */
package com.melrilin.themesminecraft;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrilin.themesminecraft.data.repository.ThemeRepository;
import com.melrilin.themesminecraft.view.activity.MainActivity;
import com.melrilin.themesminecraft.view.dialog.BackgroundBuyDialog;
import com.melrilin.themesminecraft.view.dialog.CoinsDialog;
import com.melrilin.themesminecraft.view.dialog.FontBuyDialog;
import com.melrilin.themesminecraft.view.dialog.SoundBuyDialog;
import com.melrilin.themesminecraft.view.viewmodel.ThemeViewModel;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The background, font and sound pickers of the theme form, and buying their items with coins.
 * Sample data: backgrounds grass 0, ocean 40 new, lava 120, cave hidden; fonts
 * mono_italic 0, mono_bold_italic 30 new, serif_italic hidden; sounds click 0, pop 20 new, bell 45,
 * chime hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    /**
     * Each pair is the form's row that opens a picker and the id of that picker's list.
     */
    private static final int[][] PICKERS = {{R.id.ll_background, R.id.rv_background},
            {R.id.ll_font, R.id.rv_font}, {R.id.ll_sound, R.id.rv_sound}};

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @After
    public void defaultData() {
        // Without clearing it, the next test would read the catalogue copy this test changed.
        System.clearProperty("themes.data");
    }

    @Test
    public void backgroundPickerListsDefaultFirstAndKeepsAFreeChoice() throws Exception {
        MainActivity main = AppStart.openForm();
        RecyclerView list = openPicker(main, 0);
        // default, ocean (new), grass, lava; cave is hidden
        assertEquals(Arrays.asList("", "40 new", "Free", "120"), prices(list));
        // the form previews the picked image
        ImageView preview = form(main).findViewById(R.id.iv_form_main);
        Drawable before = preview.getDrawable();
        // Card 2 is grass, the "Free" entry in the order asserted above.
        card(list, 2).performClick();
        // The image arrives later through posted work, so this polls: sleep 10 ms, run the posted
        // work, and give up after 300 rounds, about 3 s.
        for (int i = 0; i < 300 && preview.getDrawable() == before; i++) {
            Thread.sleep(10);
            AppStart.idle();
        }
        // The top-left pixels of the file and of the preview's bitmap are compared, since the
        // drawable itself is not the file.
        int grass = BitmapFactory.decodeFile(new File(main.getFilesDir(), "background/grass.png").getPath()).getPixel(0, 0);
        assertEquals(grass, ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));
        assertTrue(back(main));
        // The form saves the picked entry's name as the background.
        assertEquals("grass", save(main).getBackground());
    }

    @Test
    public void backgroundPickerOffersTheBundledDefaultWithoutCatalogueItems() throws Exception {
        sampleDataWith("backgrounds", "{\"sky\": {\"price\": 0, \"hidden\": true}}");
        MainActivity main = AppStart.openForm();
        // the only background is hidden: the bundled default is still offered
        assertEquals(Arrays.asList(""), prices(openPicker(main, 0)));
        assertTrue(back(main));
        // a catalogue entry named "default" is the bundled image too, with no price
        sampleDataWith("backgrounds", "{\"default\": {\"price\": 0}}");
        // The picker reopened after the change shows the newly written data.
        RecyclerView list = openPicker(main, 0);
        assertEquals(Arrays.asList("", ""), prices(list));
        ImageView image = card(list, 1).findViewById(R.id.iv_background);
        // Waits as above, here for the bundled image to load into the default-named card.
        for (int i = 0; i < 300 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            AppStart.idle();
        }
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void fontPickerListsDefaultFirstAndKeepsAFreeChoice() throws Exception {
        MainActivity main = AppStart.openForm();
        RecyclerView list = openPicker(main, 1);
        // serif_italic is hidden, so there are three cards.
        assertEquals(Arrays.asList("", "30 new", "Free"), prices(list));
        // the form's menu buttons take the picked font
        TextView play = form(main).findViewById(R.id.tv_play);
        card(list, 2).performClick();
        // The Robolectric shadow's font description holds where the typeface came from, checked
        // here by its file name.
        assertTrue(shadowOf(play.getTypeface()).getFontDescription().getFamilyName().endsWith("mono_italic.ttf"));
        assertTrue(back(main));
        assertEquals("mono_italic", save(main).getFont());
    }

    @Test
    public void soundPickerListsDefaultFirstPlaysAndKeepsAFreeChoice() throws Exception {
        MainActivity main = AppStart.openForm();
        Uri click = Uri.fromFile(new File(main.getFilesDir(), "sound/click.mp3"));
        for (String sound : new String[] {"pop", "click", "bell"}) {
            Uri uri = Uri.fromFile(new File(main.getFilesDir(), "sound/" + sound + ".mp3"));
            // Registers a 100 ms duration and no preparation delay for each sound file, so the
            // shadow players can load them.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, uri), new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every player the app creates, so their states can be inspected
        // afterwards.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        RecyclerView list = openPicker(main, 2);
        assertEquals(Arrays.asList("", "20 new", "Free", "45"), prices(list));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            names.add(((TextView) card(list, i).findViewById(R.id.tv_sound)).getText().toString());
        }
        assertEquals(Arrays.asList("Default", "Pop", "Click", "Bell"), names);
        // the preview area plays the card's sound; bell's card, bound to the default, plays none
        bind(list, 3, 0);
        card(list, 3).findViewById(R.id.ll_sound_preview).performClick();
        card(list, 2).findViewById(R.id.ll_sound_preview).performClick();
        List<DataSource> playing = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) playing.add(player.getDataSource());
        }
        assertEquals(Arrays.asList(DataSource.toDataSource(main, click)), playing);
        // the card replaced on a new choice lets go of its player
        card(list, 1).performClick();
        card(list, 2).performClick();
        // Runs main-thread work posted up to one second ahead.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int live = 0;
        for (ShadowMediaPlayer player : players) {
            if (player.getState() != ShadowMediaPlayer.State.END) live++;
        }
        // After the choices of pop and then click, two players are still not in END.
        assertEquals(2, live);
        assertTrue(back(main));
        assertEquals("click", save(main).getSound());
    }

    @Test
    public void buyingWithEnoughCoinsDeductsAndKeepsTooFewOpensTheCoinsDialog() throws Exception {
        MainActivity main = AppStart.openForm();
        SharedPreferencesControl prefs = new SharedPreferencesControl(main);
        Class<?>[] dialogs = {BackgroundBuyDialog.class, FontBuyDialog.class, SoundBuyDialog.class};
        String[] items = {"ocean", "mono_bold_italic", "pop"};
        int[] prices = {40, 30, 20};
        // Round 0 runs with no coins and round 1 after buying 100 coins; each round tries card 1
        // in every picker.
        for (int round = 0; round < 2; round++) {
            for (int picker = 0; picker < PICKERS.length; picker++) {
                RecyclerView list = openPicker(main, picker);
                // Card 1 is each picker's new, priced item, the ones named in items and prices.
                card(list, 1).performClick();
                // A priced item opens its buy dialog and keeps the picker open.
                assertFalse(back(main));
                Dialog buy = ShadowDialog.getLatestDialog();
                assertSame(dialogs[picker], buy.getClass());
                assertEquals(String.valueOf(prices[picker]), ((TextView) buy.findViewById(R.id.tv_coins_price)).getText().toString());
                // ll_get_res is the dialog's buy action.
                buy.findViewById(R.id.ll_get_res).performClick();
                if (round == 0) {
                    // too few coins: the coins dialog opens and nothing is bought; the default is kept
                    assertTrue(ShadowDialog.getLatestDialog() instanceof CoinsDialog);
                    assertEquals(0, prefs.SharedReadInt("resources", items[picker]));
                    // Picks the default again, so the form holds a free choice before the picker
                    // closes.
                    card(list, 0).performClick();
                } else {
                    assertEquals(1, prefs.SharedReadInt("resources", items[picker]));
                }
                assertTrue(back(main));
            }
            if (round == 0) {
                assertEquals(0, prefs.SharedReadInt("currentCoins", "coins"));
                // A coins100 purchase credits 100 coins, as the final balance check shows.
                main.onProductPurchased(main.getString(R.string.coins100), null);
            }
        }
        // 100 − 40 − 30 − 20 leaves 10 coins.
        assertEquals(100 - 40 - 30 - 20, prefs.SharedReadInt("currentCoins", "coins"));
        ThemeViewModel theme = save(main);
        assertEquals(Arrays.asList(items), Arrays.asList(theme.getBackground(), theme.getFont(), theme.getSound()));

        // an owned item shows no price any more, also on the last card once bound to it; card 1
        // bound to the default loses its badge
        main.findViewById(R.id.ll_create).performClick();
        // Runs what the Create click posted before the pickers are reopened.
        AppStart.idle();
        // Owned items lose their price and keep their badge: the background list reads default "",
        // ocean " new", grass "Free", lava "120".
        String[][] shown = {{"", " new", "Free", "120"}, {"", " new", "Free"}, {"", " new", "Free", "45"}};
        String[][] rebound = {{"", "", "Free", " new"}, {"", "", " new"}, {"", "", "Free", " new"}};
        for (int picker = 0; picker < PICKERS.length; picker++) {
            RecyclerView list = openPicker(main, picker);
            assertEquals(Arrays.asList(shown[picker]), prices(list));
            // Card 1 bound to the default loses its badge; the last card bound to the owned item 1
            // shows the badge and no price, so the lava card then reads " new".
            bind(list, 1, 0);
            bind(list, shown[picker].length - 1, 1);
            assertEquals(Arrays.asList(rebound[picker]), prices(list));
            assertTrue(back(main));
        }
    }

    @Test
    public void fullVersionHidesPricesAndKeepsPricedItemsWithoutBuying() throws Exception {
        MainActivity main = AppStart.openForm();
        // The full version purchase hides every price, while badges stay.
        main.onProductPurchased(main.getString(R.string.full_version), null);
        String[][] shown = {{"", " new", "", ""}, {"", " new", ""}, {"", " new", "", ""}};
        for (int picker = 0; picker < PICKERS.length; picker++) {
            RecyclerView list = openPicker(main, picker);
            assertEquals(Arrays.asList(shown[picker]), prices(list));
            // A priced item is taken without a buy dialog, so back closes the picker.
            card(list, 1).performClick();
            assertTrue(back(main));
        }
        ThemeViewModel theme = save(main);
        assertEquals(Arrays.asList("ocean", "mono_bold_italic", "pop"),
                Arrays.asList(theme.getBackground(), theme.getFont(), theme.getSound()));
        // The balance stays 0, since nothing was paid for the three priced items.
        assertEquals(0, new SharedPreferencesControl(main).SharedReadInt("currentCoins", "coins"));
    }

    @Test
    public void aBackgroundKeepsItsOwnEntrysUrlAndASoundWithoutAPriceEmptiesThePicker() throws Exception {
        sampleDataWith("backgrounds", "{\"grass\": {\"price\": 0, \"url\": \"https://example.com/grass.png\"}}");
        // hum has no price entry, and the sound picker then lists no cards at all.
        sampleDataWith("sounds", "{\"click\": {\"price\": 0}, \"hum\": {\"new\": true}}");
        MainActivity main = AppStart.openForm();
        assertEquals(0, openPicker(main, 2).getAdapter().getItemCount());
        assertTrue(back(main));
        // Card 1 is grass, the only catalogue entry after the default card.
        card(openPicker(main, 0), 1).performClick();
        assertTrue(back(main));
        // The saved background url is the one in grass's own entry.
        assertEquals("https://example.com/grass.png", save(main).getBackgroundUrl());
    }

    /** Points the catalogue at a copy of the sample data with the given database node. */
    private void sampleDataWith(String node, String json) throws Exception {
        // Copies from the current themes.data folder, or from stubs/data when it is unset, so a
        // second call in one test builds on the first copy.
        Path from = Paths.get(System.getProperty("themes.data", "stubs/data"));
        Path to = data.newFolder().toPath();
        // skip(1) drops the root itself; Files.walk visits a folder before its contents, so each
        // folder is copied, empty, before the files inside it.
        try (Stream<Path> files = Files.walk(from).skip(1)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, to.resolve(from.relativize(file).toString()));
            }
        }
        // The copy's database.json is parsed, changed and written back in place.
        JSONObject database = new JSONObject(new String(Files.readAllBytes(to.resolve("database.json")), StandardCharsets.UTF_8));
        // put replaces the whole node, dropping its previous entries.
        Files.write(to.resolve("database.json"), database.put(node, new JSONObject(json)).toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("themes.data", to.toString());
    }

    private static RecyclerView openPicker(MainActivity main, int picker) {
        // Click, run what the click posted, then lay out so the list binds its cards.
        form(main).findViewById(PICKERS[picker][0]).performClick();
        AppStart.idle();
        layout(main);
        return main.findViewById(PICKERS[picker][1]);
    }

    private static View card(RecyclerView list, int position) {
        // The holder is null for a position that is not bound, so the list must be laid out first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Binds the card shown at position to the item at another, as the list does with a reused card. */
    private static void bind(RecyclerView list, int position, int item) {
        list.getAdapter().onBindViewHolder(list.findViewHolderForAdapterPosition(position), item);
    }

    /** Each card's visible price text ("" when hidden) and " new" when it wears the badge. */
    private static List<String> prices(RecyclerView list) {
        List<String> prices = new ArrayList<>();
        // Reads every adapter item, so all cards must be bound by the 1080x1920 layout.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View card = card(list, i);
            String price = card.findViewById(R.id.ll_price).getVisibility() == View.VISIBLE
                    ? ((TextView) card.findViewById(R.id.tv_price)).getText().toString() : "";
            prices.add(card.findViewById(R.id.iv_isnew).getVisibility() == View.VISIBLE ? price + " new" : price);
        }
        return prices;
    }

    private static View form(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fullscreen_content).getView();
    }

    private static Fragment picker(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_replace);
    }

    /** Presses the picker's back; true when the picker closed. */
    private static boolean back(MainActivity main) {
        picker(main).getView().findViewById(R.id.btn_back).performClick();
        // Runs posted work and lays out, so the picker's removal has taken effect before the
        // check.
        AppStart.idle();
        layout(main);
        // The container is empty once the picker fragment has been removed.
        return picker(main) == null;
    }

    private static ThemeViewModel save(MainActivity main) {
        assertTrue(form(main).findViewById(R.id.ll_background).isEnabled());
        // The form's back saves the theme.
        form(main).findViewById(R.id.btn_back).performClick();
        AppStart.idle();
        List<ThemeViewModel> themes = new ThemeRepository(main).getAll();
        // Exactly one theme, because each test creates one form.
        assertEquals(1, themes.size());
        return themes.get(0);
    }

    private static void layout(MainActivity main) {
        AppStart.layout(main.getWindow());
    }
}
