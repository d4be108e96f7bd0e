package app.dialogs.listeners;

import com.welmera.wastorysaver.packagename;

/**
 * The package name's reset as the light dialog shows it; "Yes" does the same work.
 */
public class PackageResetLightListener extends PackageResetDarkListener {

    public PackageResetLightListener(packagename activity) {
        super(activity);
    }
}
