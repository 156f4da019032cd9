/*
 * Orders VideoItem entries by name, date or size, using a mode fixed at construction. Each
 * comparison parses the field it needs. When parsing fails, the pair counts as equal; when any
 * other exception occurs, the comparison falls back to case-insensitive name order.
 */
package app.folders;

import app.models.VideoItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Sort modes: 0/1 name ascending/descending, 2/3 date ascending/descending,
 * 4/5 size ascending/descending, anything else name ascending.
 */
public class FileComparator implements Comparator {
    public final int sortMode;

    public FileComparator(VideoAdapter videoAdapter, int sortMode) {
        this.sortMode = sortMode;

    }

    @Override
    public int compare(Object obj1, Object obj2) {
        VideoItem dir1 = (VideoItem) obj1;
        VideoItem dir2 = (VideoItem) obj2;
        int result = 0;
        // A null on either side leaves result at 0, so a null compares equal to everything.
        if (dir1 != null && dir2 != null) {
            try {
                if (this.sortMode == 0) {
                    result = dir1.name.compareToIgnoreCase(dir2.name);
                } else if (this.sortMode == 1) {
                    result = dir2.name.compareToIgnoreCase(dir1.name);
                } else if (this.sortMode == 2) {
                    try {
                        // Dates must match this pattern exactly: two spaces before a 12-hour clock
                        // time, then an AM/PM marker. An unparsable date makes the pair compare
                        // equal through the catch below.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy  hh:mm a");
                        Date date1 = sdf.parse(dir1.date);
                        Date date2 = sdf.parse(dir2.date);
                        result = date1.compareTo(date2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return result;
                    }
                } else if (this.sortMode == 3) {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy  hh:mm a");
                        Date date1 = sdf.parse(dir1.date);
                        Date date2 = sdf.parse(dir2.date);
                        // The arguments are swapped relative to mode 2, which puts the newest date
                        // first.
                        result = date2.compareTo(date1);

                    } catch (ParseException e) {
                        e.printStackTrace();
                        return result;
                    }
                } else if (this.sortMode == 4) {
                    try {
                        // Sizes must be decimal strings within long range. Otherwise the pair
                        // compares equal.
                        Long size1 = Long.valueOf(Long.parseLong(dir1.size));
                        Long size2 = Long.valueOf(Long.parseLong(dir2.size));
                        // For example, sizes "1024" and "2048" give a negative result, so "1024"
                        // sorts first.
                        result = size1.compareTo(size2);

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return result;
                    }
                } else if (this.sortMode == 5) {
                    try {
                        Long size1 = Long.valueOf(Long.parseLong(dir1.size));
                        Long size2 = Long.valueOf(Long.parseLong(dir2.size));
                        result = size2.compareTo(size1);

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return result;
                    }
                } else {
                    result = dir1.name.compareToIgnoreCase(dir2.name);
                }
            } catch (Exception e) {
                // Reached for failures other than parse errors, such as a null date string. The
                // pair is then ordered by name, and if that also throws, for example on a null
                // name, the pair compares equal.
                try {
                    result = dir1.name.compareToIgnoreCase(dir2.name);

                } catch (Exception ex) {
                    return result;
                }
            }
        }
        return result;
    }
}
