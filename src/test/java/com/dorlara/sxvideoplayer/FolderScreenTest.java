/*
 * Tests of the folder screen, video_list_all_data, opened from a row of the main screen's folder
 * tab. It uses MainScreenTest's media, start, tab, row, text, shown, started and tapVideo helpers.
 * With the media used here the folder tab lists Clips then Movies, and the video tab lists c, a
 * and b.mp4.
 */
package com.dorlara.sxvideoplayer;

import static com.dorlara.sxvideoplayer.MainScreenTest.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FolderScreenTest {

    /**
     * Clicks the row's folder_item_parent view in tab 0, then builds the folder screen from the
     * intent the main screen started.
     */
    static video_list_all_data openFolder(MainActivity main, int position) {
        row(tab(main, 0), position).findViewById(R.id.folder_item_parent).performClick();
        return Robolectric.buildActivity(video_list_all_data.class, started(main, video_list_all_data.class)).setup().get();
    }

    @Test
    public void folderRowOpensItsVideosAndBackReturnsToMain() throws Exception {
        File root = media("Clips/c.mp4", "Movies/a.mp4", "Movies/b.mp4");
        // Row 1 is Movies, which holds a.mp4 and b.mp4.
        video_list_all_data folder = openFolder(start(), 1);
        assertEquals(new File(root, "Movies").getPath(), folder.folderPath);
        assertEquals(2, folder.recyclerView.getAdapter().getItemCount());
        assertEquals("a.mp4", text(row(folder.recyclerView, 0), R.id.txt_video_name));
        assertEquals("b.mp4", text(row(folder.recyclerView, 1), R.id.txt_video_name));
        folder.backButton.performClick();
        started(folder, MainActivity.class);
    }

    @Test
    public void folderRowOpensThatVideo() throws Exception {
        File root = media("Clips/c.mp4", "Movies/a.mp4", "Movies/b.mp4");
        video_list_all_data folder = openFolder(start(), 1);
        // Row 1 of the folder list is b.mp4, and the player must receive its full path.
        assertEquals(new File(root, "Movies/b.mp4").getPath(), tapVideo(folder, folder.recyclerView, 1).path);
    }

    @Test
    public void folderIsNewUntilAllItsVideosWereOpened() throws Exception {
        media("Clips/c.mp4", "Movies/a.mp4", "Movies/b.mp4");
        MainActivity main = start();
        RecyclerView folders = tab(main, 0), videos = tab(main, 1);
        // The video tab rows are c, a, b, so row 1 opens a.mp4 and row 2 opens b.mp4.
        // notifyDataSetChanged rebinds the folder rows so the badge is read fresh.
        tapVideo(main, videos, 1);
        folders.getAdapter().notifyDataSetChanged();
        assertEquals(View.VISIBLE, shown(row(folders, 1), R.id.txt_newtab));
        tapVideo(main, videos, 2);
        folders.getAdapter().notifyDataSetChanged();
        assertEquals(View.GONE, shown(row(folders, 1), R.id.txt_newtab));
        // Clips (row 0) keeps its badge because c.mp4 was never opened.
        assertEquals(View.VISIBLE, shown(row(folders, 0), R.id.txt_newtab));
    }
}
