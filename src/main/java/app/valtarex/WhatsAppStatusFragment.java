/*
 * Lists image statuses from a directory stored in the "user3" preferences as a two-column grid,
 * newest first. onCreateView binds the views, hooks a control in the host activity to onRefresh
 * and loads once. onResume, the swipe gesture and that control all reach loadStatuses through
 * onRefresh, which shows the spinner first. loadStatuses resolves the directory, writing default
 * preferences on first use. It keeps .jpg and gif files with their size text and date, sorts them
 * with DateComparator and attaches a fresh StoryAdapter. A missing directory shows a message and a
 * Snackbar instead.
 */
package app.valtarex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.fragment.app.Fragment;

import com.welmera.wastorysaver.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import app.model.MediaItem;
import app.stories.ui.StoryAdapter;

public class WhatsAppStatusFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView recyclerView;
    public TextView emptyView;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Scratch value that holds the current file's length in bytes; it is overwritten for each file
     * during a load.
     */
    public float fileSize = 0;
    /**
     * Pattern ".0" gives exactly one decimal and no required integer digit, so 0.5 prints as ".5".
     */
    public DecimalFormat sizeFormat = new DecimalFormat(".0");
    /**
     * Rebuilt on each load; the adapter attached afterwards holds this list.
     */
    public ArrayList<MediaItem> mediaItems;



    @Override
    public void onResume() {
        super.onResume();
        // onCreateView runs before onResume, so on first display the directory is scanned twice.
        onRefresh();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View myInflatedView = inflater.inflate(R.layout.fragment_whats_app_status_pics, container, false);
        recyclerView = myInflatedView.findViewById(R.id.rv_status);
        refreshLayout = myInflatedView.findViewById(R.id.contentView);
        refreshLayout.setOnRefreshListener(this);
        emptyView = myInflatedView.findViewById(R.id.textView);

        recyclerView.setHasFixedSize(true);

        if (getActivity() != null) {

            // The refresh control lives in the host activity, not in this layout, and reloads
            // through onRefresh().
            View setrefresh1 = getActivity().findViewById(R.id.setrefreshfrag1);
            setrefresh1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onRefresh();
                }
            });
        }


        loadStatuses();

        return myInflatedView;
    }


    @SuppressLint({"StaticFieldLeak", "SetTextI18n"})
    public void loadStatuses() {
        mediaItems = new ArrayList<MediaItem>();

        String Root;
        // A refresh can reach a fragment that is no longer attached; there is nothing to load into.
        if (getActivity() == null) return;
        // When this file is absent and nothing is held in memory (apply() may not have written it
        // yet), defaults are written and used at once.
        File root2 = new File(getActivity().getApplicationInfo().dataDir + "/shared_prefs/user3.xml");
        Activity activity = getActivity();
        SharedPreferences prefs = activity.getSharedPreferences("user3", Context.MODE_PRIVATE);
        if (!root2.exists() && prefs.getAll().isEmpty()) {
            SharedPreferences.Editor editor = prefs.edit();
            // Only "package" and "path" are written here; "mode" stays unset, so the message text
            // colour starts out black.
            editor.putString("package", "com.whatsapp");
            editor.putString("path", "/storage/emulated/0/WhatsApp/Media/.Statuses/");

            editor.apply();
            Root = "/storage/emulated/0/WhatsApp/Media/.Statuses/";
        } else {
            String app = prefs.getString("package", null);
            // Root is whatever string is stored under "path". It is joined to file names with no
            // separator, so it must end with a slash, as the default does.
            Root = prefs.getString("path", null);
        }

        if (getActivity() != null) {
            mediaItems = new ArrayList<MediaItem>();
            File filepic = new File(Root);
            if (filepic.exists()) {
            // listFiles gives null on an I/O error or for a non-directory; both null checks below
            // guard that case.
            File[] statuslist = filepic.listFiles();
            if (statuslist != null) {

                Log.d("Files", "Size: " + statuslist.length);
            }

            final String[] path = {""};
            if (statuslist != null) {
                for (File file : statuslist) {
                    Log.d("Files", "FileName:" + file.getName());
                    Log.d("Files", "FileName:" + file.getName().substring(0, Math.max(0, file.getName().length() - 4)));

                    // Only images are kept here, unlike the saved list, which also takes .mp4
                    // files. Matching is case-sensitive, and "gif" has no dot.
                    if (file.getName().endsWith(".jpg") || file.getName().endsWith("gif")) {

                        path[0] = Root + "" + file.getName();

                        // lastModified() is milliseconds since the epoch, or 0 when it cannot be
                        // read. A 0 dates the item to the epoch, so it sorts last.
                        Date lastModDate = new Date(file.lastModified());
                        fileSize = Float.parseFloat(String.valueOf(file.length()));
                        String sizeText = "";


                        // Sizes below 1 MiB are shown in KB, below 1 TiB in MB
                        if (fileSize < 1024 * 1024) {
                            // Example: 512000 bytes gives 500, shown as "500.0 KB"; 3145728 bytes
                            // gives "3.0 MB". Sizes of 1 TiB or more match neither branch and keep
                            // the empty text.
                            sizeText = sizeFormat.format(fileSize / 1024f) + " KB";
                        } else if (fileSize < 1024f * 1024f * 1024f * 1024f) {
                            sizeText = sizeFormat.format((fileSize / (1024f * 1024f))) + " MB";
                        }

                        // The second argument is the name minus its last four characters, so
                        // "a.jpg" gives "a" and names shorter than four characters give "".
                        MediaItem item = new MediaItem(path[0], file.getName().substring(0, Math.max(0, file.getName().length() - 4)), 0, lastModDate, sizeText);

                        mediaItems.add(item);

                        // Sorting after each add keeps the list newest first throughout.
                        // DateComparator compares in reverse, so a file modified at 12:00 ends
                        // ahead of one modified at 10:00.
                        Collections.sort(mediaItems, new DateComparator(this));



                    }
                }
            }


            // When there are items, the message is hidden but still gets its text and colour,
            // ready for a later empty result.
            if (mediaItems.toArray().length > 0) {
                emptyView.setVisibility(View.INVISIBLE);
                emptyView.setText("" + getString(R.string.nostatus));
                if (getActivity() != null) {
                    SharedPreferences prefs2 = getActivity().getSharedPreferences("user3", Context.MODE_PRIVATE);
                    String app = prefs2.getString("mode", null);
                    if (app != null && app.equals("dark")) {
                        emptyView.setTextColor(Color.WHITE);
                    } else {
                        emptyView.setTextColor(Color.BLACK);
                    }
                }
            } else {
                // An existing directory with no matching files shows the nosaved string and keeps
                // the previous text colour.
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText("" + getString(R.string.nosaved));
            }

            // A new adapter and layout manager replace the old ones on every load.
            StoryAdapter adapter = new StoryAdapter(getActivity(), mediaItems);
            recyclerView.setAdapter(adapter);

            GridLayoutManager firstGridManager = new GridLayoutManager(getActivity(), 2);

            recyclerView.setLayoutManager(firstGridManager);
            }
            else {

                // The directory is missing, so no adapter is attached and the grid keeps any
                // result from an earlier load.
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText("" + getString(R.string.nostatus));
                SharedPreferences prefs2 = getActivity().getSharedPreferences("user3", Context.MODE_PRIVATE);
                String app = prefs2.getString("mode", null);
                if (app != null && app.equals("dark")) {
                    emptyView.setTextColor(Color.WHITE);
                } else {
                    emptyView.setTextColor(Color.BLACK);
                }

                // Snackbar.make searches upward from the activity's content root to find a parent
                // to show in.
                Snackbar.make(getActivity().findViewById(android.R.id.content), "Error path!! \nGo to setting and change it", Snackbar.LENGTH_LONG).show();

            }

            // Reached on both branches while attached, ending the spinner that onRefresh() starts.
            refreshLayout.setRefreshing(false);

        }
    }



    @Override
    public void onRefresh() {
        // The spinner turns on before the synchronous load. When the fragment is detached,
        // loadStatuses returns before the line that turns it off.
        refreshLayout.setRefreshing(true);
        loadStatuses();
    }
}
