/*
 * On a click, opens the audio track dialog for this player through the static
 * play.showAudioTrackDialog.
 */
package app.controls;

import android.view.View;

import com.dorlara.sxvideoplayer.play;

public class PlayerClickListener implements View.OnClickListener {

    public final play player;

    public PlayerClickListener(play player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        play.showAudioTrackDialog(player);
    }
}
