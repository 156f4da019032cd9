/*
 * Shows an equalizer dialog that drives an android.media.audiofx.Equalizer on the audio session of
 * play.player. onCreate finds five label and seek-bar rows, fills the spinner with the equalizer's
 * presets plus a final Custom entry, then calls initBands. initBands sizes each bar to the band
 * level range and wires it to write levels into the equalizer and EqualizerPrefs.
 * PresetSelectionListener uses the public fields to apply presets and run initBands again, and
 * touching a bar moves the spinner to Custom.
 */
package app.equalizer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import app.utils.EqualizerPrefs;
import com.dorlara.sxvideoplayer.R;
import com.dorlara.sxvideoplayer.play;

import java.util.ArrayList;
import java.util.List;

public class EqualizerDialog extends Dialog {

    public Equalizer equalizer;

    public List<Short> bandLevels;
    public Spinner presetSpinner;
    public boolean customSelected = false;
    public PresetAdapter presetAdapter;
    public EqualizerPrefs prefs;
    public List<Short> presetIndexes = new ArrayList<>();
    public List<String> presetNames = new ArrayList<>();
    public ArrayList<TextView> eqLabels;
    public ArrayList<TextView> minDbLabels;
    public ArrayList<TextView> maxDbLabels;
    public ArrayList<SeekBar> bandSeekBars;
    public Activity activity;

    /**
     * The context is cast to Activity, so it must be one, or construction throws
     * ClassCastException.
     */
    public EqualizerDialog(Context context) {
        super(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_equlizer);

        prefs = new EqualizerPrefs(getContext());
        //init the bandLevel
        bandLevels = new ArrayList<>();
        // Pre-filled because initBands writes with set(i, ...), which needs slot i to exist
        // already.
        bandLevels.add((short) 0);
        bandLevels.add((short) 0);
        bandLevels.add((short) 0);
        bandLevels.add((short) 0);
        bandLevels.add((short) 0);
        bandLevels.add((short) 0);

        // Hardware volume keys adjust the music stream while the dialog has focus.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        eqLabels = new ArrayList<>();
        minDbLabels = new ArrayList<>();
        maxDbLabels = new ArrayList<>();
        bandSeekBars = new ArrayList<>();

        eqLabels.add((TextView) findViewById(R.id.eqTextView0));
        eqLabels.add((TextView) findViewById(R.id.eqTextView1));
        eqLabels.add((TextView) findViewById(R.id.eqTextView2));
        eqLabels.add((TextView) findViewById(R.id.eqTextView3));
        eqLabels.add((TextView) findViewById(R.id.eqTextView4));

        minDbLabels.add((TextView) findViewById(R.id.minDbTextView0));
        minDbLabels.add((TextView) findViewById(R.id.minDbTextView1));
        minDbLabels.add((TextView) findViewById(R.id.minDbTextView2));
        minDbLabels.add((TextView) findViewById(R.id.minDbTextView3));
        minDbLabels.add((TextView) findViewById(R.id.minDbTextView4));

        maxDbLabels.add((TextView) findViewById(R.id.maxDbTextView0));
        maxDbLabels.add((TextView) findViewById(R.id.maxDbTextView1));
        maxDbLabels.add((TextView) findViewById(R.id.maxDbTextView2));
        maxDbLabels.add((TextView) findViewById(R.id.maxDbTextView3));
        maxDbLabels.add((TextView) findViewById(R.id.maxDbTextView4));

        bandSeekBars.add((SeekBar) findViewById(R.id.bar0));
        bandSeekBars.add((SeekBar) findViewById(R.id.bar1));
        bandSeekBars.add((SeekBar) findViewById(R.id.bar2));
        bandSeekBars.add((SeekBar) findViewById(R.id.bar3));
        bandSeekBars.add((SeekBar) findViewById(R.id.bar4));

        //index of the preset
        for (short i = 0; i < equalizer.getNumberOfPresets(); i++) {
            // The equalizer field is read here, before initBands can create one, so it must be
            // assigned before the dialog is created.
            presetIndexes.add(i);
            presetNames.add(equalizer.getPresetName(i));
        }
        // Appended after every preset, so Custom is always at getCount() - 1; with 10 presets it
        // is position 10.
        presetNames.add("Custom");

        //show the spinner item
        presetSpinner = (Spinner) findViewById(R.id.spinner);
        presetAdapter = new PresetAdapter(activity, R.layout.spinner_item, presetNames);
        presetSpinner.setAdapter(presetAdapter);
        // Restores Custom from prefs; customSelected then makes initBands load the saved band
        // values instead of the equalizer's current ones.
        if (prefs.preferences.getBoolean(prefs.customPresetKey, false)) {
            presetSpinner.setSelection(presetAdapter.getCount() - 1);
            customSelected = true;
        }

        presetSpinner.setOnItemSelectedListener(new PresetSelectionListener(this));

        initBands();

    }


