/*
 * Bridges AdMob interstitial events to an AdLauncher.AdCallback for one launch, installed by
 * AdLauncher.launchAfterAd as the listener of the shared SplashScreenActivity.admobInterstitial.
 * Events are forwarded to the callback, and the loader's progress dialog is closed on failure or
 * close. When the AdMob ad fails to load, the shared Facebook interstitial is shown instead if it
 * is already loaded. Closing the AdMob ad requests a new one so a later launch can find it loaded.
 */
package app.ads2;

import android.app.Activity;

import com.dorlara.sxvideoplayer.Activity.SplashScreenActivity;
import com.dorlara.sxvideoplayer.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Forwards AdListener events to an AdLauncher.AdCallback; onAdLeftApplication and onAdOpened are
 * ignored.
 */
public class AdCallbackAdapter extends AdListener {
    /**
     * Kept so each handler can reach the progress dialog that launchAfterAd created; that field
     * may be null, hence the checks before dismiss.
     */
    public final AdLauncher loader;
    public final AdLauncher.AdCallback callback;
    public final Activity activity;

    public AdCallbackAdapter(AdLauncher loader, AdLauncher.AdCallback callback, Activity activity) {
        this.loader = loader;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onAdImpression() {
        callback.onImpressionLogged();
    }

    @Override
    public void onAdClicked() {
        callback.onAdClicked2();
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdLoaded() {
        callback.onAdsLoaded();
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdFailedToLoad(int i) {
        callback.onAdError(i);
        // Dismissed before the fallback check, so the dialog closes even when no Facebook ad is
        // ready and nothing else is shown.
        if (loader.progressDialog != null) loader.progressDialog.dismiss();
        //show fb ad if admob ad fail to load
        if (SplashScreenActivity.interstitialAd.isAdLoaded()) {
            // This listener acts like InterstitialListener, calling the same callback methods and
            // reloading the Facebook ad on dismissal.
            SplashScreenActivity.interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // onAdError can be called twice in one launch, first with the AdListener code
                    // and then with a Facebook code.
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
                    // The old instance is destroyed first, then the static field is replaced and
                    // loading starts, so the next launch checks isAdLoaded on the fresh ad.
                    SplashScreenActivity.interstitialAd = new com.facebook.ads.InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                    SplashScreenActivity.interstitialAd.loadAd();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    callback.onImpressionLogged();
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // The callback hears onAdsLoaded both when the Facebook ad loads and when it
                    // is displayed.
                    callback.onAdsLoaded();
                }
            });

            // Called only after setAdListener, so the show events reach the listener above.
            SplashScreenActivity.interstitialAd.show();
        }
    }

    @Override
    public void onAdClosed() {
        // The reload below keeps admobInterstitial ready, since launchAfterAd only shows it when
        // isLoaded is true.
        if (loader.progressDialog != null) loader.progressDialog.dismiss();
        //dismiss ad so reload a new ad
        callback.onDismissed();
        // Load a new interstitial.
        SplashScreenActivity.admobInterstitial.loadAd(new AdRequest.Builder().build());
    }
}
