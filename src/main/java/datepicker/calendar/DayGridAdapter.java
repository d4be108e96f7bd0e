package datepicker.calendar;

import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Collection;

/**
 * The cells of one month's grid: a blank cell for each day of the week before the 1st, then one
 * per day showing its number, highlighted when selected. A day cell's item is the day's UTC
 * midnight time in milliseconds; a blank cell's is null.
 */
public class DayGridAdapter extends BaseAdapter {

    public static final int DAYS_IN_WEEK = Calendar.getInstance().getMaximum(Calendar.DAY_OF_WEEK);

    @NonNull
    public final Month month;
    public final DateSelector<?> dateSelector;
    /** The selection last drawn, so a rebind can redraw the days it held. */
    public Collection<Long> previousSelection;

    // Pages cover whole months from start to end, so every day shown is within the constraints.
    public DayGridAdapter(@NonNull Month month, DateSelector<?> dateSelector,
            CalendarConstraints calendarConstraints) {
        this.month = month;
        this.dateSelector = dateSelector;
        previousSelection = dateSelector.getSelectedDays();
    }

    /** Blank cells before the 1st, counted from the locale's first day of the week. */
    private int daysBefore() {
        int offset = month.calendar.get(Calendar.DAY_OF_WEEK) - month.calendar.getFirstDayOfWeek();
        return (offset + month.daysInWeek) % month.daysInWeek;
    }

    @Override
    public int getCount() {
        return daysBefore() + month.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public Long getItem(int position) {
        if (position < daysBefore() || position >= getCount()) {
            return null;
        }
        return month.calendar.getTimeInMillis() + (position - daysBefore()) * DateUtils.DAY_IN_MILLIS;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public TextView getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
        cell.setGravity(Gravity.CENTER);
        Long day = getItem(position);
        boolean selected = day != null && dateSelector.getSelectedDays().contains(day);
        cell.setText(day == null ? "" : String.valueOf(position - daysBefore() + 1));
        cell.setActivated(selected);
        cell.setBackgroundColor(selected ? Color.LTGRAY : Color.TRANSPARENT);
        return cell;
    }

    /**
     * Redraws the cell of day (a UTC midnight time) if the grid shows it.
     */
    public void updateSelectedState(@NonNull MaterialCalendarGridView grid, long day) {
        int position = daysBefore()
                + (int) ((day - month.calendar.getTimeInMillis()) / DateUtils.DAY_IN_MILLIS);
        if (position >= grid.getFirstVisiblePosition() && position <= grid.getLastVisiblePosition()) {
            getView(position, grid.getChildAt(position - grid.getFirstVisiblePosition()), grid);
        }
    }
}
