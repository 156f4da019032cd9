/*
 * On any player error, shows a short "video play error" toast through the application context. The
 * what and extra codes are not used, and playback is left as it is.
 */
package app.controls;

import android.widget.Toast;

import com.dorlara.sxvideoplayer.play;

import tcking.github.com.giraffeplayer.GiraffePlayer;

public class VideoErrorListener implements GiraffePlayer.OnErrorListener {

    public final play player;

    public VideoErrorListener(play player) {
        this.player = player;
    }

    @Override
    public void onError(int what, int extra) {
        Toast.makeText(player.getApplicationContext(), "video play error", Toast.LENGTH_SHORT).show();

    }
}
