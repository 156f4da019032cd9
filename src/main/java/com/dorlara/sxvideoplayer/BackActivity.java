package com.dorlara.sxvideoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import c.t.z;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import app.controls.NativeBannerAdListener;
import app.controls.AdmobNativeAdListener;
import app.controls.AdmobFallbackAdListener;
import d.g.b.a.a.c_2;
import d.g.b.a.a.g_2;
import d.g.b.a.a.q;
import d.g.b.a.a.s.j;
import d.g.b.a.e.a.b92;
import d.g.b.a.e.a.e1;
import d.g.b.a.e.a.f92;
import d.g.b.a.e.a.g82;
import d.g.b.a.e.a.m92;
import d.g.b.a.e.a.u82;
import d.g.b.a.e.a.u9;
import d.g.b.a.e.a.v3;

/**
 * Exit screen with an exit and a home button, a Facebook native banner and an AdMob native ad.
 */
public class BackActivity extends AppCompatActivity {
    public LinearLayout ll;
    public RelativeLayout admobAdsLayout,bannerLayout,banner250Layout;
    public j nativeAdHolder;
    public TextView exitButton,homeButton;
    public g_2 adLoader;
   public NativeAd nativeAd;
    public NativeAdLayout nativeAdContainer;
    public NativeBannerAd     nativeBannerAd;
    public ImageView lottieView;




    /**
     * Both ads are requested on every creation of this screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);

        lottieView = findViewById(R.id.lotty);
        banner250Layout = findViewById(R.id.banner_250);


        NativeAdLayout nativeADfacebookAds = findViewById(R.id.native_banner_ad_container);

        loadNativeBannerFacebookAds(banner250Layout,nativeBannerAd,nativeADfacebookAds);


        nativeAdContainer = findViewById(R.id.native_ad_container);
        admobAdsLayout = findViewById(R.id.native_ADmobAds_Layout);

        bannerLayout = findViewById(R.id.banner);

        loadNativeAdsGoogle();

        exitButton = findViewById(R.id.btn_exit);
        homeButton = findViewById(R.id.btn_home);


        // Exit closes this screen and every activity below it in the task that shares its
        // affinity, so the app leaves the foreground.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 finish();
                finishAffinity();

            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished here, so it stays in the back stack under the one
                // started.
                Intent i = new Intent(BackActivity.this, MainActivity.class);
                    startActivity(i);
            }
        });

    }


    // Builds the AdMob native ad loader with its listeners and options, then requests an ad.
    private void loadNativeAdsGoogle() {
        String adUnitId = getString(R.string.admob_Native_Banner);
        z.a((Object) this, (Object) "context cannot be null");
        u82 clientFactory = f92.j.b;
        u9 adapterCreator = new u9();
        c_2 nativeAdLoader = null;
        m92 loaderBuilder = (m92) new b92(clientFactory, this, adUnitId, adapterCreator).a(this, false);

        AdmobNativeAdListener nativeAdListener = new AdmobNativeAdListener(this);
        // Each setter has its own try block, so one failed call does not skip the listener,
        // options or build steps after it.
        try {
            loaderBuilder.a(new v3(nativeAdListener));
        } catch (RemoteException e) {
            z.d("Failed to add google native ad listener", e);
        }

        q.a videoOptionsBuilder = new q.a();
        videoOptionsBuilder.a = false;
        q videoOptions = new q(videoOptionsBuilder, null);

        d.g.b.a.a.s.c_2.a adOptionsBuilder = new d.g.b.a.a.s.c_2.a();
        adOptionsBuilder.e = videoOptions;
        d.g.b.a.a.s.c_2 adOptions = adOptionsBuilder.a();

        try {
            loaderBuilder.a(new e1(adOptions));
        } catch (RemoteException e) {
            z.d("Failed to specify native ad options", e);
        }

        AdmobFallbackAdListener fallbackAdListener = new AdmobFallbackAdListener(this);
        try {
            loaderBuilder.a(new g82(fallbackAdListener));
        } catch (RemoteException e) {
            z.d("Failed to set AdListener.", e);
        }

        try {
            nativeAdLoader = new c_2(this, loaderBuilder.x1());
        } catch (RemoteException e) {
            z.c("Failed to build AdLoader.", e);
        }


        // The builder only configures the loader; no ad is fetched until this request is made.
        nativeAdLoader.a(new d.g.b.a.a.d_2.a().a());




    }

    /**
     * Creates a Facebook native banner ad, attaches its listener and requests it.
     */
    private void loadNativeBannerFacebookAds(RelativeLayout banner250Layout, NativeBannerAd nativeBannerAd, NativeAdLayout nativeBannerAdContainer) {
        // The ad is kept in the field too, so that onDestroy destroys it.
        nativeBannerAd = this.nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_app_Native_Banner));
        // Set a listener to get notified on changes or when the user interact with the ad.
        nativeBannerAd.setAdListener(new NativeBannerAdListener(BackActivity.this,banner250Layout,nativeBannerAd,nativeBannerAdContainer));
        // Request an ad
        nativeBannerAd.loadAd();
    }



    /**
     * Back is ignored here; the only ways off this screen are the exit and home buttons.
     */
    @Override
    public void onBackPressed() {}


    @Override
    public void onDestroy() {
        // Either ad field may still be null, so each is checked before release.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
