package app.controls;

import android.view.View;

import com.dorlara.sxvideoplayer.BackActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * The exit screen's AdMob native ad has loaded: keep it and show its layout.
 */
public class AdmobNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final BackActivity activity;

    public AdmobNativeAdListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        activity.nativeAdHolder = ad;
        activity.admobAdsLayout.setVisibility(View.VISIBLE);
    }
}
