package app.dialogs.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import com.welmera.wastorysaver.foldername;

/**
 * "Yes" in the folder name's reset dialog: shows and stores the default "WhatsApp" as "source".
 * The package name's reset does the same with its own key and default.
 */
public class FolderResetDarkListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final EditText field;
    public final String key;
    public final String value;

    public FolderResetDarkListener(foldername activity) {
        this(activity, activity.folderField, "source", "WhatsApp");
    }

    protected FolderResetDarkListener(Activity activity, EditText field, String key, String value) {
        this.activity = activity;
        this.field = field;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        field.setText(value);
        SharedPreferences.Editor stringedit = activity.getSharedPreferences("user3", Context.MODE_PRIVATE).edit();
        stringedit.putString(key, value);
        stringedit.apply();
        Toast.makeText(activity.getApplicationContext(), "Changed Successfully", Toast.LENGTH_SHORT).show();
    }
}
