// Stand-in for ijkplayer's track info (tv.danmaku.ijk.media.player.misc.IjkTrackInfo): one stream
// of the media meta.
package tv.danmaku.ijk.media.player.misc;

import tv.danmaku.ijk.media.player.IjkMediaMeta;

public class IjkTrackInfo implements ITrackInfo {
    private int mTrackType;
    private final IjkMediaMeta.IjkStreamMeta mStreamMeta;
    private String line;

    public IjkTrackInfo(IjkMediaMeta.IjkStreamMeta streamMeta) {
        mStreamMeta = streamMeta;
    }

    public void setTrackType(int trackType) {
        mTrackType = trackType;
    }

    @Override
    public int getTrackType() {
        return mTrackType;
    }

    /** The same String on each call (callers compare it with ==). */
    @Override
    public String getInfoInline() {
        // The text ignores mTrackType and is cached on first call, unlike ijkplayer, which builds
        // a new string on every call from the track type.
        if (line == null) {
            line = "#" + mStreamMeta.mIndex + ", " + mStreamMeta.mType + ", " + mStreamMeta.mCodecName;
            if (mStreamMeta.mLanguage != null)
                line += ", " + mStreamMeta.mLanguage;
            if (mStreamMeta.mSampleRate > 0)
                line += ", " + mStreamMeta.mSampleRate + " Hz";
            if (mStreamMeta.mWidth > 0)
                line += ", " + mStreamMeta.mWidth + "x" + mStreamMeta.mHeight;
        }
        return line;
    }
}
