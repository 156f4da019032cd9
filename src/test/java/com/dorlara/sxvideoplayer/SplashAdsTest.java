/*
 * Robolectric tests of the splash screen's timed start and of the interstitial ads shown when a
 * screen is started. Two subclasses of the AdMob and Facebook interstitials report themselves as
 * loaded and are assigned to SplashScreenActivity's static ad fields. Their show() captures the
 * activity start that is already pending at that moment, which proves the ad appears over the
 * screen that was just started. Tests then fire the captured listener's close callbacks and check
 * the "Loading Ads" progress dialog, the splash finishing, and the loading of a fresh ad. Because
 * the ad fields are static and shared, each test assigns them after building the screens it uses.
 */
package com.dorlara.sxvideoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlara.sxvideoplayer.Activity.SplashScreenActivity;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.lists.ListFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/** Issue 6, jobs 1 and 2: the splash start and the interstitial launches. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdsTest {

    /** An AdMob interstitial that is loaded: it records its listener, shows and loads. */
    static class LoadedAdmob extends com.google.android.gms.ads.InterstitialAd {
        /**
         * The last listener the code under test set, kept so the test can fire onAdClosed itself.
         */
        AdListener listener;
        /**
         * The activity start that was pending when show() ran; it stays null if show() never ran.
         */
        Intent startedWhenShown;
        int shows, loads;

        LoadedAdmob() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override public void setAdListener(AdListener listener) { this.listener = listener; }
        @Override public void loadAd(AdRequest request) { loads++; }
        /**
         * Always reports loaded, so the code under test takes its show branch.
         */
        @Override public boolean isLoaded() { return true; }
        @Override public void show() {
            shows++;
            // started() removes the next started activity from the application shadow, so the
            // intent is consumed here and a later started() sees the one after it.
            startedWhenShown = started();
        }
    }

    /** A Facebook interstitial that is loaded. */
    static class LoadedFacebook extends InterstitialAd {
        InterstitialAdListener listener;
        Intent startedWhenShown;
        int shows;
        boolean destroyed;

        LoadedFacebook() {
            super(RuntimeEnvironment.getApplication(), "test");
        }

        @Override public void setAdListener(InterstitialAdListener listener) { this.listener = listener; }
        @Override public boolean isAdLoaded() { return true; }
        @Override public void show() { shows++; startedWhenShown = started(); }
        /**
         * Records the destroy call so the dismissal test can check that the shown ad was released.
         */
        @Override public void destroy() { destroyed = true; }
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs everything that becomes due, which is
        // how the splash's delays are reached.
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String next() {
        // Fails with a NullPointerException when no activity start is pending.
        return started().getComponent().getClassName();
    }

    /** The dialog last shown, checked to be the ads' progress HUD. */
    static Dialog hud() {
        // The content view's first child must hold the "Loading Ads" text at child index 1; these
        // fixed indices tie every HUD check to that layout.
        Dialog hud = ShadowDialog.getLatestDialog();
        ViewGroup box = (ViewGroup) ((ViewGroup) hud.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Loading Ads", ((TextView) box.getChildAt(1)).getText().toString());
        return hud;
    }

    /** A new Facebook interstitial is in use and loading: its load reports (no fill) to a listener set now. */
    static void assertFreshFacebookLoading(InterstitialAd old) {
        // The static field must hold a new object. A dynamic proxy records the name of each
        // listener callback and returns null, since events.add is always true and both branches
        // give null. After idling, the only callback must be onError, which is how the no-fill
        // load answers here.
        assertNotSame(old, SplashScreenActivity.interstitialAd);
        List<String> events = new ArrayList<>();
        SplashScreenActivity.interstitialAd.setAdListener((InterstitialAdListener) Proxy.newProxyInstance(
                InterstitialAdListener.class.getClassLoader(), new Class<?>[]{InterstitialAdListener.class},
                (proxy, method, args) -> events.add(method.getName()) ? null : null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("onError"), events);
    }

    @Test
    public void launcherStartsMainScreenThreeSecondsLater() throws Exception {
        TestMedia.videos("a/v.mp4");
        assertTrue(RuntimeEnvironment.getApplication() instanceof mApp);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The package's launch intent must name the splash screen.
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        // The time is taken before setup and idling is measured from it, so the time setup took
        // counts. Idling to 2999 ms after creation starts nothing, and one more millisecond starts
        // MainActivity and finishes the splash.
        long created = SystemClock.uptimeMillis();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        List<String> logs = new ArrayList<>();
        // Both ad loads made during setup must have logged their failure under the splash's tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SplashScreenActivity.logTag)) logs.add(item.msg);
        assertTrue(logs.contains("Interstitial ad failed to load: No fill"));
        assertTrue(logs.contains("AdmobInterstitial ad failed to load: 3"));
        idle(created + 2999 - SystemClock.uptimeMillis());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(1);
        assertEquals(MainActivity.class.getName(), next());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void permissionAnswerWithResultsGoesOnAndEmptyAnswerStays() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With both storage permissions denied, the splash requests both with request code 7.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(perms);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(7, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertArrayEquals(perms, shadowOf(splash).getLastRequestedPermission().requestedPermissions);

        // Discards any start already queued, so the later checks see only starts made after the
        // answer.
        shadowOf(splash).getNextStartedActivity();
        // An empty results array must start nothing even after 5000 ms, whereas an answer holding
        // results, even denials, moves on within 3000 ms.
        splash.onRequestPermissionsResult(7, perms, new int[0]);
        idle(5000);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        int denied = PackageManager.PERMISSION_DENIED;
        splash.onRequestPermissionsResult(7, perms, new int[]{denied, denied});
        idle(3000);
        assertEquals(MainActivity.class.getName(), next());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loadedAdmobAdIsShownOverTheStartedScreenWithTheHudAndReloadsWhenDismissed() throws Exception {
        File root = TestMedia.videos("Movies/a.mp4");
        // The loaded AdMob ad is assigned after setup but before the 3000 ms delay runs out, so
        // the timed start finds it. show() runs after MainActivity's intent was issued, with the
        // HUD up and the splash still open. onAdClosed then closes the HUD, finishes the splash
        // and loads the next ad once.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        LoadedAdmob admob = new LoadedAdmob();
        SplashScreenActivity.admobInterstitial = admob;
        idle(3000);
        assertEquals(MainActivity.class.getName(), admob.startedWhenShown.getComponent().getClassName());
        assertEquals(1, admob.shows);
        assertTrue(hud().isShowing());
        assertFalse(splash.isFinishing());
        admob.listener.onAdClosed();
        assertFalse(hud().isShowing());
        assertTrue(splash.isFinishing());
        assertEquals(1, admob.loads);

        // With both ads loaded, a folder click shows only AdMob (Facebook's show count stays 0),
        // over a start of video_list_all_data that carries the folder's path in "FolderPath".
        MainActivity main = mainScreen();
        SplashScreenActivity.admobInterstitial = admob = new LoadedAdmob();
        LoadedFacebook facebook = new LoadedFacebook();
        SplashScreenActivity.interstitialAd = facebook;
        clickFirstFolder(main);
        assertEquals(video_list_all_data.class.getName(), admob.startedWhenShown.getComponent().getClassName());
        assertEquals(new File(root, "Movies").getPath(), admob.startedWhenShown.getStringExtra("FolderPath"));
        assertEquals(1, admob.shows);
        assertEquals(0, facebook.shows);
        assertTrue(hud().isShowing());
    }

    @Test
    public void loadedFacebookAdIsShownWhenAdmobIsNotAndItsDismissalLoadsAFreshOne() throws Exception {
        TestMedia.videos("Movies/a.mp4");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        LoadedFacebook facebook = new LoadedFacebook();
        SplashScreenActivity.interstitialAd = facebook;
        idle(3000);
        assertEquals(MainActivity.class.getName(), facebook.startedWhenShown.getComponent().getClassName());
        assertEquals(1, facebook.shows);
        assertTrue(hud().isShowing());
        assertFalse(splash.isFinishing());
        // Dismissal destroys the shown Facebook ad and puts a new one, already loading, into the
        // static field.
        facebook.listener.onInterstitialDismissed(facebook);
        assertFalse(hud().isShowing());
        assertTrue(splash.isFinishing());
        assertTrue(facebook.destroyed);
        assertFreshFacebookLoading(facebook);

        MainActivity main = mainScreen();
        SplashScreenActivity.interstitialAd = facebook = new LoadedFacebook();
        clickFirstFolder(main);
        assertEquals(video_list_all_data.class.getName(), facebook.startedWhenShown.getComponent().getClassName());
        assertEquals(1, facebook.shows);
        assertTrue(hud().isShowing());
    }

    @Test
    public void withNoAdReadyFolderClickAndBackButtonStillStartTheirScreenCloseTheHudAndLoadAFreshAd() throws Exception {
        TestMedia.videos("Movies/a.mp4");
        MainActivity main = mainScreen();
        // Neither ad reports loaded. The folder click still starts the list screen, leaves the HUD
        // closed and replaces the Facebook ad.
        SplashScreenActivity.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(main);
        InterstitialAd old = SplashScreenActivity.interstitialAd = new InterstitialAd(main, "old");
        clickFirstFolder(main);
        Intent folder = started();
        assertEquals(video_list_all_data.class.getName(), folder.getComponent().getClassName());
        assertFalse(hud().isShowing());
        assertFreshFacebookLoading(old);

        // The list screen's back button repeats this with a new HUD dialog and returns to
        // MainActivity.
        old = SplashScreenActivity.interstitialAd;
        Dialog first = hud();
        video_list_all_data list = Robolectric.buildActivity(video_list_all_data.class, folder).setup().get();
        list.backButton.performClick();
        assertEquals(MainActivity.class.getName(), next());
        assertNotSame(first, hud());
        assertFalse(hud().isShowing());
        assertFreshFacebookLoading(old);

        // Without the splash's ads (a start that skipped the splash) the screen still starts and the HUD closes.
        SplashScreenActivity.admobInterstitial = null;
        SplashScreenActivity.interstitialAd = null;
        first = hud();
        list.backButton.performClick();
        assertEquals(MainActivity.class.getName(), next());
        assertNotSame(first, hud());
        assertFalse(hud().isShowing());
    }

    static MainActivity mainScreen() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The scan runs off the main thread, so callers wait for it before touching the folder
        // list.
        TestMedia.waitForScan();
        return main;
    }

    static void clickFirstFolder(MainActivity main) {
        // The folders tab's list is reached through the pager adapter's item 0. A RecyclerView
        // creates no child views until it is measured and laid out, so it is sized to 1000 by 1000
        // to create child 0 before that child's folder_item_parent is clicked.
        RecyclerView folders = ((ListFragment) ((MainActivity.TabPagerAdapter) main.viewPager.getAdapter()).getItem(0)).recyclerView;
        folders.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        folders.layout(0, 0, 1000, 1000);
        folders.getChildAt(0).findViewById(R.id.folder_item_parent).performClick();
    }
}
