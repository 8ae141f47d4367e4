/*
 * Checks startup against a local catalogue. Each test writes database.json and storage files into
 * a temporary folder and points the themes.data system property at that folder. It then starts
 * MainActivity and checks either the files copied into filesDir or the toast shown. The property
 * is cleared after every test, so no test sees another's folder.
 */
package com.melrilin.themesminecraft;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.melrilin.themesminecraft.view.activity.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The launcher downloads the catalogue and opens the Create and Store pages. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @After
    public void defaultData() {
        System.clearProperty("themes.data");
    }

    @Test
    public void loadingDownloadsTheCatalogueAndOpensBothPages() throws Exception {
        // Each file under storage/<section>/ must arrive in the matching singular folder of
        // filesDir. For example, storage/fonts/pixel.ttf goes to font/pixel.ttf, and a background
        // keeps only its file name: sky/sky.png goes to background/sky.png.
        write("database.json", "{\"backgrounds\":{\"sky\":{\"price\":0}},"
                + "\"fonts\":{\"pixel\":{\"price\":5}},\"sounds\":{\"beep\":{\"price\":0,\"new\":true}}}");
        write("storage/backgrounds/sky/sky.png", "sky image");
        write("storage/fonts/pixel.ttf", "pixel font");
        write("storage/sounds/beep.mp3", "beep sound");
        System.setProperty("themes.data", data.getRoot().getPath());

        MainActivity main = AppStart.startMain();

        File files = main.getFilesDir();
        assertArrayEquals("sky image".getBytes(), Files.readAllBytes(new File(files, "background/sky.png").toPath()));
        assertArrayEquals("pixel font".getBytes(), Files.readAllBytes(new File(files, "font/pixel.ttf").toPath()));
        assertArrayEquals("beep sound".getBytes(), Files.readAllBytes(new File(files, "sound/beep.mp3").toPath()));
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Create", tabs.getTabAt(0).getText().toString());
        assertEquals("Store", tabs.getTabAt(1).getText().toString());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void aNodeWithoutChildrenOrAFailedDownloadStillOpensTheAppAndSaysSo() throws Exception {
        // no fonts at all, and the background's image is missing from storage
        write("database.json", "{\"backgrounds\":{\"sky\":{\"price\":0}},"
                + "\"fonts\":{},\"sounds\":{\"beep\":{\"price\":0}}}");
        // Only the sound file exists, so the background's download fails. The fonts node is empty
        // and has nothing to fetch.
        write("storage/sounds/beep.mp3", "beep sound");
        System.setProperty("themes.data", data.getRoot().getPath());

        AppStart.startMain();

        assertEquals("Part of the catalogue could not be loaded.", ShadowToast.getTextOfLatestToast());
        // The count of one means every problem is reported together in a single toast, not one
        // toast per failure.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    private void write(String path, String text) throws Exception {
        File file = new File(data.getRoot(), path);
        // mkdirs creates the nested storage folders; Files.write replaces any file already there.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
