package app.models;

import java.util.Locale;

/**
 * One video from the MediaStore scan. size keeps the byte count as text (FileComparator parses it)
 * and sizeText is the same size as shown in the list.
 */
public class VideoItem {
    public String path, name, duration, resolution, size, sizeText, date;
    public boolean selected = false;

    public VideoItem(String path, String name, String duration, String resolution, long size, String date) {
        this.path = path;
        this.name = name;
        this.duration = duration;
        this.resolution = resolution;
        this.size = String.valueOf(size);
        this.date = date;
        if (size < 1024 * 1024)
            sizeText = String.format(Locale.US, "%.1f KB", size / 1024f);
        else
            sizeText = String.format(Locale.US, "%.1f MB", size / (1024f * 1024f));
    }
}
