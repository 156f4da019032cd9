/*
 * Empties MainActivity's search box when the clear control is clicked, keeping the activity for
 * the listener's lifetime.
 */
package app.controls;

import android.view.View;

import com.dorlara.sxvideoplayer.MainActivity;

public class ClearSearchClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ClearSearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The text watcher then shows all rows again.
        activity.searchEditText.setText("");
    }
}
