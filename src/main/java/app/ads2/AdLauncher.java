package app.ads2;

import android.app.Activity;
import android.content.Intent;

import com.dorlara.sxvideoplayer.Activity.SplashScreenActivity;
import com.dorlara.sxvideoplayer.R;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Starts an activity and shows an interstitial ad over it: the AdMob ad if it is loaded,
 * otherwise the Facebook ad if that one is loaded.
 */

public class AdLauncher {
    // Reference to the progress dialog.
    public KProgressHUD progressDialog;

    /**
     * Interface for defining callback functions
     */
    public interface AdCallback {
        /**
         * Called for impressions reported by either ad source.
         */
        void onImpressionLogged();

        void onAdClicked2();

        /**
         * Called both when an ad loads and when a Facebook interstitial is displayed, so it can
         * fire more than once per launch.
         */
        void onAdsLoaded();

        /**
         * Called only by launchAfterAd, when no ad is ready or an exception is thrown.
         */
        void onLoadFailed();

        /**
         * Receives either the AdMob error code passed to AdListener.onAdFailedToLoad or a Facebook
         * AdError code.
         */
        void onAdError(int errorCode);

        /**
         * Callback executed when the ad is dismissed
         */
        void onDismissed();
    }

    /**
     * Starts the new activity, then shows an ad if one is ready
     * @param activityString class of the activity to start
     */
    public void launchAfterAd(final Activity activity, Class activityString, final AdCallback callback) {
        //show ProgressBar while facebook ad "load" or "ready"
        progressDialog = new KProgressHUD(activity);
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressDialog.setLabel("Loading Ads");
        progressDialog.setCancellable(true);
        progressDialog.setAnimationSpeed(2);
        progressDialog.setDimAmount(0.5f);
        progressDialog.show();
        //move to new activity
        activity.startActivity(new Intent(activity, activityString));
        // The activity is started first, so any ad is shown over the new screen.
        try {
            if (SplashScreenActivity.admobInterstitial.isLoaded()) {
                //show admob
                SplashScreenActivity.admobInterstitial.setAdListener(new AdCallbackAdapter(this, callback, activity));

                SplashScreenActivity.admobInterstitial.show();
            } else if (SplashScreenActivity.interstitialAd.isAdLoaded()) {
                // The listener is set before show() so dismiss and error events reach this
                // launcher.
                SplashScreenActivity.interstitialAd.setAdListener(new InterstitialListener(this,callback,activity));
                SplashScreenActivity.interstitialAd.show();
            } else {
                // With no ad ready, the Facebook interstitial is replaced by a new instance that
                // starts loading, so a later launch may find it loaded.
                callback.onLoadFailed();
                if (progressDialog != null) progressDialog.dismiss();
                if (SplashScreenActivity.interstitialAd != null)
                    SplashScreenActivity.interstitialAd.destroy();
                SplashScreenActivity.interstitialAd = new com.facebook.ads.InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                SplashScreenActivity.interstitialAd.loadAd();
            }
        } catch (Exception e) {
            callback.onLoadFailed();
            if (progressDialog != null) progressDialog.dismiss();
        }
    }
}
