// Stand-in for the player library's media player (tv.danmaku.ijk.media.player.IjkMediaPlayer):
// only the stream calls the app makes, read from the file with android.media.MediaExtractor.
package tv.danmaku.ijk.media.player;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Bundle;

import java.io.IOException;
import java.util.ArrayList;

public class IjkMediaPlayer {
    public static final int FFP_PROP_INT64_SELECTED_AUDIO_STREAM = 20002;

    public String path;
    /** The platform player of the current file once it is prepared; null before. */
    public MediaPlayer mediaPlayer;
    public int selectedAudio = -1;

    public IjkMediaPlayer(String path) {
        this.path = path;
    }

    /**
     * The file's streams: "format" and "duration_us", and "streams", one Bundle per track with
     * "type" (video, audio, ...), "codec_name", "language" and its numbers. Null when the file
     * cannot be read or holds no track.
     */
    public Bundle _getMediaMeta() {
        if (path == null)
            return null;
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            int count = extractor.getTrackCount();
            if (count == 0)
                return null;
            ArrayList<Bundle> streams = new ArrayList<Bundle>();
            long duration = 0;
            for (int i = 0; i < count; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                int slash = mime.indexOf('/');
                Bundle stream = new Bundle();
                stream.putString("type", mime.substring(0, slash));
                stream.putString("codec_name", mime.substring(slash + 1));
                if (format.containsKey(MediaFormat.KEY_LANGUAGE))
                    stream.putString("language", format.getString(MediaFormat.KEY_LANGUAGE));
                if (format.containsKey(MediaFormat.KEY_BIT_RATE))
                    stream.putLong("bitrate", format.getInteger(MediaFormat.KEY_BIT_RATE));
                if (format.containsKey(MediaFormat.KEY_WIDTH))
                    stream.putLong("width", format.getInteger(MediaFormat.KEY_WIDTH));
                if (format.containsKey(MediaFormat.KEY_HEIGHT))
                    stream.putLong("height", format.getInteger(MediaFormat.KEY_HEIGHT));
                if (format.containsKey(MediaFormat.KEY_SAMPLE_RATE))
                    stream.putLong("sample_rate", format.getInteger(MediaFormat.KEY_SAMPLE_RATE));
                if (format.containsKey(MediaFormat.KEY_DURATION))
                    duration = Math.max(duration, format.getLong(MediaFormat.KEY_DURATION));
                streams.add(stream);
            }
            Bundle meta = new Bundle();
            meta.putString("format", path.substring(path.lastIndexOf('.') + 1));
            meta.putLong("duration_us", duration);
            meta.putParcelableArrayList("streams", streams);
            return meta;
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            extractor.release();
        }
    }

    /**
     * FFP_PROP_INT64_SELECTED_AUDIO_STREAM is the selected audio stream: the one chosen last,
     * else the first audio stream (the one that plays), else defaultValue.
     */
    public long _getPropertyLong(int property, long defaultValue) {
        if (property != FFP_PROP_INT64_SELECTED_AUDIO_STREAM)
            return defaultValue;
        if (selectedAudio >= 0)
            return selectedAudio;
        Bundle meta = _getMediaMeta();
        if (meta != null) {
            ArrayList<Bundle> streams = meta.getParcelableArrayList("streams");
            for (int i = 0; i < streams.size(); i++) {
                if ("audio".equals(streams.get(i).getString("type")))
                    return i;
            }
        }
        return defaultValue;
    }

    public void _setStreamSelected(int stream, boolean select) {
        selectedAudio = select ? stream : -1;
        if (mediaPlayer == null)
            return;
        try {
            if (select)
                mediaPlayer.selectTrack(stream);
            else
                mediaPlayer.deselectTrack(stream);
        } catch (RuntimeException e) {
            // not a selectable track, or the player was released
        }
    }
}
