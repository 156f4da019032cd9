/*
 * Switches the player into its locked layout: controlsLayout becomes visible, and the playback
 * buttons, time labels, progress bar, top box, lock and mini buttons are hidden. Only unlockButton
 * is shown, and HideControlsClickListener sets these views back.
 */
package app.controls;

import android.view.View;

import com.dorlara.sxvideoplayer.play;

public class ShowControlsClickListener implements View.OnClickListener {

    public final play player;

    public ShowControlsClickListener(play player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        // pendingFlag is cleared before the views change. HideControlsClickListener does not set
        // it again.
        player.pendingFlag = false;
        player.controlsLayout.setVisibility(View.VISIBLE);
        player.nextButton.setVisibility(View.GONE);
        player.playButton.setVisibility(View.GONE);
        player.previousButton.setVisibility(View.GONE);
        player.resizeButton.setVisibility(View.GONE);
        player.ratioButton.setVisibility(View.GONE);
        player.volumeButton.setVisibility(View.GONE);
        player.currentTimeView.setVisibility(View.GONE);
        player.endTimeView.setVisibility(View.GONE);
        player.progressBar.setVisibility(View.GONE);
        player.topBox.setVisibility(View.GONE);
        player.lockButton.setVisibility(View.GONE);
        player.miniButton.setVisibility(View.GONE);
        player.unlockButton.setVisibility(View.VISIBLE);
    }
}
