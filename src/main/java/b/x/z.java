package b.x;

import android.content.Context;
import android.util.Log;

/**
 * Small helpers that the adapters, StringUtils and Drawer call under these short names.
 */
public class z {

    /**
     * The counter text that StoryAdapter.saveCounter stores under "ALL" in "PREFRENCE", or "" when
     * none is stored.
     */
    public static String D(Context context) {
        return context.getSharedPreferences("PREFRENCE", Context.MODE_PRIVATE).getString("ALL", "");
    }

    /**
     * Throws NullPointerException naming name when value is null.
     */
    public static void u1(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " is null");
        }
    }

    public static void P2(String message, Throwable cause) {
        Log.e("z", message, cause);
    }

    public static void Z2(String message, Throwable cause) {
        Log.e("z", message, cause);
    }
}
