/*
 * Home screen that lists the device's videos from MediaStore, grouped by folder in one tab and
 * flat in another, with search controls, a Facebook banner ad and a button that resumes a saved
 * video. onCreate applies the saved theme, inflates the layout and calls loadVideos once
 * READ_EXTERNAL_STORAGE is held, either at once or from onRequestPermissionsResult. loadVideos
 * scans on a background thread into the static FileUtils.folders and FileUtils.videos, while on
 * the main thread it wires views, the two-tab pager and listeners. onPostExecute then tells both
 * tab fragments to show and refreshes the resume button. The static mainInstance and tabLayout are
 * shared with other classes, and the back key opens BackActivity.
 */
package com.dorlara.sxvideoplayer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.controls.MainBannerAdListener;
import app.controls.RateUsClickListener;
import app.controls.DeveloperPageClickListener;
import app.controls.ShareLinkClickListener;
import app.controls.TermsClickListener;
import app.controls.PagerChangeListener;
import app.controls.SearchToggleClickListener;
import app.controls.SearchCloseClickListener;
import app.controls.ClearSearchClickListener;
import app.controls.SearchTextWatcher;
import app.controls.MediaFragment;
import app.utils.EqualizerPrefs;
import app.utils.FileUtils;
import app.lists.ListFragment;
import app.lists.AllVideosFragment;
import app.models.FolderItem;
import app.models.VideoItem;
import com.google.android.gms.ads.AdView;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Static, so shared by every instance; assigned in loadVideos, so it stays null until the
     * storage permission is held.
     */
    public static TabLayout tabLayout;
    public ViewPager viewPager;
     public ImageView closeIcon,searchIcon;
    public EditText searchEditText;
    public SquareFrameLayout searchLayout;
    /**
     * Set first in onCreate; the resume button's click starts the player through it.
     */
    public static AppCompatActivity mainInstance;
    public RelativeLayout searchBar,bannerAds250,bannerAds;
    public com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    public AdView adLoader;
    public SquareFrameLayout closeLayout;
    public LinearLayout shareAppButton,rateUsButton,moreAppButton,privacyButton;
    public Boolean isLoaded = false;
    public NativeBannerAd nativeBannerAd;

    /**
     * Sent with the permission request and matched by case 101 in onRequestPermissionsResult.
     */
    public int permissionRequestCode = 101;
    /**
     * Created in onCreate before loadVideos can run, since setupFab reads the saved value from it.
     */
    public EqualizerPrefs preferences;


    /**
     * Starts the background scan and then, without waiting, wires the screen on the main thread.
     * The scan's results are only applied in onPostExecute, which cannot run before this method
     * returns.
     */
    @SuppressLint("StaticFieldLeak")
    public final void loadVideos() {
        new AsyncTask<Void, Void, Void>() {

            // Kept on the task so onPostExecute can dismiss the spinner shown in onPreExecute.
            KProgressHUD progressDialog;

            @Override
            public Void doInBackground(Void... voids) {
                // The scan is skipped when an earlier call, in this or another instance, already
                // filled the static list, so later screens reuse those results.
                if(FileUtils.folders == null){

                    ArrayList<FolderItem> folders = new ArrayList<>();

                    ArrayList<String> folderPaths = new ArrayList<>();

                    // Only the DATA column, the file path, is read below.
                    String[] mProjection = {
                            MediaStore.Video.Media.DATA,
                            MediaStore.Video.Media.DISPLAY_NAME
                    };
                String path1 = "";
                    // No selection is passed, so every video row in external storage is returned.
                    Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mProjection, null, null, null);
                    // With no rows, getString fails after moveToFirst. The catch swallows that, closes
                    // the cursor and leaves folderPaths empty; a null cursor ends the same way.
                    try {
                        cursor.moveToFirst();
                        do {
                            path1 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            folderPaths.add(path1);
                        } while (cursor.moveToNext());
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (cursor != null)
                            cursor.close();
                    }
                    // This is a plain copy; every video path is kept, and folders come from
                    // grouping them by parent directory below.
                    ArrayList<String> uniqueFolderPaths = new ArrayList<>(folderPaths);
                    // Each path is counted under its parent directory, keeping first-seen order.
                    // For /a/x.mp4, /a/y.mp4, /b/z.mp4: the empty list takes (/a,1); the second
                    // path matches /a, giving (/a,2); the third misses /a, leaves folderMatched
                    // false and adds (/b,1).
                    for (int i = 0; i < uniqueFolderPaths.size() ; i++) {
                        if(folders==null){

                        }
                        else if(folders.size()>0) {
                            File file1 = new File(uniqueFolderPaths.get(i));
                            for (int j = 0; j < folders.size(); j++) {
                                if (folders.get(j).path.equals(file1.getParent())) {
                                    folders.get(j).count = folders.get(j).count + 1;
                                    FileUtils.folderMatched = true;
                                    break;
                                }
                                else
                                    FileUtils.folderMatched = false;
                            }
                            if (!FileUtils.folderMatched) {
                                FolderItem folderItem = new FolderItem(file1.getParent(), 1);
                                folders.add(folderItem);
                            }
                        }else{
                            File file1 = new File(uniqueFolderPaths.get(i));
                            folders.add(new FolderItem(file1.getParent(), 1));
                        }
                    }

                    // Done querying for folders: the screen sees the list only once it is complete.
                    FileUtils.folders = folders;
                }

                SharedPreferences sp = getSharedPreferences("USER PREFS", MODE_PRIVATE);
                SharedPreferences.Editor ed = sp.edit();

                if (FileUtils.videos == null) {
                    ArrayList<VideoItem> videos = new ArrayList<>();

                    System.gc();
                    // DATE_MODIFIED is fetched, but the date shown is taken from the file's
                    // lastModified below.
                    String[] PROJECTION = new String[]{

                            MediaStore.Video.Media._ID,
                            MediaStore.Video.Media.DATA,
                            MediaStore.Video.Media.DURATION,
                            MediaStore.Video.Media.DATE_MODIFIED,
                            MediaStore.Video.Media.DISPLAY_NAME,
                            MediaStore.Video.Media.SIZE,
                            MediaStore.Video.Media.RESOLUTION


                    };

                    int i = 0;
                    // Obtain the cursor and extract the required information
                    Cursor m_cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                            null, null, null);
                    // With zero rows the loop never runs and the video list stays empty.
                    int count = m_cursor.getCount();
                    while (i < count) {
                        String path = " ";
                        int temp = m_cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                        m_cursor.moveToPosition(i);
                        path = m_cursor.getString(temp);

                        String videoName = "";
                        int columnIndex = m_cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                        m_cursor.moveToPosition(i);
                        videoName = m_cursor.getString(columnIndex);

                        String videoLength = " ";
                        int time = m_cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                        m_cursor.moveToPosition(i);
                        // DURATION is read as text, so the item gets the millisecond count as a
                        // string, for example "83000" for 83 seconds.
                        videoLength = m_cursor.getString(time);


                        String resolution = "";
                        // RESOLUTION can be null for a row, and that null is passed to the item as
                        // is.
                        int result = m_cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION);
                        m_cursor.moveToPosition(i);
                        String reso = m_cursor.getString(result);
                        resolution = reso;

                        int siz = m_cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                        m_cursor.moveToPosition(i);
                        // Size in bytes, as MediaStore stores it.
                        long siz2 = m_cursor.getLong(siz);

                        String date = "";
                        File file1 = new File(path);
                        Date date1 = new Date(file1.lastModified());
                        // The pattern puts two spaces between date and time and uses a 12-hour
                        // clock with an AM/PM marker; a missing file gives lastModified 0, which
                        // formats as the epoch.
                        String date2 = new SimpleDateFormat("dd-MM-yyyy "+" "+"hh:mm a").format(date1);
                        date = date2;

                        VideoItem videoItem = new VideoItem(path, videoName, videoLength, resolution, siz2, date);
                        videos.add(videoItem);


                        i++;
                    }
                    // The static field stays null until every row has been read.
                    FileUtils.videos = videos;
                }


                return null;
            }

            // Runs on the main thread before the scan starts.
            @Override
            public void onPreExecute() {
                progressDialog=new KProgressHUD(MainActivity.this);
                progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                progressDialog.setLabel("Loading Data...");
                progressDialog.setCancellable(true);
                progressDialog.setAnimationSpeed(2);
                progressDialog.setDimAmount(0.5f);
                progressDialog.show();
            }

            // Runs on the main thread after the scan and after loadVideos has returned, so the
            // adapter set later in that method already exists. getItem returns the stored
            // instances, at positions 0 and 1 as added in setupViewPager.
            @Override
            public void onPostExecute(Void aVoid) {
                if(progressDialog!=null){
                    progressDialog.dismiss();
                }
                // The scan's lists reach the tabs and the resume button here.
                TabPagerAdapter pages = (TabPagerAdapter) viewPager.getAdapter();
                ((ListFragment) pages.getItem(0)).show();
                ((AllVideosFragment) pages.getItem(1)).show();
                // Called again now that FileUtils.videos is set, so the resume button can become
                // visible.
                setupFab();
            }
        }.execute();

        // These lookups run right after execute, while the scan is still in progress.
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);

        searchIcon = findViewById(R.id.img_ic_search);
        searchEditText = findViewById(R.id.et_search);
        searchLayout = findViewById(R.id.layout_search);
        closeLayout = findViewById(R.id.layout_close);
        searchBar = findViewById(R.id.search_layout);
        closeIcon = findViewById(R.id.img_close);
        fab = findViewById(R.id.fab);
        shareAppButton = findViewById(R.id.shareApp);
        rateUsButton = findViewById(R.id.rateUs);
        moreAppButton = findViewById(R.id.moreApp);
        privacyButton= findViewById(R.id.privacy);

        // On a first scan FileUtils.videos is still null here, so this call hides the button and
        // only sets its click listener.
        setupFab();

        viewPager.setAdapter(setupViewPager(viewPager));
        viewPager.addOnAdapterChangeListener(new PagerChangeListener(this));
        // Tabs are built from getPageTitle, giving Folder and Video; the next line makes selected
        // and unselected text both white.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(Color.parseColor("#ffffff"),Color.parseColor("#ffffff"));


        // Walks the TabLayout's inner views: child 0 holds one view per tab, and any TextView
        // inside gets the bold Roboto face from assets. This must follow setupWithViewPager, which
        // creates the tab views.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getAssets(), "roboto_bold.ttf"));

                }
            }
        }
        searchIcon.setOnClickListener(new SearchToggleClickListener(this));
        closeIcon.setOnClickListener(new SearchCloseClickListener(this));
        closeLayout.setOnClickListener(new ClearSearchClickListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        rateUsButton.setOnClickListener(new RateUsClickListener(this));
        moreAppButton.setOnClickListener(new DeveloperPageClickListener(this));
        shareAppButton.setOnClickListener(new ShareLinkClickListener(this));
        privacyButton.setOnClickListener(new  TermsClickListener(this));


    }

    /**
     * The order of addFragment calls fixes positions 0 and 1, which onPostExecute casts to
     * ListFragment and AllVideosFragment.
     */
    private FragmentPagerAdapter setupViewPager(ViewPager viewPager) {
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        ListFragment folderListFragment = new ListFragment();
        tabPagerAdapter.addFragment(folderListFragment, "Folder");
        AllVideosFragment allVideosFragment = new AllVideosFragment();
        tabPagerAdapter.addFragment(allVideosFragment, "Video");

        return tabPagerAdapter;
    }


    /**
     * Keeps fragments and titles in two parallel lists that addFragment extends together, so
     * position i indexes both. getItem hands back the stored fragment rather than a new one.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragmentList = new ArrayList<>();
        public final List<String> titleList = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            titleList.add(title);
        }

    }

    /**
     * Shows the resume button only when the saved value equals the path of a scanned video. The
     * first video whose path matches becomes FileUtils.selectedVideo: for a saved /a/x.mp4
     * matching videos[2], the button shows and selectedVideo is videos[2]. A null or empty value,
     * or a scan not yet done, hides it. The click listener is set on every call, replacing the
     * previous one.
     */
    @SuppressLint("RestrictedApi")
    public void setupFab() {
        if(preferences.getSavedFolder() == null || preferences.getSavedFolder().equals(""))
            fab.setVisibility(View.GONE);
        else{
            // Until the scan has finished, the button is hidden.
            if(FileUtils.videos != null) {

                for(int i=0; i<FileUtils.videos.size(); i++){
                    if(FileUtils.videos.get(i).path.equals(preferences.getSavedFolder())){
                        FileUtils.selectedVideo = FileUtils.videos.get(i);
                        break;
                    }
                }
                // Visibility follows whether selectedVideo is an element of the current list.
                if(! FileUtils.videos.contains(FileUtils.selectedVideo))
                    fab.setVisibility(View.GONE);
                else {
                    fab.setVisibility(View.VISIBLE);
                }

            } else
                fab.setVisibility(View.GONE);
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The index in the full list becomes the player's start position, and the whole
                // list becomes the playlist.
                int i = FileUtils.videos.indexOf(FileUtils.selectedVideo);
                FileUtils.playlist = FileUtils.videos;
                Intent intent = new Intent(mainInstance, play.class);
                intent.putExtra("position", i);
                // Request code 1 is what onActivityResult checks to refresh the lists and this
                // button.
                mainInstance.startActivityForResult(intent, 1);
            }
        });

    }

    /**
     * After the player returns, the adapter on screen is refreshed. That is the folder's video
     * list when the fragment tagged folder_video_list is attached, shown and in a window,
     * otherwise the all-videos adapter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1) {
            RecyclerView.Adapter recyclerViewDataAdapter;
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("folder_video_list");
            if(fragment != null && fragment.isAdded() && !fragment.isHidden() && fragment.getView() != null && fragment.getView().getWindowToken() != null && fragment.getView().getVisibility() == View.VISIBLE)
                recyclerViewDataAdapter = MediaFragment.dataSource;
            else
                recyclerViewDataAdapter = AllVideosFragment.adapter;

            recyclerViewDataAdapter.notifyDataSetChanged();
            // Rereads the saved value and sets the button's visibility from it.
            setupFab();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, since the resume button's click uses it.
        mainInstance = this;


        preferences = new EqualizerPrefs(this);

        // Theme 1 or 2 picks a style; any other value keeps the theme declared for the activity.
        if(preferences.themeId() == 1) {
            setTheme(R.style.AppTheme);
        }
        else if(preferences.themeId() == 2)
            setTheme(R.style.AppTheme_2);
        // The theme is set before the content view is inflated, so the views take it.
        setContentView(R.layout.activity_main);


        // Without the grant, loadVideos waits for onRequestPermissionsResult; with it, the scan
        // starts now.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);

        } else {
            loadVideos();
        }


        // The ad is requested whether or not the permission has been granted.
        bannerAds250 = findViewById(R.id.banner_250);
        bannerAds = findViewById(R.id.banner);

        NativeAdLayout facebookBannerAds = findViewById(R.id.native_banner_ad_container);
        loadNativeBannerFacebookAds(bannerAds250,nativeBannerAd,facebookBannerAds);

    }

    /**
     * The new ad is also stored in the field, so onDestroy can destroy it; the parameter's
     * incoming value is not used.
     */
    private void loadNativeBannerFacebookAds(RelativeLayout bannerAds250, NativeBannerAd nativeBannerAd, NativeAdLayout facebookBannerAds) {
        nativeBannerAd = this.nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_app_Native_Banner));
        // Set a listener to get notified on changes or when the user interact with the ad.
        nativeBannerAd.setAdListener(new MainBannerAdListener(MainActivity.this,bannerAds250,nativeBannerAd,facebookBannerAds));
        // Request an ad
        nativeBannerAd.loadAd();
    }

    /**
     * super is not called, so this activity stays open under the exit screen instead of finishing.
     */
    @Override
    public void onBackPressed() {
        getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        getSupportFragmentManager();
        Intent i = new Intent(this, BackActivity.class);
            startActivity(i);
    }

    @Override
    public void onDestroy() {
        // Releases the banner ad created in onCreate before super.onDestroy runs.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                // A denial asks again at once while the system may still show the request, so the
                // lists load only after the permission is granted. A cancelled request has no
                // results.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadVideos();
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // If the user chose not to be asked again, the rationale check returns false
                    // and nothing further happens, so the lists stay empty.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
                }
                break;
        }

    }
}
