/*
 * Robolectric tests of the player screen's equalizer panel and equalizer dialog, run against
 * DeviceEqualizer's five bands, its two presets and an added "Custom" entry. A bar's progress is
 * the band level plus 1500: -1500 mB is progress 0 and 0 mB is 1500. Each test opens the player
 * through PlayerScreen's open and start, moves bars with drag or picks spinner entries, and often
 * closes and reopens the screen to check that EqualizerPrefs brings the choice back. The
 * visualizer tests grant or deny RECORD_AUDIO to check the waveform view and the permission
 * request code.
 */
package com.dorlara.sxvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.equalizer.EqualizerDialog;
import app.utils.EqualizerPrefs;

/** The equalizer panel (job 6) and the equalizer dialog (job 7) of the player screen. */
@RunWith(RobolectricTestRunner.class)
public class EqualizerTest extends PlayerScreen {
    /**
     * {500, 300, -100, 300, 500} mB; band 0's bar must then read 500 + 1500 = 2000.
     */
    static final short[] ROCK = DeviceEqualizer.PRESET_LEVELS[1];

    /**
     * Bars in band order, so index i drives band i.
     */
    static SeekBar[] bars(play p) {
        return new SeekBar[]{p.bandSeekBar1, p.bandSeekBar2, p.bandSeekBar3, p.bandSeekBar4, p.bandSeekBar5};
    }

    /**
     * Opens a.mp4 as the only video and clicks the equaliser button. frame() then lets the panel
     * lay out before a test reads it.
     */
    play openPanel() throws Exception {
        play p = open(0, "a.mp4");
        p.equaliserButton.performClick();
        frame();
        return p;
    }

    @Test
    public void job6_panelButtonsShowAndHideIt() throws Exception {
        play p = openPanel();
        assertEquals(View.VISIBLE, p.visualLayout.getVisibility());
        // A second click on the same button hides the panel, and so does the panel's finish
        // button.
        p.equaliserButton.performClick();
        assertEquals(View.GONE, p.visualLayout.getVisibility());
        p.equaliserButton.performClick();
        p.eqFinishButton.performClick();
        assertEquals(View.GONE, p.visualLayout.getVisibility());
        p.equaliserButton.performClick();
        // The panel's equaliser button hides the panel and opens the dialog, which must work on
        // the player's own Equalizer instance.
        p.eqEqualiserButton.performClick();
        assertEquals(View.GONE, p.visualLayout.getVisibility());
        assertTrue(p.displayHelper.isShowing());
        assertSame(p.equalizer, p.displayHelper.equalizer);
    }

    @Test
    public void job6_barsSetAndSaveTheFiveBands() throws Exception {
        play p = openPanel();
        SeekBar[] bars = bars(p);
        for (int band = 0; band < 5; band++) {
            // Drags bar i to 20%, 35%, 50%, 65% and 80% of its length in turn.
            drag(bars[band], 0.2f + 0.15f * band);
            int progress = bars[band].getProgress();
            assertTrue(progress > 0);
            // The band level is progress minus 1500, so progress 1800 sets 300 mB.
            assertEquals(progress - 1500, p.equalizer.getBandLevel((short) band));
            // The prefs store the bar progress, not the level. -1 is only the fallback for a
            // missing value.
            assertEquals(progress, p.appPrefs.getBandOffset(band, -1));
        }
    }

    @Test
    public void job6_presetMovesTheBarsAndIsRestored() throws Exception {
        play p = openPanel();
        Spinner spinner = p.findViewById(R.id.spinner);
        // Two device presets plus "Custom" make 3 entries, with Custom last at index 2.
        assertEquals(3, spinner.getCount());
        assertEquals("Custom", spinner.getItemAtPosition(2));
        spinner.setSelection(1);
        frame();
        for (int band = 0; band < 5; band++) {
            assertEquals(ROCK[band], p.equalizer.getBandLevel((short) band));
            assertEquals(ROCK[band] + 1500, bars(p)[band].getProgress());
        }
        // Closing and starting again must restore both the Rock selection and its band levels.
        close();

        p = start(0);
        frame();
        assertEquals(1, ((Spinner) p.findViewById(R.id.spinner)).getSelectedItemPosition());
        assertEquals(ROCK[0], p.equalizer.getBandLevel((short) 0));
    }