    //update seekbar (SeekBar)
    public final void initBands() {
        // Created on first use with priority 0 on the player's session and enabled; later calls
        // reuse it.
        if (equalizer == null) {
            equalizer = new Equalizer(0, play.player.getAudioSessionId());
            equalizer.setEnabled(true);
        }

        //get max and min range
        final short minEqualizer = equalizer.getBandLevelRange()[0];
        final short maxEqualizer = equalizer.getBandLevelRange()[1];

        // The layout has five bars; further bands are not shown.
        short brands = (short) Math.min(equalizer.getNumberOfBands(), bandSeekBars.size());
        for (short i = 0; i < brands; i++) {
            eqLabels.get(i).setGravity(Gravity.CENTER_HORIZONTAL);
            // getCenterFreq is in milliHertz, so 60000 is shown as "60 Hz".
            eqLabels.get(i).setText((equalizer.getCenterFreq(i) / 1000) + " Hz");  //get frequency

            final int[] freRange = equalizer.getBandFreqRange(i);

            Log.e("BandFreqRange：" + i, "min;" + freRange[0] / 1000 + "Hz  Max:" + freRange[1] / 1000 + "Hz");

            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            // The level range is in millibels, so /100 gives dB: -1500 is shown as "-15 dB".
            minDbLabels.get(i).setText((minEqualizer / 100) + " dB");
            maxDbLabels.get(i).setText((maxEqualizer / 100) + " dB");

            // A range of -1500..1500 gives 3000 steps, one per millibel.
            bandSeekBars.get(i).setMax(maxEqualizer - minEqualizer);

            // Progress is the level above the range minimum, so with -1500..1500 level 0 gives
            // progress 1500.
            final int currentLevel = equalizer.getBandLevel(i) - minEqualizer;
            Log.e("currentLevel：" + i, "" + currentLevel);
            bandSeekBars.get(i).setProgress(currentLevel);  // set the current progress bar
            bandLevels.set(i, (short) currentLevel);

            final int band = i;
            //SeekBar progress listener
            bandSeekBars.get(i).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    Log.e("onProgressChanged", "" + (short) (minEqualizer + progress));
                    equalizer.setBandLevel((short) band, (short) (minEqualizer + progress));  //set volume
                    prefs.saveBandLevel((short) band, (short) progress);  //set volume to sharedPreferences

                }

                // When the selection changes, PresetSelectionListener fires and runs initBands
                // again.
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Set the spinner selection to Custom when use touched
                    presetSpinner.setSelection(presetAdapter.getCount() - 1);
                    prefs.setCustomPreset(true);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Stores the final level, progress plus minimum, for this band.
                    bandLevels.set((short) band, (short) (seekBar.getProgress() + minEqualizer));
                }
            });
            //update progress bar when restore both instant or custom
            if (presetSpinner != null && presetAdapter != null) {
                if (customSelected) {
                    // In Custom mode the bar takes the value EqualizerPrefs returns for band i.
                    bandSeekBars.get(i).setProgress(prefs.getBandOffset(i, minEqualizer));
                } else {
                    // bandLevels holds the progress set just above, so the bar stays at the
                    // equalizer's current level.
                    bandSeekBars.get(i).setProgress(bandLevels.get(i));
                }
            }
        }
    }

    public class PresetAdapter extends ArrayAdapter<String> {
        public List<String> items;

        public PresetAdapter(Context context, int textViewResourceId, List<String> objects) {
            super(context, textViewResourceId, objects);
            this.items = objects;
        }

        /**
         * Reuses convertView when given, otherwise inflates spinner_item, then writes the name at
         * this position into text1.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            if (v == null) {
                LayoutInflater vi = LayoutInflater.from(getContext());
                v = vi.inflate(R.layout.spinner_item, null);
            }

            String p = items.get(position);
            TextView tt1 = (TextView) v.findViewById(R.id.text1);
            tt1.setText(p);
            return v;
        }
    }
}
