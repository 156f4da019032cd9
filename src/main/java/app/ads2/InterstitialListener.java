/*
 * Receives Facebook interstitial events for a launch from AdLauncher.launchAfterAd and relays them
 * to its AdCallback. It closes the loader's progress dialog on error or dismissal, and after a
 * dismissal it replaces the shared SplashScreenActivity.interstitialAd with a newly loading one.
 */
package app.ads2;

import android.app.Activity;

import com.dorlara.sxvideoplayer.Activity.SplashScreenActivity;
import com.dorlara.sxvideoplayer.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialListener implements InterstitialAdListener {
    public final AdLauncher loader;
    public final AdLauncher.AdCallback callback;
    public final Activity activity;

    public InterstitialListener(AdLauncher loader, AdLauncher.AdCallback callback,Activity activity) {
        this.loader = loader;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        callback.onAdError(adError.getErrorCode());
        if (loader.progressDialog != null) loader.progressDialog.dismiss();

    }

    @Override
    public void onAdLoaded(Ad ad) {
        callback.onAdsLoaded();

    }

    @Override
    public void onAdClicked(Ad ad) {
        callback.onAdClicked2();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (loader.progressDialog != null) loader.progressDialog.dismiss();
        callback.onDismissed();
        // Load a new interstitial.
        if (SplashScreenActivity.interstitialAd != null)
            SplashScreenActivity.interstitialAd.destroy();
        // A Facebook interstitial is shown once per instance here, so a new one is created with
        // the resource id and loaded for the next launch.
        SplashScreenActivity.interstitialAd = new com.facebook.ads.InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
        SplashScreenActivity.interstitialAd.loadAd();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        callback.onImpressionLogged();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Display is reported as onAdsLoaded as well, so callers get that call on load and on
        // display.
        callback.onAdsLoaded();
    }
}
