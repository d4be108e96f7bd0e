package datepicker.calendar;

import java.util.LinkedHashSet;

/**
 * Base fragment that holds listeners for selection changes.
 *
 * @param <S> type of selection handled
 */
public abstract class SelectorFragment<S> extends androidx.fragment.app.Fragment {
    /**
     * Keeps listeners in the order added. Adding one already present returns false and does not
     * add it twice.
     */
    public final LinkedHashSet<OnSelectionChangedListener<S>> listeners = new LinkedHashSet<>();

    /**
     * Adds a listener for selection changes.
     */
    public boolean addOnSelectionChangedListener(OnSelectionChangedListener<S> listener) {
        return listeners.add(listener);
    }

}
