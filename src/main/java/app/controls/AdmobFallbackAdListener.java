/*
 * Receives the exit screen's AdMob native ad loader callbacks and writes each to the log under
 * SplashScreenActivity.logTag. Its only effect on the screen is the reverse of
 * AdmobNativeAdListener, which makes the same admobAdsLayout visible when an ad arrives.
 */
package app.controls;

import android.util.Log;
import android.view.View;

import com.dorlara.sxvideoplayer.Activity.SplashScreenActivity;
import com.dorlara.sxvideoplayer.BackActivity;

import com.google.android.gms.ads.AdListener;

/**
 * The ad listener of the exit screen's AdMob native ad loader: logs each event and hides the
 * native ad layout when the load fails.
 */
public class AdmobFallbackAdListener extends AdListener {
    /**
     * Only admobAdsLayout is read from the activity.
     */
    public final BackActivity activity;

    public AdmobFallbackAdListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdOpened() {
        Log.e(SplashScreenActivity.logTag, "AdmobNative ad displayed.");
    }

    @Override
    public void onAdImpression() {
        Log.d(SplashScreenActivity.logTag, "AdmobNative ad impression logged!");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // errorCode is the integer code that this overload of the AdMob callback receives.
        Log.e(SplashScreenActivity.logTag, "AdmobNative ad failed to load: " + errorCode);
        // GONE rather than INVISIBLE, so the empty ad slot takes no room in the exit screen's
        // layout.
        activity.admobAdsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        Log.d(SplashScreenActivity.logTag, "AdmobNative ad loaded.");
    }

    @Override
    public void onAdClicked() {
        Log.d(SplashScreenActivity.logTag, "AdmobNative ad clicked!");
    }

    @Override
    public void onAdClosed() {
        Log.e(SplashScreenActivity.logTag, "AdmobNative ad dismissed.");
    }
}
