// Stand-in for the Google Mobile Ads SDK's native ad: it has no content, since no ad is ever
// served here.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
