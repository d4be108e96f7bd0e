package datepicker.calendar;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

/**
 * Hands a click on a day's cell of one month's grid to the adapter's dayClickListener. A click on a
 * blank cell does nothing.
 */
public class MonthGridItemClickListener implements AdapterView.OnItemClickListener {

    @NonNull
    public final MonthsAdapter adapter;
    @NonNull
    public final MaterialCalendarGridView grid;

    public MonthGridItemClickListener(@NonNull MonthsAdapter adapter,
            @NonNull MaterialCalendarGridView grid) {
        this.adapter = adapter;
        this.grid = grid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Long day = grid.getAdapter().getItem(position);
        if (day != null) {
            adapter.dayClickListener.onDayClick(day);
        }
    }
}
