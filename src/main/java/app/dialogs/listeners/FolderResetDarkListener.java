package app.dialogs.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.welmera.wastorysaver.foldername;

/**
 * "Yes" in the folder name's reset dialog: shows and stores the default "WhatsApp" as "source".
 */
public class FolderResetDarkListener implements DialogInterface.OnClickListener {
    public final foldername activity;

    public FolderResetDarkListener(foldername activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.txtAge.setText("WhatsApp");
        SharedPreferences.Editor stringedit = activity.getSharedPreferences("user3", Context.MODE_PRIVATE).edit();
        stringedit.putString("source", "WhatsApp");
        stringedit.apply();
        Toast.makeText(activity.getApplicationContext(), "Changed Successfully", Toast.LENGTH_SHORT).show();
    }
}
