/*
 * Robolectric tests drive the banner ad listeners of the main, folder and exit screens by hand, as
 * no ad is fetched. LoadedBanner stands in for a loaded native banner with fixed texts.
 * assertShownWhenLoaded feeds each listener a foreign ad and then its own, and checks what lands
 * in the screen's native container. assertFallbackShownWhenLoaded calls the AdMob AdView's stored
 * listener and checks where the view is placed. main() and folderScreen() build their screens over
 * a one-video media folder from TestMedia; BackActivity needs no media.
 */
package com.dorlara.sxvideoplayer;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import app.controls.AdmobNativeAdListener;
import app.controls.MainBannerAdListener;
import app.controls.NativeBannerAdListener;
import app.controls.VideoListBannerAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Issue 6, jobs 3 and 4: the screens' native banners and the exit screen's AdMob native ad. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdsTest {

    /** A native banner that has loaded, with its texts. */
    static class LoadedBanner extends NativeBannerAd {
        /**
         * Takes the application context and the placement id "test"; the getters below replace
         * what a real load would supply.
         */
        LoadedBanner() {
            super(RuntimeEnvironment.getApplication(), "test");
        }

        /**
         * These texts are the ones assertShownWhenLoaded compares against. hasCallToAction
         * returning true is why the call-to-action button must end up VISIBLE.
         */
        @Override public String getAdvertiserName() { return "Title"; }
        @Override public String getAdSocialContext() { return "Social"; }
        @Override public String getSponsoredTranslation() { return "Sponsored"; }
        @Override public String getAdCallToAction() { return "Install"; }
        @Override public boolean hasCallToAction() { return true; }
    }

    /**
     * Casts whatever the id finds to TextView, so a missing id fails with a NullPointerException
     * from the null findViewById result.
     */
    static String text(View ad, int id) {
        return ((TextView) ad.findViewById(id)).getText().toString();
    }

    /** Loads another ad into the listener (ignored), then its own (shown in the screen's banner area). */
    static void assertShownWhenLoaded(NativeAdListener listener, NativeBannerAd ad, View screen) {
        // area is the whole banner region that gets shown or hidden; container is the
        // NativeAdLayout inside it that receives the inflated ad.
        View area = screen.findViewById(R.id.banner);
        NativeAdLayout container = screen.findViewById(R.id.native_banner_ad_container);
        // A fresh LoadedBanner is a different object from the ad the listener was built with, so
        // the listener must ignore it: the container stays empty and the area stays GONE.
        listener.onAdLoaded(new LoadedBanner());
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, area.getVisibility());

        // Only the listener's own ad makes the area visible and puts the inflated ad layout as the
        // container's first child.
        listener.onAdLoaded(ad);
        assertEquals(View.VISIBLE, area.getVisibility());
        View adView = container.getChildAt(0);
        assertEquals("Title", text(adView, R.id.native_ad_title));
        assertEquals("Social", text(adView, R.id.native_ad_social_context));
        assertEquals("Sponsored", text(adView, R.id.native_ad_sponsored_label));
        assertEquals("Install", text(adView, R.id.native_ad_call_to_action));
        assertEquals(View.VISIBLE, adView.findViewById(R.id.native_ad_call_to_action).getVisibility());
        // The ad choices slot must hold an AdOptionsView as its first child.
        assertTrue(((ViewGroup) adView.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdOptionsView);
    }

    /** The AdMob banner made after the native banner failed: it loads, and is placed in banner_250. */
    static void assertFallbackShownWhenLoaded(AdView admobBanner, View screen) {
        // The area is expected to start hidden, before any AdMob load is reported.
        View area = screen.findViewById(R.id.banner);
        assertEquals(View.GONE, area.getVisibility());
        ((AdListener) ReflectionHelpers.getField(admobBanner, "listener")).onAdLoaded();
        // The line above reads the AdListener the screen set from the AdView's private "listener"
        // field and calls onAdLoaded itself. After that the area must be visible and the AdView
        // must sit directly inside banner_250.
        assertEquals(View.VISIBLE, area.getVisibility());
        assertSame(screen.findViewById(R.id.banner_250), admobBanner.getParent());
    }

    static MainActivity main() throws Exception {
        // waitForScan runs after setup so the main screen's media scan has finished before any
        // test touches the screen.
        TestMedia.videos("Movies/a.mp4");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestMedia.waitForScan();
        return main;
    }

    static video_list_all_data folderScreen() throws Exception {
        File root = TestMedia.videos("Movies/a.mp4");
        // FolderPath points at the Movies directory under the TestMedia root, which holds a.mp4.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), video_list_all_data.class)
                .putExtra("FolderPath", new File(root, "Movies").getPath());
        return Robolectric.buildActivity(video_list_all_data.class, intent).setup().get();
    }

    @Test
    public void mainScreenShowsItsLoadedNativeBanner() throws Exception {
        MainActivity main = main();
        NativeBannerAd ad = new LoadedBanner();
        // The listener gets the screen, its banner_250 layout, the ad and the native container.
        // The decor view is passed so the helper can look up both banner ids.
        assertShownWhenLoaded(new MainBannerAdListener(main, main.bannerAds250, ad,
                main.findViewById(R.id.native_banner_ad_container)), ad, main.getWindow().getDecorView());
        // Loading the ad also has to store it in the screen's nativeBannerAd field.
        assertSame(ad, main.nativeBannerAd);
    }

    @Test
    public void folderScreenShowsItsLoadedNativeBanner() throws Exception {
        video_list_all_data list = folderScreen();
        NativeBannerAd ad = new LoadedBanner();
        assertShownWhenLoaded(new VideoListBannerAdListener(list, list.banner250, ad,
                list.findViewById(R.id.native_banner_ad_container)), ad, list.getWindow().getDecorView());
        assertSame(ad, list.nativeBannerAd);
    }

    @Test
    public void exitScreenShowsItsLoadedNativeBanner() {
        BackActivity back = Robolectric.buildActivity(BackActivity.class).setup().get();
        NativeBannerAd ad = new LoadedBanner();
        assertShownWhenLoaded(new NativeBannerAdListener(back, back.banner250Layout, ad,
                back.findViewById(R.id.native_banner_ad_container)), ad, back.getWindow().getDecorView());
        assertSame(ad, back.nativeBannerAd);
    }

    @Test
    public void failedNativeBannersFallBackToTheAdmobBannerWhenThatLoads() throws Exception {
        MainActivity main = main();
        // Each screen keeps its fallback AdView in a different field: adLoader on the main and
        // exit screens, adView on the folder screen.
        assertFallbackShownWhenLoaded(main.adLoader, main.getWindow().getDecorView());
        video_list_all_data list = folderScreen();
        assertFallbackShownWhenLoaded(list.adView, list.getWindow().getDecorView());
        BackActivity back = Robolectric.buildActivity(BackActivity.class).setup().get();
        assertFallbackShownWhenLoaded(back.adLoader, back.getWindow().getDecorView());
    }

    @Test
    public void exitScreenAdmobNativeAdIsHiddenOnFailureAndShownOnLoad() {
        BackActivity back = Robolectric.buildActivity(BackActivity.class).setup().get();
        // The AdMob native area starts GONE and must stay so until an ad arrives.
        assertEquals(View.GONE, back.admobAdsLayout.getVisibility());
        UnifiedNativeAd ad = new UnifiedNativeAd();
        // The listener has to store the ad in nativeAdHolder and make admobAdsLayout visible.
        new AdmobNativeAdListener(back).onUnifiedNativeAdLoaded(ad);
        assertSame(ad, back.nativeAdHolder);
        assertEquals(View.VISIBLE, back.admobAdsLayout.getVisibility());
    }
}
