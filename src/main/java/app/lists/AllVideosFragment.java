/*
 * Builds its list in code: a RecyclerView with a one-column grid whose adapter sits in a static
 * field so SearchTextWatcher can filter it. show() may run before the view exists or before the
 * scan fills FileUtils.videos; each call makes a new adapter and attaches it only when
 * recyclerView is set.
 */
package app.lists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.folders.VideoAdapter;
import app.utils.FileUtils;

/**
 * The "Video" tab: one row per video of FileUtils.videos.
 */
public class AllVideosFragment extends Fragment {
    public static VideoAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 1));
        // Called here so videos scanned before the view was created appear at once.
        show();
        return recyclerView;
    }

    /**
     * (Re)builds the adapter from FileUtils.videos once the scan has filled it.
     */
    public void show() {
        // Without an activity the adapter can't be built; without videos there is nothing to show
        // yet.
        if (FileUtils.videos == null || getActivity() == null)
            return;
        adapter = new VideoAdapter(getActivity(), FileUtils.videos);
        if (recyclerView != null)
            recyclerView.setAdapter(adapter);
    }
}
