/*
 * Logs each callback of a Facebook Audience Network interstitial under SplashScreenActivity.logTag
 * and does nothing else: it does not reload the ad or touch the stored activity. Errors, displays
 * and dismissals are logged at error level, while clicks, loads and impressions are logged at
 * debug level.
 */
package app.ads;

import android.util.Log;

import com.dorlara.sxvideoplayer.Activity.SplashScreenActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialListener implements InterstitialAdListener {
    public final SplashScreenActivity activity;

    public FacebookInterstitialListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(SplashScreenActivity.logTag, "Interstitial ad clicked!");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(SplashScreenActivity.logTag, "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only the message text of AdError is logged, not its numeric code.
        Log.e(SplashScreenActivity.logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e(SplashScreenActivity.logTag, "Interstitial ad dismissed.");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e(SplashScreenActivity.logTag, "Interstitial ad displayed.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(SplashScreenActivity.logTag, "Interstitial ad impression logged!");
    }
}
