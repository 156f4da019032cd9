/*
 * Listener for the AdMob interstitial held statically in SplashScreenActivity.admobInterstitial,
 * logging its lifecycle events under SplashScreenActivity.logTag. Reloading on close keeps that
 * shared ad filled, so later isLoaded checks, such as the one in the folder list, can find an ad
 * ready.
 */
package app.ads;

import android.util.Log;

import com.dorlara.sxvideoplayer.Activity.SplashScreenActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Apart from onAdClosed, which requests another ad, every override here only logs or does nothing.
 */
public class AdmobInterstitialListener extends AdListener {
    public final SplashScreenActivity activity;

    public AdmobInterstitialListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdOpened() {
        Log.e(SplashScreenActivity.logTag, "AdmobInterstitial ad displayed.");
    }

    @Override
    public void onAdImpression() {
        Log.d(SplashScreenActivity.logTag, "AdmobInterstitial ad impression logged!");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // errorCode is logged as a raw number, and this listener makes no retry, so after a failed
        // load the shared ad stays unloaded.
        Log.e(SplashScreenActivity.logTag, "AdmobInterstitial ad failed to load: " + errorCode);
    }

    @Override
    public void onAdLeftApplication() { }

    @Override
    public void onAdLoaded() { }

    @Override
    public void onAdClosed() {
        // Request the next ad once this one is closed
        SplashScreenActivity.admobInterstitial.loadAd(new AdRequest.Builder().build());
        Log.e(SplashScreenActivity.logTag, "AdmobInterstitial ad dismissed.");
    }

    @Override
    public void onAdClicked() { }
}
