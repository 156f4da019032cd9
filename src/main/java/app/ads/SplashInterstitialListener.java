/*
 * Callback for the splash screen's interstitial that finishes the splash activity when the ad is
 * dismissed or fails to load, so the splash closes in either case; the other callbacks only log.
 */
package app.ads;

import android.util.Log;

import com.dorlara.sxvideoplayer.Activity.SplashScreenActivity;

import app.ads2.AdLauncher;

public class SplashInterstitialListener implements AdLauncher.AdCallback {
    public final SplashScreenActivity activity;

    public SplashInterstitialListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImpressionLogged() {
        Log.w(SplashScreenActivity.logTag, "Interstitial ad impression logged!");
    }

    @Override
    public void onAdClicked2() {
        Log.w(SplashScreenActivity.logTag, "Interstitial ad clicked!");
    }

    @Override
    public void onAdError(int errorCode) {
        // Unlike onLoadFailed, an error reported here does not finish the activity.
        Log.e(SplashScreenActivity.logTag, "Interstitial ad failed to load: " + errorCode);
    }

    @Override
    public void onAdsLoaded() {
        // Although the method is named onAdsLoaded, its log entry reports the ad as displayed.
        Log.w(SplashScreenActivity.logTag, "Interstitial ad displayed.");
    }

    @Override
    public void onDismissed() {
        Log.w(SplashScreenActivity.logTag, "Interstitial ad dismissed.");
        activity.finish();
    }

    @Override
    public void onLoadFailed() {
        Log.e(SplashScreenActivity.logTag, "Interstitial ad failed to load!");
        activity.finish();
    }
}
