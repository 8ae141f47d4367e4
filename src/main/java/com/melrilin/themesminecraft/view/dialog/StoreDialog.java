/*
 * Reuses PlayDialog's screen for a store theme by overriding both of its theme-reading hooks to
 * use themeOnline.
 */
package com.melrilin.themesminecraft.view.dialog;

import android.app.Activity;
import android.support.v4.app.FragmentTransaction;

import com.melrilin.themesminecraft.view.viewmodel.ThemeOnlineViewModel;

/**
 * PlayDialog for a free or owned store theme: same layout, same pack writer.
 */
public class StoreDialog extends PlayDialog {
    ThemeOnlineViewModel themeOnline;

    public StoreDialog(Activity activity, ThemeOnlineViewModel themeOnline, FragmentTransaction ft) {
        // The null base theme is never read, because PlayDialog.onCreate gets the name through the
        // overridden getThemeName.
        super(activity, null, ft);
        this.themeOnline = themeOnline;
    }

    @Override
    String getThemeName() {
        return themeOnline.getName();
    }

    @Override
    void play() {
        PackExport.play(activity, themeOnline);
    }
}
