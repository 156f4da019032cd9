package app.controls;

import android.util.Log;
import android.view.View;

import com.dorlara.sxvideoplayer.Activity.SplashScreenActivity;
import com.dorlara.sxvideoplayer.BackActivity;

import d.g.b.a.a.b_2;

/**
 * The ad listener of the exit screen's AdMob native ad loader: logs each event and hides the
 * native ad layout when the load fails.
 */
public class AdmobFallbackAdListener extends b_2 {
    public final BackActivity activity;

    public AdmobFallbackAdListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e() {
        Log.e(SplashScreenActivity.logTag, "AdmobNative ad displayed.");
    }

    @Override
    public void b() {
        Log.d(SplashScreenActivity.logTag, "AdmobNative ad impression logged!");
    }

    @Override
    public void a(int errorCode) {
        Log.e(SplashScreenActivity.logTag, "AdmobNative ad failed to load: " + errorCode);
        activity.admobAdsLayout.setVisibility(View.GONE);
    }

    @Override
    public void d() {
        Log.d(SplashScreenActivity.logTag, "AdmobNative ad loaded.");
    }

    @Override
    public void j() {
        Log.d(SplashScreenActivity.logTag, "AdmobNative ad clicked!");
    }

    @Override
    public void a() {
        Log.e(SplashScreenActivity.logTag, "AdmobNative ad dismissed.");
    }
}
