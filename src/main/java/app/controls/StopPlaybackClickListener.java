/*
 * On a click, toggles the aspect ratio of the video view held by the static play.player.
 */
package app.controls;

import android.view.View;

import com.dorlara.sxvideoplayer.play;

import tcking.github.com.giraffeplayer.IjkVideoView;

public class StopPlaybackClickListener implements View.OnClickListener {

    public final play player;

    public StopPlaybackClickListener(play player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        // The view is read once into a local, so the null check and the call use the same view.
        IjkVideoView ijkVideoView = play.player.videoView;
        // play.player.videoView can be null, and the click then does nothing.
        if (ijkVideoView != null) {
            ijkVideoView.toggleAspectRatio();
        }
    }
}
