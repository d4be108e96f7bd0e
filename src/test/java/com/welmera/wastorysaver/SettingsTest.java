/*
 * Robolectric tests of the settings screens, which all read the theme from the "mode" key in
 * "user3". Every helper here is static, and PreferencesTest pulls the whole set in by static
 * import. start() stores the mode before the activity is built, so onCreate sees it. click() and
 * answer() idle the main looper after a click, so posted dialogs, saves and activity starts happen
 * before the asserts. The tests cover the rows that open each editor, the theme dialog and the
 * restyle after it, saving and resetting values, the path presets behind a confirm dialog, the
 * contact mail chooser, the toolbar back arrows, and which screens take the dark look.
 */
package com.welmera.wastorysaver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static SharedPreferences prefs() {
        // MODE_PRIVATE names the same "user3" file the app reads; tests change it through this
        // object directly.
        return RuntimeEnvironment.getApplication().getSharedPreferences("user3", Context.MODE_PRIVATE);
    }

    static <T extends Activity> T start(Class<T> c, String mode) {
        // commit() rather than apply() so the mode is stored before onCreate reads it.
        prefs().edit().putString("mode", mode).commit();
        return Robolectric.buildActivity(c).setup().get();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void answer(int button) {
        // Clicks a button of the most recently shown dialog; if no dialog was shown,
        // getLatestAlertDialog() returns null and this throws.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean black(View v) {
        // True only for a plain ColorDrawable that is exactly Color.BLACK; any other drawable, or
        // no background, counts as not black.
        return v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getColor() == Color.BLACK;
    }

    static String next(Activity a) {
        // getNextStartedActivity() removes the intent it returns, so each call consumes one start
        // and repeated calls move on to later ones.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsOpenEditors() {
        setting s = start(setting.class, "dark");
        // Paired by index: l2 opens the folder editor, l3 the package editor and l5 the path
        // editor; l4, the theme row, has its own test.
        int[] rows = {R.id.l2, R.id.l3, R.id.l5};
        Class<?>[] editors = {foldername.class, packagename.class, pathname.class};
        for (int i = 0; i < 3; i++) {
            click(s, rows[i]);
            assertEquals(editors[i].getName(), next(s));
        }
    }

    @Test
    public void themeChoiceIsStoredAndRestyles() {
        String[] modes = {"dark", "light"};
        for (int i = 0; i < 2; i++) {
            setting s = start(setting.class, modes[i]);
            click(s, R.id.l4);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // The list order is dark at 0 and light at 1, so the stored mode's index is checked,
            // and clicking 1 - i picks the other mode.
            assertEquals(i, d.getListView().getCheckedItemPosition());
            shadowOf(d).clickOnItem(1 - i);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(modes[1 - i], prefs().getString("mode", null));
            assertFalse(d.isShowing());
            // Picking a mode closes the dialog and starts setting again; building from that intent
            // shows a black l1 only after switching to dark (i == 1).
            Intent again = shadowOf(s).getNextStartedActivity();
            assertEquals(setting.class.getName(), again.getComponent().getClassName());
            setting r = Robolectric.buildActivity(setting.class, again).setup().get();
            assertEquals(i == 1, black(r.findViewById(R.id.l1)));
        }
    }

    /**
     * In each mode, saving stores the typed text and restarts the same screen; the l3 row asks
     * first, and confirming puts the default back into both field and preference and shows a
     * toast.
     */
    void savesAndResets(Class<? extends Activity> c, String key, String def) {
        for (String mode : new String[]{"dark", "light"}) {
            Activity a = start(c, mode);
            EditText field = a.findViewById(R.id.editTextTextPersonName);
            field.setText("typed");
            click(a, R.id.button);
            assertEquals("typed", prefs().getString(key, null));
            assertEquals(c.getName(), next(a));
            click(a, R.id.l3);
            answer(AlertDialog.BUTTON_POSITIVE);
            assertEquals(def, field.getText().toString());
            assertEquals(def, prefs().getString(key, null));
            assertEquals("Changed Successfully", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void foldernameSavesAndResets() {
        savesAndResets(foldername.class, "source", "WhatsApp");
    }

    @Test
    public void packagenameSavesAndResets() {
        savesAndResets(packagename.class, "package", "com.whatsapp");
    }

    @Test
    public void pathnameSavesAndPresetsAskFirst() {
        pathname a = start(pathname.class, "dark");
        a.pathField.setText("/typed/");
        click(a, R.id.button);
        assertEquals("/typed/", prefs().getString("path", null));
        int[] rows = {R.id.l3, R.id.l4};
        String[] paths = {"/storage/emulated/0/WhatsApp/Media/.Statuses/",
                "/storage/emulated/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/"};
        for (int i = 0; i < 2; i++) {
            // The mode is changed on the already built screen, so only views created after this
            // point see it; each preset row is tried once, in a different mode.
            prefs().edit().putString("mode", i == 0 ? "dark" : "light").commit();
            String before = a.pathField.getText().toString();
            click(a, rows[i]);
            // Cancelling leaves both field and stored path as they were; confirming the same row
            // then replaces both with that row's preset.
            answer(AlertDialog.BUTTON_NEGATIVE);
            assertEquals(before, a.pathField.getText().toString());
            assertEquals(before, prefs().getString("path", null));
            click(a, rows[i]);
            answer(AlertDialog.BUTTON_POSITIVE);
            assertEquals(paths[i], a.pathField.getText().toString());
            assertEquals(paths[i], prefs().getString("path", null));
        }
    }

    @Test
    public void aboutContactSendsMail() {
        about a = start(about.class, "dark");
        click(a, R.id.textView5);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so recipients, subject and body
        // are read from the inner intent.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"developer@storysaver.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[]{"cc@storysaver.example"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
        assertEquals("Hello Developer", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Dear Developer...\n", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backArrowsCloseAboutAndHowItWorks() {
        for (Class<? extends Activity> c : List.of(about.class, HowItWorks.class)) {
            Activity a = start(c, "dark");
            ViewGroup bar = a.findViewById(R.id.toolbar);
            for (int i = 0; i < bar.getChildCount(); i++)
                if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
            assertTrue(c.getName(), a.isFinishing());
        }
    }

    @Test
    public void screensTakeDarkLookOnlyForDark() {
        for (Class<? extends Activity> c : List.of(setting.class, foldername.class, packagename.class,
                pathname.class, about.class, HowItWorks.class))
            for (String mode : new String[]{"dark", "light", null}) {
                Activity a = start(c, mode);
                // A null mode is passed to putString(), which removes the key; only the exact
                // string "dark" should give the black look.
                boolean dark = "dark".equals(mode);
                assertEquals(c.getName() + " " + mode, dark, black(a.findViewById(R.id.l1)));
                TextView label = a.findViewById(R.id.textView64);
                // Only some screens have this label, so its colour is checked where present: white
                // text on dark, black otherwise.
                if (label != null) assertEquals(dark ? Color.WHITE : Color.BLACK, label.getCurrentTextColor());
            }
    }
}
