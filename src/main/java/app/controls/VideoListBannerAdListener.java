package app.controls;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlara.sxvideoplayer.R;
import com.dorlara.sxvideoplayer.video_list_all_data;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the native banner in adLayout when it loads. On failure it builds an AdView banner and
 * places it in bannerContainer once that banner's onAdLoaded fires. activity.bannerContainer is
 * made visible in both cases.
 */
public class VideoListBannerAdListener implements NativeAdListener {

    public final video_list_all_data activity;
    public final RelativeLayout bannerContainer;
    public final NativeBannerAd nativeAd;
    public final NativeAdLayout adLayout;

    public VideoListBannerAdListener(video_list_all_data activity, RelativeLayout bannerContainer, NativeBannerAd nativeAd, NativeAdLayout adLayout) {
        this.activity = activity;
        this.bannerContainer = bannerContainer;
        this.nativeAd = nativeAd;
        this.adLayout = adLayout;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.w("msg", "Fb 250 Failed To Load " + adError.getErrorMessage());

        // A new AdView replaces activity.adView on every failure, so the field always holds the
        // latest attempt.
        activity.adView = new AdView(activity);
        activity.adView.setAdSize(AdSize.BANNER);
        activity.adView.setAdUnitId(activity.getString(R.string.admob_Banner));
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is set before the request is sent at the end, so no callback can arrive
        // before it is attached. Only onAdLoaded touches views.
        activity.adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdLoaded() {
                // Shows the activity's own bannerContainer, but the view goes into the container
                // passed to this listener. Any exception is swallowed, leaving the views as they
                // were at that point.
                try {
                    activity.bannerContainer.setVisibility(View.VISIBLE);
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(activity.adView);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }
        });
        activity.adView.loadAd(adRequest);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Callbacks for a null ad, or for any ad other than the one this listener was built for,
        // are ignored.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        activity.bannerContainer.setVisibility(View.VISIBLE);
        activity.nativeBannerAd = nativeAd;

        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the Ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with attachToRoot false, so adLayout supplies the layout params and the
        // inflated root is returned. The cast relies on that layout's root being a LinearLayout.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, adLayout, false);
        adLayout.addView(adView);

        // Add the ad choices view.
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, adLayout);
        // Cleared first so the options view is the only child, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Set the Text.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the rest of the layout does not
        // shift.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action take clicks. The icon view is passed as its own
        // argument.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
