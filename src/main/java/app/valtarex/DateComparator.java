package app.valtarex;

import java.util.Comparator;

import app.model.MediaItem;

/**
 * Orders media items by modification date, most recent first.
 */
public class DateComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {

        MediaItem p1 = (MediaItem) o1;
        MediaItem p2 = (MediaItem) o2;


        // Arguments are swapped so newer dates sort first; a null modified throws
        // NullPointerException.
        return p2.modified.compareTo(p1.modified);
    }

    public DateComparator(WhatsAppStatusFragment fragment) {
    }
}
