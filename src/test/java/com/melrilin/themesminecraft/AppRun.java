/*
 * run starts the app through AppStart, lays its window out as a 1080x1920 screen, prints texts
 * from the view tree, and draws the decor view into a bitmap of that size. printTexts walks the
 * tree depth-first, pruning hidden subtrees and those lying wholly left or right of the screen.
 */
package com.melrilin.themesminecraft;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test: the README's start command. Starts the app from its launcher on the data folder of
 * the "themes.data" setting, prints the texts of the screen it lands on and writes its picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        Window window = AppStart.startMain().getWindow();
        // Without this layout every view has width 0 and position 0, so printTexts would skip them
        // all and the picture would be empty.
        AppStart.layout(window);
        View root = window.getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/app-run.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/app-run.png");
    }

    private static void printTexts(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view starting at x 1080 or ending at x 0 or less is off screen, and all its children
        // are skipped with it.
        if (view.getVisibility() != View.VISIBLE || at[0] >= 1080 || at[0] + view.getWidth() <= 0) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
