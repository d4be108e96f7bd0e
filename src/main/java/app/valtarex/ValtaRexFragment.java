/*
 * Reads a folder path from the "user3" preferences, seeding defaults the first time, and wraps
 * each .mp4 file in it as a MediaItem with a formatted size and its modified date. The items are
 * kept newest first and shown through StoryAdapter. loadStatuses does all the work: onCreateView
 * binds the views and calls it once, and onRefresh shows the spinner and calls it again. onRefresh
 * runs on swipe, from the activity's button, and on every onResume. Each load builds a new list,
 * adapter and layout manager, and a message TextView reports an empty or missing folder, coloured
 * by the stored "mode".
 */
package app.valtarex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.MediaItem;
import app.stories.ui.StoryAdapter;
import app.text.StringUtils;

import androidx.fragment.app.Fragment;

import com.welmera.wastorysaver.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * Lists the .mp4 files in the configured status folder as a two-column grid, reloaded by swipe, by
 * a refresh button or when onResume runs.
 */
public class ValtaRexFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView messageView;
    /**
     * Each load replaces this with a new list, which is then handed to the adapter built at the
     * end of that load.
     */
    public ArrayList<MediaItem> statuses;

    /**
     * Holds the length of the file being processed and is overwritten on each loop pass.
     */
    public float fileSize = 0;
    /**
     * The ".0" pattern gives one decimal place and no leading zero below one: 0.5 formats as ".5"
     * and 12.34 as "12.3".
     */
    public DecimalFormat sizeFormat = new DecimalFormat(".0");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_whats_app_status_videos, container, false);

        recyclerView = view.findViewById(R.id.rv_status);
        swipeRefreshLayout = view.findViewById(R.id.contentView);
        // Swipe gestures now reach onRefresh on this fragment.
        swipeRefreshLayout.setOnRefreshListener(this);
        messageView = view.findViewById(R.id.textView);
        recyclerView.setHasFixedSize(true);

        // The refresh button is looked up through getActivity(), not in this fragment's view, so it
        // is only wired when getActivity() is non-null.
        if(getActivity() != null) {
            getActivity().findViewById(R.id.setrefreshfrag2).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    onRefresh();
                }
            });
        }
        // This is the first load, and onResume loads again through onRefresh.
        loadStatuses();
        return view;
    }

    @SuppressLint({"StaticFieldLeak", "SetTextI18n"})
    public void loadStatuses() {
        // A refresh can reach a fragment that is no longer attached; there is nothing to load into.
        if (getActivity() == null) return;
        Activity activity = getActivity();
        File patha = new File(getActivity().getApplicationInfo().dataDir + "/shared_prefs/user3.xml");

        String pl = "com.whatsapp";
        String statusPath = "/storage/emulated/0/WhatsApp/Media/.Statuses/";

        SharedPreferences msh = activity.getSharedPreferences("user3", Context.MODE_PRIVATE);
        // The existence check looks for the app's own "user3" file. When that file is absent and
        // nothing is held in memory (apply() may not have written it yet), the defaults are saved
        // under "user3" and used. Otherwise the stored package and path are read back.
        if (!patha.exists() && msh.getAll().isEmpty()) {
            SharedPreferences.Editor editor = msh.edit();
            editor.putString("package", pl);
            editor.putString("path", statusPath);
            editor.apply();
        } else {
                // Values saved here, for example from settings, take effect on the next load.
                pl = msh.getString("package", null);
                statusPath = msh.getString("path", null);
        }

        if (getActivity() != null) {
            statuses = new ArrayList<>();

            // File names are appended to statusPath directly, so it is expected to end with a
            // separator.
            File dir = new File(statusPath);
            if (dir.exists()) {
                File[] files = dir.listFiles();
                String[] statusPath2 = {""};

                if (files != null) {
                    for (File file : files) {
                        if (file.getName().endsWith(".mp4")) {

                            // Example: folder "/a/b/" and file "x.mp4" give "/a/b/x.mp4".
                            statusPath2[0] = StringUtils.newBuilderWith(statusPath, "").append(file.getName()).toString();
                            Date modified = new Date(file.lastModified());
                            fileSize = Float.parseFloat(String.valueOf(file.length()));
                            String size = "";

                            // Sizes under 1 MiB show in KB and larger ones in MB. For example,
                            // 524288 bytes gives "512.0 KB" and 3145728 bytes gives "3.0 MB".
                            if (fileSize < 1048576f) {
                                size = sizeFormat.format((fileSize) / 1024.f) + " KB";
                            } else if (fileSize < 1099511627776.f) {
                                size = sizeFormat.format((fileSize) / 1048576.f) + " MB";
                            }

                            MediaItem status = new MediaItem(statusPath2[0],
                                    file.getName().substring(0, file.getName().length() - 4), 0, modified, size);
                            statuses.add(status);
                            // Sorting after each add keeps the list newest first at every step.
                            Collections.sort(statuses, new VideoDateComparator(this));
                        }
                    }

                    // A non-empty list hides the message view and sets its text colour for the
                    // stored theme.
                    if (statuses.toArray().length > 0) {
                        if (getActivity() != null) {
                            messageView.setVisibility(View.INVISIBLE);
                            messageView.setText(StringUtils.newBuilder("").append(getString(R.string.nostatus)).toString());
                            SharedPreferences sh = getActivity().getSharedPreferences("user3", Context.MODE_PRIVATE);
                            String mode = sh.getString("mode", null);
                            if (mode != null && mode.equals("dark")) {
                                messageView.setTextColor(Color.WHITE);
                            } else {
                                messageView.setTextColor(Color.BLACK);
                            }
                        }
                    } else {
                        // The folder exists but holds no .mp4 files.
                        messageView.setVisibility(View.VISIBLE);
                        messageView.setText(StringUtils.newBuilder("").append(getString(R.string.nosaved)).toString());
                    }

                    // A fresh adapter and a two-column grid replace whatever the view held from
                    // the previous load.
                    StoryAdapter adapter = new StoryAdapter(getActivity(), statuses);
                    recyclerView.setAdapter(adapter);
                    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                    recyclerView.setLayoutManager(layoutManager);
                    adapter.notifyDataSetChanged();
                }
            } else if (getActivity() != null) {
                // This branch runs when the configured folder does not exist.
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(StringUtils.newBuilder("").append(getString(R.string.nostatus)).toString());
                SharedPreferences sh = getActivity().getSharedPreferences("user3", Context.MODE_PRIVATE);
                String mode = sh.getString("mode", null);
                if (mode != null && mode.equals("dark")) {
                    messageView.setTextColor(Color.WHITE);
                } else {
                    messageView.setTextColor(Color.BLACK);
                }

                Snackbar.make(getActivity().findViewById(android.R.id.content), "Error path!! \nGo to setting and change it", Snackbar.LENGTH_LONG).show();
            }
            // Ends the refresh indicator on both branches, but only when getActivity() was
            // non-null.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is shown before loading, and loadStatuses turns it off.
        swipeRefreshLayout.setRefreshing(true);
        loadStatuses();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up files that changed while the fragment was away.
        onRefresh();
    }
}
