/*
 * RecyclerView adapter that shows one page per month, from constraints.start for monthSpan pages.
 * Position n maps to start.monthAt(n), and getPosition maps back with indexOf. Each page holds a
 * MaterialCalendarGridView backed by a DayGridAdapter. When rebinding a page for the same month,
 * the adapter keeps the existing grid adapter and refreshes only the cells of the old and new
 * selection.
 */
package datepicker.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;

import java.util.Iterator;

public class MonthsAdapter extends RecyclerView.Adapter<MonthsAdapter.MonthViewHolder> {

    @NonNull
    public final CalendarConstraints constraints;
    @NonNull
    public final DateSelector<?> selector;

    @NonNull
    public final Context context;
    /**
     * Fixed page height used only in landscape, computed once in the constructor.
     */
    public final int itemHeight;

    @NonNull
    public final CalendarUtils.OnDayClickListener dayClickListener;

    public static class MonthViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final TextView monthTitle;
        @NonNull
        public final MaterialCalendarGridView monthGrid;

        /**
         * orientationIsVtc is true only for landscape pages, and only then is the month title kept
         * visible; otherwise it is removed from the layout.
         */
        public MonthViewHolder(@NonNull LinearLayout linearLayout, boolean orientationIsVtc) {
            super(linearLayout);
            monthTitle = linearLayout.findViewById(R.id.month_title);
            ViewCompat.setAccessibilityHeading(monthTitle, true);
            monthGrid = linearLayout.findViewById(R.id.month_grid);
            if (!orientationIsVtc) {
                monthTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Checks that start ≤ current ≤ end by compareTo, and throws IllegalArgumentException if
     * current lies outside that range.
     */
    public MonthsAdapter(@NonNull Context context,
            @NonNull DateSelector<?> dateSelector,
            @NonNull CalendarConstraints calendarConstraints,
            @NonNull CalendarUtils.OnDayClickListener dayClickListener) {
        Month firstMonth = calendarConstraints.start;
        Month lastMonth = calendarConstraints.end;
        Month openAt = calendarConstraints.current;
        if (firstMonth.compareTo(openAt) > 0) {
            throw new IllegalArgumentException("firstPage cannot be after currentPage");
        } else if (openAt.compareTo(lastMonth) > 0) {
            throw new IllegalArgumentException("currentPage cannot be after lastPage");
        } else {
            // itemHeight = DAYS_IN_WEEK × day width, plus the day-height dimension in landscape (0
            // in portrait). For example, with 7 days and a 40 px width, portrait gives 280 px.
            int dayHeight = DayGridAdapter.DAYS_IN_WEEK * CalendarUtils.getDayWidth(context);
            int heightCalendarDialog =
                    DatePickerDialog.isLandscape(context)
                            ? context.getResources().getDimensionPixelSize(R.dimen.mtrl_calendar_day_height)
                            : 0;
            this.context = context;
            itemHeight = dayHeight + heightCalendarDialog;
            this.constraints = calendarConstraints;
            this.selector = dateSelector;
            this.dayClickListener = dayClickListener;
            // Stable ids pair with getItemId below: each month's id is its start time in
            // milliseconds, so it stays the same wherever the page sits.
            setHasStableIds(true);
        }
    }

    public Month getItem(int position) {
        return constraints.start.monthAt(position);
    }

    public int getPosition(@NonNull Month month) {
        return constraints.start.indexOf(month);
    }

    @Override
    public int getItemCount() {
        return constraints.monthSpan;
    }

    @Override
    public long getItemId(int position) {
        return constraints.start.monthAt(position).calendar.getTimeInMillis();
    }

    @NonNull
    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LinearLayout linearLayout =
                (LinearLayout)
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(R.layout.mtrl_calendar_month_labeled, viewGroup, false);
        // In landscape every page gets the fixed itemHeight with full width; in portrait the
        // inflated layout's own height is kept.
        if (DatePickerDialog.isLandscape(viewGroup.getContext())) {
            linearLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            return new MonthViewHolder(linearLayout, true);
        } else {
            return new MonthViewHolder(linearLayout, false);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MonthViewHolder monthViewHolder, int position) {
        Month month = constraints.start.monthAt(position);
        monthViewHolder.monthTitle.setText(month.getLongName(monthViewHolder.itemView.getContext()));
        MaterialCalendarGridView calendarGridView =
                monthViewHolder.monthGrid.findViewById(R.id.month_grid);
        final DayGridAdapter dayGridAdapter;
        // Same month as the grid's current adapter: the adapter is reused instead of rebuilt.
        if (calendarGridView.getAdapter() != null &&
                month.equals(calendarGridView.getAdapter().month)) {
            dayGridAdapter = calendarGridView.getAdapter();
            calendarGridView.invalidate();
            // Refresh the days of the previous and the current selection.
            Iterator dateIterator = dayGridAdapter.previousSelection.iterator();
            while (dateIterator.hasNext()) {
                dayGridAdapter.updateSelectedState(calendarGridView, (Long) dateIterator.next());
            }
            DateSelector dateSelector = dayGridAdapter.dateSelector;
            if (dateSelector != null) {
                Iterator selectedIterator = dateSelector.getSelectedDays().iterator();
                while (selectedIterator.hasNext()) {
                    dayGridAdapter.updateSelectedState(calendarGridView, (Long) selectedIterator.next());
                }
                // The current selection becomes the baseline, so the next bind clears exactly
                // these days.
                dayGridAdapter.previousSelection = dayGridAdapter.dateSelector.getSelectedDays();
            }
        } else {
            dayGridAdapter = new DayGridAdapter(month, selector, constraints);
            // A different month, or no adapter yet, gets a fresh DayGridAdapter, with the column
            // count taken from month.daysInWeek.
            calendarGridView.setNumColumns(month.daysInWeek);
            calendarGridView.setAdapter(dayGridAdapter);
        }
        // The click listener is replaced on every bind, so it always refers to this adapter and
        // the grid just bound.
        calendarGridView.setOnItemClickListener(
                new MonthGridItemClickListener(this, calendarGridView));
    }
}
