package com.melrilin.themesminecraft;

import android.content.Intent;
import android.os.Looper;

import com.melrilin.themesminecraft.view.activity.LoadingActivity;
import com.melrilin.themesminecraft.view.activity.MainActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

    /** Runs what is posted to the main thread, e.g. the catalogue's callbacks. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
