package app.controls;

import android.view.View;

import com.dorlara.sxvideoplayer.play;

public class HideSecondViewListener implements View.OnClickListener {

    public final play player;

    public HideSecondViewListener(play player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        // Hides the panel and opens the equalizer dialog on the player's equalizer.
        player.visualLayout.setVisibility(View.GONE);
        player.displayHelper.equalizer = player.equalizer;
        player.displayHelper.show();
    }
}
