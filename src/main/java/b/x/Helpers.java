package b.x;

import android.content.Context;
import android.util.Log;

/**
 * Small helpers that the adapters, StringUtils and Drawer call.
 */
public class Helpers {

    /**
     * The counter text that StoryAdapter.saveCounter stores under "ALL" in "PREFRENCE", or "" when
     * none is stored.
     */
    public static String storedCounter(Context context) {
        return context.getSharedPreferences("PREFRENCE", Context.MODE_PRIVATE).getString("ALL", "");
    }

    /**
     * Throws NullPointerException naming name when value is null.
     */
    public static void requireNonNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " is null");
        }
    }

    public static void logError(String message, Throwable cause) {
        Log.e("Helpers", message, cause);
    }
}
