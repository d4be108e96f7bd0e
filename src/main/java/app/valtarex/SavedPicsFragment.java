/*
 * Shows the files saved in the Stories_Saver directory as a two-column grid, or a message when
 * there are none. onCreateView binds the views and loads once. onResume, the swipe gesture and a
 * click on a control in the host activity all go through onRefresh, which turns the spinner on and
 * then rebuilds the list synchronously through loadSaved. loadSaved filters files by extension and
 * formats each size. It builds a fresh MediaItem list and a new StoryAdapter every time, and takes
 * the message colour from the "mode" value in the "user3" preferences.
 */
package app.valtarex;

import android.annotation.SuppressLint;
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

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import app.model.MediaItem;
import app.stories.ui.StoryAdapter;

public class SavedPicsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    public TextView emptyView;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Scratch value that holds the current file's length in bytes during a load; it is overwritten
     * for each file.
     */
    public  float fileSize = 0;
    /**
     * Pattern ".0" keeps exactly one decimal and requires no integer digit, so 0.5 prints as ".5"
     * and 500 prints as "500.0".
     */
    public DecimalFormat sizeFormat = new DecimalFormat(".0");
    /**
     * Replaced by a new list on every load, so the adapter built afterwards sees only the latest
     * scan.
     */
    public ArrayList<MediaItem> savedItems;

    public SavedPicsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView runs before onResume, so on first display the directory is scanned twice:
        // once there and once here.
        onRefresh();


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View myInflatedView = inflater.inflate(R.layout.fragment_whats_app_save_pictures, container, false);
        recyclerView = myInflatedView.findViewById(R.id.rv_status);
        refreshLayout = myInflatedView.findViewById(R.id.contentView);
        refreshLayout.setOnRefreshListener(this);
        emptyView = myInflatedView.findViewById(R.id.textView);
        recyclerView.setHasFixedSize(true);

        loadSaved();

        if(getActivity()!=null) {

            // The refresh control lives in the host activity and reloads through onRefresh().
            View setrefresh3 =getActivity().findViewById(R.id.setrefreshfrag3);
            setrefresh3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onRefresh();
                }
            });
        }

        return myInflatedView;
    }

    @SuppressLint({"StaticFieldLeak", "SetTextI18n"})
    public void loadSaved() {
        savedItems = new ArrayList<MediaItem>();


        File filepic = new File( "/sdcard/Stories_Saver");
        if (filepic.exists() && getActivity() != null) {
            // listFiles returns null on an I/O error or when the path is not a directory; the null
            // check below covers both cases.
            File[] statuslist = filepic.listFiles();

            final String[] path = {"/sdcard/Stories_Saver"};

            if (statuslist != null) {

                for (File file : statuslist) {
                    Log.d("Files", "FileName:" + file.getName());
                    Log.d("Files", "FileName:" + file.getName().substring(0, Math.max(0, file.getName().length() - 4)));

                    // Matching is case-sensitive, so ".JPG" is skipped. "gif" has no dot, so any
                    // name ending in those three letters passes.
                    if (file.getName().endsWith(".jpg") || file.getName().endsWith("gif")|| file.getName().endsWith(".mp4")) {

                        // The item path uses the /storage/emulated/0 prefix, not the /sdcard
                        // prefix the directory was read from.
                        path[0] = "/storage/emulated/0/Stories_Saver/" + file.getName();

                        // The long length goes through its decimal text into a float; for example,
                        // 512000 bytes becomes 512000.0.
                        fileSize = Float.parseFloat(String.valueOf(file.length()));
                        String sizeText = "";


                        // Sizes below 1 MiB are shown in KB, below 1 TiB in MB
                        if (fileSize < 1024 * 1024) {
                            // Example: 512000 / 1024 = 500, shown as "500.0 KB"; 3145728 bytes
                            // takes the MB branch as "3.0 MB". Sizes of 1 TiB or more match
                            // neither branch and keep the empty text.
                            sizeText = sizeFormat.format(fileSize / 1024f) + " KB";
                        } else if (fileSize < 1024f * 1024f * 1024f * 1024f) {
                            sizeText = sizeFormat.format((fileSize / (1024f * 1024f))) + " MB";
                        }

                        // The second argument is the name minus its last four characters, so
                        // "clip.mp4" gives "clip" and shorter names give "". The date is null, so
                        // these items carry no time and keep listFiles order, which File does not
                        // define.
                        MediaItem item = new MediaItem(path[0], file.getName().substring(0, Math.max(0, file.getName().length() - 4)), 0, null, sizeText);

                        savedItems.add(item);


                    }
                }

            }


            // The message text is set even while hidden; INVISIBLE keeps the view's layout space,
            // unlike GONE.
            if (savedItems.toArray().length > 0) {
                emptyView.setVisibility(View.INVISIBLE);
                emptyView.setText(""+ getString(R.string.nosaved));
                if (getActivity() != null) {
                    // Only the exact value "dark" selects white text; a missing key or any other
                    // value gives black.
                    SharedPreferences prefs2 = getActivity().getSharedPreferences("user3", Context.MODE_PRIVATE);
                    String app = prefs2.getString("mode", null);
                    if (app != null && app.equals("dark")) {
                        emptyView.setTextColor(Color.WHITE);
                    }
                    else {
                        emptyView.setTextColor(Color.BLACK);}
                }

            }
            else {
                // This branch covers a directory that exists but is empty or unreadable, and it
                // leaves the text colour as it was last set.
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText(""+ getString(R.string.nosaved));
            }

            // A new adapter and layout manager replace the previous ones on each load instead of
            // the existing adapter being notified.
            StoryAdapter adapter = new StoryAdapter(getActivity(), savedItems);
            recyclerView.setAdapter(adapter);



            GridLayoutManager firstGridManager = new GridLayoutManager(getActivity(), 2);

            recyclerView.setLayoutManager(firstGridManager);
        }
        else {

            // The directory is missing, so no adapter is attached and the grid keeps whatever an
            // earlier load gave it.
            if (getActivity() != null) {

                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText(""+ getString(R.string.nosaved));
                SharedPreferences prefs2 = getActivity().getSharedPreferences("user3", Context.MODE_PRIVATE);
                String app = prefs2.getString("mode", null);
                if (app != null && app.equals("dark")) {
                    emptyView.setTextColor(Color.WHITE);
                }
                else {
                    emptyView.setTextColor(Color.BLACK);}
            }
        }


          // Runs on every path, attached or not, ending the spinner that onRefresh() starts.
          refreshLayout.setRefreshing(false);


    }

    @Override
    public void onRefresh() {
        // The spinner is shown first; loadSaved then runs on the calling thread and hides it again
        // on every path.
        refreshLayout.setRefreshing(true);
        loadSaved();
    }

}
