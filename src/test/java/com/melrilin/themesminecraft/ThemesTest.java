/*
 * Exercises the Create page and the theme form end to end under Robolectric. Tests set up state
 * before starting the activity: themes go in through ThemeRepository, and the rating prompt's time
 * goes into the KissRate preferences. The UI is then driven by tap(), which lays out the window,
 * clicks, and runs queued main-looper work. Results are read from views, from ThemeRepository,
 * from files under filesDir and from started intents. form() returns null when no theme form is
 * showing, which is how a test tells that the rating prompt or PremiumDialog blocked a tap.
 */
package com.melrilin.themesminecraft;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrilin.themesminecraft.data.repository.ThemeRepository;
import com.melrilin.themesminecraft.kissrater.KissRateActivity;
import com.melrilin.themesminecraft.view.activity.MainActivity;
import com.melrilin.themesminecraft.view.dialog.PlayDialog;
import com.melrilin.themesminecraft.view.dialog.PremiumDialog;
import com.melrilin.themesminecraft.view.fragment.FormMainFragment;
import com.melrilin.themesminecraft.view.fragment.PageCreateFragment;
import com.melrilin.themesminecraft.view.viewmodel.ThemeViewModel;
import com.nguyenhoanglam.imagepicker.activity.ImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Create page (saved themes, rating prompt, free limit) and the theme form. */
@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

    /**
     * Each test sets this, and one test replaces it with a new activity to check that saved themes
     * outlast the first one.
     */
    private MainActivity main;

    @Test
    public void newUserCreatesReopensDeletesAndMeetsTheFreeLimit() throws Exception {
        main = AppStart.startMain();
        // With no stored prompt time, the first Create tap starts the rating prompt instead of the
        // form. Answering Later lets the next tap open the form.
        tap(create());
        answerRatingPrompt(R.id.btn_later);
        createTheme("Sky", "Blue day");
        createTheme("Cave", "Dark");
        assertEquals(2, cards().getAdapter().getItemCount());
        List<ThemeViewModel> saved = themes();
        // Both new themes start at version 2.1.1 and are listed in the order they were created.
        assertEquals("Sky/Blue day/2.1.1 Cave/Dark/2.1.1", describe(saved));
        for (ThemeViewModel theme : saved) {
            // Round-tripping through UUID.fromString checks that the pack UUID is already a
            // canonical lowercase UUID string.
            assertEquals(theme.getPackUuid(), UUID.fromString(theme.getPackUuid()).toString());
            // Each theme gets a directory named by its uuid, holding a non-empty pack_icon.png,
            // even though no photo was picked.
            assertTrue(new File(main.getFilesDir(), theme.getUuid() + "/pack_icon.png").length() > 0);
        }
        assertFalse(new File(main.getFilesDir(), "THEME_CREATE").exists());

        // Tapping a card opens the form filled from that saved theme.
        tap(cards().getChildAt(0));
        assertEquals("Sky", text(R.id.et_name));
        assertEquals("Blue day", text(R.id.et_desc));
        assertEquals(View.VISIBLE, form().getView().findViewById(R.id.ll_delete).getVisibility());
        // Closes the form without its back button, so this visit does not go through the back
        // button's save.
        main.getSupportFragmentManager().popBackStackImmediate();

        // With two themes saved and nothing bought, a third Create tap shows PremiumDialog and no
        // form.
        tap(create());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PremiumDialog);
        assertNull(form());

        tap(cards().getChildAt(1));
        tap(form().getView().findViewById(R.id.ll_delete));
        // Confirming the delete dialog closes the form and removes the card, the stored theme and
        // the theme's files directory.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        assertNull(form());
        assertEquals(1, cards().getAdapter().getItemCount());
        assertFalse(new File(main.getFilesDir(), saved.get(1).getUuid()).exists());

        // A new activity instance reads the same storage, so the remaining theme is still listed
        // and still opens.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(cards().getChildAt(0));
        assertEquals("Sky", text(R.id.et_name));
        assertEquals("Sky/Blue day/2.1.1", describe(themes()));
    }

    @Test
    public void cardPreviewsTheSavedThemeAndSavingAgainBumpsTheVersionOnly() throws Exception {
        // Colours are stored as decimal strings: -13412950 is 0xFF3355AA, -16777216 is 0xFF000000
        // and -171 is 0xFFFFFF55. The alpha string 128 becomes the play button's background alpha.
        saveTheme("u1", "Neon", "2.1.1");
        main = AppStart.startMain();
        View card = cards().getChildAt(0);
        assertEquals(0xFFFFFF55, ((TextView) card.findViewById(R.id.tv_play)).getCurrentTextColor());
        ColorDrawable buttonBg = (ColorDrawable) card.findViewById(R.id.ll_play_background).getBackground();
        assertEquals(128, buttonBg.getAlpha());
        // Only the low 24 bits are compared, because the drawable carries alpha 128 on its own.
        assertEquals(0x3355AA, buttonBg.getColor() & 0xFFFFFF);

        tap(card.findViewById(R.id.btn_play));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PlayDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // A prompt time of now is inside the waiting window, so the Edit tap goes straight to the
        // form.
        rated(0);
        tap(card.findViewById(R.id.btn_edit));
        assertEquals("Neon", text(R.id.et_name));
        assertEquals("Hello", text(R.id.tv_preview_splash));
        assertEquals(0xFFFFFF55, ((TextView) form().getView().findViewById(R.id.tv_play)).getCurrentTextColor());
        tap(form().getView().findViewById(R.id.btn_back));
        // Leaving with btn_back saves again. The version goes from 2.1.1 to 3.2.2, while every
        // other field, including uuid and splash list, keeps its seeded value.
        ThemeViewModel theme = themes().get(0);
        assertEquals("u1 3.2.2 Neon Lights pack1 ocean url 128 -13412950 -16777216 -171 mono_italic click [§aHello]",
                String.join(" ", theme.getUuid(), theme.getVersion(), theme.getName(), theme.getDescription(),
                        theme.getPackUuid(), theme.getBackground(), theme.getBackgroundUrl(), theme.getButtonAlpha(),
                        theme.getButtonBgcolor(), theme.getButtonBorderColor(), theme.getButtonTextColor(),
                        theme.getFont(), theme.getSound(), theme.getSplashNames().toString()));
    }

    @Test
    public void ratingPromptOnFirstTapThenFormForFiveDaysThenPromptAgain() throws Exception {
        main = AppStart.startMain();
        // Taken before the tap, so the prompt time the tap stores can be checked as no earlier
        // than this.
        long before = System.currentTimeMillis();
        tap(create());
        assertEquals(KissRateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ratedAt() >= before);
        assertNull(form());

        // A prompt time 4 days old lets the form open. At 6 days the prompt returns, so the
        // cut-off lies between the two.
        rated(4 * DateUtils.DAY_IN_MILLIS);
        tap(create());
        assertTrue(form() != null);
        main.getSupportFragmentManager().popBackStackImmediate();

        rated(6 * DateUtils.DAY_IN_MILLIS);
        tap(create());
        assertNull(form());
        // Answering Rate stores a new prompt time, and that is what lets the next tap open the
        // form.
        answerRatingPrompt(R.id.btn_rate);
        assertTrue(ratedAt() >= before);
        tap(create());
        assertTrue(form() != null);
    }

    @Test
    public void pastTwoThemesOnlyPremiumOrFullVersionOpensTheForm() throws Exception {
        saveTheme("u1", "One", "2.1.1");
        saveTheme("u2", "Two", "2.1.1");
        rated(0);
        main = AppStart.startMain();
        // With two themes saved, either product unlocks the form: premium first, then full_version
        // after the premium preferences are cleared.
        main.onProductPurchased(main.getString(R.string.premium), null);
        tap(create());
        assertTrue(form() != null);
        main.getSupportFragmentManager().popBackStackImmediate();

        // Clearing the premium preferences undoes that purchase, so the two-theme limit applies
        // again.
        main.getSharedPreferences("premium", Context.MODE_PRIVATE).edit().clear().commit();
        tap(create());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PremiumDialog);
        assertNull(form());
        main.onProductPurchased(main.getString(R.string.full_version), null);
        tap(create());
        assertTrue(form() != null);
    }

    @Test
    public void emptyNameTurnsRedAndAsksToStayOrLeave() throws Exception {
        rated(0);
        main = AppStart.startMain();
        tap(create());
        // Back with an empty name does not leave. The name turns red and a dialog asks: negative
        // keeps the form, positive closes it without saving.
        tap(form().getView().findViewById(R.id.btn_back));
        assertEquals(Color.RED, ((TextView) form().getView().findViewById(R.id.et_name)).getCurrentTextColor());
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE));
        assertTrue(form() != null);
        tap(form().getView().findViewById(R.id.btn_back));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        assertNull(form());
        assertTrue(themes().isEmpty());
    }

    @Test
    public void photoNeedsPremiumAndThePickedImageIsSavedAsThePackIcon() throws Exception {
        // An 8x8 PNG in the public Pictures folder is the item the picker shows first, and the one
        // clicked below.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File picked = new File(pictures, "me.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        rated(0);
        main = AppStart.startMain();
        tap(create());
        ImageView photo = form().getView().findViewById(R.id.iv_photo);
        // Before any purchase, tapping the photo shows PremiumDialog and starts no picker.
        tap(photo);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PremiumDialog);
        assertNull(shadowOf(main).getNextStartedActivity());

        main.onProductPurchased(main.getString(R.string.premium), null);
        tap(photo);
        Intent pick = shadowOf(main).getNextStartedActivity();
        // The picker is built from the captured intent, and its result is handed back to main by
        // hand through receiveResult.
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        layout(picker);
        assertTrue(list.performItemClick(list.getChildAt(0), 0, 0));
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The form's photo must be decoded from the picked file's path.
        assertEquals(picked.getPath(), shadowOf(((BitmapDrawable) photo.getDrawable()).getBitmap()).getCreatedFromPath());

        ((EditText) form().getView().findViewById(R.id.et_name)).setText("Me");
        tap(form().getView().findViewById(R.id.btn_back));
        // Saving copies the picked image into the theme's pack_icon.png. Reopening the theme loads
        // the photo from that copy, not from Pictures.
        File icon = new File(main.getFilesDir(), themes().get(0).getUuid() + "/pack_icon.png");
        assertTrue(icon.length() > 0);
        tap(cards().getChildAt(0));
        photo = form().getView().findViewById(R.id.iv_photo);
        assertEquals(icon.getPath(), shadowOf(((BitmapDrawable) photo.getDrawable()).getBitmap()).getCreatedFromPath());
    }

    private void saveTheme(String uuid, String name, String version) {
        // Writes straight to storage before any activity starts. The arguments run uuid, version,
        // name, description, pack uuid, background, background url, button alpha, then background,
        // border and text colours, font, sound and splash lines. This is the order of the getters
        // read in the card test.
        new ThemeRepository(RuntimeEnvironment.getApplication()).save(uuid, version, name, "Lights", "pack1",
                "ocean", "url", "128", "-13412950", "-16777216", "-171", "mono_italic", "click",
                Arrays.asList("§aHello"));
    }

    private void createTheme(String name, String description) {
        tap(create());
        EditText etName = form().getView().findViewById(R.id.et_name);
        etName.setText(name);
        // IME_ACTION_NEXT from the name field must reveal the description field, which is checked
        // visible before it is filled.
        etName.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        EditText etDesc = form().getView().findViewById(R.id.et_desc);
        assertEquals(View.VISIBLE, etDesc.getVisibility());
        etDesc.setText(description);
        tap(form().getView().findViewById(R.id.btn_back));
        assertNull(form());
    }

    private void answerRatingPrompt(int button) {
        // Takes the next started intent, so this must run right after the tap that started the
        // prompt.
        Intent prompt = shadowOf(main).getNextStartedActivity();
        assertEquals(KissRateActivity.class.getName(), prompt.getComponent().getClassName());
        rated(100 * DateUtils.DAY_IN_MILLIS); // so that the answer's own time is seen
        // The answer is clicked in a freshly built prompt activity. Its only effect seen here is
        // on the KissRate preference.
        Robolectric.buildActivity(KissRateActivity.class, prompt).setup().get().findViewById(button).performClick();
    }

    /** Stores the rating prompt's time as it was the given time ago. */
    private void rated(long ago) {
        // KissRate names both the preferences file and the key. An ago of 0 means the prompt was
        // handled now; larger values push that time into the past.
        RuntimeEnvironment.getApplication().getSharedPreferences("KissRate", Context.MODE_PRIVATE).edit()
                .putLong("KissRate", System.currentTimeMillis() - ago).commit();
    }

    private long ratedAt() {
        // Returns 0 when no time has been stored.
        return main.getSharedPreferences("KissRate", Context.MODE_PRIVATE).getLong("KissRate", 0);
    }

    private List<ThemeViewModel> themes() {
        return new ThemeRepository(main).getAll();
    }

    private static String describe(List<ThemeViewModel> themes) {
        StringBuilder text = new StringBuilder();
        for (ThemeViewModel theme : themes) {
            // Gives name/description/version per theme, joined by single spaces, so order and
            // count show in one string.
            text.append(text.length() > 0 ? " " : "").append(theme.getName()).append('/')
                    .append(theme.getDescription()).append('/').append(theme.getVersion());
        }
        return text.toString();
    }

    private View create() {
        return page().getView().findViewById(R.id.ll_create);
    }

    private RecyclerView cards() {
        // Layout first, so the list's children exist when getChildAt is called.
        layout();
        return page().getView().findViewById(R.id.rv_create);
    }

    private String text(int id) {
        return ((TextView) form().getView().findViewById(id)).getText().toString();
    }

    private void layout() {
        layout(main);
    }

    private static void layout(Activity activity) {
        AppStart.layout(activity.getWindow());
    }

    private PageCreateFragment page() {
        layout();
        // The Create page is found by type among the activity's fragments, and the test fails at
        // once if it is absent.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PageCreateFragment) {
                return (PageCreateFragment) fragment;
            }
        }
        throw new AssertionError("no Create page");
    }

    private FormMainFragment form() {
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.fullscreen_content);
        // Any other fragment in the container, or none, counts as no form.
        return fragment instanceof FormMainFragment ? (FormMainFragment) fragment : null;
    }

    /** A tap on a view the app shows, laid out as on a screen; then what the tap posted runs. */
    private void tap(View view) {
        layout();
        // Fails the test if the view has no click listener, so a tap on a dead view is caught at
        // once.
        assertTrue(view.performClick());
        AppStart.idle();
    }
}
