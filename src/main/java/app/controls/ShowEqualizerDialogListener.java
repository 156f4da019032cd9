package app.controls;

import android.view.View;

import com.dorlara.sxvideoplayer.play;

public class ShowEqualizerDialogListener implements View.OnClickListener {

    public final play player;

    public ShowEqualizerDialogListener(play player) {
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
