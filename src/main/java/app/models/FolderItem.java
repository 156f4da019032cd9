package app.models;

/**
 * A folder holding videos: its path and how many videos the scan found in it.
 */
public class FolderItem {
    public String path;
    public int count;
    public boolean selected = false;

    public FolderItem(String path, int count) {
        this.path = path;
        this.count = count;
    }
}
