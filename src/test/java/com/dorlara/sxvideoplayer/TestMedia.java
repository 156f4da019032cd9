package com.dorlara.sxvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.lists.AllVideosFragment;
import app.lists.ListFragment;
import app.utils.FileUtils;
import standin.media.MediaStoreProvider;

/**
 * Test set-up: video files in a new folder, served by the MediaStore stand-in, with the storage
 * permissions granted and the app's shared lists cleared.
 */
public class TestMedia {

    /** Makes the files (paths relative to a new root folder) and returns the root. */
    public static File videos(String... names) throws IOException {
        File root = Files.createTempDirectory("videos").toFile();
        for (int i = 0; i < names.length; i++) {
            File file = new File(root, names[i]);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[1024 * (i + 1)]);
        }
        System.setProperty(MediaStoreProvider.ROOT_PROPERTY, root.getAbsolutePath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FileUtils.folders = null;
        FileUtils.videos = null;
        FileUtils.playlist = null;
        FileUtils.selectedVideo = null;
        ListFragment.adapter = null;
        AllVideosFragment.adapter = null;
        return root;
    }

    /**
     * Waits for MainActivity's scan (an AsyncTask) to hand its lists to the tabs: its progress HUD,
     * the latest dialog, closes then.
     */
    public static void waitForScan() throws InterruptedException {
        for (int i = 0; i < 200 && (AllVideosFragment.adapter == null || ShadowDialog.getLatestDialog().isShowing()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
