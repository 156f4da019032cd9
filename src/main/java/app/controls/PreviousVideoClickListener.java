/*
 * On a click, steps playback back one playlist entry and wraps from the first entry to lastIndex.
 * It pauses, updates path and videoFile, sets the title and saves to the playlist, and it calls
 * restorePlayback last.
 */
package app.controls;

import android.view.View;

import com.dorlara.sxvideoplayer.play;

import app.utils.FileUtils;
import app.models.VideoItem;

import java.io.File;

public class PreviousVideoClickListener implements View.OnClickListener {

    public final play player;

    public PreviousVideoClickListener(play player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        play.player.videoView.pause();
        player.startPosition = player.startPosition - 1;
        // Below 0 wraps to lastIndex: with lastIndex 4, position -1 becomes 4.
        if (player.startPosition < 0) {
            player.startPosition = player.lastIndex;
            VideoItem item = FileUtils.playlist.get(player.startPosition);
            player.path = item.path;
            player.videoFile = new File(player.path);
        } else {
            VideoItem item = FileUtils.playlist.get(player.startPosition);
            player.path = item.path;
            player.videoFile = new File(player.path);
        }
        play.player.setTitle(player.videoFile.getName());
        player.saveToPlaylist();
        player.restorePlayback();
    }
}
