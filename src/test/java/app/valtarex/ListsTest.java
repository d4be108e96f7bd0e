/*
 * Robolectric tests of the main screen's three lists: each test writes fixture files into the
 * status folder S or the saved folder V, launches Drawer, picks a page and checks its items, cards
 * and buttons, the stored share counter or StatusLoader's counts. mk and bare record every file in
 * made so clean deletes it after each test. Tests that never call storePath expect the status
 * lists to be read from S.
 */
package app.valtarex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.stories.ui.StatusLoader;
import app.stories.ui.StoryAdapter;

import com.welmera.wastorysaver.Drawer;
import com.welmera.wastorysaver.R;
import com.welmera.wastorysaver.ViewerActivity.*;

import java.io.*;
import java.util.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    static final String S = "/storage/emulated/0/WhatsApp/Media/.Statuses/", V = "/storage/emulated/0/Stories_Saver/";
    /**
     * Base modification time in milliseconds; tests add 60000 per step to make a file newer.
     */
    static final long T = 1600000000000L;
    final Application app = RuntimeEnvironment.getApplication();
    final List<File> made = new ArrayList<>();
    Drawer drawer;

    @After
    public void clean() {
        for (File f : made) f.delete();
    }

    /**
     * Files get the lt6_ prefix, unlike bare ones. setLength gives exactly size bytes without
     * writing data, and the time is set last so the lists sort on it.
     */
    File mk(String dir, String name, long size, long time) throws IOException {
        File f = new File(dir, "lt6_" + name);
        made.add(f);
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            r.setLength(size);
        }
        f.setLastModified(time);
        return f;
    }

    /**
     * An empty file under the exact name given, for checking which names the lists match.
     */
    File bare(String dir, String name) throws IOException {
        File f = new File(dir, name);
        made.add(f);
        f.createNewFile();
        return f;
    }

    /**
     * Real JPEG data, so Glide can decode a drawable in the viewer test.
     */
    File jpeg(String name) throws IOException {
        File f = mk(S, name, 0, T);
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        return f;
    }

    /**
     * Robolectric's main looper is paused, so posted work such as list loading runs only when
     * drained here.
     */
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void start() {
        drawer = Robolectric.buildActivity(Drawer.class).setup().get();
        idle();
    }

    <F> F page(int n, Class<F> c) {
        // The fragment is found by class, not by n, and null comes back when none of that class
        // exists.
        drawer.viewPager.setCurrentItem(n, false);
        idle();
        for (Fragment f : drawer.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        return null;
    }

    StoryAdapter.StoryViewHolder card(Fragment f, int i) {
        RecyclerView rv = f.getView().findViewById(R.id.rv_status);
        // Robolectric runs no layout pass, so the list is laid out at 800 by 3000 pixels to bind
        // holders; an unbound position gives null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 800, 3000);
        return (StoryAdapter.StoryViewHolder) rv.findViewHolderForAdapterPosition(i);
    }

    List<String> paths(List<app.model.MediaItem> items) {
        List<String> l = new ArrayList<>();
        for (app.model.MediaItem m : items) l.add(m.path + " " + m.sizeText);
        return l;
    }

    Intent click(StoryAdapter.StoryViewHolder h, int id) {
        // The next activity started, or null when the button starts none; reading it consumes it.
        h.navBtm.findViewById(id).performClick();
        idle();
        return shadowOf(drawer).getNextStartedActivity();
    }

    void storePath(String path) {
        // commit writes at once, so the next load sees the path.
        app.getSharedPreferences("user3", 0).edit().putString("path", path).commit();
    }

    @Test
    public void picturesTabListsImagesNewestFirstWithSizes() throws Exception {
        mk(S, "old.jpg", 2048, T);
        // 3 << 20 is 3145728 bytes, shown as 3.0 MB, and 2048 bytes as 2.0 KB: sizes step by 1024.
        mk(S, "new.gif", 3 << 20, T + 60000);
        mk(S, "v.mp4", 2048, T + 120000);
        mk(S, "n.txt", 2048, T + 120000);
        // The .mp4, the .txt and the bare ab are expected to be left out.
        bare(S, "ab");
        start();
        WhatsAppStatusFragment f = page(0, WhatsAppStatusFragment.class);
        assertEquals(Arrays.asList(S + "lt6_new.gif 3.0 MB", S + "lt6_old.jpg 2.0 KB"), paths(f.mediaItems));
        assertEquals(View.INVISIBLE, f.emptyView.getVisibility());
        StoryAdapter.StoryViewHolder h = card(f, 1);
        assertEquals("Size: 2.0 KB", h.txt_size.getText().toString());
        // Card 1 is old.jpg, the older file; pictures carry no play mark.
        assertEquals(View.INVISIBLE, h.playimg.getVisibility());
    }

    @Test
    public void videosTabListsMp4WithPlayMark() throws Exception {
        mk(S, "a.mp4", 2048, T);
        mk(S, "b.mp4", 3 << 20, T + 60000);
        mk(S, "c.jpg", 2048, T + 120000);
        start();
        ValtaRexFragment f = page(1, ValtaRexFragment.class);
        // Only the .mp4 files are listed, newer b first.
        assertEquals(Arrays.asList(S + "lt6_b.mp4 3.0 MB", S + "lt6_a.mp4 2.0 KB"), paths(f.statuses));
        StoryAdapter.StoryViewHolder h = card(f, 0);
        assertEquals(View.VISIBLE, h.playimg.getVisibility());
        assertEquals(View.VISIBLE, h.blacklayout.getVisibility());
    }

    @Test
    public void savedTabListsSavedFiles() throws Exception {
        mk(V, "a.jpg", 2048, T);
        mk(V, "b.gif", 2048, T);
        mk(V, "c.mp4", 2048, T);
        mk(V, "d.txt", 2048, T);
        bare(V, "gif");
        start();
        SavedPicsFragment f = page(2, SavedPicsFragment.class);
        List<String> l = paths(f.savedItems);
        Collections.sort(l);
        // All files share one time, so the list is sorted before comparing; d.txt is left out
        // while the bare gif is expected with size text .0 KB.
        assertEquals(Arrays.asList(V + "gif .0 KB", V + "lt6_a.jpg 2.0 KB", V + "lt6_b.gif 2.0 KB", V + "lt6_c.mp4 2.0 KB"), l);
        assertEquals(View.INVISIBLE, f.emptyView.getVisibility());
    }

    @Test
    public void missingFolderShowsMessageAndSnackbar() {
        storePath(app.getFilesDir() + "/none/");
        start();
        // The two tabs keep their message under different fields, and a folder that does not exist
        // gives nostatus in both.
        for (TextView msg : new TextView[]{page(0, WhatsAppStatusFragment.class).emptyView, page(1, ValtaRexFragment.class).messageView}) {
            assertEquals(View.VISIBLE, msg.getVisibility());
            assertEquals(app.getString(R.string.nostatus), msg.getText().toString());
        }
        TextView bar = drawer.findViewById(R.id.snackbar_text);
        assertTrue(bar.getText().toString().startsWith("Error path"));
    }

    @Test
    public void emptyFolderShowsMessage() {
        File dir = new File(app.getFilesDir(), "empty");
        dir.mkdirs();
        storePath(dir + "/");
        start();
        WhatsAppStatusFragment f = page(0, WhatsAppStatusFragment.class);
        assertEquals(View.VISIBLE, f.emptyView.getVisibility());
        // An existing but empty folder gives nosaved instead.
        assertEquals(app.getString(R.string.nosaved), f.emptyView.getText().toString());
        assertEquals(View.VISIBLE, page(1, ValtaRexFragment.class).messageView.getVisibility());
    }

    @Test
    public void refreshButtonsAndSwipeReload() throws Exception {
        start();
        // With two offscreen pages all three fragments stay created, so page(0, ...) finds each by
        // class.
        drawer.viewPager.setOffscreenPageLimit(2);
        WhatsAppStatusFragment p = page(0, WhatsAppStatusFragment.class);
        ValtaRexFragment v = page(0, ValtaRexFragment.class);
        SavedPicsFragment s = page(0, SavedPicsFragment.class);
        // The files appear after the first load, so only a refresh can list them.
        mk(S, "a.jpg", 2048, T);
        mk(S, "a.mp4", 2048, T);
        mk(V, "a.jpg", 2048, T);
        drawer.refreshButton1.performClick();
        drawer.refreshButton2.performClick();
        drawer.refreshButton3.performClick();
        assertEquals(1, p.mediaItems.size());
        assertEquals(1, v.statuses.size());
        assertEquals(1, s.savedItems.size());
        mk(S, "b.jpg", 2048, T);
        mk(S, "b.mp4", 2048, T);
        mk(V, "b.jpg", 2048, T);
        for (Fragment f : new Fragment[]{p, v, s}) {
            // SwipeRefreshLayout has no getter for its listener, so the private mListener is read
            // and called as a swipe would; the spinner must be off when it returns.
            SwipeRefreshLayout sr = f.getView().findViewById(R.id.contentView);
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(sr, "mListener")).onRefresh();
            assertFalse(sr.isRefreshing());
        }
        assertEquals(2, p.mediaItems.size());
        assertEquals(2, v.statuses.size());
        assertEquals(2, s.savedItems.size());
        // Removed fragments have no view, and onRefresh must still return without throwing.
        drawer.getSupportFragmentManager().beginTransaction().remove(p).remove(v).remove(s).commitNow();
        p.onRefresh();
        v.onRefresh();
        s.onRefresh();
    }

    @Test
    public void tappingCardsOpensViewers() throws Exception {
        File jpg = jpeg("p.jpg");
        File mp4 = mk(S, "m.mp4", 2048, T);
        start();
        card(page(0, WhatsAppStatusFragment.class), 0).itemView.performClick();
        Intent i = shadowOf(drawer).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(jpg.getPath(), i.getStringExtra("image"));
        ImageViewerActivity iv = Robolectric.buildActivity(ImageViewerActivity.class, i).setup().get();
        ImageView img = iv.findViewById(R.id.imageView);
        // Glide decodes off the main thread: poll up to 50 times at 100 ms, idling so its callback
        // can set the drawable.
        for (int n = 0; n < 50 && img.getDrawable() == null; n++) {
            Thread.sleep(100);
            idle();
        }
        assertNotNull(img.getDrawable());
        card(page(1, ValtaRexFragment.class), 0).itemView.performClick();
        i = shadowOf(drawer).getNextStartedActivity();
        assertEquals(VIdeoViewerActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(mp4.getPath(), i.getStringExtra("video"));
        VIdeoViewerActivity vv = Robolectric.buildActivity(VIdeoViewerActivity.class, i).setup().get();
        assertEquals(mp4.getPath(), shadowOf((VideoView) vv.findViewById(R.id.videoView)).getVideoPath());
    }

    @Test
    public void shareSendsChooserWithStreamAndType() throws Exception {
        File jpg = mk(S, "s.jpg", 2048, T);
        File mp4 = mk(S, "s.mp4", 2048, T);
        start();
        // Each tab lists one kind of file, so card 0 is the jpg on pictures and the mp4 on videos.
        Intent c = click(card(page(0, WhatsAppStatusFragment.class), 0), R.id.btn_share);
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        Intent s = c.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(jpg), s.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/jpg", s.getType());
        s = click(card(page(1, ValtaRexFragment.class), 0), R.id.btn_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(mp4), s.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("video/mp4", s.getType());
    }

    @Test
    public void deleteAsksYesDeletesNoKeeps() throws Exception {
        // a is 60000 ms newer, so it is card 0.
        File a = mk(S, "a.jpg", 2048, T + 60000);
        mk(S, "b.jpg", 2048, T);
        start();
        WhatsAppStatusFragment f = page(0, WhatsAppStatusFragment.class);
        // Delete opens a confirmation dialog instead of an activity; No is answered first.
        click(card(f, 0), R.id.btn_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(a.exists());
        assertEquals(2, f.recyclerView.getAdapter().getItemCount());
        click(card(f, 0), R.id.btn_delete);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.areyousure), shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(a.exists());
        assertEquals(Arrays.asList(S + "lt6_b.jpg 2.0 KB"), paths(f.mediaItems));
        assertEquals(1, f.recyclerView.getAdapter().getItemCount());
        // One item remains, so no holder binds at position 1.
        assertNull(card(f, 1));
    }

    @Test
    public void counterFollowsCycleAfterShareAndDelete() throws Exception {
        mk(S, "c.jpg", 2048, T);
        start();
        WhatsAppStatusFragment f = page(0, WhatsAppStatusFragment.class);
        StoryAdapter.StoryViewHolder h = card(f, 0);
        SharedPreferences p = app.getSharedPreferences("PREFRENCE", 0);
        // Rows are {stored before, stored after, adapter's counterNumber}: share turns an empty
        // store into 1, delete turns 3 into 4, and share on 7 stores 0 while counterNumber shows
        // 7.
        String[][] cases = {{"", "1", "1"}, {"3", "4", "4"}, {"7", "0", "7"}};
        for (String[] c : cases) {
            p.edit().putString("ALL", c[0]).commit();
            // c == cases[1] compares row arrays by identity, so only the second row deletes.
            click(h, c == cases[1] ? R.id.btn_delete : R.id.btn_share);
            assertEquals(c[1], p.getString("ALL", null));
            assertEquals(c[2], ((StoryAdapter) f.recyclerView.getAdapter()).counterNumber);
        }
    }

    @Test
    public void statusLoaderCountsFiles() throws Exception {
        mk(S, "a.mp4", 1, T);
        mk(S, "b.mp4", 1, T);
        mk(S, "a.jpg", 1, T);
        mk(S, "b.gif", 1, T);
        mk(S, "c.jpg", 1, T);
        mk(S, "d.txt", 1, T);
        mk(V, "a.jpg", 1, T);
        mk(V, "b.mp4", 1, T);
        mk(V, "c.txt", 1, T);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain activity serves as both constructor arguments.
        StatusLoader l = new StatusLoader(a, a);
        // Counts come back as strings: two .mp4 files, three pictures counting the .gif, and two
        // saved files, no .txt.
        assertEquals("2", l.loadVideos());
        assertEquals("3", l.loadImages());
        assertEquals("2", l.loadSavedFiles());
        // The same loader then reports 0, so it reads the stored path on each call.
        storePath(app.getFilesDir() + "/none/");
        assertEquals("0", l.loadVideos());
        assertEquals("0", l.loadImages());
    }
}
