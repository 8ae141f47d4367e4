/*
 * Drives the theme form's splash-line editor under Robolectric. Each test gets the activity from
 * AppStart.openForm(), opens the splash editor from the form, and edits rows by clicks and text.
 * It then leaves both screens and reads the first stored theme's splash lines back from
 * ThemeRepository. The helpers all read the activity in the main field, so each test must set it
 * first. Each click and text change is followed by idling the main looper and laying out the
 * window. Rows are then fetched by adapter position, and they exist only after layout.
 */
package com.melrilin.themesminecraft;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrilin.themesminecraft.data.repository.ThemeRepository;
import com.melrilin.themesminecraft.view.activity.MainActivity;
import com.melrilin.themesminecraft.view.dialog.PremiumDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash lines of the theme form, their colour codes, crazy mode and normal. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Set at the start of each test. form(), row(), code() and idle() all dereference it, so none
     * of them may run before it is set.
     */
    private MainActivity main;

    @Test
    public void threeColouredLinesOneDeletedAreSavedAndShownAgain() throws Exception {
        main = AppStart.openForm();
        View splash = openSplash(form());
        // The colour is an index into the sixteen colours of code(). The saved line puts § and
        // that index as one hex digit before the text, so 4 and 9 come back as §4 and §9 below.
        write(splash, 0, 4, "Red");
        click(splash, R.id.btn_add_splash);
        write(splash, 1, 10, "Green");
        click(splash, R.id.btn_add_splash);
        write(splash, 2, 9, "Blue");
        // Deleting the middle row must drop its text and colour together, leaving Red/4 and Blue/9
        // at positions 0 and 1.
        click(row(splash, 1), R.id.btn_delete);
        assertRows(splash, "Red", 4, "Blue", 9);
        // The preview follows the first row only, in that row's chosen colour.
        TextView preview = form().findViewById(R.id.tv_preview_splash);
        assertEquals("Red", preview.getText().toString());
        assertEquals(code(4), preview.getCurrentTextColor());
        // Back in the form and into the editor again before saving: the lines are still there.
        click(splash, R.id.btn_back);
        splash = openSplash(form());
        assertRows(splash, "Red", 4, "Blue", 9);
        click(splash, R.id.btn_back);
        // Leaving the form is what stores the theme. savedLines() reads theme 0, the only one this
        // test creates.
        click(form(), R.id.btn_back);
        assertEquals(Arrays.asList("§4Red", "§9Blue"), savedLines());

        // Reopened from the Create page, the rows show their own colours, and showing them saves
        // nothing else.
        click(row((RecyclerView) main.findViewById(R.id.rv_create), 0), R.id.rl_edit);
        // The reopened editor must rebuild each row's colour from the stored § prefix, not from
        // any state left in the views.
        splash = openSplash(form());
        assertRows(splash, "Red", 4, "Blue", 9);
        click(splash, R.id.btn_back);
        click(form(), R.id.btn_back);
        assertEquals(Arrays.asList("§4Red", "§9Blue"), savedLines());
    }

    @Test
    public void crazyModeNeedsPremiumAndNormalUnlocks() throws Exception {
        main = AppStart.openForm();
        View splash = openSplash(form());
        ((EditText) row(splash, 0).findViewById(R.id.et_splash)).setText("Hi");
        click(splash, R.id.btn_crazy);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PremiumDialog);
        assertEquals(View.GONE, splash.findViewById(R.id.rv_back_normal).getVisibility());

        ShadowDialog.getLatestDialog().dismiss();
        // Reporting the premium product as bought, with null purchase details, is enough for the
        // crazy button to work.
        main.onProductPurchased(main.getString(R.string.premium), null);
        click(splash, R.id.btn_crazy);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rv_back_normal).getVisibility());
        // While crazy mode is on, adding rows is disabled. The normal button turns the mode off
        // and enables adding again.
        assertFalse(splash.findViewById(R.id.btn_add_splash).isEnabled());
        click(splash, R.id.btn_back_normal);
        assertEquals(View.GONE, splash.findViewById(R.id.rv_back_normal).getVisibility());
        assertTrue(splash.findViewById(R.id.btn_add_splash).isEnabled());
        click(splash, R.id.btn_back);
        click(form(), R.id.btn_back);
        // Crazy then normal leaves two more stored lines after the typed one: "§kJewels" with code
        // k, and "§eJEWELS" in colour e, index 14.
        assertEquals(Arrays.asList("§eHi", "§kJewels", "§eJEWELS"), savedLines());

        // Reopened, the crazy and normal lines are blank rows in the default colour; once the
        // crazy line is first, the preview runs its changing phrases.
        click(row((RecyclerView) main.findViewById(R.id.rv_create), 0), R.id.rl_edit);
        splash = openSplash(form());
        // Index 14 is the colour whose code is e, the same one "Hi" was saved with.
        assertRows(splash, "Hi", 14, "", 14, "", 14);
        // Deleting "Hi" makes the crazy line first. The 300 ms idle gives the preview's timed
        // phrase changes looper time to run before the text is read.
        click(row(splash, 0), R.id.btn_delete);
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(300));
        String phrase = ((TextView) form().findViewById(R.id.tv_preview_splash)).getText().toString();
        // The test does not pin which phrase appears, so it only checks that the shown text is one
        // of the eight random_ strings.
        List<String> phrases = Arrays.asList(main.getString(R.string.random_1), main.getString(R.string.random_2),
                main.getString(R.string.random_3), main.getString(R.string.random_4), main.getString(R.string.random_5),
                main.getString(R.string.random_6), main.getString(R.string.random_7), main.getString(R.string.random_8));
        assertTrue(phrase, phrases.contains(phrase));
        // Leaving the form ends the changing phrases without a crash; showing the blank rows
        // rewrote neither line.
        click(splash, R.id.btn_back);
        click(form(), R.id.btn_back);
        // This waits twice as long as above, so any phrase change still queued gets its chance to
        // fire after the form's views are gone.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(600));
        // With "Hi" deleted, the stored list shrinks from three lines to the two mode lines.
        assertEquals(Arrays.asList("§kJewels", "§eJEWELS"), savedLines());
    }

    @Test
    public void aRowAddedAfterADeleteIsBlankAndSavesOnlyItsOwnText() throws Exception {
        main = AppStart.openForm();
        View splash = openSplash(form());
        String[] lines = {"Creeper time", "Red alert", "Delete me", "Blue sky"};
        // Rows after the first exist only after an add click, so the loop adds a row before typing
        // into positions 1 to 3.
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                click(splash, R.id.btn_add_splash);
            }
            type(splash, i, lines[i]);
        }
        // Deleting position 2 ("Delete me") moves "Blue sky" up to 2. The row added next at 3 must
        // start blank and in colour 14, not reuse the deleted row's text.
        click(row(splash, 2), R.id.btn_delete);
        click(splash, R.id.btn_add_splash);
        assertRows(splash, "Creeper time", 14, "Red alert", 14, "Blue sky", 14, "", 14);
        type(splash, 3, "New");
        click(splash, R.id.btn_back);
        click(form(), R.id.btn_back);
        // Every line carries the default §e, and "New" appears once, with no trace of the deleted
        // text.
        assertEquals(Arrays.asList("§eCreeper time", "§eRed alert", "§eBlue sky", "§eNew"), savedLines());
    }

    @Test
    public void aColourChosenAfterTypingIsSavedWithoutAnotherEdit() throws Exception {
        main = AppStart.openForm();
        View splash = openSplash(form());
        type(splash, 0, "Creeper time");
        // The colour is picked after typing, with no later text change. Saving must still use
        // index 10, stored as §a.
        pick(splash, 0, 10);
        click(splash, R.id.btn_back);
        click(form(), R.id.btn_back);
        assertEquals(Arrays.asList("§aCreeper time"), savedLines());
    }

    /**
     * Looks the form up on each call instead of keeping it, since clicks add and pop fragments in
     * the activity.
     */
    private View form() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fullscreen_content).getView();
    }

    /**
     * ll_splash opens the editor into fl_replace. The editor's root view returned here is what the
     * row helpers search.
     */
    private View openSplash(View form) {
        click(form, R.id.ll_splash);
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_replace).getView();
    }

    /** Picks the colour in ColorDialog, then types the text into the row. */
    private void write(View splash, int row, int colour, String text) {
        pick(splash, row, colour);
        type(splash, row, text);
    }

    private void pick(View splash, int row, int colour) {
        // The swatch opens its dialog on the platform fragment manager under the tag mydialog, not
        // on the support manager.
        click(row(splash, row), R.id.iv_color);
        DialogFragment dialog = (DialogFragment) main.getFragmentManager().findFragmentByTag("mydialog");
        // The dialog's window must be laid out before its rv_color list has view holders. Position
        // colour there is the same index that code() maps.
        AppStart.layout(dialog.getDialog().getWindow());
        click(row((RecyclerView) dialog.getView().findViewById(R.id.rv_color), colour), R.id.iv_color_picker);
    }

    private void type(View splash, int row, String text) {
        ((EditText) row(splash, row).findViewById(R.id.et_splash)).setText(text);
        // Idling after setText lets any work the text change posted run before the next step reads
        // the views.
        idle();
    }

    /**
     * Takes text and colour-index pairs, so the expected row count is half the arguments; six
     * arguments mean three rows.
     */
    private void assertRows(View splash, Object... rows) {
        RecyclerView list = splash.findViewById(R.id.rv_splash);
        assertEquals(rows.length / 2, list.getAdapter().getItemCount());
        for (int i = 0; i < rows.length; i += 2) {
            View row = row(list, i / 2);
            assertEquals(rows[i], ((EditText) row.findViewById(R.id.et_splash)).getText().toString());
            // The swatch background is cast to ColorDrawable. Its colour is compared with the
            // parsed colour for the expected index.
            assertEquals(code((Integer) rows[i + 1]),
                    ((ColorDrawable) row.findViewById(R.id.iv_color).getBackground()).getColor());
        }
    }

    /**
     * Maps indices 0 to 15 onto the resources p0 to pf and parses each string as a colour. Any
     * other index throws ArrayIndexOutOfBoundsException.
     */
    private int code(int colour) {
        int[] ids = {R.string.p0, R.string.p1, R.string.p2, R.string.p3, R.string.p4, R.string.p5, R.string.p6,
                R.string.p7, R.string.p8, R.string.p9, R.string.pa, R.string.pb, R.string.pc, R.string.pd,
                R.string.pe, R.string.pf};
        return Color.parseColor(main.getString(ids[colour]));
    }

    private List<String> savedLines() {
        // Reads storage, not the views, and takes theme 0 as the one the test made.
        return new ThemeRepository(main).getAll().get(0).getSplashNames();
    }

    private View row(View splash, int position) {
        return row((RecyclerView) splash.findViewById(R.id.rv_splash), position);
    }

    private View row(RecyclerView list, int position) {
        // Without this layout, findViewHolderForAdapterPosition returns null for rows not yet
        // bound, and the itemView access below would throw.
        AppStart.layout(main.getWindow());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(View parent, int id) {
        // performClick runs the listener at once. The idle that follows runs anything the listener
        // posted.
        parent.findViewById(id).performClick();
        idle();
    }

    private void idle() {
        // Looper work runs first, then layout, so views added by that work are measured before the
        // next lookup.
        AppStart.idle();
        AppStart.layout(main.getWindow());
    }
}
