package app.stories;

import android.app.Activity;
import android.view.View;

/**
 * The about screen's toolbar arrow: closes the screen, as the settings screens' arrows do.
 */
public class AboutNavigationListener implements View.OnClickListener {
    public final Activity activity;

    public AboutNavigationListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
