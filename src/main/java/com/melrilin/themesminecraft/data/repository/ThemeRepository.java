/*
 * Keeps the user's saved themes in one JSON string in private shared preferences. Each public call
 * parses the whole string; save and delete change the parsed object and write all of it back, so
 * there is no cached copy to go stale. toViewModel maps a stored object back to a ThemeViewModel
 * by position in KEYS. delete also removes the theme's folder in internal storage.
 */
package com.melrilin.themesminecraft.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrilin.themesminecraft.view.viewmodel.ThemeViewModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The saved themes, kept on the device as one JSON object (uuid -> theme, in saving order) under
 * "themes" in the "themes" preferences. Null values are left out and read back as null.
 */
public class ThemeRepository {

    /** The field names, in the order save takes the values. */
    private static final String[] KEYS = {"uuid", "version", "name", "description", "packUuid",
            "background", "backgroundUrl", "buttonAlpha", "buttonBgcolor", "buttonBorderColor",
            "buttonTextColor", "font", "sound"};
    private static final String SPLASH_NAMES = "splashNames";

    private final Context context;
    private final SharedPreferences preferences;

    public ThemeRepository(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("themes", Context.MODE_PRIVATE);
    }

    /**
     * Stores a theme under its uuid, replacing a theme saved before under the same uuid.
     */
    public void save(String uuid, String version, String name, String description, String packUuid,
            String background, String backgroundUrl, String buttonAlpha, String buttonBgcolor,
            String buttonBorderColor, String buttonTextColor, String font, String sound,
            List<String> splashNames) {
        // Must list the values in the same order as KEYS: entry i is stored under KEYS[i], so
        // swapping two parameters here silently swaps the stored fields.
        String[] values = {uuid, version, name, description, packUuid, background, backgroundUrl,
                buttonAlpha, buttonBgcolor, buttonBorderColor, buttonTextColor, font, sound};
        try {
            JSONObject theme = new JSONObject();
            for (int i = 0; i < KEYS.length; i++) {
                // A null value makes put drop the key rather than store JSON null.
                theme.put(KEYS[i], values[i]);
            }
            if (splashNames != null) {
                theme.put(SPLASH_NAMES, new JSONArray(splashNames));
            }
            // Read, modify, write. For example, saving uuid "a1" with font "f" and sound null adds
            // {"a1":{"uuid":"a1",...,"font":"f"}} with no "sound" key, and get("a1") then returns
            // sound null.
            write(read().put(uuid, theme));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<ThemeViewModel> getAll() {
        List<ThemeViewModel> themes = new ArrayList<>();
        JSONObject all = read();
        for (Iterator<String> keys = all.keys(); keys.hasNext(); ) {
            themes.add(toViewModel(all.optJSONObject(keys.next())));
        }
        return themes;
    }

    /**
     * Returns null when no theme is saved under the uuid.
     */
    public ThemeViewModel get(String uuid) {
        JSONObject theme = uuid == null ? null : read().optJSONObject(uuid);
        return theme == null ? null : toViewModel(theme);
    }

    /**
     * Removes the theme and its folder filesDir/&lt;uuid&gt;/ with everything in it.
     */
    public void delete(String uuid) {
        // An empty uuid would make new File(filesDir, "") point at filesDir itself, so the
        // recursive delete below would wipe all app files.
        if (uuid == null || uuid.isEmpty()) {
            return;
        }
        JSONObject all = read();
        all.remove(uuid);
        write(all);
        deleteFile(new File(context.getFilesDir(), uuid));
    }

    private JSONObject read() {
        try {
            // If the stored text is not valid JSON, an empty object comes back. getAll then
            // returns nothing, and the next save writes only the new theme over it.
            return new JSONObject(preferences.getString("themes", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private void write(JSONObject all) {
        preferences.edit().putString("themes", all.toString()).apply();
    }

    private static ThemeViewModel toViewModel(JSONObject theme) {
        String[] v = new String[KEYS.length];
        for (int i = 0; i < KEYS.length; i++) {
            // isNull is true both for a missing key and for JSON null, so either becomes a null
            // field.
            v[i] = theme.isNull(KEYS[i]) ? null : theme.optString(KEYS[i]);
        }
        List<String> splashNames = null;
        JSONArray array = theme.optJSONArray(SPLASH_NAMES);
        if (array != null) {
            splashNames = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                splashNames.add(array.isNull(i) ? null : array.optString(i));
            }
        }
        // Positions follow KEYS, v[0] uuid through v[12] sound, so the constructor's parameter
        // order must match that array.
        return new ThemeViewModel(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9],
                v[10], v[11], v[12], splashNames);
    }

    private static void deleteFile(File file) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        // Children go first because a directory must be empty to be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
