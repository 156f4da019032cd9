package app.controls;

import android.view.View;
import android.widget.AdapterView;

import com.dorlara.sxvideoplayer.play;

public class PresetSelectedListener implements AdapterView.OnItemSelectedListener {

    public final play player;

    public PresetSelectedListener(play player) {
        this.player = player;
    }

    /**
     * Any row but the last ("Custom") is a preset index: it is applied and the five bars move to
     * its levels (bar progress = level - lower band limit). The row is stored under presetKey.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position < parent.getCount() - 1) {
            player.equalizer.usePreset((short) position);
            short lower = player.equalizer.getBandLevelRange()[0];
            player.bandSeekBar1.setProgress(player.equalizer.getBandLevel((short) 0) - lower);
            player.bandSeekBar2.setProgress(player.equalizer.getBandLevel((short) 1) - lower);
            player.bandSeekBar3.setProgress(player.equalizer.getBandLevel((short) 2) - lower);
            player.bandSeekBar4.setProgress(player.equalizer.getBandLevel((short) 3) - lower);
            player.bandSeekBar5.setProgress(player.equalizer.getBandLevel((short) 4) - lower);
        }
        player.appPrefs.editor.putInt(player.appPrefs.presetKey, position).commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
