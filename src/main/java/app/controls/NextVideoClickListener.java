/*
 * On a click, moves playback to the next playlist entry and wraps to the first entry after the
 * last. It pauses the static player, updates startPosition, path and videoFile, then sets the
 * title, saves to the playlist and restores playback.
 */
package app.controls;

import android.view.View;

import com.dorlara.sxvideoplayer.play;

import app.utils.FileUtils;
import app.models.VideoItem;

import java.io.File;

public class NextVideoClickListener implements View.OnClickListener {

    public final play player;

    public NextVideoClickListener(play player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        // The pause goes through the static play.player, not the player field.
        play.player.videoView.pause();
        player.startPosition = player.startPosition + 1;
        // Past lastIndex wraps to 0: with lastIndex 4, position 5 becomes 0. The other branch
        // needs FileUtils.playlist to hold at least lastIndex + 1 entries.
        if (player.startPosition > player.lastIndex) {
            player.startPosition = 0;
            VideoItem item = FileUtils.playlist.get(0);
            player.path = item.path;
            player.videoFile = new File(player.path);
        } else {
            VideoItem item = FileUtils.playlist.get(player.startPosition);
            player.path = item.path;
            player.videoFile = new File(player.path);
        }
        play.player.setTitle(player.videoFile.getName());
        player.saveToPlaylist();
        // Runs last, after path, videoFile, the title and the playlist entry have all been
        // updated.
        player.restorePlayback();
    }
}
