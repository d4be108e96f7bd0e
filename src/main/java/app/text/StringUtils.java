/*
 * Static helpers that share no state and can be called in any order. Most build strings by
 * concatenation or by appending to a StringBuilder, some of them presizing it with a given
 * capacity. The rest apply a linear formula, check two values with Helpers.requireNonNull before a
 * map put, log and create a RemoteException, or read a binder from a Parcel.
 */
package app.text;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import b.x.Helpers;

import c.e.b.a.e.a.g42;
import c.e.b.a.e.a.th1;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * Static helper methods, mostly for building strings.
 */
public class StringUtils {

    /**
     * Applies a linear transformation: {@code (inputValue - offset) * scale + multiplier}.
     */
    public static float mapValue(float inputValue, float offset, float scale, float multiplier) {
        // Example: mapValue(5, 1, 2, 3) gives (5 - 1) * 2 + 3 = 11.
        return (inputValue - offset) * scale + multiplier;
    }
    public static int lengthOffset(String string, int offset) {
        // String.valueOf turns a null string into "null", so null counts as length 4. Example:
        // lengthOffset("abc", 2) returns 5.
        return String.valueOf(string).length() + offset;
    }

    public static String concatUri(String description, Uri positionDescription) {
        // Concatenation uses the Uri's toString(), and a null argument appears as the text "null".
        return description + positionDescription;
    }
    public static String concatObject(String prefix, Fragment fragment, String suffix) {
        // The fragment is rendered through its toString(), and a null argument appears as "null".
        return prefix + fragment + suffix;
    }
    public static String concat(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }
    /**
     * The caller's builder is changed in place, and the result includes whatever it held before.
     */
    public static String appendPositionDescription(XmlPullParser xmlPullParser, StringBuilder sb, String suffix) {
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }
    /**
     * size only presizes the builder, which grows past it if needed. The builder is returned so
     * callers can keep appending.
     */
    public static StringBuilder createBuilder(int size, String str1, String str2, String str3, String str4) {
        StringBuilder sb = new StringBuilder(size);
        sb.append(str1);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb;
    }

    public static StringBuilder newBuilder(String string) {
        StringBuilder sb = new StringBuilder();
        sb.append(string);
        return sb;
    }
    /**
     * The fragment uses this to start a path string and then appends the file name to it.
     */
    public static StringBuilder newBuilderWith(String str1, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str1);
        sb.append(str2);
        return sb;
    }
    public static void putNonNullEntry(th1 region, String regionName, g42 action, String actionName,
                                LinkedHashMap map, th1 region2, g42 action2) {
        // The values given to Helpers.requireNonNull are separate from the key and value stored. The map gets
        // region2 -> action2, replacing any earlier entry for that key.
        Helpers.requireNonNull(region, regionName);
        Helpers.requireNonNull(action, actionName);
        map.put(region2, action2);
    }
    /**
     * Works like putNonNullEntry but with String keys.
     */
    public static void putNonNullStringEntry(String key, String keyName, g42 value, String valueName, LinkedHashMap map, String key2, g42 value2) {
        Helpers.requireNonNull(key, keyName);
        Helpers.requireNonNull(value, valueName);
        map.put(key2, value2);
    }
    public static RemoteException wrapRemoteException(String message, Throwable cause) {
        Helpers.logError(message, cause);
        // The returned exception carries neither the message nor the cause; those go only to Helpers.logError.
        RemoteException remoteException = new RemoteException();
        return remoteException;
    }

    public static c.e.b.a.c.a_2 readInterface(Parcel parcel) {
        c.e.b.a.c.a_2 actual = c.e.b.a.c.a_2.a_3.I1(parcel.readStrongBinder());
        // The parcel is recycled once the binder is read, so the caller must not use it
        // afterwards.
        parcel.recycle();
        return actual;
    }

    /**
     * The int is appended as decimal text: (8, "card", 3) gives "card3".
     */
    public static String concatWithInt(int capacity, String card, int position) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(card);
        sb.append(position);
        return sb.toString();
    }
    /**
     * Example: (16, "r", 2, "x", 5) gives "r2x5".
     */
    public static String concatWithInts(int capacity, String prefix, int first, String infix, int second) {
            StringBuilder sb = new StringBuilder(capacity);
            sb.append(prefix);
            sb.append(first);
            sb.append(infix);
            sb.append(second);
            return sb.toString();
    }

    public static String concatWithCapacity(int capacity, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(prefix);
        sb.append(suffix);
        return sb.toString();
    }
    public static String concatWithCapacityThree(int capacity, String first, String second, String third) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }
    /**
     * A space is appended first, then each part's toString(). A missing adapter or layout manager
     * shows as "null", and sb is changed in place.
     */
    public static String appendViewDescription(RecyclerView view, StringBuilder sb) {
        sb.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        return sb.toString();
    }
    /**
     * Example: concatInt("n", -4) gives "n-4".
     */
    public static String concatInt(String prefix, int number) {
            return prefix + number;
        }
    }
