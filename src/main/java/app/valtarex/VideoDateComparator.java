/*
 * Sorts MediaItems newest first by comparing their modified dates in reverse; the constructor
 * takes the fragment but stores nothing.
 */
package app.valtarex;

import app.model.MediaItem;

import java.util.Comparator;

/**
 * Orders the video tab's items by modified date.
 */
public class VideoDateComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        MediaItem el1 = (MediaItem) obj1;
        MediaItem el2 = (MediaItem) obj2;
        return el2.modified.compareTo(el1.modified);
    }

    public VideoDateComparator(ValtaRexFragment fragment) {}
}
