package datepicker.calendar;

/**
 * Told of a SelectorFragment's new selection.
 *
 * @param <S> type of selection handled
 */
public interface OnSelectionChangedListener<S> {

    void onSelectionChanged(S selection);
}
