/*
 * Flips unlockButton between visible and gone on each click.
 */
package app.controls;

import android.view.View;
import android.widget.ImageView;

import com.dorlara.sxvideoplayer.play;

public class ToggleViewClickListener implements View.OnClickListener {

    public final play player;

    public ToggleViewClickListener(play player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        ImageView button;
        int visibility;
        // Both branches pick unlockButton and differ only in visibility. A VISIBLE button becomes
        // GONE, and an INVISIBLE or GONE one becomes VISIBLE.
        if (player.unlockButton.getVisibility() == View.VISIBLE) {
            button = player.unlockButton;
            visibility = View.GONE;
        } else {
            button = player.unlockButton;
            visibility = View.VISIBLE;
        }
        button.setVisibility(visibility);
    }
}
