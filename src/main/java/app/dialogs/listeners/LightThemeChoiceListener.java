package app.dialogs.listeners;

import com.welmera.wastorysaver.setting;

/**
 * The picker as the light dialog shows it; the choice does the same work.
 */
public class LightThemeChoiceListener extends DarkThemeChoiceListener {

    public LightThemeChoiceListener(setting activity) {
        super(activity);
    }
}
