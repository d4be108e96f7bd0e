package datepicker.calendar;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.R;

public class CalendarUtils {

    /**
     * Told of a click on a day, given as its UTC midnight time in milliseconds.
     */
    public interface OnDayClickListener {
        void onDayClick(long day);
    }

    /**
     * Width of one day's cell in pixels: Material's mtrl_calendar_day_width.
     */
    public static int getDayWidth(@NonNull Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.mtrl_calendar_day_width);
    }
}
