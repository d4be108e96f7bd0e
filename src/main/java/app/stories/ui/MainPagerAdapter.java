package app.stories.ui;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import b.n.d.o;

public class MainPagerAdapter extends FragmentStateAdapter {
    public MainPagerAdapter(o fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * Returns a fixed 3 whatever the data; adding or removing a page means changing this number.
     */
    @Override
    public int c() {
        return 3;
    }
}
