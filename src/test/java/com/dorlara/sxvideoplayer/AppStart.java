package com.dorlara.sxvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlara.sxvideoplayer.Activity.SplashScreenActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import app.lists.AllVideosFragment;
import app.lists.ListFragment;
import standin.media.MediaStoreProvider;

/**
 * The start (README), not a test: launches the app in Robolectric on the videos of the folder
 * given as -Dstart.folder, prints what the main screen shows and saves it as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        File folder = new File(System.getProperty("start.folder", ".")).getAbsoluteFile();
        TestMedia.videos();
        System.setProperty(MediaStoreProvider.ROOT_PROPERTY, folder.getPath());
        // Robolectric's native runtime fills its JNI class cache (JniConstants) on first use, and two
        // threads filling it at once abort the JVM: Glide's threads would, reading the rows'
        // thumbnails. Filling it here first, on this thread, leaves them nothing to race over.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestMedia.waitForScan();

        MainActivity.TabPagerAdapter pages = (MainActivity.TabPagerAdapter) main.viewPager.getAdapter();
        RecyclerView[] lists = {((ListFragment) pages.getItem(0)).recyclerView, ((AllVideosFragment) pages.getItem(1)).recyclerView};
        View screen = main.getWindow().getDecorView();
        for (int tab = 0; tab < lists.length; tab++) {
            main.viewPager.setCurrentItem(tab, false);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            TabLayout.Tab title = MainActivity.tabLayout.getTabAt(tab);
            System.out.println("Tab: " + title.getText());
            for (int row = 0; row < lists[tab].getChildCount(); row++)
                System.out.println("  " + texts(lists[tab].getChildAt(row), new StringBuilder()));
        }
        main.viewPager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    /** The texts of the row's shown TextViews, joined with " | ". */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE)
            return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }
}
