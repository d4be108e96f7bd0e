package app.dialogs.listeners;

import com.welmera.wastorysaver.packagename;

/**
 * "Yes" in the package name's reset dialog: shows and stores the default "com.whatsapp" as
 * "package".
 */
public class PackageResetDarkListener extends FolderResetDarkListener {

    public PackageResetDarkListener(packagename activity) {
        super(activity, activity.packageField, "package", "com.whatsapp");
    }
}
