/*
 * Scans folders on external storage for media files and turns each match into a MediaItem in the
 * public items list. loadVideos and loadImages read their folder from the "user3" preferences, and
 * on the first run they seed those preferences with a default status path; loadSavedFiles always
 * scans one fixed folder. Each load call replaces items with a new list, so callers read items
 * after a call and before the next one. Every loader returns its count of matches as text, which
 * stays zero when the folder is missing or cannot be listed.
 */
package app.stories.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.text.StringUtils;
import app.model.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class StatusLoader {

    /**
     * Each load call replaces this list, so it holds only the matches from the most recent scan.
     */
    public ArrayList<MediaItem> items;
    /**
     * Overwritten for each matched file, so it ends up with the size of the last match. loadVideos
     * and loadSavedFiles store kilobytes, while loadImages stores bytes.
     */
    public float size = 0.0f;
    /**
     * Set by the constructor and needed by loadVideos and loadImages for the data dir and
     * preferences.
     */
    public Activity activity;

    @SuppressLint("SetTextI18n")
    public String loadVideos() {

        items = new ArrayList<MediaItem>();

        String whatsapp , path;
        int total_files = 0;
        // Whether the preferences file exists decides the first run, unless "user3" already holds
        // values that apply() has not yet written. On a first run the default path is used and
        // written to "user3" so later calls read it back.
        if (!new File(activity.getApplicationInfo().dataDir + "/shared_prefs/user3.xml").exists() && activity.getSharedPreferences("user3", Context.MODE_PRIVATE).getAll().isEmpty()) {
            SharedPreferences sh = activity.getSharedPreferences("user3", Context.MODE_PRIVATE);
            path = "/storage/emulated/0/WhatsApp/Media/.Statuses/";
            SharedPreferences.Editor editor = sh.edit();
            editor.putString("package", "com.whatsapp");
            editor.putString("path", path);
            editor.apply();
        } else {
            SharedPreferences  sh = activity.getSharedPreferences("user3", Context.MODE_PRIVATE);
             whatsapp = sh.getString("package", null);
            path = sh.getString("path", null);
        }


        items = new ArrayList<>();
        // Needs a "path" entry in "user3" after the first run, because File's constructor throws
        // NullPointerException when given a null path.
        File directory = new File(path);

        if (directory.exists()) {

            File[] files = directory.listFiles();
            String target = "";

            if (files != null) {
                total_files = 0;

                for (File file : files) {
                    if (file.getName().endsWith(".mp4")) {
                        target = StringUtils.newBuilderWith(path, "").append(file.getName()).toString();
                        Date lastModified = new Date(file.lastModified());
                        // Integer division cuts the size to whole kilobytes before it becomes a
                        // float, so 2,500 bytes gives 2.0.
                        size = Float.parseFloat(String.valueOf(file.length()/1024));

                        // Drops the four-character ".mp4" suffix to form the title; for example,
                        // "abc.mp4" gives "abc".
                        MediaItem mediaItem = new MediaItem(target, file.getName().substring(0, file.getName().length() - 4), 0, lastModified, "");

                        items.add(mediaItem);
                        // Tracks the list size, so once the loop ends this equals the number of
                        // matches.
                        total_files = items.toArray().length;
                    }
                }
            }

        }
        return StringUtils.concatInt("", total_files);

    }

    public String loadImages() {
        items = new ArrayList<MediaItem>();

        String whatsapp , path;
        int total_files = 0;
        // Uses the same first-run test and default seeding as loadVideos.
        if (!new File(activity.getApplicationInfo().dataDir + "/shared_prefs/user3.xml").exists() && activity.getSharedPreferences("user3", Context.MODE_PRIVATE).getAll().isEmpty()) {
            SharedPreferences sh =activity.getSharedPreferences("user3", Context.MODE_PRIVATE);
            path = "/storage/emulated/0/WhatsApp/Media/.Statuses/";
            SharedPreferences.Editor editor = sh.edit();
            editor.putString("package", "com.whatsapp");
            editor.putString("path", path);
            editor.apply();
        } else {
            SharedPreferences sh =activity.getSharedPreferences("user3", Context.MODE_PRIVATE);
            whatsapp =sh.getString("package", null);
            path =sh.getString("path", null);
        }


        items = new ArrayList<>();
        File directory = new File(path);

        if (directory.exists()) {

            File[] files = directory.listFiles();
            String target = "";

            if (files != null) {
                total_files = 0;

                for (File file : files) {



                    // The second test accepts any name ending in "gif", with or without a dot
                    // before it.
                    if (file.getName().endsWith(".jpg")||file.getName().endsWith("gif")) {

                        target = StringUtils.newBuilderWith(path, "").append(file.getName()).toString();

                        Date lastModified = new Date(file.lastModified());
                        // No division here, so images record their size in bytes.
                        size = Float.parseFloat(String.valueOf(file.length()));

                        // Math.max stops the end index from going negative, so a file named just
                        // "gif" gets an empty title instead of throwing.
                        MediaItem mediaItem = new MediaItem(target, file.getName().substring(0, Math.max(0, file.getName().length() - 4)), 0, lastModified, "");

                        items.add(mediaItem);
                        total_files = items.toArray().length;
                    }
                }
            }

        }
        return StringUtils.concatInt("", total_files);

    }

    /**
     * The context argument is not stored; only the activity is kept.
     */
    public StatusLoader(Context context , Activity activity) {
        this.activity =activity;
    }

    @SuppressLint("SetTextI18n")
    public String loadSavedFiles() {
        items = new ArrayList<MediaItem>();
        // Only this folder's existence and listing are checked. The item paths are built under
        // "/storage/emulated/0/Stories_Saver/" instead.
        String path = "/sdcard/Stories_Saver";
        File directory = new File(path);
        int total_files = 0;

        if (directory.exists()) {
            File[] files = directory.listFiles();
            String target = "/sdcard/Stories_Saver";

            if (files != null) {
                total_files = 0;

                for (File file : files) {
                    // Takes pictures and videos together, and uses the same loose "gif" suffix
                    // test as loadImages.
                    if (file.getName().endsWith(".jpg")||file.getName().endsWith("gif")||file.getName().endsWith(".mp4")) {
                        target = StringUtils.newBuilder("/storage/emulated/0/Stories_Saver/").append(file.getName()).toString();
                        size = Float.parseFloat(String.valueOf(file.length()/1024));
                        // Saved items get a null modified date, unlike the status loaders.
                        MediaItem mediaItem = new MediaItem(target, file.getName().substring(0, Math.max(0, file.getName().length() - 4)), 0, null, "");
                        items.add(mediaItem);
                        total_files = items.toArray().length;
                    }
                }
            }

        }
        return StringUtils.concatInt("", total_files);

    }
}
