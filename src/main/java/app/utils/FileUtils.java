package app.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.models.FolderItem;
import app.models.VideoItem;

/**
 * The lists of the MediaStore scan, shared by the screens, and the list handed to the player.
 */
public class FileUtils {
    public static ArrayList<FolderItem> folders;
    public static ArrayList<VideoItem> videos;
    public static boolean folderMatched;
    public static VideoItem selectedVideo;
    /**
     * The videos the player steps through; its "position" extra indexes this list.
     */
    public static ArrayList<VideoItem> playlist;

    /**
     * Fills videos from MediaStore, as MainActivity's scan does, when no scan has filled it yet.
     */
    public static void loadVideos(Context context, String folderPath) {
        if (videos != null)
            return;
        videos = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.SIZE};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (cursor == null)
            return;
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            String date = new SimpleDateFormat("dd-MM-yyyy " + " " + "hh:mm a").format(new Date(new File(path).lastModified()));
            videos.add(new VideoItem(path, cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getLong(4), date));
        }
        cursor.close();
    }

    /**
     * The paths of the videos that lie directly in folderPath.
     */
    public static ArrayList<String> listFolderVideos(Activity activity, String folderPath) {
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor == null)
            return paths;
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (folderPath.equals(new File(path).getParent()))
                paths.add(path);
        }
        cursor.close();
        return paths;
    }
}