    @Test
    public void customWithNoStoredBarsShowsTheCurrentLevels() throws Exception {
        EqualizerPrefs prefs = new EqualizerPrefs(app);
        // Stores Custom as the preset without any bar offsets, so the bars must mirror the levels
        // the equalizer already reports.
        prefs.editor.putInt(prefs.presetKey, 2).commit();
        play p = openPanel();
        for (int band = 0; band < 5; band++)
            assertEquals(p.equalizer.getBandLevel((short) band) + 1500, bars(p)[band].getProgress());
    }

    @Test
    public void customKeepsTheLevelsAndTheBarsComeBackOnReopen() throws Exception {
        play p = openPanel();
        Spinner spinner = p.findViewById(R.id.spinner);
        spinner.setSelection(1);
        frame();
        // Switching from Rock to Custom keeps Rock's levels instead of resetting them.
        spinner.setSelection(2);
        frame();
        assertEquals(ROCK[0], p.equalizer.getBandLevel((short) 0));
        // bandSeekBar2 is band 1; the level it sets must come back after a reopen.
        drag(p.bandSeekBar2, 0.75f);
        int level = p.equalizer.getBandLevel((short) 1);
        close();

        p = start(0);
        frame();
        assertEquals(level, p.equalizer.getBandLevel((short) 1));
    }

    @Test
    public void job6_visualizerShowsTheWaveformWithRecordAudio() throws Exception {
        // Granted before opening, so the player builds the visualizer. Its view must be the only
        // child of visualContainer.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        play p = open(0, "a.mp4");
        assertEquals(1, p.visualContainer.getChildCount());
        assertSame(p.visualizerView, p.visualContainer.getChildAt(0));
        // A capture triggered through the shadow has to reach the view's waveform.
        shadowOf(p.visualizer).triggerDataCapture();
        assertNotNull(p.visualizerView.waveform);
    }

    @Test
    public void recordAudioIsAskedWithCode1234AndDenialToasts() throws Exception {
        // With RECORD_AUDIO denied there is no visualizer, and the player asks for the permission
        // with request code 1234.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        play p = open(0, "a.mp4");
        assertNull(p.visualizer);
        ShadowActivity.PermissionsRequest request = shadowOf(p).getLastRequestedPermission();
        assertEquals(1234, request.requestCode);
        // A denied answer shows the "permission denied" toast and adds nothing. A later granted
        // answer for the same code creates the visualizer view.
        p.onRequestPermissionsResult(1234, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("permission denied", ShadowToast.getTextOfLatestToast());
        assertEquals(0, p.visualContainer.getChildCount());

        p.onRequestPermissionsResult(1234, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(p.visualizerView);
    }

    @Test
    public void job7_dialogListsPresetsAndCustomWithFiveBars() throws Exception {
        play p = openPanel();
        p.eqEqualiserButton.performClick();
        frame();
        EqualizerDialog dialog = p.displayHelper;
        assertEquals(3, dialog.presetSpinner.getCount());
        assertEquals("Custom", dialog.presetSpinner.getItemAtPosition(2));
        // The band 0 label comes from DeviceEqualizer's 60000 mHz center frequency.
        assertEquals("60 Hz", ((TextView) dialog.findViewById(R.id.eqTextView0)).getText().toString());

        dialog.presetSpinner.setSelection(1);
        frame();
        for (int band = 0; band < 5; band++) {
            assertEquals(ROCK[band], p.equalizer.getBandLevel((short) band));
            assertEquals(ROCK[band] + 1500, dialog.bandSeekBars.get(band).getProgress());
        }

        // Moving a bar by hand in the dialog must switch its spinner to Custom, set the custom
        // flag in the prefs and apply progress minus 1500. The level then differs from Rock's 500.
        drag(dialog.bandSeekBars.get(0), 0.9f);
        frame();
        assertEquals(2, dialog.presetSpinner.getSelectedItemPosition());
        assertTrue(dialog.prefs.preferences.getBoolean(dialog.prefs.customPresetKey, false));
        assertEquals(dialog.bandSeekBars.get(0).getProgress() - 1500, p.equalizer.getBandLevel((short) 0));
        assertFalse(p.equalizer.getBandLevel((short) 0) == ROCK[0]);
    }

    @Test
    public void levelsSetInTheDialogComeBackOnReopenUnderCustom() throws Exception {
        play p = openPanel();
        ((Spinner) p.findViewById(R.id.spinner)).setSelection(2);
        frame();
        p.eqEqualiserButton.performClick();
        frame();
        drag(p.displayHelper.bandSeekBars.get(0), 0.8f);
        int level = p.equalizer.getBandLevel((short) 0);
        p.displayHelper.dismiss();
        close();

        p = start(0);
        frame();
        assertEquals(level, p.equalizer.getBandLevel((short) 0));
    }
}
