package com.melrilin.themesminecraft.view.widget;

import android.content.Context;

/**
 * Reads and writes int values by (preferences file, key); an absent key reads 0.
 */
public class SharedPreferencesControl {

    private final Context context;

    public SharedPreferencesControl(Context context) {
        this.context = context.getApplicationContext();
    }

    public int SharedReadInt(String prefsName, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public void SharedWrite(String prefsName, String key, int value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
