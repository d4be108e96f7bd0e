/*
 * Robolectric tests of the month pages of a date picker and of the helpers around them. The shared
 * adapter spans January to December 2026 with January as its current month. Its selection source
 * returns a fresh copy of days on each call, so a test can change the selection between binds. Day
 * clicks are appended to clicks as millisecond values. bind() lays out a real RecyclerView, so
 * page 0 gets a holder whose day grid can be inspected and clicked. Other tests check that
 * SelectorFragment adds a listener once, the SmoothLayoutManager scroll speed, and which touches
 * OutsideTouchListener sends to a dialog.
 */
package datepicker.calendar;

import static org.junit.Assert.*;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import datepicker.dialog.OutsideTouchListener;

import java.lang.reflect.Method;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MonthsAdapterTest {
    final Application ctx = RuntimeEnvironment.getApplication();
    final Month jan = new Month(2026, Calendar.JANUARY);
    final Set<Long> days = new HashSet<>();
    final List<Long> clicks = new ArrayList<>();
    /**
     * Field initialisers run in textual order, so this must follow ctx, days and clicks, which
     * adapter() reads.
     */
    final MonthsAdapter adapter = adapter(jan, new Month(2026, Calendar.DECEMBER), jan);

    MonthsAdapter adapter(Month start, Month end, Month current) {
        return new MonthsAdapter(ctx, () -> new HashSet<>(days),
                new CalendarConstraints(start, end, current), clicks::add);
    }

    MonthsAdapter.MonthViewHolder bind() {
        RecyclerView rv = new RecyclerView(ctx);
        rv.setLayoutManager(new SmoothLayoutManager(ctx, RecyclerView.VERTICAL, false));
        rv.setAdapter(adapter);
        // A fixed 2000-pixel EXACTLY spec gives the list a real size, so layout creates the holder
        // for position 0; without it the lookup would return null.
        int spec = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
        rv.measure(spec, spec);
        rv.layout(0, 0, 2000, 2000);
        return (MonthsAdapter.MonthViewHolder) rv.findViewHolderForAdapterPosition(0);
    }

    long day(int n) {
        // Day n of January in millis: day(1) is the month's own calendar time, and day(10) adds 9
        // × DAY_IN_MILLIS.
        return jan.calendar.getTimeInMillis() + (n - 1) * DateUtils.DAY_IN_MILLIS;
    }

    static boolean lit(MaterialCalendarGridView grid, int pos) {
        // The cast throws if a cell's background is not a ColorDrawable.
        return ((ColorDrawable) grid.getChildAt(pos).getBackground()).getColor() == Color.LTGRAY;
    }

    @Test
    public void pagesMapMonthsAndRefuseCurrentOutsideRange() {
        Month start = new Month(2025, Calendar.NOVEMBER), end = new Month(2027, Calendar.FEBRUARY);
        MonthsAdapter a = adapter(start, end, end);
        // November 2025 to February 2027 inclusive is 2 + 12 + 2 = 16 pages, so February 2026
        // falls at index 3 (Nov 0, Dec 1, Jan 2, Feb 3).
        assertEquals(16, a.getItemCount());
        assertEquals(new Month(2026, Calendar.FEBRUARY), a.getItem(3));
        for (int i = 0; i < 16; i++) assertEquals(i, a.getPosition(a.getItem(i)));
        assertEquals(0, adapter(start, end, start).getPosition(start));
        // A current month one before the start or one after the end must make the constructor
        // throw IllegalArgumentException.
        for (Month current : new Month[] {start.monthAt(-1), end.monthAt(1)}) {
            try {
                adapter(start, end, current);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapePageShowsTitle() {
        MonthsAdapter.MonthViewHolder h = bind();
        assertEquals(View.VISIBLE, h.monthTitle.getVisibility());
        assertEquals(jan.getLongName(ctx), h.monthTitle.getText().toString());
        assertEquals(adapter.itemHeight, h.itemView.getLayoutParams().height);
    }

    @Test
    public void portraitPageShowsMonthGridAndHandsDayClicks() {
        MonthsAdapter.MonthViewHolder h = bind();
        assertEquals(View.GONE, h.monthTitle.getVisibility());
        MaterialCalendarGridView grid = h.monthGrid;
        DayGridAdapter g = grid.getAdapter();
        assertEquals(7, grid.getNumColumns());
        assertEquals(jan, g.month);
        int first = 0, n = 0;
        while (g.getItem(first) == null) first++;
        for (int i = 0; i < g.getCount(); i++) if (g.getItem(i) != null) n++;
        assertTrue(first > 0);
        assertEquals(31, n);
        assertEquals(day(1), (long) g.getItem(first));
        assertEquals(day(31), (long) g.getItem(first + 30));
        assertEquals(g.getCount(), grid.getChildCount());
        // Cell first + 9 is day 10, so it is both the label checked here and the day clicked
        // below.
        assertEquals("10", ((TextView) grid.getChildAt(first + 9)).getText().toString());

        // A click on the padding cell before day 1 adds nothing, while a click on day 10 adds its
        // millis once.
        grid.performItemClick(grid.getChildAt(first - 1), first - 1, first - 1);
        assertTrue(clicks.isEmpty());
        grid.performItemClick(grid.getChildAt(first + 9), first + 9, first + 9);
        assertEquals(Collections.singletonList(day(10)), clicks);
    }

    @Test
    public void rebindRedrawsDaysSelectedBeforeAndNow() {
        days.add(day(5));
        MonthsAdapter.MonthViewHolder h = bind();
        MaterialCalendarGridView grid = h.monthGrid;
        DayGridAdapter g = grid.getAdapter();
        int first = 0;
        while (g.getItem(first) == null) first++;
        assertTrue(lit(grid, first + 4));
        days.clear();
        days.add(day(20));
        // Rebinding the same holder keeps the grid's adapter but rereads the selection: cell first
        // + 4 (day 5) loses its highlight and first + 19 (day 20) gains it.
        adapter.onBindViewHolder(h, 0);
        assertSame(g, grid.getAdapter());
        assertFalse(lit(grid, first + 4));
        assertTrue(lit(grid, first + 19));
        days.clear();
        adapter.onBindViewHolder(h, 0);
        assertFalse(lit(grid, first + 19));
    }

    @Test
    public void selectorFragmentAddsListenerOnce() {
        // The anonymous subclass only makes the fragment constructible; adding the same listener
        // twice returns false the second time and keeps one entry.
        SelectorFragment<Long> f = new SelectorFragment<Long>() {};
        OnSelectionChangedListener<Long> l = s -> {};
        assertTrue(f.addOnSelectionChangedListener(l));
        assertFalse(f.addOnSelectionChangedListener(l));
        assertEquals(1, f.listeners.size());
    }

    @Test
    public void smoothLayoutManagerScrollsAt100OverDpiMsPerPixel() throws Exception {
        RecyclerView.SmoothScroller[] started = new RecyclerView.SmoothScroller[1];
        // startSmoothScroll() is overridden to capture the scroller instead of running it, so its
        // target and speed can be read.
        SmoothLayoutManager lm = new SmoothLayoutManager(ctx, RecyclerView.VERTICAL, false) {
            @Override
            public void startSmoothScroll(RecyclerView.SmoothScroller s) {
                started[0] = s;
            }
        };
        lm.smoothScrollToPosition(new RecyclerView(ctx), null, 5);
        assertEquals(5, started[0].getTargetPosition());
        // calculateSpeedPerPixel is protected, so reflection reads it; the expected value is 100 /
        // densityDpi ms per pixel, e.g. 0.625 at 160 dpi, compared exactly.
        Method speed = LinearSmoothScroller.class.getDeclaredMethod("calculateSpeedPerPixel", DisplayMetrics.class);
        speed.setAccessible(true);
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        assertEquals(100f / dm.densityDpi, (float) speed.invoke(started[0], dm), 0f);
    }

    @Test
    public void outsideTouchGoesToDialogInsideIsLeftAlone() {
        List<MotionEvent> got = new ArrayList<>();
        Dialog dialog = new Dialog(ctx) {
            @Override
            public boolean onTouchEvent(MotionEvent e) {
                got.add(e);
                return true;
            }
        };
        FrameLayout root = new FrameLayout(ctx);
        View content = new View(ctx);
        content.setId(android.R.id.content);
        root.addView(content);
        content.layout(100, 200, 500, 600);
        // The rect's left and top shift the content bounds (100,200 .. 500,600) by 10 and 20; its
        // zero right and bottom add nothing.
        OutsideTouchListener l = new OutsideTouchListener(dialog, new Rect(10, 20, 0, 0));
        // Dialog rectangle: 110,220 .. 510,620
        assertFalse(l.onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 505, 615, 0)));
        // A touch at (505, 615) is inside the shifted bounds, so the listener does not consume it
        // and the dialog gets nothing.
        assertTrue(got.isEmpty());
        // A touch at x 105 lies left of 110, so it is consumed and handed to the dialog as
        // ACTION_OUTSIDE with its coordinates unchanged.
        assertTrue(l.onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 105, 300, 0)));
        assertEquals(1, got.size());
        assertEquals(MotionEvent.ACTION_OUTSIDE, got.get(0).getAction());
        assertEquals(105f, got.get(0).getX(), 0f);
    }
}
