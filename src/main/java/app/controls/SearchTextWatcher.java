/*
 * Re-filters the list of the tab on screen each time the search text changes: page 1 filters
 * AllVideosFragment's adapter, page 0 ListFragment's, and any other page is left alone. Both
 * adapters are static fields, so the watcher filters whichever adapter show() built last.
 */
package app.controls;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorlara.sxvideoplayer.MainActivity;

import app.lists.AllVideosFragment;
import app.lists.ListFragment;

public class SearchTextWatcher implements TextWatcher {
    public final MainActivity activity;

    public SearchTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only afterTextChanged acts, on the complete new text; the other two callbacks stay empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Filters the shown tab; an adapter is null until the scan has filled its list.
        String text = s.toString();
        if (activity.viewPager.getCurrentItem() == 1) {
            if (AllVideosFragment.adapter != null)
                AllVideosFragment.adapter.filter(text);
        } else if (activity.viewPager.getCurrentItem() == 0) {
            if (ListFragment.adapter != null)
                ListFragment.adapter.filter(text);
        }
    }
}
