/*
 * Robolectric tests of the launch flow and the main screen: the splash's permission handling, the
 * Drawer's tabs, navigation drawer, toolbar menu, mode dialog and back confirmation, and
 * MainActivity's bare layout. The main looper is paused, and idle advances its clock by a set
 * number of milliseconds, which lets tests see delayed posts before and after they fall due; most
 * checks read the next activity the shadow recorded as started.
 */
package com.welmera.wastorysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import java.time.Duration;

import app.valtarex.SavedPicsFragment;
import app.valtarex.ValtaRexFragment;
import app.valtarex.WhatsAppStatusFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static final String PERM = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Drawer drawer() {
        Drawer drawer = Robolectric.buildActivity(Drawer.class).setup().get();
        idle(100);
        return drawer;
    }

    // Robolectric draws no frames: step the drawer's slide as drawing would.
    private static void frames(Drawer drawer) {
        // 30 steps of 20 ms cover 600 ms of clock, computeScroll moves the slide once per step,
        // and a final idle runs anything still due.
        for (int i = 0; i < 30; i++) {
            idle(20);
            drawer.drawerLayout.computeScroll();
        }
        idle(20);
    }

    private static SplashScreen deniedSplash() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Without the permission the splash requests it, which Robolectric records as a started
        // activity with this action; reading it here consumes it, so later checks see only what
        // follows.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        return splash;
    }

    private static Intent menu(Drawer drawer, int id) {
        // performIdentifierAction returns true only when the item is found and handled; the result
        // is null for items that start no activity.
        assertTrue(drawer.toolbar.getMenu().performIdentifierAction(id, 0));
        idle(100);
        return shadowOf(drawer).getNextStartedActivity();
    }

    private static String mode(Drawer drawer) {
        // null when no mode has been stored.
        return drawer.getSharedPreferences("user3", 0).getString("mode", null);
    }

    @Test
    public void grantedStartOpensDrawerAfterDelay() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERM);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Nothing starts by 900 ms and the Drawer has started by 1000 ms, so the splash's delay
        // falls between the two.
        idle(900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        idle(100);
        assertEquals(Drawer.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void permissionAnswerGrantOpensDrawerDenialOrCancelFinishes() {
        // A denial and an empty result, as when the request is cancelled, both finish the splash
        // without opening the Drawer, even after the delay.
        for (int[] result : new int[][]{{PackageManager.PERMISSION_DENIED}, {}}) {
            SplashScreen splash = deniedSplash();
            splash.onRequestPermissionsResult(1, new String[]{PERM}, result);
            idle(1000);
            assertTrue(splash.isFinishing());
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
        SplashScreen splash = deniedSplash();
        // With no answer yet, nothing opens.
        idle(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The permission is granted before the answer arrives so the app's state agrees with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERM);
        splash.onRequestPermissionsResult(1, new String[]{PERM}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle(1000);
        assertEquals(Drawer.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tabsAreTitledAndPagesAreTheThreeFragments() {
        Drawer drawer = drawer();
        int[] titles = {R.string.tab_pictures, R.string.tab_videos, R.string.tab_saved};
        Class<?>[] pages = {WhatsAppStatusFragment.class, ValtaRexFragment.class, SavedPicsFragment.class};
        assertEquals(3, drawer.tabLayout.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(drawer.getString(titles[i]), drawer.tabLayout.getTabAt(i).getText().toString());
            drawer.tabLayout.getTabAt(i).select();
            idle(500);
            assertEquals(i, drawer.viewPager.getCurrentItem());
            // ViewPager2's FragmentStateAdapter tags each page's fragment f plus its item id, here
            // equal to the position.
            assertEquals(pages[i], drawer.getSupportFragmentManager().findFragmentByTag("f" + i).getClass());
        }
    }

    @Test
    public void navigationButtonTogglesDrawer() {
        Drawer drawer = drawer();
        View nav = null;
        // The toggle has no id, so it is found as an ImageButton child of the toolbar; the last
        // one wins.
        for (int i = 0; i < drawer.toolbar.getChildCount(); i++) {
            if (drawer.toolbar.getChildAt(i) instanceof ImageButton) nav = drawer.toolbar.getChildAt(i);
        }
        nav.performClick();
        frames(drawer);
        assertTrue(drawer.drawerLayout.isDrawerOpen(Gravity.START));
        nav.performClick();
        frames(drawer);
        assertFalse(drawer.drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void settingsItemOpensSettingAndClosesDrawer() {
        Drawer drawer = drawer();
        // Opened without animation so the test starts from a settled drawer; only the close then
        // needs frames.
        drawer.drawerLayout.openDrawer(Gravity.START, false);
        idle(100);
        drawer.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        frames(drawer);
        // The item both starts the settings screen and closes the drawer.
        assertEquals(setting.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
        assertFalse(drawer.drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void toolbarItemsShareAndOpenScreens() {
        Drawer drawer = drawer();
        Intent chooser = menu(drawer, R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share item wraps a plain-text ACTION_SEND in a chooser; the other two items start
        // their screens directly.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(HowItWorks.class.getName(), menu(drawer, R.id.action_howitworks).getComponent().getClassName());
        assertEquals(about.class.getName(), menu(drawer, R.id.action_about).getComponent().getClassName());
    }

    @Test
    public void modeDialogStoresRestylesAndCloses() {
        Drawer drawer = drawer();
        // This item opens a dialog instead of an activity, so nothing was started.
        assertNull(menu(drawer, R.id.action_choosemode));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        idle(100);
        assertEquals("dark", mode(drawer));
        Drawable bg = drawer.toolbar.getBackground();
        // OK stores dark, repaints the toolbar solid black and closes the dialog.
        assertTrue(bg instanceof ColorDrawable && ((ColorDrawable) bg).getColor() == Color.BLACK);
        assertFalse(dialog.isShowing());

        menu(drawer, R.id.action_choosemode);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialogButtonn).performClick();
        idle(100);
        assertEquals("light", mode(drawer));
        // The other button stores light, and the toolbar no longer has a plain colour background.
        assertFalse(drawer.toolbar.getBackground() instanceof ColorDrawable);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backAsksAndOnlyYesFinishes() {
        Drawer drawer = drawer();
        drawer.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // No closes the dialog and keeps the Drawer; only Yes finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        assertFalse(drawer.isFinishing());
        drawer.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(drawer.isFinishing());
    }

    @Test
    public void mainActivityShowsActivityMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = main.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        View root = content.getChildAt(0);
        // The class must be FrameLayout exactly, and it holds no children, so activity_main is an
        // empty frame.
        assertEquals(FrameLayout.class, root.getClass());
        assertEquals(0, ((ViewGroup) root).getChildCount());
    }
}
