/*
 * Drives equalizer band 3 from a seek bar: each progress change is applied at once, and only the
 * final position is stored when the touch ends.
 */
package app.controls;

import android.widget.SeekBar;

import com.dorlara.sxvideoplayer.play;

public class EqualizerBand3Listener implements SeekBar.OnSeekBarChangeListener {

    public final play player;
    public final short bandOffset;

    public EqualizerBand3Listener(play player, short bandOffset) {
        this.player = player;
        this.bandOffset = bandOffset;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is shifted by bandOffset and cast to short. With an offset of -1500, progress 0
        // becomes level -1500.
        player.equalizer.setBandLevel((short) 3, (short) (progress + bandOffset));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Stores the raw progress, without bandOffset added.
        player.appPrefs.saveBandLevel(3, seekBar.getProgress());
    }
}
