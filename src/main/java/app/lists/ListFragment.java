package app.lists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.folders.FolderAdapter;
import app.utils.FileUtils;

/**
 * The "Folder" tab: one row per folder of FileUtils.folders.
 */
public class ListFragment extends Fragment {
    public static FolderAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * Creates a bare RecyclerView with a single-column grid as the whole tab view, then tries to
     * fill it straight away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 1));
        show();
        return recyclerView;
    }

    /**
     * (Re)builds the adapter from FileUtils.folders once the scan has filled it.
     */
    public void show() {
        // Returns early while the scan has not filled FileUtils.folders or the fragment is
        // detached, leaving the previous adapter in place.
        if (FileUtils.folders == null || getActivity() == null)
            return;
        // A fresh adapter each call; the static field lets SearchTextWatcher filter the folder
        // list that was built last.
        adapter = new FolderAdapter(getActivity(), FileUtils.folders);
        // recyclerView is null if show() runs before onCreateView; the adapter is then attached
        // when the view is created.
        if (recyclerView != null)
            recyclerView.setAdapter(adapter);
    }
}
