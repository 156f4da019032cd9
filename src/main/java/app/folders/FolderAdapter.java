/*
 * RecyclerView adapter for the folder list. It keeps the full folder list alongside items, the
 * possibly filtered list the view reads, and filter rebuilds items from folders. Binding checks
 * whether every video in a folder appears in the seen-paths list from EqualizerPrefs and hides the
 * "new" tag if so. Tapping a folder opens video_list_all_data for its path, then tries the shared
 * AdMob interstitial, then the shared Facebook one, and reloads the Facebook ad when neither is
 * ready.
 */
package app.folders;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlara.sxvideoplayer.Activity.SplashScreenActivity;
import com.dorlara.sxvideoplayer.R;
import com.dorlara.sxvideoplayer.video_list_all_data;
import com.facebook.ads.InterstitialAd;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.ads2.AdCallbackAdapter;
import app.ads2.AdLauncher;
import app.ads2.InterstitialListener;
import app.models.FolderItem;
import app.utils.EqualizerPrefs;
import app.utils.FileUtils;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    /**
     * The list the view shows, which may be a filtered subset of folders; adapter positions index
     * into this list.
     */
    public final ArrayList<Object> items;
    public ArrayList<FolderItem> folders = null;
    /**
     * Replaced with a new AdLauncher on every folder tap.
     */
    public AdLauncher adsManager;
    /**
     * Overwritten on every bind with the video paths of the folder being bound, so it holds only
     * the last bound folder's list.
     */
    public ArrayList<String> paths;
    public String tag = "msg";

    public FolderAdapter(Activity activity, ArrayList<FolderItem> folders) {
        this.activity = activity;
        items = new ArrayList<>();
        this.folders = folders;
        items.addAll(folders);
    }

    /**
     * Matching is a case-insensitive substring test on the full folder path, not just its name, so
     * a query matching a parent directory keeps every folder below it; an empty query restores the
     * whole list.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        items.clear();
        if (charText.length() == 0) {
            items.addAll(folders);
        } else {
            for (int i = 0; i < folders.size(); i++) {
                if (folders.get(i).path.toLowerCase(Locale.getDefault()).contains(charText)) {
                    items.add(folders.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;

        LayoutInflater.from(activity);
        // Only view type 0 gets a holder; any other type returns null.
        if (viewType == 0) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.folder_l, viewGroup, false);
            holder = new FolderViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        switch (getItemViewType(position)) {
            case 0:
                FolderViewHolder holder = (FolderViewHolder) viewHolder;
                final FolderItem folder = (FolderItem) items.get(position);
                EqualizerPrefs prefs = new EqualizerPrefs(activity);
                paths = new ArrayList<>();
                paths = FileUtils.listFolderVideos(activity, folder.path);
                // For each video path in the folder, the seen list is scanned and each equal entry
                // adds one to count. For example, with 3 videos of which 2 are in the seen list,
                // count ends at 2 and the tag stays visible; an empty listing gives 0 == 0, which
                // marks the folder seen.
                int count = 0;
                for (int i = 0; i < paths.size(); i++) {
                    File f = new File(paths.get(i));
                    if (prefs.getPaths() != null) {
                        for (int j = 0; j < prefs.getPaths().size(); j++) {
                            if (prefs.getPaths().get(j).equals(f.getPath()))
                                count++;
                        }
                    }
                }
                // Folder counts as seen once all of its videos are in the seen list
                if (count == paths.size()) {
                    folder.selected = true;
                }

                // selected is never reset to false here, so once a folder is marked seen, the tag
                // stays hidden for the life of that FolderItem.
                if (folder.selected)
                    holder.newTabText.setVisibility(View.GONE);
                else
                    holder.newTabText.setVisibility(View.VISIBLE);

                holder.folderNameText.setText(new File(folder.path).getName());
                // The count shown comes from FolderItem.count, not from the freshly listed paths.
                holder.folderVideoCountText.setText(folder.count + " items");

                holder.itemParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(activity, video_list_all_data.class);
                        i.putExtra("FolderPath", folder.path);
                        adsManager = new AdLauncher();
                        AdLauncher launcher = adsManager;
                        // This callback only logs; no navigation depends on it, because the video
                        // list activity is started before any ad is shown.
                        AdLauncher.AdCallback callback = new AdLauncher.AdCallback() {
                            @Override
                            public void onImpressionLogged() {
                                Log.w(tag, "Interstitial ad impression logged!");
                            }

                            @Override
                            public void onAdClicked2() {
                                Log.w(tag, "Interstitial ad clicked!");
                            }

                            @Override
                            public void onAdError(int errorCode) {
                                Log.e(tag, "Interstitial ad failed to load: " + errorCode);
                            }

                            @Override
                            public void onAdsLoaded() {
                                Log.w(tag, "Interstitial ad displayed.");
                            }

                            @Override
                            public void onDismissed() {
                                Log.w(tag, "Interstitial ad dismissed.");
                            }

                            @Override
                            public void onLoadFailed() {
                                Log.e(tag, "Interstitial ad failed to load!");
                            }
                        };
                        KProgressHUD progressHud = new KProgressHUD(activity);
                        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                        progressHud.setLabel("Loading Ads");
                        progressHud.setCancellable(true);
                        progressHud.setAnimationSpeed(2);
                        progressHud.setDimAmount(0.5F);
                        progressHud.show();
                        // The HUD is stored on the launcher, which both ad listeners below
                        // receive.
                        launcher.progressDialog = progressHud;
                        // Starting the activity before the ad logic means the folder opens whether
                        // the ad shows, fails or throws.
                        activity.startActivity(i);
                        // Show AdMob if ready, else Facebook if loaded, else reload Facebook
                        try {
                            if (SplashScreenActivity.admobInterstitial.isLoaded()) {
                                SplashScreenActivity.admobInterstitial.setAdListener(new AdCallbackAdapter(launcher, callback, activity));
                                SplashScreenActivity.admobInterstitial.show();
                            } else if (SplashScreenActivity.interstitialAd.isAdLoaded()) {
                                SplashScreenActivity.interstitialAd.setAdListener(new InterstitialListener(launcher, callback, activity));
                                SplashScreenActivity.interstitialAd.show();
                            } else {
                                // In this fallback the HUD is dismissed here, and the old Facebook
                                // ad is destroyed. A new ad is then created with the
                                // fb_app_Interstitial id and loaded, replacing the shared
                                // SplashScreenActivity.interstitialAd for later taps.
                                callback.onLoadFailed();
                                if (launcher.progressDialog != null) {
                                    launcher.progressDialog.dismiss();
                                }
                                if (SplashScreenActivity.interstitialAd != null) {
                                    SplashScreenActivity.interstitialAd.destroy();
                                }
                                (SplashScreenActivity.interstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial)))
                                        .loadAd();
                            }
                        } catch (Exception e) {
                            // Any exception, for example when a shared ad has not been created,
                            // dismisses the HUD and reports a load failure.
                            KProgressHUD hud = launcher.progressDialog;
                            if (hud != null) {
                                hud.dismiss();
                            }
                            callback.onLoadFailed();
                        }
                    }
                });

                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The constructor and filter fill items only from folders, so every entry returns 0 here;
        // -1 covers anything else.
        if (items.get(position) instanceof FolderItem) {
            return 0;
        }
        return -1;
    }

    /**
     * Holds one folder row's views, looked up once by id from the folder_l layout.
     */
    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public TextView newTabText, folderNameText, folderVideoCountText;
        public ImageView angleImage;
        public RelativeLayout nativeAdsContainer, itemParent;

        public FolderViewHolder(View view) {
            super(view);
            newTabText = (TextView) view.findViewById(R.id.txt_newtab);
            folderNameText = (TextView) view.findViewById(R.id.txt_folder_name);
            folderVideoCountText = (TextView) view.findViewById(R.id.txt_folder_video_no);
            angleImage = (ImageView) view.findViewById(R.id.img_angle);
            itemParent = (RelativeLayout) view.findViewById(R.id.folder_item_parent);
            nativeAdsContainer = (RelativeLayout) view.findViewById(R.id.nativeads);
        }
    }
}
