// Stand-in for ijkplayer's track info interface (tv.danmaku.ijk.media.player.misc.ITrackInfo).
package tv.danmaku.ijk.media.player.misc;

public interface ITrackInfo {
    int MEDIA_TRACK_TYPE_VIDEO = 1;
    int MEDIA_TRACK_TYPE_AUDIO = 2;

    int getTrackType();

    /** The track's one-line description. */
    String getInfoInline();
}
