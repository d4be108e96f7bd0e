/*
 * Binds MediaItem entries to cards in a RecyclerView. Each card loads its thumbnail with Glide and
 * shows a play overlay for ".mp4" paths. Each card's bottom menu can delete the file after a
 * Yes/No dialog or share it through a chooser. Either action then bumps a counter kept in the
 * "PREFRENCE" preferences and sends it to the listeners, with the Drawer joining only for that one
 * broadcast. Tapping a card opens the image viewer or the video viewer with the item's path and
 * type. The adapter keeps the caller's list itself, so a delete here also removes the entry from
 * the caller's list.
 */
package app.stories.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import b.x.Helpers;

import app.text.StringUtils;
import app.stories.RefreshListener;
import app.model.MediaItem;

import com.bumptech.glide.Glide;
import com.welmera.wastorysaver.Drawer;
import com.welmera.wastorysaver.R;
import com.welmera.wastorysaver.ViewerActivity.ImageViewerActivity;
import com.welmera.wastorysaver.ViewerActivity.VIdeoViewerActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StoryAdapter extends RecyclerView.Adapter {

    /**
     * This is the same list object the constructor received, so removals in confirmDelete show up
     * for whoever passed it in.
     */
    public final ArrayList<MediaItem> items;
    public final Context context;

    /**
     * Overwritten on every bind, so it always holds the item bound most recently.
     */
    public MediaItem mediaItem1;
    /**
     * The highest stored counter value that still goes up by one; updateCounter resets the stored
     * value once it goes past this.
     */
    public int maxCount = 6;
    public String counterNumber = "";
    /**
     * A Drawer created here and added to listeners only while one broadcast runs in updateCounter.
     */
    public Drawer drawerActivity = new Drawer();
    public List<RefreshListener> listeners;


    public StoryAdapter(Context context, ArrayList<MediaItem> whatsappSavedImageList) {


        this.items = whatsappSavedImageList;
        this.context = context;
        this.listeners = new ArrayList<RefreshListener>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_item_whatsapp_saved_pictures, parent, false);
        return new StoryViewHolder(view);
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        StoryViewHolder holder = (StoryViewHolder) holder1;
        MediaItem mediaItem = items.get(position);

        Glide.with(context).load(mediaItem.path).into(holder.gallery_image);

        holder.txt_size.setText(StringUtils.newBuilder("Size: ").append(mediaItem.sizeText).toString());
        try {

            mediaItem1 = items.get(holder.getAdapterPosition());

            // The single "|" evaluates all three suffix checks, but the result is the same as with
            // "||". Any path that is neither an image nor ".mp4" returns early, so the overlays
            // keep whatever visibility the recycled holder had before.
            if (mediaItem1.path.endsWith(".jpg") | mediaItem1.path.endsWith(".gif") | mediaItem1.path.endsWith(".png")) {
                holder.playimg.setVisibility(View.INVISIBLE);
                holder.blacklayout.setVisibility(View.INVISIBLE);
            } else if (mediaItem1.path.endsWith(".mp4")) {
                holder.playimg.setVisibility(View.VISIBLE);
                holder.blacklayout.setVisibility(View.VISIBLE);
            } else return;

        } catch (ArrayIndexOutOfBoundsException e) {
            return;
        }

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updateCounter() {
        int counter = 0;

        // An empty stored value counts as the first use: the counter becomes 1 and is saved.
        if (Helpers.storedCounter(context).length() > 0) {

            // parseInt throws NumberFormatException if the stored text is not a whole number. With
            // maxCount 6, a stored 5 reports and saves 6, a stored 6 reports and saves 7, and a
            // stored 7 reports 7 and saves 0.
            int l = Integer.parseInt(Helpers.storedCounter(context));

            // past the limit the stored counter restarts at 0, the reported value stays unchanged
            if (l > maxCount) {
                counter = l;
                saveCounter(0);
            } else {
                counter = l + 1;
                saveCounter(counter);
            }
        } else {
            counter++;
            saveCounter(counter);
        }

        counterNumber = String.valueOf(counter);
        // The Drawer is added only if it is missing, so it gets this broadcast once. The remove
        // after the loop then takes it out again.
        if (!listeners.contains(drawerActivity))
            listeners.add(drawerActivity);

        for (RefreshListener listener : listeners) {
            Log.v("KKKKKKKKK", StringUtils.newBuilder("").append(counterNumber).toString());
            listener.onRefresh(counterNumber, context);
        }
        // Taking the Drawer out after each broadcast keeps repeated calls from adding more copies
        // of it to listeners.
        listeners.remove(drawerActivity);
    }

    /**
     * Stores the value as text under "ALL". Because apply writes to disk in the background, the
     * in-memory preferences show the new value right away.
     */
    public void saveCounter(int s) {

        SharedPreferences sh;
        SharedPreferences.Editor editor;
        sh = context.getSharedPreferences("PREFRENCE", Context.MODE_PRIVATE);
        editor = sh.edit();
        editor.putString("ALL", String.valueOf(s));
        editor.apply();

    }

    /**
     * Does nothing if the file no longer exists. The item at p is removed only when the user taps
     * Yes and File.delete succeeds, and p is the position captured when the menu was used.
     */
    public void confirmDelete(String s, int p) {
        File file = new File(s);

        if (file.exists()) {

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {

                        case DialogInterface.BUTTON_POSITIVE:
                            if (file.delete()) {
                                items.remove(p);
                                notifyItemRemoved(p);
                                // Rebinds the items from p to the end so their holders pick up
                                // their shifted positions.
                                notifyItemRangeChanged(p, items.size());
                                Toast.makeText(context, "Delete Success", Toast.LENGTH_SHORT).show();
                                System.out.println(StringUtils.newBuilder("file Deleted :")
                                        .append(s)
                                        .toString());
                            }
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            //No button clicked
                            break;
                    }
                }
            };

            AlertDialog.Builder builder;
            SharedPreferences sh = context.getSharedPreferences("user3", Context.MODE_PRIVATE);
            String mode = sh.getString("mode", null);

            // A "mode" of "dark" in "user3" picks the dark device theme; any other value, or no
            // value, picks the light one.
            if (mode != null && mode.equals("dark")) {


                builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            } else {
                builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

            }

            // The message comes from the areyousure string resource. Yes and No share one
            // listener, which tells them apart by the button code it receives.
            builder.setMessage(StringUtils.newBuilder("").append(context.getText(R.string.areyousure)).toString()).setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).show();
        }
    }

    /**
     * shareFile. This method is used for sharing the file
     */

    public void shareFile(String type, String s) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(type);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(s)));
        context.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * An inner class, so its listeners can reach the adapter's items, context and methods.
     */
    public class StoryViewHolder extends RecyclerView.ViewHolder {

        public BottomNavigationView navBtm;
        public TextView blacklayout, txt_size;
        public ImageView gallery_image, playimg;
        public CardView card_view_order_cancel;


        @SuppressLint("UseCompatLoadingForDrawables")
        public StoryViewHolder(View itemView) {
            super(itemView);

            card_view_order_cancel = itemView.findViewById(R.id.card_view_order_cancel);
            gallery_image = itemView.findViewById(R.id.imageView);
            playimg = itemView.findViewById(R.id.imageplay);
            blacklayout = itemView.findViewById(R.id.blacklayout);
            navBtm = itemView.findViewById(R.id.bottomnav);
            // A null tint list keeps each menu icon's own colors.
            navBtm.setItemIconTintList(null);

            txt_size = itemView.findViewById(R.id.storysize);

            // Delete and share both go on to updateCounter, while any other menu id returns
            // without counting. For delete, updateCounter runs as soon as the dialog appears,
            // before the user answers it.
            navBtm.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    if (item.getItemId() == R.id.btn_delete) {

                        try {
                            final MediaItem mediaItem = items.get(getAdapterPosition());
                            confirmDelete(mediaItem.path, getAdapterPosition());
                        } catch (ArrayIndexOutOfBoundsException e) {
                        }

                    } else if (item.getItemId() == R.id.btn_share) {

                        MediaItem mediaItem = owner().items.get(getAdapterPosition());

                        // Only ".jpg" and ".mp4" paths open the chooser, yet updateCounter still
                        // runs for other extensions.
                        if (mediaItem.path.endsWith(".jpg")) shareFile("image/jpg", mediaItem.path);
                        else if (mediaItem.path.endsWith(".mp4")) {
                            shareFile("video/mp4", mediaItem.path);
                        }

                    } else return true;

                    updateCounter();
                    return true;
                }


            });


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MediaItem mi = owner().items.get(getAdapterPosition());

                    // Pictures (".jpg" and the "gif" names the image lists keep) open the image
                    // viewer; every other path goes to the video viewer.
                    if (mi.path.endsWith(".jpg") || mi.path.endsWith("gif")) {
                        Intent vi = new Intent(context, ImageViewerActivity.class);
                        vi.putExtra("image", mi.path);
                        // The type is sent as text, and "atype" is always "0" from this adapter.
                        vi.putExtra("type", "" + mi.type);
                        vi.putExtra("atype", "0");
                        context.startActivity(vi);

                    } else {
                        Intent re = new Intent(context, VIdeoViewerActivity.class);
                        re.putExtra("video", mi.path);
                        re.putExtra("type", "" + mi.type);
                        re.putExtra("atype", "0");
                        context.startActivity(re);
                    }


                }
            });


            String mode;
            SharedPreferences sh = context.getSharedPreferences("user3", Context.MODE_PRIVATE);
            mode = sh.getString("mode", null);
            // The background is picked once, when the holder is created, so a later mode change
            // affects only holders created after it.
            if (mode != null && mode.equals("dark"))
                navBtm.setItemBackground(context.getResources().getDrawable(R.drawable.d2dark));
            else navBtm.setItemBackground(context.getResources().getDrawable(R.drawable.d1));


        }

        /**
         * Returns the enclosing adapter, the same object that unqualified member access reaches
         * from inside the holder.
         */
        final StoryAdapter owner() {
            return StoryAdapter.this;

        }

    }
}
