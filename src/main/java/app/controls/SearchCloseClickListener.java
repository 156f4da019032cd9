/*
 * Closes the search bar: search is marked not loaded, searchLayout shows again, searchBar is
 * hidden, and the search text is emptied. The list on the current page then has its filter
 * cleared.
 */
package app.controls;

import android.view.View;

import com.dorlara.sxvideoplayer.MainActivity;
import com.dorlara.sxvideoplayer.R;

import app.lists.ListFragment;
import app.lists.AllVideosFragment;

public class SearchCloseClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SearchCloseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        activity.isLoaded = false;
        activity.searchLayout.setVisibility(View.VISIBLE);
        activity.searchBar.setVisibility(View.GONE);
        activity.searchEditText.setText("");
        // Page 1 clears the static adapter of AllVideosFragment and page 0 clears that of
        // ListFragment, each by filtering on an empty string. Other pages get no filter call.
        if (activity.viewPager.getCurrentItem() == 1) {
            AllVideosFragment.adapter.filter("");
        } else if (activity.viewPager.getCurrentItem() == 0) {
            ListFragment.adapter.filter("");
        }
    }
}
