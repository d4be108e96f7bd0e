package app.dialogs.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.welmera.wastorysaver.packagename;

/**
 * "Yes" in the package name's reset dialog: shows and stores the default "com.whatsapp" as
 * "package".
 */
public class PackageResetDarkListener implements DialogInterface.OnClickListener {
    public final packagename activity;

    public PackageResetDarkListener(packagename activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.txtAge.setText("com.whatsapp");
        SharedPreferences.Editor stringedit = activity.getSharedPreferences("user3", Context.MODE_PRIVATE).edit();
        stringedit.putString("package", "com.whatsapp");
        stringedit.apply();
        Toast.makeText(activity.getApplicationContext(), "Changed Successfully", Toast.LENGTH_SHORT).show();
    }
}
