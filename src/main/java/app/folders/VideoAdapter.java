/*
 * RecyclerView adapter for one folder's videos. The constructor sorts videos with FileComparator,
 * using the sort mode stored in EqualizerPrefs, and copies them into items, which filter later
 * rebuilds by name. Binding shows the thumbnail, name, formatted duration and size, and hides the
 * "new" tag for paths in the stored seen list. Tapping a row adds its path to that list, publishes
 * the visible rows as FileUtils.playlist and starts play for a result.
 */
package app.folders;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlara.sxvideoplayer.R;
import com.dorlara.sxvideoplayer.play;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.models.VideoItem;
import app.utils.EqualizerPrefs;
import app.utils.FileUtils;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * The rows shown. After filter these can be a subset of videos, and FileUtils.playlist is
     * copied from them on each tap.
     */
    public ArrayList<Object> items;
    /**
     * View type for video rows; getItemViewType returns -1 for anything else.
     */
    public int videoViewType = 0;
    public EqualizerPrefs prefs;
    public ArrayList<VideoItem> videos = null;
    /**
     * Set by the click handler while it checks whether the tapped video is already in the seen
     * list; all rows share this one field.
     */
    public boolean isSelected = false;

    public VideoAdapter(Activity activity, ArrayList<VideoItem> videos) {
        this.activity = activity;
        this.items = new ArrayList();
        this.videos = videos;
        this.prefs = new EqualizerPrefs(this.activity);
        // Stored sort mode, defaulting to newest date first
        int FileState = this.prefs.preferences.getInt(this.prefs.sortKey, 3);
        Log.e("video_adepter_short", String.valueOf(FileState));
        // Null or empty lists are not sorted. Collections.sort reorders the caller's list in
        // place, and a sort exception is only printed.
        if (!(this.videos == null || this.videos.size() == 0)) {
            try {
                Collections.sort(this.videos, new FileComparator(this, FileState));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Filled after the sort, so the rows show the sorted order.
        this.items.addAll(videos);
        notifyDataSetChanged();
    }

    /**
     * Matching is a case-insensitive substring test on the video name in the default locale; an
     * empty query restores every video.
     */
    public void filter(String str) {
        str = str.toLowerCase(Locale.getDefault());
        this.items.clear();
        if (str.length() == 0) {
            this.items.addAll(this.videos);
        } else {
            for (int i = 0; i < this.videos.size(); i++) {
                if (this.videos.get(i).name.toLowerCase(Locale.getDefault()).contains(str)) {
                    this.items.add(this.videos.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater.from(this.activity);
        // Only the video view type gets a holder; other types return null.
        if (viewType == this.videoViewType) {
            holder = new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_l, viewGroup, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == this.videoViewType) {
            final VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
            final VideoItem videoItem = (VideoItem) this.items.get(position);
            final File f = new File(videoItem.path);
            // Scans the whole seen list and sets selected when an entry equals this file's path;
            // selected is never cleared here, so a row stays marked once it has been marked.
            int check = 0;
            if (this.prefs.getPaths() != null) {
                while (check < this.prefs.getPaths().size()) {
                    if (this.prefs.getPaths().get(check).equals(f.getPath())) {
                        videoItem.selected = true;
                    }
                    check++;
                }
            }
            if (videoItem.selected) {
                // 8 and 0 are the values of View.GONE and View.VISIBLE.
                videoViewHolder.newTabText.setVisibility(8);
            } else {
                videoViewHolder.newTabText.setVisibility(0);
            }
            videoViewHolder.thumbnail.setPadding(0, 0, 0, 0);
            Glide.with(this.activity).load(videoItem.path).placeholder(R.drawable.ic_folder).into(videoViewHolder.thumbnail);
            if (videoItem.name != null) {
                videoViewHolder.nameText.setText(videoItem.name);
            }
            if (videoItem.duration != null) {
                // Format the duration in milliseconds as [h:]mm:ss
                long parseLong = Long.parseLong(videoItem.duration);
                // For 3725000 ms, hours is 1, rest is 125000, minutes is 2 and seconds is 5,
                // giving "1:02:05"; 65000 ms gives "01:05" with no hour part. The duration must be
                // a decimal string, or parseLong throws.
                int hours = (int) (parseLong / 3600000L);
                long rest = parseLong % 3600000L;
                // Casting rest to int before dividing stays in range, because rest is always below
                // 3600000.
                int minutes = (int) rest / 60000;
                int seconds = (int) (rest % 60000L / 1000L);
                String hourText = hours > 0 ? hours + ":" : "";
                StringBuilder builder = new StringBuilder();
                if (minutes < 10) {
                    builder.append("0");
                } else {
                    builder.append("");
                }
                videoViewHolder.timeText.setText(hourText + builder.append(minutes).toString() + ":"
                        + (seconds < 10 ? "0" + seconds : "" + seconds));
            } else {
                videoViewHolder.timeText.setText("");
            }
            if (videoItem.sizeText != null) {
                videoViewHolder.sizeText.setText(videoItem.sizeText);
            }
            videoViewHolder.pathLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EqualizerPrefs prefs = new EqualizerPrefs(VideoAdapter.this.activity);
                    VideoAdapter.this.isSelected = false;
                    // The lookup compares stored entries with the absolute path, while a new entry
                    // is stored as f.getPath().
                    if (prefs.getPaths() != null) {
                        Log.e("f.getAbsolutePath()", f.getAbsolutePath());
                        Log.e("f.getPath()", f.getPath());
                        for (int i = 0; i < prefs.getPaths().size(); i++) {
                            if (prefs.getPaths().get(i).equals(f.getAbsolutePath())) {
                                VideoAdapter.this.isSelected = true;
                                break;
                            }
                        }
                    }
                    // Remember the video as seen
                    if (!VideoAdapter.this.isSelected) {
                        // A missing list starts out empty; the path is appended and the whole list
                        // is saved back as JSON under pathsKey.
                        ArrayList<String> paths = prefs.getPaths();
                        if (paths == null)
                            paths = new ArrayList();
                        paths.add(f.getPath());

                        String str = new Gson().toJson(paths);
                        prefs.editor.putString(prefs.pathsKey, str).commit();
                    }
                    Intent intent = new Intent(VideoAdapter.this.activity, play.class);
                    // play receives the rows shown through the static FileUtils.playlist and the
                    // index through the position extra. Both are set before it starts.
                    FileUtils.playlist = new ArrayList(VideoAdapter.this.items);
                    // position is the adapter position at bind time. It indexes into the copied
                    // playlist, which matches items as shown at that time.
                    intent.putExtra("position", position);
                    // play is started with request code 1, so its result comes back to this
                    // adapter's activity under that code.
                    VideoAdapter.this.activity.startActivityForResult(intent, 1);
                }
            });
            videoViewHolder.menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap builds a new popup anchored to the row's menu button, with a
                    // listener created for this file's path.
                    PopupMenu popup = new PopupMenu(VideoAdapter.this.activity, videoViewHolder.menuButton);
                    popup.getMenuInflater();
                    popup.setOnMenuItemClickListener(VideoAdapter.this.new VideoMenuItemClickListener(f.getPath()));
                    popup.show();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int i) {
        // The constructor and filter fill items only from videos, so every entry returns
        // videoViewType here.
        return this.items.get(i) instanceof VideoItem ? this.videoViewType : -1;
    }

    /**
     * Holds one video_l row's views so that binding does not repeat the id lookups.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView newTabText;
        public TextView sizeText;
        public TextView nameText;
        public TextView timeText;
        public ImageView menuButton;
        public ImageView thumbnail;
        public LinearLayout pathLayout;
        public RelativeLayout nativeAdsContainer;

        public VideoViewHolder(View view) {
            super(view);
            this.newTabText = (TextView) view.findViewById(R.id.txt_newtab);
            this.sizeText = (TextView) view.findViewById(R.id.txt_video_size);
            this.timeText = (TextView) view.findViewById(R.id.txt_video_time);
            this.nameText = (TextView) view.findViewById(R.id.txt_video_name);
            this.thumbnail = (ImageView) view.findViewById(R.id.img_video);
            this.menuButton = (ImageView) view.findViewById(R.id.img_video_menu);
            this.pathLayout = (LinearLayout) view.findViewById(R.id.path);
            this.nativeAdsContainer = (RelativeLayout) view.findViewById(R.id.nativeads);
        }
    }

    public class VideoMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            menuItem.getItemId();
            // Returning false reports any item click as not handled.
            return false;
        }

        public VideoMenuItemClickListener(String str) {
        }
    }
}
