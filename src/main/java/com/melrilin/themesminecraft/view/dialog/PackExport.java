/*
 * Builds a .mcpack zip for a saved or a store theme and hands it to another app to open. The two
 * public play methods turn their view model's colour and alpha text into Integers, null when
 * unparsable, and choose the header uuid and version. The private play then writes the manifest,
 * icon, splashes, background, font, click sound and button colours into the zip, reading the files
 * from filesDir. If writing fails, the error is logged and no intent is sent.
 */
package com.melrilin.themesminecraft.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.viewmodel.ThemeOnlineViewModel;
import com.melrilin.themesminecraft.view.viewmodel.ThemeViewModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes a theme as a Minecraft resource pack (cache/packs/&lt;name&gt;.mcpack) and opens it with an
 * ACTION_VIEW intent through the app's FileProvider. Files that are missing are left out.
 */
public class PackExport {

    /** Plays a saved theme: colours are decimal ARGB text, alpha 0..255, "null" when unset. */
    public static void play(Activity activity, ThemeViewModel theme) {
        play(activity, theme.getName(), theme.getDescription(), theme.getPackUuid(), theme.getUuid(),
                theme.getVersion(), theme.getSplashNames(), theme.getBackground(), theme.getFont(),
                theme.getSound(), decimal(theme.getButtonTextColor()),
                decimal(theme.getButtonBorderColor()), decimal(theme.getButtonBgcolor()),
                decimal(theme.getButtonAlpha()));
    }

    /**
     * Plays a store theme: colours are hex without '#', alpha a fraction. Its packUuid holds the
     * price, so the header uuid is derived from the theme's uuid.
     */
    public static void play(Activity activity, ThemeOnlineViewModel theme) {
        Integer alpha = null;
        try {
            // For example, "0.5" gives 127 (127.5 truncated); null or non-numeric text throws, is
            // caught and leaves alpha null.
            alpha = (int) (Double.parseDouble(theme.getButtonAlpha()) * 255);
        } catch (Exception e) {}
        String uuid = theme.getUuid() == null ? theme.getName() : theme.getUuid();
        // nameUUIDFromBytes is deterministic, so the same theme uuid always yields the same header
        // uuid across exports.
        play(activity, theme.getName(), "", UUID.nameUUIDFromBytes(uuid.getBytes()).toString(),
                uuid, "1.0.0", theme.getSplashNames(), theme.getBackground(), theme.getFont(),
                theme.getSound(), hex(theme.getButtonTextColor()), hex(theme.getButtonBorderColor()),
                hex(theme.getButtonBgcolor()), alpha);
    }

    private static void play(Activity activity, String name, String description, String packUuid,
                             String uuid, String version, List<String> splashes, String background,
                             String font, String sound, Integer text, Integer border, Integer bg,
                             Integer alpha) {
        File dir = new File(activity.getCacheDir(), "packs");
        dir.mkdirs();
        // Any character outside letters, digits, '_' and '-' becomes '_', so "My Theme!" gives
        // My_Theme_.mcpack, and a null or empty name gives theme.mcpack. Themes whose names clean
        // to the same text share one file, and the later export replaces it.
        String fileName = name == null ? "" : name.replaceAll("[^A-Za-z0-9_-]", "_");
        File pack = new File(dir, (fileName.isEmpty() ? "theme" : fileName) + ".mcpack");
        File files = activity.getFilesDir();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pack))) {
            JSONArray ver = new JSONArray();
            // The version is always three numbers: missing or unparsable parts default to 1 for
            // the first and 0 for the others, so "1.2" gives [1,2,0] and null gives [1,0,0].
            String[] parts = version == null ? new String[0] : version.split("\\.");
            for (int i = 0; i < 3; i++) {
                int n = i == 0 ? 1 : 0;
                try {
                    n = Integer.parseInt(parts[i].trim());
                } catch (Exception e) {}
                ver.put(n);
            }
            // The header carries packUuid and the single resources module carries the theme uuid;
            // both reuse the same version array.
            JSONObject header = new JSONObject().put("name", name)
                    .put("description", description == null ? "" : description)
                    .put("uuid", packUuid).put("version", ver);
            JSONObject module = new JSONObject().put("type", "resources")
                    .put("uuid", uuid).put("version", ver);
            put(zip, "manifest.json", new JSONObject().put("format_version", 1)
                    .put("header", header).put("modules", new JSONArray().put(module)));

            // An icon saved in the theme's own folder wins; otherwise the app's bundled pack_icon
            // drawable is copied raw.
            File icon = new File(files, uuid + "/pack_icon.png");
            if (icon.exists()) {
                put(zip, "pack_icon.png", new FileInputStream(icon));
            } else {
                put(zip, "pack_icon.png", activity.getResources().openRawResource(R.drawable.pack_icon));
            }
            // No splashes.json is written for a null or empty list.
            if (splashes != null && !splashes.isEmpty()) {
                put(zip, "splashes.json", new JSONObject().put("splashes", new JSONArray(splashes)));
            }
            // A null background, font or sound gives a path such as "background/null.png", which
            // putFile skips unless such a file exists.
            putFile(zip, "textures/background.png", new File(files, "background/" + background + ".png"));
            putFile(zip, "font/" + font + ".ttf", new File(files, "font/" + font + ".ttf"));
            putFile(zip, "sounds/click.mp3", new File(files, "sound/" + sound + ".mp3"));

            JSONObject buttons = new JSONObject();
            // Colours are written as eight hex ARGB digits: decimal "-16777216" becomes #FF000000
            // and hex "FF0000" becomes #FFFF0000. buttons.json is written even when all four
            // values are null.
            if (text != null) buttons.put("text_color", String.format("#%08X", text));
            if (border != null) buttons.put("border_color", String.format("#%08X", border));
            if (bg != null) buttons.put("background_color", String.format("#%08X", bg));
            if (alpha != null) buttons.put("background_alpha", alpha);
            put(zip, "buttons.json", buttons);
        } catch (Exception e) {
            Log.d("ERROR PACK:", e.toString());
            return;
        }

        // The authority must match a FileProvider declared in the manifest whose paths cover
        // cache/packs, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", pack);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/octet-stream");
        // Lets the receiving app read the content URI without a storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    private static Integer decimal(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return null;
        }
    }

    private static Integer hex(String value) {
        try {
            // Color.parseColor fills in full alpha for six-digit input; null input becomes
            // "#null", which fails and returns null.
            return Color.parseColor("#" + value);
        } catch (Exception e) {
            return null;
        }
    }

    private static void putFile(ZipOutputStream zip, String path, File file) throws IOException {
        // Directories are skipped the same way as missing files.
        if (file.isFile()) {
            put(zip, path, new FileInputStream(file));
        }
    }

    private static void put(ZipOutputStream zip, String path, JSONObject json) throws IOException {
        zip.putNextEntry(new ZipEntry(path));
        zip.write(json.toString().getBytes("UTF-8"));
        zip.closeEntry();
    }

    private static void put(ZipOutputStream zip, String path, InputStream in) throws IOException {
        zip.putNextEntry(new ZipEntry(path));
        try {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream. The input is closed in finally even if a
            // write fails, and the exception then ends the whole export.
            for (int n; (n = in.read(buffer)) > 0; ) {
                zip.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        zip.closeEntry();
    }
}
