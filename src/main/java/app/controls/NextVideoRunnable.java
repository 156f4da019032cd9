/*
 * Runnable form of the next-video step: it advances startPosition with wraparound, loads that
 * entry's path and starts it through play.player.play, then sets the title and saves to the
 * playlist. Unlike NextVideoClickListener, it does not pause first.
 */
package app.controls;

import com.dorlara.sxvideoplayer.play;

import app.utils.FileUtils;
import app.models.VideoItem;

import java.io.File;

public class NextVideoRunnable implements Runnable {

    public final play player;

    public NextVideoRunnable(play player) {
        this.player = player;
    }

    @Override
    public void run() {
        // Advances and wraps to 0 past lastIndex. With lastIndex 4, position 4 becomes 0.
        // FileUtils.playlist must hold at least one entry.
        player.startPosition = player.startPosition + 1;
        if (player.startPosition > player.lastIndex) {
            player.startPosition = 0;
            VideoItem item = FileUtils.playlist.get(0);
            player.path = item.path;
            player.videoFile = new File(player.path);
            // play is called before setTitle, so the title changes only after the new video has
            // been requested.
            play.player.play(player.path);
        } else {
            VideoItem item = FileUtils.playlist.get(player.startPosition);

            player.path = item.path;
            player.videoFile = new File(player.path);
            play.player.play(player.path);
        }
        play.player.setTitle(player.videoFile.getName());
        player.saveToPlaylist();
    }
}
