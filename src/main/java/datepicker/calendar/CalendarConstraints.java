package datepicker.calendar;

import androidx.annotation.NonNull;

/**
 * The months a calendar shows, start..end inclusive, and the month it opens at.
 */
public class CalendarConstraints {

    @NonNull
    public final Month start;
    @NonNull
    public final Month end;
    @NonNull
    public final Month current;
    public final int monthSpan;

    public CalendarConstraints(@NonNull Month start, @NonNull Month end, @NonNull Month current) {
        this.start = start;
        this.end = end;
        this.current = current;
        monthSpan = start.indexOf(end) + 1;
    }
}
