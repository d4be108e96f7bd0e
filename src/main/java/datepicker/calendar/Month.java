package datepicker.calendar;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * One calendar month, held as a UTC calendar at midnight of its first day.
 */
public class Month implements Comparable<Month> {

    @NonNull
    public final Calendar calendar;
    public final int daysInWeek;

    /**
     * @param year  the year, e.g. 2024
     * @param month the month as Calendar.MONTH counts it, January = 0
     */
    public Month(int year, int month) {
        calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month, 1);
        daysInWeek = calendar.getActualMaximum(Calendar.DAY_OF_WEEK);
    }

    /**
     * The month n months after this one (before it for a negative n).
     */
    @NonNull
    public Month monthAt(int n) {
        Calendar later = (Calendar) calendar.clone();
        later.add(Calendar.MONTH, n);
        return new Month(later.get(Calendar.YEAR), later.get(Calendar.MONTH));
    }

    /**
     * Months from this one to other, so monthAt(indexOf(other)) equals other.
     */
    public int indexOf(@NonNull Month other) {
        return (other.calendar.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)) * 12
                + other.calendar.get(Calendar.MONTH) - calendar.get(Calendar.MONTH);
    }

    /**
     * Month and year in words in the current locale, e.g. "January 2024".
     */
    @NonNull
    public String getLongName(@NonNull Context context) {
        return DateUtils.formatDateTime(context, calendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_MONTH_DAY
                        | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_UTC);
    }

    @Override
    public int compareTo(@NonNull Month other) {
        return calendar.compareTo(other.calendar);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Month && calendar.getTimeInMillis() == ((Month) o).calendar.getTimeInMillis();
    }

    @Override
    public int hashCode() {
        return Long.hashCode(calendar.getTimeInMillis());
    }
}
