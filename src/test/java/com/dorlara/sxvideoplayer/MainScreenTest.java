/*
 * Robolectric tests of the main screen: the media scan into the folder and video tabs, the storage
 * permission flow, duration and size texts, stored sort modes, search, seen marks, the resume
 * button, the side links and the stored theme. media writes files through TestMedia with stepped
 * timestamps and routes every AsyncTask into the scans list. start and scanned run those tasks
 * only after the activity is set up, then idle the main looper. tab, row, text, shown and started
 * read the screen back; FolderScreenTest and ExitScreenTest reuse these helpers.
 */
package com.dorlara.sxvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import app.folders.VideoAdapter;
import app.lists.AllVideosFragment;
import app.lists.ListFragment;
import app.utils.EqualizerPrefs;
import app.utils.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** MainActivity's scans (AsyncTasks), held until scanned() runs them. */
    static final List<Runnable> scans = new ArrayList<>();

    /**
     * TestMedia's files, each a day older than the one before, so the newest-first rows keep this
     * order.
     */
    static File media(String... names) throws Exception {
        // scans is static and shared by every test, so leftovers are dropped. overrideExecutor
        // then queues each AsyncTask's work there instead of running it.
        scans.clear();
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        File root = TestMedia.videos(names);
        for (int i = 0; i < names.length; i++)
            new File(root, names[i]).setLastModified(1700000000000L - i * 86400000L);
        return root;
    }

    /** Opens the main screen; its scan ends after the tabs' pages were made. */
    static MainActivity start() {
        // setup() runs create, start and resume, which queue the scan; scanned then runs it.
        return scanned(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    static MainActivity scanned(MainActivity main) {
        // A while loop over remove(0) runs the tasks first in, first out and also picks up tasks
        // queued while another runs.
        while (!scans.isEmpty())
            scans.remove(0).run();
        // Delivers what the finished tasks posted back to the main thread, such as adapter
        // updates.
        ShadowLooper.idleMainLooper();
        return main;
    }

    static RecyclerView tab(MainActivity main, int page) {
        // Page 0 is a ListFragment with the folders and page 1 an AllVideosFragment with the
        // videos. Any other page fails the cast.
        Object fragment = ((MainActivity.TabPagerAdapter) main.viewPager.getAdapter()).getItem(page);
        return page == 0 ? ((ListFragment) fragment).recyclerView : ((AllVideosFragment) fragment).recyclerView;
    }

    static View row(RecyclerView list, int position) {
        // Measures and lays out the list at 1080x1500 so it binds view holders. A position not
        // laid out within that height yields a null holder and a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the view's visibility constant, VISIBLE or GONE, for comparison.
     */
    static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    static Intent started(Activity activity, Class<?> screen) {
        // Takes the next started activity, so each call consumes one. It fails on a null intent
        // when nothing was started, and asserts the target class.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the row's video and returns the player that the tap opens. */
    static play tapVideo(Activity activity, RecyclerView list, int position) {
        // The tap goes to the row's path view. The player is then built from the intent that the
        // tap started.
        row(list, position).findViewById(R.id.path).performClick();
        return Robolectric.buildActivity(play.class, started(activity, play.class)).setup().get();
    }

    @Test
    public void scanListsFoldersAndVideosInTheTabs() throws Exception {
        media("Clips/c.mp4", "Movies/a.mp4", "Movies/b.mp4");
        MainActivity main = start();
        assertEquals("Folder", main.tabLayout.getTabAt(0).getText());
        assertEquals("Video", main.tabLayout.getTabAt(1).getText());
        RecyclerView folders = tab(main, 0), videos = tab(main, 1);
        // Two folders, Clips and Movies. Row 1 is Movies with 2 items and still carries the new
        // badge.
        assertEquals(2, folders.getAdapter().getItemCount());
        assertEquals("Movies", text(row(folders, 1), R.id.txt_folder_name));
        assertEquals("2 items", text(row(folders, 1), R.id.txt_folder_video_no));
        assertEquals(View.VISIBLE, shown(row(folders, 1), R.id.txt_newtab));
        // Three videos, newest first: c, a, b.
        assertEquals(3, videos.getAdapter().getItemCount());
        assertEquals("a.mp4", text(row(videos, 1), R.id.txt_video_name));
        assertEquals("2.0 KB", text(row(videos, 1), R.id.txt_video_size));
        assertEquals(View.VISIBLE, shown(row(videos, 1), R.id.txt_newtab));
    }

    /** Hands the user's answer to the permission request back as the system does. */
    static void answer(MainActivity main, int result) {
        // Packs the answer in the extras Activity reads for permission results. It is dispatched
        // under the "@android:requestPermissions:" target with the last request's code.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        shadowOf(main).internalCallDispatchActivityResult("@android:requestPermissions:",
                shadowOf(main).getLastRequestedPermission().requestCode, Activity.RESULT_OK, data);
    }

    @Test
    public void deniedPermissionAsksAgainAndGrantedLoads() throws Exception {
        media("a.mp4");
        // With READ_EXTERNAL_STORAGE denied, setup must ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        ShadowPackageManager packages = shadowOf(main.getPackageManager());
        // When a rationale should be shown, a denial leads to a new request object and no scan, so
        // FileUtils.videos stays null.
        packages.setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        answer(main, PackageManager.PERMISSION_DENIED);
        assertNotSame(asked, shadowOf(main).getLastRequestedPermission());
        assertEquals(null, FileUtils.videos);
        // denied for good, or the request cancelled: no more asking
        packages.setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        // Without a rationale, neither a denial nor an empty result (a cancelled request) asks
        // again. A later grant scans and lists a.mp4.
        asked = shadowOf(main).getLastRequestedPermission();
        answer(main, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
        answer(main, PackageManager.PERMISSION_GRANTED);
        assertEquals("a.mp4", text(row(tab(scanned(main), 1), 0), R.id.txt_video_name));
    }

    @Test
    public void durationShowsAsHoursMinutesSeconds() throws Exception {
        File root = media("a.mp4", "b.mp4", "broken_clip.mp4");
        // 3725000 ms is 1 h 2 min 5 s, shown as "1:02:05". 659000 ms is 10 min 59 s, shown as
        // "10:59" with no hour part.
        ShadowMediaMetadataRetriever.addMetadata(new File(root, "a.mp4").getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3725000");
        ShadowMediaMetadataRetriever.addMetadata(new File(root, "b.mp4").getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "659000");
        MainActivity main = start();
        RecyclerView videos = tab(main, 1);
        assertEquals("1:02:05", text(row(videos, 0), R.id.txt_video_time));
        assertEquals("10:59", text(row(videos, 1), R.id.txt_video_time));
        main.viewPager.setCurrentItem(1);
        // Filtering for "clip" brings broken_clip.mp4, which has no duration metadata, to row 0;
        // its time text must be empty.
        main.searchEditText.setText("clip");
        assertEquals("broken_clip.mp4", text(row(videos, 0), R.id.txt_video_name));
        assertEquals("", text(row(videos, 0), R.id.txt_video_time));
    }

    @Test
    public void videoOver2GbKeepsItsSizeAndSortsBySize() throws Exception {
        File root = media("a.mp4");
        // 3L << 30 is 3221225472 bytes, beyond int range. setLength sizes the file without writing
        // it.
        try (RandomAccessFile big = new RandomAccessFile(new File(root, "big.mp4"), "rw")) {
            big.setLength(3L << 30);
        }
        MainActivity main = start();
        EqualizerPrefs prefs = new EqualizerPrefs(main);
        // Mode 4 is written before the adapter is built, so this adapter sorts by that mode. a.mp4
        // must come first, and big.mp4 must read 3 × 1024 = "3072.0 MB".
        prefs.editor.putInt(prefs.sortKey, 4).commit();
        VideoAdapter adapter = new VideoAdapter(main, FileUtils.videos);
        assertEquals("a.mp4", ((app.models.VideoItem) adapter.items.get(0)).name);
        assertEquals("3072.0 MB", ((app.models.VideoItem) adapter.items.get(1)).sizeText);
    }

    @Test
    public void storedSortModeOrdersTheVideos() throws Exception {
        File root = media("b.mp4", "c.mp4", "a.mp4");
        // These times replace media's: c is newest, a in the middle, b oldest. So "bac" is oldest
        // first and "cab" newest first.
        new File(root, "c.mp4").setLastModified(1700000000000L);
        new File(root, "a.mp4").setLastModified(1690000000000L);
        new File(root, "b.mp4").setLastModified(1680000000000L);
        MainActivity main = start();
        String[] orders = {"abc", "cba", "bac", "cab", "bca", "acb"};
        EqualizerPrefs prefs = new EqualizerPrefs(main);
        for (int mode = 0; mode < orders.length; mode++) {
            prefs.editor.putInt(prefs.sortKey, mode).commit();
            // A new adapter per mode, built after the commit, so each order reflects that mode.
            VideoAdapter adapter = new VideoAdapter(main, FileUtils.videos);
            StringBuilder order = new StringBuilder();
            for (Object item : adapter.items)
                order.append(((app.models.VideoItem) item).name.charAt(0));
            assertEquals("mode " + mode, orders[mode], order.toString());
        }
    }

    @Test
    public void searchFiltersTheShownTabAndCloses() throws Exception {
        media("ab.mp4", "b.mp4", "c.mp4");
        MainActivity main = start();
        RecyclerView videos = tab(main, 1);
        main.searchIcon.performClick();
        assertEquals(View.VISIBLE, main.searchBar.getVisibility());
        // Given an exact width of 100 and at most 200 for height, the close button must measure
        // 100 by 100.
        main.closeLayout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        assertEquals(100, main.closeLayout.getMeasuredWidth());
        assertEquals(100, main.closeLayout.getMeasuredHeight());
        main.viewPager.setCurrentItem(1);
        // "B" matches both ab.mp4 and b.mp4, so the match ignores case.
        main.searchEditText.setText("B");
        assertEquals(2, videos.getAdapter().getItemCount());
        main.searchEditText.setText("zz");
        assertEquals(0, videos.getAdapter().getItemCount());
        // closeLayout clears the text and brings all 3 rows back while the bar stays open.
        main.closeLayout.performClick();
        assertEquals("", main.searchEditText.getText().toString());
        assertEquals(3, videos.getAdapter().getItemCount());
        main.searchEditText.setText("c");
        // closeIcon hides the bar and drops the "c" filter as well. A new click on the search icon
        // shows the bar again.
        main.closeIcon.performClick();
        assertEquals(View.GONE, main.searchBar.getVisibility());
        assertEquals(3, videos.getAdapter().getItemCount());
        main.searchIcon.performClick();
        assertEquals(View.VISIBLE, main.searchBar.getVisibility());
    }

    @Test
    public void searchMatchesFolderPathsButVideoNames() throws Exception {
        File root = media("Clips/c.mp4", "Movies/a.mp4");
        MainActivity main = start();
        // On the folder tab the query matches folder paths, so the root's name matches both
        // folders.
        main.searchEditText.setText(root.getName());
        assertEquals(2, tab(main, 0).getAdapter().getItemCount());
        main.viewPager.setCurrentItem(1);
        // The video tab matches file names only: "movies" is only in the path and finds nothing,
        // while "a.mp" finds a.mp4.
        main.searchEditText.setText("movies");
        assertEquals(0, tab(main, 1).getAdapter().getItemCount());
        main.searchEditText.setText("a.mp");
        assertEquals(1, tab(main, 1).getAdapter().getItemCount());
    }

    @Test
    public void searchedRowOpensThatVideo() throws Exception {
        File root = media("a.mp4", "b.mp4", "c.mp4");
        MainActivity main = start();
        main.viewPager.setCurrentItem(1);
        main.searchEditText.setText("c");
        // Row 0 of the filtered list is c.mp4, and the tap must open that video, not the
        // unfiltered row 0.
        assertEquals(new File(root, "c.mp4").getPath(), tapVideo(main, tab(main, 1), 0).path);
    }

    @Test
    public void playedRowIsMarkedSeenAndRefreshedOnReturn() throws Exception {
        File root = media("a.mp4", "b.mp4");
        MainActivity main = start();
        RecyclerView videos = tab(main, 1);
        String b = new File(root, "b.mp4").getPath();
        // Row 1 is b.mp4. Opening it must record its path in the prefs' seen paths.
        assertEquals(b, tapVideo(main, videos, 1).path);
        assertTrue(new EqualizerPrefs(main).getPaths().contains(b));
        assertEquals(View.GONE, main.fab.getVisibility());
        // The resume button stays hidden until the player's result comes back. Then it shows, and
        // the rows are rebound so b.mp4 loses its badge while a.mp4 keeps it.
        shadowOf(main).receiveResult(new Intent(main, play.class), Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, main.fab.getVisibility());
        assertEquals(View.GONE, shown(row(videos, 1), R.id.txt_newtab));
        assertEquals(View.VISIBLE, shown(row(videos, 0), R.id.txt_newtab));
    }

    @Test
    public void resumeButtonOpensTheLastPlayedVideo() throws Exception {
        File root = media("a.mp4", "b.mp4");
        MainActivity main = start();
        assertEquals(View.GONE, main.fab.getVisibility());
        String b = new File(root, "b.mp4").getPath();
        EqualizerPrefs prefs = new EqualizerPrefs(main);
        prefs.editor.putString(prefs.lastPlayedKey, b).commit();
        // FileUtils.videos is a static list, so it is cleared to make the new activity scan again.
        FileUtils.videos = null;
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The button stays hidden until the scan has run, then shows and opens the saved b.mp4.
        assertEquals(View.GONE, again.fab.getVisibility());
        scanned(again);
        assertEquals(View.VISIBLE, again.fab.getVisibility());
        again.fab.performClick();
        play player = Robolectric.buildActivity(play.class, started(again, play.class)).setup().get();
        assertEquals(b, player.path);
    }

    @Test
    public void resumeButtonHiddenWhenTheSavedVideoIsGone() throws Exception {
        File root = media("a.mp4");
        // Built without setup only to get a Context for the prefs before start() runs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        EqualizerPrefs prefs = new EqualizerPrefs(main);
        prefs.editor.putString(prefs.lastPlayedKey, new File(root, "gone.mp4").getPath()).commit();
        // The saved path names a file that does not exist, so the button stays hidden after the
        // scan.
        assertEquals(View.GONE, start().fab.getVisibility());
    }

    @Test
    public void sideButtonsOpenStoreShareDeveloperAndTerms() throws Exception {
        media("a.mp4");
        MainActivity main = start();
        String store = "https://play.google.com/store/apps/details?id=" + main.getPackageName();
        // Rate opens the store page for this package with ACTION_VIEW. Share wraps an ACTION_SEND
        // carrying the same store link in a chooser.
        main.rateUsButton.performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());
        main.shareAppButton.performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(store, sent.getStringExtra(Intent.EXTRA_TEXT));
        // More apps opens a developer page of the store.
        main.moreAppButton.performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("/store/apps/developer?id="));
        main.privacyButton.performClick();
        TermsConditionsActivity terms = Robolectric.buildActivity(TermsConditionsActivity.class,
                started(main, TermsConditionsActivity.class)).setup().get();
        // The terms screen loads homeUrl. Its client lets ordinary web links load in place (false)
        // and hands mailto links to an activity (true).
        assertEquals(terms.homeUrl, shadowOf(terms.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(terms.webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(terms.webView, "https://example.org/"));
        assertTrue(client.shouldOverrideUrlLoading(terms.webView, "mailto:a@b.c"));
        assertEquals("mailto:a@b.c", shadowOf(terms).getNextStartedActivity().getDataString());
    }

    @Test
    public void linksWithNothingToOpenThemLeaveTheScreenOpen() throws Exception {
        media("a.mp4");
        MainActivity main = start();
        // With checkActivities on, starting an activity that nothing resolves throws
        // ActivityNotFoundException. More apps must turn that into a toast, and the terms screen
        // must handle a mailto link and stay open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.moreAppButton.performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        TermsConditionsActivity terms = Robolectric.buildActivity(TermsConditionsActivity.class).setup().get();
        assertTrue(shadowOf(terms.webView).getWebViewClient().shouldOverrideUrlLoading(terms.webView, "mailto:a@b.c"));
        assertFalse(terms.isFinishing());
    }

    @Test
    public void storedSecondThemeStylesTheMainScreen() throws Exception {
        media("a.mp4");
        MainActivity light = start();
        EqualizerPrefs prefs = new EqualizerPrefs(light);
        // With theme 2 stored, a new start must paint the window background in a different color
        // from the default screen.
        prefs.editor.putInt("theme", 2).commit();
        MainActivity dark = start();
        assertNotEquals(((ColorDrawable) light.getWindow().getDecorView().getBackground()).getColor(),
                ((ColorDrawable) dark.getWindow().getDecorView().getBackground()).getColor());
    }
}
