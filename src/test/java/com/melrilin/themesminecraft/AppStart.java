package com.melrilin.themesminecraft;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.melrilin.themesminecraft.view.activity.LoadingActivity;
import com.melrilin.themesminecraft.view.activity.MainActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does: the launcher LoadingActivity, then the MainActivity that
 * it opens once the catalogue is loaded.
 */
public final class AppStart {

    private AppStart() {
    }

    public static MainActivity startMain() throws Exception {
        // ButterKnife blocks clicks until a posted runnable re-enables them; a test that ended
        // before that runnable ran would leave every later click blocked.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            idle();
            next = shadowOf(loading).getNextStartedActivity();
        }
        assertNotNull("LoadingActivity did not open MainActivity", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    /**
     * Starts the app and opens a new theme's form, named "Mine": a new user's first tap on Create
     * asks for a rating, the second opens the form.
     */
    public static MainActivity openForm() throws Exception {
        MainActivity main = startMain();
        click(main.findViewById(R.id.ll_create));
        click(main.findViewById(R.id.ll_create));
        layout(main.getWindow());
        View form = main.getSupportFragmentManager().findFragmentById(R.id.fullscreen_content).getView();
        ((EditText) form.findViewById(R.id.et_name)).setText("Mine");
        return main;
    }

    /** Lays the window out as on a 1080x1920 screen, so that lists bind their items. */
    public static void layout(Window window) {
        View decor = window.getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** A click on a view the app shows; then what the click posted runs. */
    public static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /** Runs what is posted to the main thread, e.g. the catalogue's callbacks. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
