/*
 * Exit screen with ads. On creation it inflates its layout and requests two ads: a Facebook native
 * banner for the banner_250 area, and an AdMob native ad through an AdLoader whose callbacks go to
 * listener classes handed this activity. The exit button closes the app's activities in this task,
 * the home button starts MainActivity, and the system back key does nothing here. onDestroy
 * releases the Facebook banner ad held in the field.
 */
package com.dorlara.sxvideoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.controls.NativeBannerAdListener;
import app.controls.AdmobNativeAdListener;
import app.controls.AdmobFallbackAdListener;

public class BackActivity extends AppCompatActivity {
    public LinearLayout ll;
    public RelativeLayout admobAdsLayout,bannerLayout,banner250Layout;
    public UnifiedNativeAd nativeAdHolder;
    public TextView exitButton,homeButton;
    public AdView adLoader;
   public NativeAd nativeAd;
    public NativeAdLayout nativeAdContainer;
    public NativeBannerAd     nativeBannerAd;
    public ImageView lottieView;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);

        lottieView = findViewById(R.id.lotty);
        banner250Layout = findViewById(R.id.banner_250);


        NativeAdLayout nativeADfacebookAds = findViewById(R.id.native_banner_ad_container);

        // The field nativeBannerAd is still null at this point; the method creates the ad itself
        // and stores it in that field.
        loadNativeBannerFacebookAds(banner250Layout,nativeBannerAd,nativeADfacebookAds);


        nativeAdContainer = findViewById(R.id.native_ad_container);
        admobAdsLayout = findViewById(R.id.native_ADmobAds_Layout);

        bannerLayout = findViewById(R.id.banner);

        // admobAdsLayout and bannerLayout are looked up before this call, so they are already set
        // on the activity the AdMob listeners receive.
        loadNativeAdsGoogle();

        exitButton = findViewById(R.id.btn_exit);
        homeButton = findViewById(R.id.btn_home);


        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // finishAffinity also finishes the activities beneath this one in the task that
                 // share its affinity, such as the MainActivity that opened it, so the app closes
                 // rather than returning to the list.
                 finish();
                finishAffinity();

            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No intent flags are set and this activity is not finished, so it stays in the
                // back stack under the new MainActivity.
                Intent i = new Intent(BackActivity.this, MainActivity.class);
                    startActivity(i);
            }
        });

    }


    // Builds the AdMob native ad loader with its listeners and options, then requests an ad.
    private void loadNativeAdsGoogle() {
        String adUnitId = getString(R.string.admob_Native_Banner);
        AdLoader.Builder loaderBuilder = new AdLoader.Builder(this, adUnitId);

        AdmobNativeAdListener nativeAdListener = new AdmobNativeAdListener(this);
        loaderBuilder.forUnifiedNativeAd(nativeAdListener);

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video creatives start with sound on.
        videoOptionsBuilder.setStartMuted(false);
        VideoOptions videoOptions = videoOptionsBuilder.build();

        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions adOptions = adOptionsBuilder.build();

        loaderBuilder.withNativeAdOptions(adOptions);

        // Load events such as a failed request go to this listener, separate from the ad-received
        // callback registered above.
        AdmobFallbackAdListener fallbackAdListener = new AdmobFallbackAdListener(this);
        loaderBuilder.withAdListener(fallbackAdListener);

        AdLoader nativeAdLoader = loaderBuilder.build();


        // Loading is asynchronous; a received ad arrives in AdmobNativeAdListener and load events
        // such as failure in AdmobFallbackAdListener.
        nativeAdLoader.loadAd(new AdRequest.Builder().build());




    }

    private void loadNativeBannerFacebookAds(RelativeLayout banner250Layout, NativeBannerAd nativeBannerAd, NativeAdLayout nativeBannerAdContainer) {
        // The ad is kept in the field too, so that onDestroy destroys it.
        nativeBannerAd = this.nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_app_Native_Banner));
        // Set a listener to get notified on changes or when the user interact with the ad.
        nativeBannerAd.setAdListener(new NativeBannerAdListener(BackActivity.this,banner250Layout,nativeBannerAd,nativeBannerAdContainer));
        // Request an ad
        nativeBannerAd.loadAd();
    }



    /**
     * Left empty so the back key is ignored; the screen is left only through the exit or home
     * buttons.
     */
    @Override
    public void onBackPressed() {}


    @Override
    public void onDestroy() {
        // Each ad is destroyed only if it was created, and before super.onDestroy runs.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
