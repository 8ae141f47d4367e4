/*
 * Each test calls openButtons, which starts the app, opens a new theme's form and its Buttons
 * section, and stores the activity in main; every helper except preview and filter relies on it.
 * open clicks a Buttons row and returns the picker then in fl_replace, top lays the window out and
 * returns a container's fragment, and touch taps a view at a fraction of its width. preview reads
 * a form's or card's Play button as four ints, so whole states compare as one array.
 */
package com.melrilin.themesminecraft;

import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrilin.themesminecraft.data.repository.ThemeRepository;
import com.melrilin.themesminecraft.view.activity.MainActivity;
import com.melrilin.themesminecraft.view.viewmodel.ThemeViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.melrilin.themesminecraft.AppStart.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Buttons row of the theme form, its colour picker, and the saved colours. */
@RunWith(RobolectricTestRunner.class)
public class ButtonColorsTest {

    /**
     * Hue 120 at full saturation and value is what a PaletteBar reports for a touch at a third of
     * its width (1/3 × 360); BLUE, hue 240, is the two-thirds touch.
     */
    private static final int GREEN = Color.HSVToColor(new float[]{120, 1, 1});
    private static final int BLUE = Color.HSVToColor(new float[]{240, 1, 1});

    private MainActivity main;

    @Test
    public void threeColoursAndAnAlphaAreSavedAndShownOnTheCardAndTheReopenedForm() throws Exception {
        Fragment buttons = openButtons();
        Fragment form = top(R.id.fullscreen_content);
        // The vibrant preset is the colour of the first swatch, color_prev_01, which the
        // background picker below applies.
        int preset = buttons.getArguments().getInt("vibrant");

        Fragment picker = open(buttons, R.id.ll_text);
        touch(picker.getView().findViewById(R.id.colorPicker), 1 / 3f);
        click(picker.getView().findViewById(R.id.btn_back));
        picker = open(buttons, R.id.ll_border);
        touch(picker.getView().findViewById(R.id.palette_bar), 2 / 3f);
        click(picker.getView().findViewById(R.id.btn_back));
        picker = open(buttons, R.id.ll_background);
        click(picker.getView().findViewById(R.id.color_prev_01));
        SeekBar seekBar = picker.getView().findViewById(R.id.rangeSeekbar1);
        touch(seekBar, 0.5f);
        int alpha = seekBar.getProgress();
        // Alpha starts at 255, so a saved 255 could not show that the seek bar's value was kept.
        assertNotEquals(255, alpha);
        click(picker.getView().findViewById(R.id.btn_back));
        click(buttons.getView().findViewById(R.id.btn_back));
        // The three backs close the picker, the Buttons section and the form; closing the form is
        // what leaves one theme in the repository.
        click(form.getView().findViewById(R.id.btn_back));

        List<ThemeViewModel> saved = new ThemeRepository(main).getAll();
        assertEquals(1, saved.size());
        // Colours are saved as the decimal text of the ARGB int, which is negative when opaque:
        // GREEN, 0xFF00FF00, is saved as "-16711936".
        assertEquals(String.valueOf(GREEN), saved.get(0).getButtonTextColor());
        assertEquals(String.valueOf(BLUE), saved.get(0).getButtonBorderColor());
        assertEquals(String.valueOf(preset), saved.get(0).getButtonBgcolor());
        assertEquals(String.valueOf(alpha), saved.get(0).getButtonAlpha());
        // The background slot is masked to RGB because preview reports its alpha in the fourth
        // slot.
        int[] shown = {GREEN, BLUE, preset & 0xFFFFFF, alpha};
        layout();
        View card = ((RecyclerView) main.findViewById(R.id.rv_create)).getChildAt(0);
        assertArrayEquals(shown, preview(card));
        click(card.findViewById(R.id.rl_edit));
        form = top(R.id.fullscreen_content);
        assertArrayEquals(shown, preview(form.getView()));
        click(form.getView().findViewById(R.id.ll_button));
        View swatches = top(R.id.fl_replace).getView();
        // Swatches keep the full ARGB colour in their colour filter, and the background swatch
        // also carries the alpha.
        assertEquals(GREEN, filter(swatches, R.id.ll_color_btext_preview));
        assertEquals(BLUE, filter(swatches, R.id.ll_color_border_preview));
        assertEquals(preset, filter(swatches, R.id.ll_color_background_preview));
        assertEquals(alpha, swatches.findViewById(R.id.ll_color_background_preview).getBackground().getAlpha());
    }

