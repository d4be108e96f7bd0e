/*
 * Supplies a ViewPager2 with three fragment pages, building a fresh fragment each time the pager
 * asks for a position.
 */
package app.stories.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.valtarex.SavedPicsFragment;
import app.valtarex.ValtaRexFragment;
import app.valtarex.WhatsAppStatusFragment;

public class MainPagerAdapter extends FragmentStateAdapter {
    public MainPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public int getItemCount() {
        // This count must match the positions createFragment tells apart: 0 and 1 get their own
        // fragments, and 2 reaches the default branch.
        return 3;
    }

    /**
     * Pages in the order of their refresh buttons: pictures, videos, saved.
     */
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new WhatsAppStatusFragment();
            case 1:
                return new ValtaRexFragment();
            // Any position other than 0 or 1 lands here, so a count above 3 would repeat the saved
            // page.
            default:
                return new SavedPicsFragment();
        }
    }
}
