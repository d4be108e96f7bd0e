/*
 * LinearLayoutManager whose smoothScrollToPosition uses a LinearSmoothScroller with a lower
 * per-pixel speed. Layout and other behaviour come unchanged from the parent, through the
 * constructor below.
 */
package datepicker.calendar;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLayoutManager extends LinearLayoutManager {

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state,
                                       final int position) {
        // A new scroller is made for each call, targeted at the requested position and then
        // started.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            // For example, at 480 dpi this gives 100/480 ≈ 0.21 ms per pixel. The library default,
            // 25/480 ≈ 0.05 ms, is four times as fast.
            @Override
            public float calculateSpeedPerPixel
                    (final DisplayMetrics displayMetrics) {
                // Scrolls slower than the default speed
                return 100F / displayMetrics.densityDpi;
            }


        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * @param context
     * @param orientation   @RecyclerView#Orientation
     * @param reverseLayout When set to true, layouts from end to start
     */
    public SmoothLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
