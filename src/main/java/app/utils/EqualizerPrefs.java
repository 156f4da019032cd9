package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The app's one preferences file: playback, equalizer, sort and seen-video settings.
 */
public class EqualizerPrefs {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public String startPositionKey = "start_position";
    public String playlistKey = "playlist";
    public String lastPlayedKey = "last_played";
    public String floatingPathKey = "floating_path";
    public String floatingPositionKey = "floating_position";
    public String presetKey = "preset";
    public String audioTrackKey = "audio_track";
    public String sortKey = "sort";
    public String pathsKey = "paths";
    public String customPresetKey = "custom_preset";

    public EqualizerPrefs(Context context) {
        preferences = context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * The absolute path of the last played video, or null when none was played.
     */
    public String getSavedFolder() {
        return preferences.getString(lastPlayedKey, null);
    }

    /**
     * 1 and 2 pick AppTheme and AppTheme_2; nothing stores a theme, so 0 keeps the manifest's.
     */
    public int themeId() {
        return preferences.getInt("theme", 0);
    }

    public int getBandOffset(int band, int defaultValue) {
        return preferences.getInt("band" + band, defaultValue);
    }

    public void saveBandLevel(int band, int value) {
        editor.putInt("band" + band, value).commit();
    }

    public void setCustomPreset(boolean custom) {
        editor.putBoolean(customPresetKey, custom).commit();
    }

    public ArrayList<String> getPlaylist() {
        return getList(playlistKey);
    }

    /**
     * The paths of the videos already opened.
     */
    public ArrayList<String> getPaths() {
        return getList(pathsKey);
    }

    private ArrayList<String> getList(String key) {
        return new Gson().fromJson(preferences.getString(key, null), new TypeToken<ArrayList<String>>() {}.getType());
    }
}
