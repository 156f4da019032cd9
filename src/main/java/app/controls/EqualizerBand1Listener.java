package app.controls;

import android.widget.SeekBar;

import com.dorlara.sxvideoplayer.play;

public class EqualizerBand1Listener implements SeekBar.OnSeekBarChangeListener {

    public final play player;
    public final short bandOffset;

    public EqualizerBand1Listener(play player, short bandOffset) {
        this.player = player;
        this.bandOffset = bandOffset;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Band 1 level = progress + bandOffset (the lower band limit).
        player.equalizer.setBandLevel((short) 1, (short) (progress + bandOffset));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Stores the progress, not the band level, when a drag ends.
        player.appPrefs.saveBandLevel(1, seekBar.getProgress());
    }
}
