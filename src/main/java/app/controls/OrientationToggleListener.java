/*
 * Click handler that asks the player activity to switch to the opposite of its current screen
 * orientation.
 */
package app.controls;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import com.dorlara.sxvideoplayer.play;

/**
 * Clicklistener for toggling screen orientation.
 */
public class OrientationToggleListener implements View.OnClickListener {
    public final play player;

    /**
     * @param player The controlled player.
     */
    public OrientationToggleListener(play player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        int currentOrientation = player.getResources().getConfiguration().orientation;
        // Only landscape maps to portrait; portrait or any other value, such as undefined, maps to
        // landscape. The request pins a fixed orientation, so afterwards the screen no longer
        // follows the sensor.
        int requestedOrientation = currentOrientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        player.setRequestedOrientation(requestedOrientation);
    }
}
