package app.dialogs.listeners;

import com.welmera.wastorysaver.foldername;

/**
 * The folder name's reset as the light dialog shows it; "Yes" does the same work.
 */
public class FolderResetLightListener extends FolderResetDarkListener {

    public FolderResetLightListener(foldername activity) {
        super(activity);
    }
}
