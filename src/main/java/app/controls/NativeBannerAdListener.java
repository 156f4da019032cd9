/*
 * Handles the Facebook Audience Network native banner's load result on BackActivity's exit screen.
 * On success it inflates native_banner_ad_layout, fills it with the ad's texts, AdChoices view and
 * icon, and registers views for clicks. On error it builds an AdMob BANNER AdView, stores it in
 * activity.adLoader and requests it; the nested listener places it once loaded. The activity
 * fields bannerLayout, nativeBannerAd and adLoader are shared with the activity.
 */
package app.controls;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlara.sxvideoplayer.BackActivity;
import com.dorlara.sxvideoplayer.R;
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
 * The exit screen's native banner: shown in adLayout when it loads; on failure an AdMob banner
 * goes into bannerContainer once that one loads. activity.bannerLayout is made visible in both
 * cases.
 */
public class NativeBannerAdListener implements NativeAdListener {

    public final BackActivity activity;
    public final RelativeLayout bannerContainer;
    public final NativeBannerAd nativeAd;
    public final NativeAdLayout adLayout;

    public NativeBannerAdListener(BackActivity activity, RelativeLayout bannerContainer, NativeBannerAd nativeAd, NativeAdLayout adLayout) {
        this.activity = activity;
        this.bannerContainer = bannerContainer;
        this.nativeAd = nativeAd;
        this.adLayout = adLayout;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Logs at warn level under the fixed "msg" tag, not SplashScreenActivity.logTag as the
        // AdMob listeners do.
        Log.w("msg", "Fb 250 Failed To Load " + adError.getErrorMessage());

        // The AdView is stored on the activity so the nested listener and the activity reach the
        // same view.
        activity.adLoader = new AdView(activity);
        activity.adLoader.setAdSize(AdSize.BANNER);
        // The ad unit ID comes from the admob_Banner string resource.
        activity.adLoader.setAdUnitId(activity.getString(R.string.admob_Banner));
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.adLoader.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Loaded: show the banner area with the AdMob banner in it.
                try {
                    activity.bannerLayout.setVisibility(View.VISIBLE);
                    // Clearing first detaches the AdView if it is already inside, since addView
                    // throws for a view that still has a parent.
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(activity.adLoader);
                } catch (Exception ignored) {
                }
            }
        });
        // The request is sent only after the listener is set, so its load callback reaches the
        // listener.
        activity.adLoader.loadAd(adRequest);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Reference comparison: callbacks for any other ad, or when no ad was given, are ignored.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        activity.bannerLayout.setVisibility(View.VISIBLE);
        activity.nativeBannerAd = nativeAd;

        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the Ad container.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.native_banner_ad_layout, adLayout, false);
        // Inflated with attachToRoot false and added explicitly, so adView is the row itself and
        // findViewById searches only inside it.
        adLayout.addView(adView);

        // Add the ad choices view.
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // AdOptionsView needs the ad and the NativeAdLayout hosting it; index 0 puts it first in
        // its emptied container.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, adLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Set the Text.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE keeps the button's space when the ad has no call to action, so the row layout
        // does not shift.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        // The title view shows the advertiser name.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The SDK draws the ad's icon into nativeAdIconView; only the title and the button become
        // clickable, not the whole row.
        nativeAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Click, impression and media events need no handling here.
     */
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
