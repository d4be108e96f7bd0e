package app.dialogs.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welmera.wastorysaver.setting;

/**
 * The settings screen's theme picker: item 0 stores "dark" and item 1 "light" under "mode" in
 * "user3", then the dialog closes and the screen relaunches itself in that mode, as the editors do
 * after saving.
 */
public class DarkThemeChoiceListener implements DialogInterface.OnClickListener {
    public final setting activity;

    public DarkThemeChoiceListener(setting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("user3", Context.MODE_PRIVATE).edit();
        editor.putString("mode", which == 0 ? "dark" : "light");
        editor.apply();
        dialog.dismiss();
        Intent i = activity.getIntent();
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
    }
}
