/*
 * Empty fragment whose only member is a static VideoAdapter shared by all instances.
 */
package app.controls;

import androidx.fragment.app.Fragment;

import app.folders.VideoAdapter;

public class MediaFragment extends Fragment {
    public static VideoAdapter dataSource;
}
