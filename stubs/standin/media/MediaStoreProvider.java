// Stands in for Android's media provider (the host's MediaStore; Robolectric has none).
// It answers video queries from the video files found, recursively, under the folder named by
// the system property "mediastore.root". Register it with
// Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
package standin.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Unlike Android's media provider, which answers from its indexed database, this stub rescans the
 * folder on each query and ignores selection, selectionArgs and sortOrder, so every video under
 * the root comes back in path order with ids 1, 2, 3 by position.
 */
public class MediaStoreProvider extends ContentProvider {
    public static final String ROOT_PROPERTY = "mediastore.root";
    public static final List<String> VIDEO_EXTENSIONS = Arrays.asList(
            "mp4", "m4v", "mkv", "3gp", "webm", "avi", "mov", "flv", "wmv", "mpg", "mpeg", "ts");
    public static final String[] ALL_COLUMNS = {
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DURATION, MediaStore.Video.Media.RESOLUTION};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only video tables are served (e.g. content://media/external/video/media).
        if (!uri.getPathSegments().contains("video"))
            return null;
        String[] columns = projection != null ? projection : ALL_COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        List<File> files = new ArrayList<>();
        String root = System.getProperty(ROOT_PROPERTY);
        if (root != null)
            findVideos(new File(root), files);
        for (int i = 0; i < files.size(); i++) {
            Object[] values = rowOf(i + 1, files.get(i));
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                int index = Arrays.asList(ALL_COLUMNS).indexOf(columns[c]);
                row[c] = index < 0 ? null : values[index];
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /** The values of ALL_COLUMNS for one file. */
    public static Object[] rowOf(long id, File file) {
        String duration = null, resolution = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (width != null && height != null)
                resolution = width + "x" + height;
        } catch (Exception e) {
            // Unreadable file: its duration and resolution stay null.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return new Object[]{id, file.getAbsolutePath(), file.getName(), file.length(),
                file.lastModified() / 1000, duration, resolution};
    }

    /** Adds the video files under dir to out, recursively, in name order. */
    public static void findVideos(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null)
            return;
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory())
                findVideos(child, out);
            else if (isVideo(child.getName()))
                out.add(child);
        }
    }

    public static boolean isVideo(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0)
            return false;
        String extension = name.substring(dot + 1).toLowerCase(Locale.US);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return VIDEO_EXTENSIONS.contains(extension) || (mime != null && mime.startsWith("video/"));
    }

    /**
     * The real media provider gives MIME types and accepts inserts and deletes, but in this stub
     * getType, insert, delete and update change nothing and give null or 0.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
