/*
 * Adapter-change listener for a ViewPager. It holds the main activity, but onAdapterChanged is
 * empty, so no adapter swap has any effect.
 */
package app.controls;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorlara.sxvideoplayer.MainActivity;

public class PagerChangeListener implements ViewPager.OnAdapterChangeListener {

    public final MainActivity activity;

    public PagerChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {

    }
}
