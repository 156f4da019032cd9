/*
 * Closes the player's visualLayout panel on a click; unlike DialogToggleListener it never reopens
 * it.
 */
package app.controls;

import android.view.View;

import com.dorlara.sxvideoplayer.play;

public class HideVisualLayoutListener implements View.OnClickListener {

    public final play player;

    public HideVisualLayoutListener(play player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        player.visualLayout.setVisibility(View.GONE);
    }
}
