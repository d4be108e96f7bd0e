package app.stories;

import android.content.Context;

/**
 * Told of the counter that StoryAdapter.updateCounter reports after a share or delete.
 */
public interface RefreshListener {
    void onRefresh(String string, Context context);
}
