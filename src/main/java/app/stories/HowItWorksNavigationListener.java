package app.stories;

import android.app.Activity;

/**
 * The help screen's toolbar arrow: closes the screen, as the about screen's arrow does.
 */
public class HowItWorksNavigationListener extends AboutNavigationListener {

    public HowItWorksNavigationListener(Activity activity) {
        super(activity);
    }
}
