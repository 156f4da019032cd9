/*
 * Each click switches between searchLayout and the search bar, and isLoaded records which one is
 * open. Opening shows the bar, forces the soft keyboard and focuses searchIcon. Closing only swaps
 * the visibility back.
 */
package app.controls;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorlara.sxvideoplayer.MainActivity;

public class SearchToggleClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SearchToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isLoaded true means the bar is open, so this branch closes it. SearchCloseClickListener
        // also sets the flag back to false.
        if (activity.isLoaded) {
            activity.isLoaded = false;

            activity.searchLayout.setVisibility(View.VISIBLE);
            activity.searchBar.setVisibility(View.GONE);
        } else {
            activity.isLoaded = true;
            activity.searchLayout.setVisibility(View.GONE);
            activity.searchBar.setVisibility(View.VISIBLE);
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInputFromWindow toggles the keyboard using the window token of searchIcon.
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
            imm.toggleSoftInputFromWindow(activity.searchIcon.getApplicationWindowToken(),
                    InputMethodManager.SHOW_FORCED, 0);
            activity.searchIcon.requestFocus();
        }
    }
}
