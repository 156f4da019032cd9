/*
 * Restores the normal player screen: controlsLayout is hidden and the playback buttons, time
 * labels, progress bar, top box, mini and lock buttons are shown again. It sets each view the
 * opposite way from ShowControlsClickListener, but it leaves pendingFlag untouched.
 */
package app.controls;

import android.view.View;

import com.dorlara.sxvideoplayer.play;

public class HideControlsClickListener implements View.OnClickListener {

    public final play player;

    public HideControlsClickListener(play player) {
        this.player = player;
    }


    @Override
    public void onClick(View view) {
        player.controlsLayout.setVisibility(View.GONE);
        player.nextButton.setVisibility(View.VISIBLE);
        player.playButton.setVisibility(View.VISIBLE);
        player.previousButton.setVisibility(View.VISIBLE);
        player.resizeButton.setVisibility(View.VISIBLE);
        player.ratioButton.setVisibility(View.VISIBLE);
        player.volumeButton.setVisibility(View.VISIBLE);
        player.currentTimeView.setVisibility(View.VISIBLE);
        player.endTimeView.setVisibility(View.VISIBLE);
        player.progressBar.setVisibility(View.VISIBLE);
        player.topBox.setVisibility(View.VISIBLE);
        player.miniButton.setVisibility(View.VISIBLE);
        player.lockButton.setVisibility(View.VISIBLE);
        // unlockButton goes away here, so after this click the lock and unlock buttons are not
        // shown together.
        player.unlockButton.setVisibility(View.GONE);
    }
}
