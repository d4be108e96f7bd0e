/*
 * Plain holder for one media file's path, numeric type, display size text and modification date,
 * filled by the listing fragments.
 */
package app.model;

import java.util.Date;

public class MediaItem {

    public String path;
    public int type;
    public String sizeText;
    public Date modified;

    public MediaItem() {
    }

    public MediaItem(String path, String dateText, int type, Date modified, String sizeText) {
        this.path = path;
        this.type = type;
        this.modified = modified;
        this.sizeText = sizeText;
    }
}
