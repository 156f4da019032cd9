package app.controls;

import android.view.View;

import com.dorlara.sxvideoplayer.BackActivity;

import d.g.b.a.a.s.j;

/**
 * The exit screen's AdMob native ad has loaded: keep it and show its layout.
 */
public class AdmobNativeAdListener implements j.a {
    public final BackActivity activity;

    public AdmobNativeAdListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j ad) {
        activity.nativeAdHolder = ad;
        activity.admobAdsLayout.setVisibility(View.VISIBLE);
    }
}
