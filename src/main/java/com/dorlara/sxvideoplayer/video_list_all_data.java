/*
 * Lists the videos of one folder, given by the "FolderPath" intent extra, in a single-column
 * RecyclerView. It keeps the entries of FileUtils.videos whose parent directory is exactly that
 * folder. A Facebook native banner loads into the layout, and pressing back goes through
 * AdLauncher to MainActivity with a callback that only logs.
 */
package com.dorlara.sxvideoplayer;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.controls.VideoListBannerAdListener;
import app.ads2.AdLauncher;
import app.folders.VideoAdapter;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import app.utils.FileUtils;
import app.models.VideoItem;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class video_list_all_data extends AppCompatActivity {

    public RecyclerView recyclerView;


    public String folderPath;
    /**
     * Static, so the adapter can be reached through the class; each onCreate replaces it with one
     * built over this folder's list.
     */
    public static VideoAdapter adapter;
    public ArrayList<VideoItem> folderVideos;

    public String logTag = "msg";

    public ImageView backButton;
    public Cursor cursor;

    public RelativeLayout bannerContainer;

    public AdView adView;


    public NativeBannerAd nativeBannerAd;

    public RelativeLayout banner250;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list_all_data);
        // Without the extra, folderPath is null, no parent path equals it, and the list stays
        // empty.
        folderPath = getIntent().getStringExtra("FolderPath");
        recyclerView = findViewById(R.id.recycler_view);
        backButton = findViewById(R.id.backmate);
        folderVideos = new ArrayList();
        ArrayList listimages = new ArrayList();
        // The loop below reads FileUtils.videos, so this call must come before it.
        FileUtils.loadVideos(this, folderPath);
        System.gc();

        final String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.VideoColumns.DISPLAY_NAME, MediaStore.Video.VideoColumns.SIZE, MediaStore.Video.VideoColumns.RESOLUTION};
        // With no selection and no sort order, the query covers every video in external storage.
        // managedQuery leaves the cursor to the activity to manage.
        this.cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
        this.cursor.getCount();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });




        for (int i = 0; i < FileUtils.videos.size(); i++) {
            String videopath = FileUtils.videos.get(i).path;
            File file = new File(videopath);
            // This is an exact string match on the direct parent. For folder
            // "/storage/emulated/0/Movies", "…/Movies/a.mp4" matches but "…/Movies/Trips/b.mp4"
            // does not. A trailing slash in folderPath matches nothing.
            if (file.getParent().equals(folderPath)) {
                folderVideos.add(FileUtils.videos.get(i));
            }
        }

        adapter = new VideoAdapter(this, folderVideos);
        // A span count of 1 turns the grid into a single-column list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);



        banner250 = (RelativeLayout) findViewById(R.id.banner_250);

        bannerContainer = (RelativeLayout) findViewById(R.id.banner);
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_banner_ad_container);

        // facebook native banner ad
        NativeBannerAd bannerAd = new NativeBannerAd(this, getString(R.string.fb_app_Native_Banner));
        // The listener is given the ad, both banner containers and the layout before loadAd runs,
        // so it is in place for the load result.
        bannerAd.setAdListener(new VideoListBannerAdListener(this,banner250,bannerAd,nativeAdLayout));

        bannerAd.loadAd();


    }

    @Override
    public void onBackPressed() {
        new AdLauncher().launchAfterAd(this, MainActivity.class, new AdLauncher.AdCallback()
        {
            @Override
            public void onAdError(int i) {
                // The integer is the error code AdLauncher passes in; it is only logged.
                Log.e(logTag, "Interstitial ad failed to load: " + i);
            }

            @Override
            public void onAdClicked2() {
                Log.w(logTag, "Interstitial ad clicked!");            }

            @Override
            public void onImpressionLogged() {
                Log.w(logTag, "Interstitial ad impression logged!");            }

            @Override
            public void onDismissed() {
                Log.w(logTag, "Interstitial ad dismissed.");            }

            @Override
            public void onLoadFailed() {
                Log.e(logTag, "Interstitial ad failed to load!");            }

            @Override
            public void onAdsLoaded() {
                Log.w(logTag, "Interstitial ad displayed.");            }
        });
    }
}
