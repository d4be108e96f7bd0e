package datepicker.calendar;

import androidx.annotation.NonNull;

import java.util.Collection;

/**
 * Holds the picker's selection, handed in by the picker's caller.
 *
 * @param <S> type of selection held
 */
public interface DateSelector<S> {

    /**
     * The selected days as UTC midnight times in milliseconds. Return a copy: a month's grid keeps
     * it to redraw these days when the selection changes.
     */
    @NonNull
    Collection<Long> getSelectedDays();
}
