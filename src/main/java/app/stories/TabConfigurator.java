/*
 * Supplies each tab's text as TabLayoutMediator asks for it by position, reading the strings from
 * resources through the context given at construction.
 */
package app.stories;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welmera.wastorysaver.R;

/**
 * Titles the main screen's tabs in MainPagerAdapter's page order: pictures, videos, saved.
 */
public class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final Context context;

    public TabConfigurator(Context context) {
        this.context = context;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Only positions 0 and 1 are matched; any other position, even a fourth or a negative one,
        // falls through to the saved title.
        switch (position) {
            case 0:
                tab.setText(context.getText(R.string.tab_pictures));
                break;
            case 1:
                tab.setText(context.getText(R.string.tab_videos));
                break;
            default:
                tab.setText(context.getText(R.string.tab_saved));
        }
    }
}
