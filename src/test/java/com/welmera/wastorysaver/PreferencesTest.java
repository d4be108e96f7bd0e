/*
 * Robolectric tests of how the app's "user3" preferences get their defaults and how screens read
 * them back. The splash writes the path, package and mode defaults on a first start, but keeps a
 * stored mode and then writes nothing else. The drawer alone also writes the defaults. A saved
 * path is what both status tabs and the status loader list. Tests that call unwritten() after
 * saving pass only if the screens read the values the process already holds, not the file. The
 * helpers build the splash or the drawer, pick a fragment by type, and sum up a list's adapter.
 */
package com.welmera.wastorysaver;

import static com.welmera.wastorysaver.SettingsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.stories.ui.StatusLoader;
import app.stories.ui.StoryAdapter;
import app.valtarex.ValtaRexFragment;
import app.valtarex.WhatsAppStatusFragment;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static SplashScreen splash() {
        // The permission is granted before the activity is built, so the splash finds it granted
        // during setup().
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    static Drawer drawer() {
        Drawer d = Robolectric.buildActivity(Drawer.class).setup().get();
        // Idling the main looper runs the fragment and adapter work posted during setup, so the
        // tabs are populated before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    static <T> T tab(Drawer d, Class<T> c) {
        // Returns the first attached fragment of that type, or null; callers dereference it at
        // once, so a missing tab fails with an exception.
        for (Fragment f : d.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        return null;
    }

    static String listed(RecyclerView r) {
        StoryAdapter a = (StoryAdapter) r.getAdapter();
        // Sums up the list as the count and the first item's path, e.g. "1 /tmp/x/a.jpg".
        return a.getItemCount() + " " + a.items.get(0).path;
    }

    // As if apply() had not yet written the file: the values are held in memory only.
    static void unwritten() {
        // The file name matches the "user3" name used by prefs(); the boolean from delete() is
        // ignored, so a missing file is no error.
        new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir + "/shared_prefs/user3.xml").delete();
    }

    @Test
    public void firstStartWritesDefaults() {
        SplashScreen s = splash();
        // With empty preferences, the splash stores all three defaults, and the dark mode it wrote
        // makes row l2 black.
        assertEquals("/storage/emulated/0/WhatsApp/Media/.Statuses/", prefs().getString("path", null));
        assertEquals("com.whatsapp", prefs().getString("package", null));
        assertEquals("dark", prefs().getString("mode", null));
        assertTrue(black(s.findViewById(R.id.l2)));
    }

    @Test
    public void storedLightIsKept() {
        prefs().edit().putString("mode", "light").commit();
        SplashScreen s = splash();
        assertEquals("light", prefs().getString("mode", null));
        // A mode that is already stored stops the splash from writing defaults, so path stays
        // unset and the light look is used.
        assertNull(prefs().getString("path", null));
        assertFalse(black(s.findViewById(R.id.l2)));
    }

    @Test
    public void savedPathIsListedByStatusTabs() throws Exception {
        String dir = tmp.getRoot() + "/";
        new File(dir, "a.jpg").createNewFile();
        new File(dir, "b.mp4").createNewFile();
        // The folder holds one image and one video, so each status tab should list exactly one
        // file.
        pathname p = start(pathname.class, "dark");
        p.pathField.setText(dir);
        p.button.performClick();
        unwritten();
        Drawer d = drawer();
        // The first page lists only the .jpg; switching to page 1 and idling lists only the .mp4,
        // and the loader counts one of each.
        assertEquals("1 " + dir + "a.jpg", listed(tab(d, WhatsAppStatusFragment.class).recyclerView));
        d.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 " + dir + "b.mp4", listed(tab(d, ValtaRexFragment.class).recyclerView));
        StatusLoader loader = new StatusLoader(d, d);
        assertEquals("1", loader.loadImages());
        assertEquals("1", loader.loadVideos());
        assertEquals(dir, prefs().getString("path", null));
    }

    @Test
    public void editorsShowStoredValues() {
        // commit() writes at once, so unwritten() then removes a file that is sure to exist.
        prefs().edit().putString("source", "GB").putString("package", "com.gb").putString("path", "/gb/").commit();
        unwritten();
        assertEquals("GB", Robolectric.buildActivity(foldername.class).setup().get().folderField.getText().toString());
        assertEquals("com.gb", Robolectric.buildActivity(packagename.class).setup().get().packageField.getText().toString());
        assertEquals("/gb/", Robolectric.buildActivity(pathname.class).setup().get().pathField.getText().toString());
    }

    @Test
    public void tabsWriteDefaultsWhenPrefsMissing() {
        // Opening the drawer without the splash still stores the path and package defaults.
        drawer();
        assertEquals("/storage/emulated/0/WhatsApp/Media/.Statuses/", prefs().getString("path", null));
        assertEquals("com.whatsapp", prefs().getString("package", null));
    }
}
