/*
 * Shows the splash layout and makes sure storage read and write permissions are held before
 * starting ads. Once both are granted, or once the permission dialog returns a non-empty result,
 * loadAds initializes both ad SDKs and starts a Facebook and an AdMob interstitial loading into
 * static fields. After a 3-second delay it hands control to AdLauncher with MainActivity as the
 * destination.
 */
package com.dorlara.sxvideoplayer.Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.AdmobInterstitialListener;
import app.ads.FacebookInterstitialListener;
import app.ads.SplashInterstitialListener;
import app.ads2.AdLauncher;

import com.dorlara.sxvideoplayer.MainActivity;
import com.dorlara.sxvideoplayer.R;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class SplashScreenActivity extends AppCompatActivity {

    public static String logTag = "msg";

    public AdLauncher adLauncher;

    /**
     * Static, so the two interstitials stay reachable through the class after this activity is
     * gone; each loadAds call replaces both.
     */
    public static com.facebook.ads.InterstitialAd interstitialAd;
    public static com.google.android.gms.ads.InterstitialAd admobInterstitial;


    /**
     * Both SDKs are also initialized in mApp when the process starts, so here they are initialized
     * a second time before the ad objects are built.
     */
    public void loadAds(){
        AudienceNetworkAds.initialize(SplashScreenActivity.this);
        MobileAds.initialize(SplashScreenActivity.this);


        // facebook Interstitial
        interstitialAd = new InterstitialAd(SplashScreenActivity.this,getString(R.string.fb_app_Interstitial));
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new FacebookInterstitialListener(SplashScreenActivity.this));


        // admob Interstitial
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(SplashScreenActivity.this);
        admobInterstitial.setAdUnitId(getString(R.string.admob_Interstitial));
        AdRequest ad = new AdRequest.Builder().build();
        admobInterstitial.loadAd(ad);
        admobInterstitial.setAdListener(new AdmobInterstitialListener(SplashScreenActivity.this));

        // The Handler is created on the main thread, so the launch runs there after 3000 ms,
        // giving both interstitials that long to load before AdLauncher takes over.
        Handler pdCanceller = new Handler();
        pdCanceller.postDelayed(new Runnable() {
            public void run() {
                adLauncher = new AdLauncher();
                adLauncher.launchAfterAd(SplashScreenActivity.this, MainActivity.class, new SplashInterstitialListener(SplashScreenActivity.this));
            }
        }, 3000);
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        boolean checkmemory = false;
        // Both permissions must be granted. If either one is missing, both are requested with
        // request code 7, which onRequestPermissionsResult matches.
        int readpermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int writepermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readpermission == PackageManager.PERMISSION_GRANTED && writepermission == PackageManager.PERMISSION_GRANTED) {
            checkmemory = true;
        } else {
            checkmemory = false;
            // Permission is missing and must be requested.
            String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this,
                    PERMISSIONS, 7);
        }

        // When a request was just made, loadAds waits for the permission callback instead of
        // running here.
        if(checkmemory) {
            loadAds();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 7:
                // Android gives empty result arrays when the request is cancelled. loadAds is then
                // skipped, and nothing in this class starts MainActivity.
                if (grantResults.length > 0) {
                    boolean readpermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    // Index 1 exists because exactly two permissions were requested, read first
                    // and write second.
                    boolean writepermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    // ads are loaded whether or not the permissions were granted
                    loadAds();
                }

                break;
        }
    }
}
