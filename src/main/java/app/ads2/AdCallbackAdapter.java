package app.ads2;

import android.app.Activity;

import com.dorlara.sxvideoplayer.Activity.SplashScreenActivity;
import com.dorlara.sxvideoplayer.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import d.g.b.a.a.b_2;
import d.g.b.a.a.d_2;

/**
 * Forwards b_2 events to an AdLauncher.AdCallback; c() and e() are ignored.
 */
public class AdCallbackAdapter extends b_2 {
    public final AdLauncher loader;
    public final AdLauncher.AdCallback callback;
    public final Activity activity;

    public AdCallbackAdapter(AdLauncher loader, AdLauncher.AdCallback callback, Activity activity) {
        this.loader = loader;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void b() {
        callback.onImpressionLogged();
    }

    @Override
    public void j() {
        callback.onAdClicked2();
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        callback.onAdsLoaded();
    }

    @Override
    public void e() {

    }

    /**
     * After reporting the error, the Facebook interstitial is shown instead, but only if it is
     * already loaded. SplashScreenActivity.interstitialAd must be non-null here.
     */
    @Override
    public void a(int i) {
        callback.onAdError(i);
        if (loader.progressDialog != null) loader.progressDialog.a();
        //show fb ad if admob ad fail to load
        if (SplashScreenActivity.interstitialAd.isAdLoaded()) {
            // This listener repeats InterstitialListener's behaviour; keep the two in step.
            SplashScreenActivity.interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // onAdError can be called twice in one launch, first with the b_2 code and
                    // then with a Facebook code.
                    callback.onAdError(adError.getErrorCode());
                    if (loader.progressDialog != null) loader.progressDialog.a();

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    callback.onAdsLoaded();

                }

                @Override
                public void onAdClicked(Ad ad) {
                    callback.onAdClicked2();
                }

                // A shown interstitial is destroyed and replaced by a fresh instance that starts
                // loading for the next launch.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (loader.progressDialog != null) loader.progressDialog.a();
                    callback.onDismissed();
                    // Load a new interstitial.
                    if (SplashScreenActivity.interstitialAd != null)
                        SplashScreenActivity.interstitialAd.destroy();
                    SplashScreenActivity.interstitialAd = new com.facebook.ads.InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                    SplashScreenActivity.interstitialAd.loadAd();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    callback.onImpressionLogged();
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Display is reported through onAdsLoaded, as in InterstitialListener.
                    callback.onAdsLoaded();
                }
            });

            SplashScreenActivity.interstitialAd.show();
        }
    }

    @Override
    public void a() {
        if (loader.progressDialog != null) loader.progressDialog.a();
        //dismiss ad so reload a new ad
        callback.onDismissed();
        // Load a new interstitial.
        SplashScreenActivity.admobInterstitial.a(new d_2.a().a());
    }
}
