/*
 * Application class on MultiDexApplication that initializes the Facebook Audience Network and
 * Google Mobile Ads SDKs when the process starts.
 */
package com.dorlara.sxvideoplayer;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;

import com.google.android.gms.ads.MobileAds;

public class mApp extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this);
    }
}
