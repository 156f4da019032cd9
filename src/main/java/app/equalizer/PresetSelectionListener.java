/*
 * Applies the chosen spinner entry to an EqualizerDialog: a preset position loads that preset and
 * clears the saved custom flag, and the final Custom entry sets it. Both paths then rerun
 * initBands.
 */
package app.equalizer;

import android.view.View;
import android.widget.AdapterView;

public class PresetSelectionListener implements AdapterView.OnItemSelectedListener {

    public final EqualizerDialog dialog;

    public PresetSelectionListener(EqualizerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Cleared so that initBands reads the equalizer's levels rather than the saved custom
        // values.
        dialog.customSelected = false;
        if (dialog.presetSpinner.getSelectedItemPosition() != dialog.presetAdapter.getCount() - 1) {
            // Spinner positions before Custom match the preset indexes 0..n-1.
            dialog.equalizer.usePreset((short) position);
            dialog.prefs.setCustomPreset(false);
        } else {
            dialog.prefs.setCustomPreset(true);
        }
        dialog.initBands();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