    @Test
    public void resetThenEachTypeChangesOnlyItsOwnPartAndOnlyTheBackgroundTakesAnAlpha() throws Exception {
        Fragment buttons = openButtons();
        View form = top(R.id.fullscreen_content).getView();
        // Masked to RGB to match the background slot of preview.
        int mcpe = main.getResources().getColor(R.color.colorMCPE) & 0xFFFFFF;
        click(buttons.getView().findViewById(R.id.btn_reset));
        int[] expected = {Color.BLACK, Color.BLACK, mcpe, 255};
        assertArrayEquals(expected, preview(form));

        int[] rows = {R.id.ll_text, R.id.ll_border, R.id.ll_background};
        // Each pass changes one slot of expected and compares all four, so a pick that also
        // altered another part would fail.
        for (int part = 0; part < rows.length; part++) {
            Fragment picker = open(buttons, rows[part]);
            // Only the background picker, pass 2, shows the alpha row.
            assertEquals(part == 2 ? View.VISIBLE : View.GONE, picker.getView().findViewById(R.id.ll_alpha).getVisibility());
            touch(picker.getView().findViewById(R.id.palette_bar), 2 / 3f);
            expected[part] = part == 2 ? BLUE & 0xFFFFFF : BLUE;
            assertArrayEquals(expected, preview(form));
            click(picker.getView().findViewById(R.id.btn_back));
        }
        Fragment picker = open(buttons, R.id.ll_background);
        touch(picker.getView().findViewById(R.id.rangeSeekbar1), 0.75f);
        // The expected alpha is whatever the seek bar reached at three quarters, asserted below to
        // differ from 255.
        expected[3] = ((SeekBar) picker.getView().findViewById(R.id.rangeSeekbar1)).getProgress();
        assertNotEquals(255, expected[3]);
        assertArrayEquals(expected, preview(form));
        assertEquals(expected[3], buttons.getView().findViewById(R.id.ll_color_background_preview).getBackground().getAlpha());
    }

    @Test
    public void thePickerOffersThePalettePresetsAResetAndABackToTheButtonsForm() throws Exception {
        Fragment buttons = openButtons();
        View form = top(R.id.fullscreen_content).getView();
        Fragment picker = open(buttons, R.id.ll_background);
        // While a picker is open the Buttons rows are disabled; after its back they are all
        // enabled again.
        assertFalse(buttons.getView().findViewById(R.id.ll_text).isEnabled());
        String[] keys = {"vibrant", "vibrantLight", "vibrantDark", "muttedLight"};
        int[] ids = {R.id.color_prev_01, R.id.color_prev_02, R.id.color_prev_03, R.id.color_prev_04};
        for (int i = 0; i < keys.length; i++) {
            int colour = buttons.getArguments().getInt(keys[i]);
            View swatch = picker.getView().findViewById(ids[i]);
            // Each swatch shows its preset; a click puts the RGB on the preview and the full
            // colour on the Buttons swatch.
            assertEquals(colour, ((ColorDrawable) swatch.getBackground()).getColor());
            click(swatch);
            assertEquals(colour & 0xFFFFFF, preview(form)[2]);
            assertEquals(colour, filter(buttons.getView(), R.id.ll_color_background_preview));
        }
        touch(picker.getView().findViewById(R.id.rangeSeekbar1), 0.75f);
        // Reset after moving the seek bar must restore the MCPE colour, the alpha 255 and the seek
        // bar itself.
        click(picker.getView().findViewById(R.id.btn_reset));
        int mcpe = main.getResources().getColor(R.color.colorMCPE);
        assertEquals(mcpe & 0xFFFFFF, preview(form)[2]);
        assertEquals(255, preview(form)[3]);
        assertEquals(255, ((SeekBar) picker.getView().findViewById(R.id.rangeSeekbar1)).getProgress());
        click(picker.getView().findViewById(R.id.btn_back));
        assertEquals(buttons, top(R.id.fl_replace));
        for (int id : new int[]{R.id.ll_text, R.id.ll_border, R.id.ll_background, R.id.btn_reset, R.id.btn_back}) {
            assertTrue(buttons.getView().findViewById(id).isEnabled());
        }
    }

    /** From the app's start: Create (past the first-use rating prompt), a name, then Buttons. */
    private Fragment openButtons() throws Exception {
        main = AppStart.startMain();
        click(main.findViewById(R.id.ll_create));
        // The first Create click starts another activity for the rating prompt; this takes that
        // started intent off the shadow's queue.
        shadowOf(main).getNextStartedActivity();
        click(main.findViewById(R.id.ll_create));
        View form = top(R.id.fullscreen_content).getView();
        ((EditText) form.findViewById(R.id.et_name)).setText("Blocks");
        click(form.findViewById(R.id.ll_button));
        return top(R.id.fl_replace);
    }

    /** The Play button of a preview: text colour, border colour, background RGB and alpha. */
    private static int[] preview(View root) {
        ColorDrawable bg = (ColorDrawable) root.findViewById(R.id.ll_play_background).getBackground();
        // The border colour is the GradientDrawable's stroke colour as the Robolectric shadow
        // recorded it.
        return new int[]{((TextView) root.findViewById(R.id.tv_play)).getCurrentTextColor(),
                shadowOf((GradientDrawable) root.findViewById(R.id.ll_play_border).getBackground()).getStrokeColor(),
                bg.getColor() & 0xFFFFFF, bg.getAlpha()};
    }

    private static int filter(View root, int id) {
        return ((PorterDuffColorFilter) root.findViewById(id).getBackground().getColorFilter()).getColor();
    }

    private Fragment open(Fragment buttons, int row) {
        click(buttons.getView().findViewById(row));
        return top(R.id.fl_replace);
    }

    private Fragment top(int container) {
        // Laying out first gives the fragment's views real sizes, which touch and the bound list
        // items need.
        layout();
        return main.getSupportFragmentManager().findFragmentById(container);
    }

    private void layout() {
        AppStart.layout(main.getWindow());
    }

    /** A tap at the given fraction of the view's width. */
    private void touch(View view, float fraction) {
        // A view not yet laid out has width 0, which would put every tap at x 0.
        layout();
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() * fraction, y = view.getHeight() / 2f;
        // Down and up share one x, so a PaletteBar reports the hue at that x on both; 0.5 of a
        // 1000 px wide view is x 500.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        AppStart.idle();
    }
}
