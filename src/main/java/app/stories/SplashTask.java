package app.stories;

import android.app.Activity;
import android.content.Intent;

import com.welmera.wastorysaver.Drawer;

/**
 * Posted by the splash screen once the storage permission is held: opens the main screen and
 * closes the splash.
 */
public class SplashTask implements Runnable {
    public final Activity splash;

    public SplashTask(Activity splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.startActivity(new Intent(splash, Drawer.class));
        splash.finish();
    }
}
