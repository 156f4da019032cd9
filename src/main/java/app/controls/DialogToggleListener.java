package app.controls;

import android.view.View;

import com.dorlara.sxvideoplayer.play;

public class DialogToggleListener implements View.OnClickListener {

    public final play player;

    public DialogToggleListener(play player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        // Shows the equalizer panel when hidden, hides it when shown.
        player.visualLayout.setVisibility(
                player.visualLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
