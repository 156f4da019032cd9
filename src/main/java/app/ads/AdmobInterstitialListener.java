package app.ads;

import android.util.Log;

import com.dorlara.sxvideoplayer.Activity.SplashScreenActivity;

import d.g.b.a.a.b_2;
import d.g.b.a.a.d_2;

/**
 * Apart from a(), which requests another ad, every override here only logs or does nothing.
 */
public class AdmobInterstitialListener extends b_2 {
    public final SplashScreenActivity activity;

    public AdmobInterstitialListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e() {
        Log.e(SplashScreenActivity.logTag, "AdmobInterstitial ad displayed.");
    }

    @Override
    public void b() {
        Log.d(SplashScreenActivity.logTag, "AdmobInterstitial ad impression logged!");
    }

    @Override
    public void a(int errorCode) {
        Log.e(SplashScreenActivity.logTag, "AdmobInterstitial ad failed to load: " + errorCode);
    }

    @Override
    public void c() { }

    @Override
    public void d() { }

    /**
     * A new request object is built on each close. The static admobInterstitial field on
     * SplashScreenActivity is shared by every screen that shows it.
     */
    @Override
    public void a() {
        // Request the next ad once this one is closed
        SplashScreenActivity.admobInterstitial.a(new d_2.a().a());
        Log.e(SplashScreenActivity.logTag, "AdmobInterstitial ad dismissed.");
    }

    @Override
    public void j() { }
}
